/*
 * Shows Item objects as name-and-image cells and routes each tap one of two ways. A non-empty item
 * URL is written to ItemActivity's static jsonUrl before another ItemActivity starts, and that
 * activity then lists channels. Otherwise the stream URL and its user agent, origin and cookie go
 * into the "videoData" preferences before VideoActivity starts. VideoActivity reads those
 * preferences in onCreate.
 */
package com.dorlalin.fytv;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Binds Item cells to R.layout.item. A tap opens the item's channel list when it has an item_url,
 * and plays the item otherwise.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

    private final Context context;
    private final List<Item> itemList;

    public ItemAdapter(Context context, List<Item> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Item item = itemList.get(position);
        holder.nameTextView.setText(item.getItemName());
        Glide.with(context)
                .load(item.getItemImageUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.imageView);

        holder.itemView.setOnClickListener(v -> {
            // getItemUrl must not be null here; an empty string is what selects the playback
            // branch.
            if (!item.getItemUrl().isEmpty()) {
                // ItemActivity shows the channel list of a non-empty jsonUrl.
                ItemActivity.jsonUrl = item.getItemUrl();
                // The static field is set first because ItemActivity reads it rather than an
                // extra.
                context.startActivity(new Intent(context, ItemActivity.class));
            } else {
                // These keys are the ones VideoActivity reads back from the same "videoData" file.
                SharedPreferences.Editor editor = context.getSharedPreferences("videoData", Context.MODE_PRIVATE).edit();
                editor.putString("VIDEO_URL", item.getVideoUrl());
                editor.putString("USER_AGENT", item.getUserAgent());
                editor.putString("ORIGIN_HEADER", item.getOriginHeader());
                editor.putString("COOKIE_HEADER", item.getCookieHeader());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so VideoActivity in this process already sees the values when it
                // starts.
                editor.apply();
                context.startActivity(new Intent(context, VideoActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameTextView;
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
