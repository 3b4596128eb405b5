/*
 * Robolectric tests for the live-match screen that MainActivity opens first. They cover the notice
 * marquee, the filter tabs, empty and failed answers, countdown rows and what a row tap does. Each
 * test serves notice.txt and usually a live.json built from match(), so start times are relative
 * to now. It then starts MainActivity and waits on the main looper for the list to change.
 */
package com.dorlalin.fytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {
    @Rule
    public Content content = new Content();

    /**
     * Builds one match that starts startsIn milliseconds from now, written as a local date and a
     * minute-precision time; the id marks its fields, e.g. id 2 gives L2, R2, streams/2.m3u8 and
     * cookie c=2, always with an empty USER_AGENT.
     */
    private static String match(int id, String name, String status, long startsIn) {
        Date start = new Date(System.currentTimeMillis() + startsIn);
        return "{\"id\":" + id + ",\"match_name\":\"" + name + "\",\"match_status\":\"" + status + "\","
                + "\"date\":\"" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(start) + "\","
                + "\"time\":\"" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(start) + "\","
                + "\"left_country_name\":\"L" + id + "\",\"right_country_name\":\"R" + id + "\","
                + "\"left_image_url\":\"\",\"right_image_url\":\"\","
                + "\"match_url\":\"http://127.0.0.1:8731/streams/" + id + ".m3u8\",\"USER_AGENT\":\"\","
                + "\"ORIGIN_HEADER\":\"http://origin.test\",\"COOKIE_HEADER\":\"c=" + id + "\"}";
    }

    private MainActivity start(String liveJson) throws Exception {
        // Every test gets the same notice; a null liveJson leaves live.json unserved, so that
        // request fails.
        content.put("notice.txt", "Big match tonight");
        if (liveJson != null) {
            content.put("live.json", liveJson);
        }
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Discards intents recorded during start-up, so later checks see only taps.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void noticeShowsServedText() throws Exception {
        MainActivity activity = start("{\"status\":\"success\",\"matches\":[]}");
        TextView marquee = activity.findViewById(R.id.marqueeText);
        Content.await(() -> marquee.getText().toString().equals("Big match tonight"));
        // A TextView marquee only scrolls while selected, so the screen must select it.
        assertTrue(marquee.isSelected());
    }

    @Test
    public void tabsFilterAndHighlight() throws Exception {
        // Three matches: the Live one began a minute ago, the Football one starts in two hours and
        // the Cricket one in three days.
        MainActivity activity = start("{\"status\":\"success\",\"matches\":["
                + match(1, "Final", "Live", -60000) + "," + match(2, "Derby", "Football", 7200000) + ","
                + match(3, "Test", "Cricket", 3 * 86400000L) + "]}");
        RecyclerView list = activity.findViewById(R.id.matchRecyclerView);
        View animation = activity.findViewById(R.id.animation_view);
        Content.await(() -> list.getAdapter().getItemCount() == 3);
        View recent = activity.findViewById(R.id.filterRecent);
        // Recent is the tab selected at start, as its background drawable shows.
        assertEquals(R.drawable.bg_filter_selected, shadowOf(recent.getBackground()).getCreatedFromResId());

        View football = activity.findViewById(R.id.filterFootball);
        football.performClick();
        // A tab tap shows the loading animation until the filtered answer arrives.
        assertEquals(View.VISIBLE, animation.getVisibility());
        Content.await(() -> list.getAdapter().getItemCount() == 1);
        // The list is looked up again after the tap instead of reusing list.
        assertEquals("Derby", Content.text(Content.row(activity.findViewById(R.id.matchRecyclerView), 0), R.id.matchNameTextView));
        assertEquals(R.drawable.bg_filter_selected, shadowOf(football.getBackground()).getCreatedFromResId());
        // Only the tapped tab keeps the selected background.
        assertEquals(R.drawable.bg_filter, shadowOf(recent.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.filterUpcoming).performClick();
        // With these three matches the Upcoming tab ends with no rows once loading finishes.
        Content.await(() -> animation.getVisibility() == View.GONE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void quickTabTapsShareOneQueueAndShowOnlyTheLastTab() throws Exception {
        MainActivity activity = start("{\"status\":\"success\",\"matches\":["
                + match(2, "Derby", "Football", 7200000) + "," + match(3, "Test", "Cricket", 3 * 86400000L) + "]}");
        RecyclerView list = activity.findViewById(R.id.matchRecyclerView);
        Content.await(() -> list.getAdapter().getItemCount() == 2);
        // Counts Volley network threads before the taps; an unchanged count afterwards shows the
        // taps reused the existing queue rather than starting a new one.
        long dispatchers = dispatchers();
        activity.findViewById(R.id.filterFootball).performClick();
        activity.findViewById(R.id.filterCricket).performClick();
        assertEquals(dispatchers, dispatchers());
        Content.await(() -> activity.findViewById(R.id.animation_view).getVisibility() == View.GONE);
        // Gives any answer for the earlier Football tap time to arrive, so the checks below would
        // catch it replacing the Cricket result.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Test", Content.text(Content.row(list, 0), R.id.matchNameTextView));
    }

    /**
     * Counts live threads that are Volley NetworkDispatcher instances, across every queue in the
     * process.
     */
    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void failedOrMalformedAnswersShowNoData() throws Exception {
        // Nothing served, an empty match list, an error status and non-JSON text must each end
        // with the no-data text shown and the animation hidden.
        for (String answer : new String[]{null, "{\"status\":\"success\",\"matches\":[]}", "{\"status\":\"error\"}", "not json"}) {
            MainActivity activity = start(answer);
            View noData = activity.findViewById(R.id.noDataTextView);
            Content.await(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.animation_view).getVisibility());
        }
    }

    @Test
    public void rowsShowCountdownStates() throws Exception {
        MainActivity activity = start("{\"status\":\"success\",\"matches\":["
                + match(1, "Final", "Live", -60000) + "," + match(2, "Derby", "Football", 7200000) + ","
                + match(3, "Test", "Cricket", 3 * 86400000L) + "]}");
        // Row 0 is the match that has begun: live label shown, date hidden.
        View live = Content.row(activity.findViewById(R.id.matchRecyclerView), 0);
        assertEquals("Final", Content.text(live, R.id.matchNameTextView));
        assertEquals("L1", Content.text(live, R.id.leftCountryTextView));
        assertEquals("R1", Content.text(live, R.id.rightCountryTextView));
        assertEquals(View.VISIBLE, live.findViewById(R.id.liveTextView).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.dateTextView).getVisibility());

        View soon = Content.row(activity.findViewById(R.id.matchRecyclerView), 1);
        assertEquals(View.VISIBLE, soon.findViewById(R.id.countdownTextView).getVisibility());
        // The start time is cut to the minute, so a start two hours ahead leaves just under two
        // hours, which the regex expects as 01:5x:xx.
        assertTrue(Content.text(soon, R.id.countdownTextView).matches("01:5\\d:\\d\\d"));
        assertEquals(View.GONE, soon.findViewById(R.id.liveTextView).getVisibility());

        View later = Content.row(activity.findViewById(R.id.matchRecyclerView), 2);
        // Three days minus the dropped seconds is 2 days and nearly 24 hours, so the day count
        // reads 2 and the hour clock is hidden.
        assertEquals("2 days ", Content.text(later, R.id.countdownDays));
        assertEquals(View.GONE, later.findViewById(R.id.countdownTextView).getVisibility());
        // Empty image URLs still leave a drawable, the placeholder or error image.
        assertNotNull(((android.widget.ImageView) later.findViewById(R.id.leftImageView)).getDrawable());
    }

    @Test
    public void countdownStopsWhenItsRowIsReboundOrTheListCloses() throws Exception {
        MainActivity activity = start("{\"status\":\"success\",\"matches\":["
                + match(2, "Derby", "Football", 7200000) + "," + match(1, "Final", "Live", -60000) + "]}");
        RecyclerView list = activity.findViewById(R.id.matchRecyclerView);
        Content.await(() -> list.getAdapter().getItemCount() == 2);
        MatchAdapter adapter = (MatchAdapter) list.getAdapter();
        // A holder created and bound by hand, outside the list, so that rebinding alone is tested.
        MatchAdapter.MatchViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        // Rebinds the same holder from the upcoming match to the live one; after two seconds of
        // ticks it must still show the live state, so the earlier countdown has stopped.
        adapter.onBindViewHolder(holder, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, holder.liveTextView.getVisibility());
        assertEquals(View.GONE, holder.countdownTextView.getVisibility());

        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_category);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void liveRowOpensPlayerAndUpcomingRowShowsDialog() throws Exception {
        MainActivity activity = start("{\"status\":\"success\",\"matches\":["
                + match(1, "Final", "Live", -60000) + "," + match(2, "Derby", "Football", 7200000) + "]}");
        // The live row starts VideoActivity with extras and also writes VIDEO_URL to the
        // preferences.
        Content.row(activity.findViewById(R.id.matchRecyclerView), 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8731/streams/1.m3u8", intent.getStringExtra("mediaFileUrlOrPath"));
        assertEquals("Final", intent.getStringExtra("mediaFileName"));
        // The match's USER_AGENT is empty, so the row sends the app's chrome_android_agent string.
        assertEquals(activity.getString(R.string.chrome_android_agent), intent.getStringExtra("userAgent"));
        assertEquals("http://origin.test", intent.getStringExtra("originValue"));
        // The refererValue extra carries the match cookie, c=1 for match 1.
        assertEquals("c=1", intent.getStringExtra("refererValue"));
        assertEquals("http://127.0.0.1:8731/streams/1.m3u8", activity.getSharedPreferences("videoData", Context.MODE_PRIVATE).getString("VIDEO_URL", null));

        Content.row(activity.findViewById(R.id.matchRecyclerView), 1).performClick();
        // An upcoming match starts no activity and shows a dialog instead.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Upcoming Match", shadowOf(dialog).getTitle().toString());
    }
}
