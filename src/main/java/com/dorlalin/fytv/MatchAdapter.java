/*
 * Binds a list of Match objects into RecyclerView rows. Each row shows the two sides, their images
 * loaded through Glide, and a state taken from the match's date and time: a day count, a ticking
 * HH:MM:SS clock, or a live label. One Handler drives the clocks of all rows, and each holder
 * keeps its current Runnable so a rebind or a detach can cancel it. Tapping a row whose start time
 * has passed stores the stream URL and headers in the videoData preferences, sets PlayerActivity's
 * static fields and starts VideoActivity. Tapping an upcoming row shows a dialog instead.
 */
package com.dorlalin.fytv;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

    /**
     * The adapter only reads this list by position and size and never changes it, so whoever edits
     * it must notify the adapter.
     */
    private final List<Match> matchList;
    private final Context context;
    /**
     * The no-argument Handler uses the looper of the thread that builds the adapter, normally the
     * main thread, so updateCountdown runs where views can be touched.
     */
    private final Handler handler = new Handler();

    public MatchAdapter(Context context, List<Match> matchList) {
        this.context = context;
        this.matchList = matchList;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.lives, parent, false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        Match match = matchList.get(position);

        // Set text fields dynamically
        holder.matchNameTextView.setText(match.getMatchName());
        holder.leftCountryTextView.setText(match.getLeftCountry());
        holder.rightCountryTextView.setText(match.getRightCountry());
        holder.dateTextView.setText(match.getDate());
        holder.timeTextView.setText(match.getTime());
        // Date and time are made visible again because a reused holder may have hidden them in the
        // live branch.
        holder.dateTextView.setVisibility(View.VISIBLE);
        holder.timeTextView.setVisibility(View.VISIBLE);
        // A reused holder must not keep ticking for the match it showed before.
        handler.removeCallbacks(holder.countdown);

        // Load images using Glide
        Glide.with(context)
                .load(match.getLeftImageUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.leftImageView);

        Glide.with(context)
                .load(match.getRightImageUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(holder.rightImageView);

        // Calculate countdown using match date and time
        String matchDateTime = match.getDate() + " " + match.getTime();
        // Date and time are joined with one space to fit this pattern and parsed in the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        try {
            Date matchDate = sdf.parse(matchDateTime);
            // Sets the row's state right away and, if the start is less than 24 hours off,
            // schedules the first tick.
            updateCountdown(holder, matchDate);

            // Handle click
            holder.itemView.setOnClickListener(v -> {
                // The start time is checked again when the row is tapped, not read from the
                // displayed state, so a row whose clock has just reached zero opens at once.
                long currentTime = System.currentTimeMillis();
                long matchTime = matchDate.getTime();

                if (matchTime - currentTime <= 0) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("videoData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("VIDEO_URL", match.getMatchUrl());
                    editor.putString("USER_AGENT", match.getUserAgent());
                    editor.putString("ORIGIN_HEADER", match.getOriginHeader());
                    editor.putString("COOKIE_HEADER", match.getCookieHeader());
                    editor.apply();

                    PlayerActivity.videoUrl = match.getMatchUrl();
                    PlayerActivity.name = match.getMatchName();

                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("mediaFileUrlOrPath", match.getMatchUrl());
                    intent.putExtra("mediaFileName", match.getMatchName());
                    // An empty or null user agent or origin falls back to a string resource. The
                    // extra named refererValue carries the cookie header, or an empty string.
                    intent.putExtra("userAgent", match.getUserAgent() != null && !match.getUserAgent().isEmpty() ? match.getUserAgent() : context.getString(R.string.chrome_android_agent));
                    intent.putExtra("originValue", match.getOriginHeader() != null && !match.getOriginHeader().isEmpty() ? match.getOriginHeader() : context.getString(R.string.origin_value));
                    intent.putExtra("refererValue", match.getCookieHeader() != null && !match.getCookieHeader().isEmpty() ? match.getCookieHeader() : "");
                    context.startActivity(intent);
                } else {
                    showUpcomingDialog();
                }
            });

            // Handle focus change for TV mode
            holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
                // A focused row scales to 110% and is raised for remote-control navigation; losing
                // focus restores normal size and elevation.
                if (hasFocus) {
                    holder.itemView.setScaleX(1.1f);
                    holder.itemView.setScaleY(1.1f);
                    holder.itemView.setElevation(10f);
                } else {
                    holder.itemView.setScaleX(1.0f);
                    holder.itemView.setScaleY(1.0f);
                    holder.itemView.setElevation(0f);
                }
            });
        } catch (ParseException e) {
            // When parsing fails, this bind sets neither the countdown nor the click and focus
            // listeners.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }

    private void updateCountdown(MatchViewHolder holder, Date matchDate) {
        long currentTime = System.currentTimeMillis();
        long matchTime = matchDate.getTime();
        long timeRemaining = matchTime - currentTime;

        if (timeRemaining > 0) {
            // Example: 90,061,000 ms remaining is more than 86,400,000, so the row shows "1 days
            // ". This branch posts no tick, so the text stays the same until the row is bound
            // again.
            if (timeRemaining > 86400000) { // More than 24 hours
                long daysRemaining = timeRemaining / 86400000;
                holder.countdownDays.setText(daysRemaining + " days ");
                holder.countdownDays.setVisibility(View.VISIBLE);
                holder.countdownTextView.setVisibility(View.GONE);
                holder.liveTextView.setVisibility(View.GONE);
            } else {
                // Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5
                // seconds, shown as 01:02:05.
                long hours = (timeRemaining / 3600000) % 24;
                long minutes = (timeRemaining / 60000) % 60;
                long seconds = (timeRemaining / 1000) % 60;

                String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                holder.countdownTextView.setText(countdownText);
                holder.countdownTextView.setVisibility(View.VISIBLE);
                holder.countdownDays.setVisibility(View.GONE);
                holder.liveTextView.setVisibility(View.GONE);

                // Only the clock branch reschedules itself. Ticking stops once the live branch is
                // reached, the holder is bound again or the adapter leaves its list.
                holder.countdown = () -> updateCountdown(holder, matchDate);
                // The Runnable is stored before it is posted so that onBindViewHolder can remove
                // this exact tick when the holder is reused.
                handler.postDelayed(holder.countdown, 1000);
            }
        } else {
            // Zero or negative time remaining means the match has started: only the live label
            // shows, and date and time are hidden.
            holder.countdownDays.setVisibility(View.GONE);
            holder.countdownTextView.setVisibility(View.GONE);
            holder.liveTextView.setVisibility(View.VISIBLE);

            holder.dateTextView.setVisibility(View.GONE);
            holder.timeTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // A null token removes every pending tick from every holder at once.
        handler.removeCallbacksAndMessages(null);
    }

    private void showUpcomingDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Upcoming Match")
                .setMessage("This match has not started yet. Please wait until it goes live.")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    static class MatchViewHolder extends RecyclerView.ViewHolder {
        TextView matchNameTextView, leftCountryTextView, rightCountryTextView, dateTextView, timeTextView, countdownDays, countdownTextView, liveTextView;
        ImageView leftImageView, rightImageView;
        /**
         * The tick most recently posted for this row, or null if no clock tick has been scheduled
         * yet.
         */
        Runnable countdown;
        public MatchViewHolder(View itemView) {
            super(itemView);
            matchNameTextView = itemView.findViewById(R.id.matchNameTextView);
            leftCountryTextView = itemView.findViewById(R.id.leftCountryTextView);
            rightCountryTextView = itemView.findViewById(R.id.rightCountryTextView);
            dateTextView = itemView.findViewById(R.id.dateTextView);
            timeTextView = itemView.findViewById(R.id.timeTextView);
            countdownDays = itemView.findViewById(R.id.countdownDays);
            countdownTextView = itemView.findViewById(R.id.countdownTextView);
            liveTextView = itemView.findViewById(R.id.liveTextView);
            leftImageView = itemView.findViewById(R.id.leftImageView);
            rightImageView = itemView.findViewById(R.id.rightImageView);
        }
    }
}
