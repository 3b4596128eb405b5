/*
 * Robolectric tests for the path from a category to its items and on to the player, run against
 * files served by the Content rule. They set the static ItemActivity.jsonUrl and categoryId or
 * check them after a tap. Activities are created by hand, because Robolectric only records started
 * intents. The "videoData" preferences show what a tap handed to VideoActivity.
 */
package com.dorlalin.fytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {
    @Rule
    public Content content = new Content();

    /**
     * Pops the next recorded start intent and checks its target class; callers clear the queue
     * first so only the tap under test is seen.
     */
    private static Intent started(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void categoryTapOpensItsItems() throws Exception {
        // One category with id "7"; its items are served at items/7, the path ItemActivity
        // requests for that categoryId.
        content.put("categories.json", "{\"status\":\"success\",\"categories\":[{\"id\":\"7\",\"category_name\":\"Sports\",\"category_image_url\":\"\"}]}");
        // Item 1 has an empty item_url and a stream, so it plays; item 2 has an item_url, so it
        // opens a channel list.
        content.put("items/7", "{\"status\":\"success\",\"items\":[{\"id\":1,\"item_name\":\"Highlights\",\"item_image_url\":\"\","
                + "\"item_url\":\"\",\"VIDEO_URL\":\"http://127.0.0.1:8731/v.m3u8\",\"USER_AGENT\":\"UA\",\"ORIGIN_HEADER\":\"http://o\",\"COOKIE_HEADER\":\"k=1\"},"
                + "{\"id\":2,\"item_name\":\"Channels\",\"item_image_url\":\"\",\"item_url\":\"http://127.0.0.1:8731/ch.json\","
                + "\"VIDEO_URL\":\"\",\"USER_AGENT\":\"\",\"ORIGIN_HEADER\":\"\",\"COOKIE_HEADER\":\"\"}]}");
        // A leftover jsonUrl proves that the category tap clears it.
        ItemActivity.jsonUrl = "http://127.0.0.1:8731/old.json";
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_category, 0);
        // Lets the fragment transaction started by the menu action run.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = main.findViewById(R.id.recycler_view);
        View category = Content.row(categories, 0);
        assertEquals("Sports", Content.text(category, R.id.ctgnm));
        shadowOf(main).clearNextStartedActivities();
        category.performClick();
        started(main, ItemActivity.class);
        assertEquals("7", ItemActivity.categoryId);
        assertEquals("", ItemActivity.jsonUrl);

        // Created after the tap, so it reads categoryId 7 and the empty jsonUrl.
        ItemActivity items = Robolectric.setupActivity(ItemActivity.class);
        RecyclerView grid = items.findViewById(R.id.item_recycler_view);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("Highlights", Content.text(Content.row(grid, 0), R.id.nameTextView));
        // The trailing space keeps a request for a longer path, such as /items/70, from matching.
        assertTrue(content.log().contains("GET /items/7 "));

        // Discards anything recorded while the item screen started.
        shadowOf(items).clearNextStartedActivities();
        Content.row(grid, 0).performClick();
        started(items, VideoActivity.class);
        // Mode 0 is MODE_PRIVATE, the mode ItemAdapter writes with.
        SharedPreferences prefs = items.getSharedPreferences("videoData", 0);
        assertEquals("http://127.0.0.1:8731/v.m3u8", prefs.getString("VIDEO_URL", null));
        assertEquals("UA", prefs.getString("USER_AGENT", null));
        assertEquals("http://o", prefs.getString("ORIGIN_HEADER", null));
        assertEquals("k=1", prefs.getString("COOKIE_HEADER", null));

        // No clear is needed here: started() already consumed the VideoActivity intent.
        Content.row(grid, 1).performClick();
        started(items, ItemActivity.class);
        assertEquals("http://127.0.0.1:8731/ch.json", ItemActivity.jsonUrl);
    }

    @Test
    public void failedCategoriesLeaveGridEmpty() throws Exception {
        content.put("categories.json", "{\"status\":\"error\"}");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_category, 0);
        // Waits until the server has logged the request, then idles so the answer reaches the
        // fragment before the count is checked.
        Content.await(() -> content.log().contains("/categories.json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void channelTapHandsItsStreamToThePlayer() throws Exception {
        // A bare JSON array whose keys match Channel's fields, including the DRM scheme and
        // licence.
        content.put("ch.json", "[{\"name\":\"One\",\"logo\":\"\",\"link\":\"http://127.0.0.1:8731/one.m3u8\",\"userAgent\":\"UA1\","
                + "\"origin\":\"http://o1\",\"cookie\":\"c=1\",\"drmScheme\":\"widevine\",\"drmLicense\":\"http://127.0.0.1:8731/lic\"}]");
        ItemActivity.jsonUrl = "http://127.0.0.1:8731/ch.json";
        ItemActivity activity = Robolectric.setupActivity(ItemActivity.class);
        RecyclerView channels = activity.findViewById(R.id.category_recycler_view);
        // A non-empty jsonUrl makes the activity hide the item grid and list channels instead.
        assertEquals(View.GONE, activity.findViewById(R.id.item_recycler_view).getVisibility());
        View channel = Content.row(channels, 0);
        assertEquals("One", Content.text(channel, R.id.channel_name));
        channel.performClick();
        started(activity, VideoActivity.class);
        SharedPreferences prefs = activity.getSharedPreferences("videoData", 0);
        assertEquals("http://127.0.0.1:8731/one.m3u8", prefs.getString("VIDEO_URL", null));
        assertEquals("UA1", prefs.getString("USER_AGENT", null));
        assertEquals("http://o1", prefs.getString("ORIGIN_HEADER", null));
        assertEquals("c=1", prefs.getString("COOKIE_HEADER", null));
        // Channel taps also store DRM_SCHEME and DRM_LICENSE, which VideoActivity turns into a DRM
        // configuration.
        assertEquals("widevine", prefs.getString("DRM_SCHEME", null));
        assertEquals("http://127.0.0.1:8731/lic", prefs.getString("DRM_LICENSE", null));

        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // Both menu items start external intents: the first carries a link, the second names a
        // target package.
        navigation.getMenu().performIdentifierAction(R.id.nav_app, 0);
        assertEquals("https://t.me/example_team", shadowOf(activity).getNextStartedActivity().getDataString());
        navigation.getMenu().performIdentifierAction(R.id.nav_developer, 0);
        assertEquals("org.telegram.messenger", shadowOf(activity).getNextStartedActivity().getPackage());
        // Back finishes the activity rather than staying on it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
