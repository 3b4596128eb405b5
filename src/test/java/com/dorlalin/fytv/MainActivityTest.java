/*
 * Robolectric tests start MainActivity and LoginActivity with setupActivity. They then check which
 * fragment fills R.id.fragment_container, which intents and toasts appear, and what lands in
 * shared preferences. For requests, bodies are put into the Content rule and its log is read
 * through Content.await. Expected log lines follow the format that ContentServer prints.
 */
package com.dorlalin.fytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own Content.
     */
    @Rule
    public Content content = new Content();

    /**
     * Fragment commits run later on the main looper, so idling first makes the lookup see the
     * fragment that the last click or menu action committed rather than the one before it.
     */
    private static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void startShowsLiveListAndAsksForNotifications() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof LiveFragment);
        assertNotNull(activity.findViewById(R.id.matchRecyclerView));
        // The notification prompt shows up as a started activity, and the first of its requested
        // permission names must be POST_NOTIFICATIONS.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);

        // The call with request code 100 and a grant result gives the granted toast. The call with
        // empty arrays gives the denied toast, so an empty result counts as a denial.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Notification permission granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals("Notification permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adIdsLandInPreferences() throws Exception {
        content.put("ads.json", "{\"status\":\"success\",\"app_id\":\"ad-123\",\"message\":\"\"}");
        content.put("unity.json", "{\"status\":\"failed\",\"app_id\":\"u-9\",\"message\":\"off\"}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Content.await is used rather than a plain assert, since the stored id may arrive after
        // setupActivity returns.
        Content.await(() -> "ad-123".equals(activity.getSharedPreferences("MyAppPrefs", 0).getString("APP_ID", null)));
        // Waiting until the request reaches the log lets the next check mean that a failed status
        // wrote no unity key, not that nothing was written yet.
        Content.await(() -> content.log().contains("/unity.json"));
        assertFalse(activity.getSharedPreferences("unity", 0).contains("unity"));

        content.put("unity.json", "{\"status\":\"success\",\"app_id\":\"u-9\",\"message\":\"\"}");
        MainActivity second = Robolectric.setupActivity(MainActivity.class);
        Content.await(() -> "u-9".equals(second.getSharedPreferences("unity", 0).getString("unity", null)));
    }

    @Test
    public void drawerBottomNavigationAndBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer slides open with an animation, so one second of looper time plus
        // computeScroll is needed before isDrawerVisible reports it.
        activity.findViewById(R.id.draw).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));

        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        // Menu actions reach the selection handler without a tap, and each one must swap the
        // container fragment.
        navigation.getMenu().performIdentifierAction(R.id.nav_category, 0);
        assertTrue(shown(activity) instanceof CategoryFragment);
        navigation.getMenu().performIdentifierAction(R.id.nav_live, 0);
        assertTrue(shown(activity) instanceof LiveFragment);

        // This clear makes the next started intent the one from nav_app, not the earlier
        // permission request.
        shadowOf(activity).clearNextStartedActivities();
        navigation.getMenu().performIdentifierAction(R.id.nav_app, 0);
        // nav_app opens a channel link inside one messenger package, and nav_developer opens a
        // second link.
        Intent telegram = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertEquals("https://t.me/example_channel", telegram.getDataString());
        navigation.getMenu().performIdentifierAction(R.id.nav_developer, 0);
        assertEquals("https://t.me/example_developer", shadowOf(activity).getNextStartedActivity().getDataString());

        BottomNavigationView bottom = activity.findViewById(R.id.bottom_navigation);
        bottom.setSelectedItemId(R.id.nav_category);
        assertTrue(shown(activity) instanceof CategoryFragment);
        // One back press from the category tab returns to the live list instead of closing.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof LiveFragment);

        // From the live list, the first back press only shows a toast and the second finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginScreenShowsItsLayout() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The first child of the content frame is the root of the layout that the activity set.
        View root = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root instanceof android.widget.LinearLayout);
    }
}
