/*
 * Shows a list of Channel objects as rows of name and logo, and reports taps through
 * OnChannelClickListener, so the host decides what a chosen channel does. The constructor keeps
 * the caller's list itself, not a copy, so the host changes that list and then calls a notify
 * method for the rows to follow.
 */
package com.dorlalin.fytv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Binds Channel cells to R.layout.item_channel and hands the tapped channel to the listener.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    /**
     * Callback supplied by the host; it receives the exact Channel bound to the tapped row.
     */
    public interface OnChannelClickListener {
        void onChannelClick(Channel channel);
    }

    private final Context context;
    private final List<Channel> channelList;
    private final OnChannelClickListener listener;

    public ChannelAdapter(Context context, List<Channel> channelList, OnChannelClickListener listener) {
        this.context = context;
        this.channelList = channelList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        Channel channel = channelList.get(position);
        holder.channelName.setText(channel.getName());
        // The launcher icon shows while the logo loads and when loading fails.
        Glide.with(context)
                .load(channel.getLogo())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.channelLogo);
        // The lambda captures this position's Channel, so a recycled holder gets a fresh listener
        // on every bind and never reports a stale channel.
        holder.itemView.setOnClickListener(v -> listener.onChannelClick(channel));
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    /**
     * Static holder that caches the two child views, found once per inflated row.
     */
    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        TextView channelName;
        ImageView channelLogo;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelName = itemView.findViewById(R.id.channel_name);
            channelLogo = itemView.findViewById(R.id.channel_logo);
        }
    }
}
