/*
 * Hosts the app's main screen: a drawer and a bottom navigation bar that swap LiveFragment or
 * CategoryFragment into one container, plus two drawer entries that open Telegram links instead.
 * In onCreate it starts two asynchronous Volley GET requests. When a JSON reply has status
 * "success", the request fills appId or unityGameId and copies the value into SharedPreferences
 * for other readers. It also asks for the notification permission and reports the answer in a
 * toast. Back presses depend on the current fragment: Category and Sports return to Live, and Live
 * needs two presses within two seconds to exit.
 */
package com.dorlalin.fytv;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    /**
     * Set by the first back press on LiveFragment and cleared by a delayed post 2000 ms later;
     * while it is true, the next back press on LiveFragment leaves the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private RequestQueue requestQueue;
    /**
     * Written only by a successful fetchAdAppId response; it stays empty if the request fails or
     * the status is not "success".
     */
    String appId ="";
    /**
     * Written only by a successful fetchUnityGameId response, under the same conditions as appId.
     */
    String unityGameId = "";
    // Test mode
    private static final boolean TEST_MODE = false;

    // Interstitial Ads ID
    private static final String INTERSTITIAL_ADS_ID = "Interstitial_Android";

    // Notification permission request code
    private static final int NOTIFICATION_PERMISSION_REQUEST_CODE = 100;
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        // Pads the root view on the left, top and right by the system bar insets but keeps its
        // existing bottom padding. Returning the insets unconsumed lets child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, v.getPaddingBottom());
            return insets;
        });
        // Initialize DrawerLayout
        drawerLayout = findViewById(R.id.drawer_layout);
        // Both fetches are asynchronous. appId and unityGameId stay "" until a successful
        // response arrives, which may be after onCreate returns.
        // Volley RequestQueue তৈরি করা
        requestQueue = Volley.newRequestQueue(this);
        // The queue must exist before these two calls, because each adds its request to
        // requestQueue. The two requests run independently and may finish in either order.
        fetchUnityGameId();
        fetchAdAppId();
        //notification permission start

        checkNotificationPermission();

        // Initialize ActionBarDrawerToggle
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                R.string.open,
                R.string.close
        );
        drawerLayout.addDrawerListener(toggle);
        // Makes the toggle's indicator match whether the drawer is open right now.
        toggle.syncState();
        // Handle Drawer Menu Items
        NavigationView navigationView = findViewById(R.id.navigation_view);
        // The lambda returns true on its own, so the tapped item is shown as selected whatever
        // handleDrawerMenu does.
        navigationView.setNavigationItemSelectedListener(item -> {
            handleDrawerMenu(item);
            return true;
        });

        // Handle Bottom Navigation
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            handleBottomMenu(item);
            return true;
        });

        // Default Fragment
        if (savedInstanceState == null) {
            // Runs only on a first launch. After recreation the fragment manager restores the
            // fragment that was shown, and replacing it here would throw that one away.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LiveFragment())
                    .commit();
        }
        // The draw view is the way to open the drawer from the start edge by tapping.
        findViewById(R.id.draw).setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so requests still pending are not processed after the
        // activity is destroyed.
        requestQueue.stop();
    }

    // Handle Drawer Menu Selection
    private boolean handleDrawerMenu(@NonNull MenuItem item) {
        // Stays null for the two Telegram entries and for any unknown id, so those leave the
        // current fragment in place. Matching items always get a new fragment instance, even if
        // the same type is already shown.
        Fragment selectedFragment = null;
        if (item.getItemId() == R.id.nav_live) {
            selectedFragment = new LiveFragment();
        } else if (item.getItemId() == R.id.nav_category) {
            selectedFragment = new CategoryFragment();
        } else if (item.getItemId() == R.id.nav_app) {
            openTelegram();
        } else if (item.getItemId() == R.id.nav_developer) {
           developerOpenTelegram();
        }
        if (selectedFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, selectedFragment)
                    .commit();
        }
        // The drawer closes for every item, including the ones that only open an external link.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // Handle Bottom Menu Selection
    private boolean handleBottomMenu(@NonNull MenuItem item) {
        // Only the live and category ids swap fragments; any other bottom item leaves the
        // container as it is but is still shown as selected.
        Fragment selectedFragment = null;
        if (item.getItemId() == R.id.nav_live) {
            selectedFragment = new LiveFragment();
        } else if (item.getItemId() == R.id.nav_category) {
            selectedFragment = new CategoryFragment();
        }
        if (selectedFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, selectedFragment)
                    .commit();
        }
        return true;
    }

    // Handle Back Button and Return to LiveFragment
    @Override
    public void onBackPressed() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The result depends on the fragment currently in the container, not on a back stack,
        // since none of these transactions is added to one.
        if (currentFragment instanceof LiveFragment) {
            // এখানে ডাবল ব্যাক প্রেস লজিক
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();  // অ্যাপ বন্ধ হবে
                return;
            }

            // The first press only sets the flag and shows a warning. A Handler on the main looper
            // clears the flag after 2000 ms, so a press after that window counts as a first press
            // again.
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // ২ সেকেন্ডের পর ফ্ল্যাগ রিসেট করে ফেলবে
            new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        } else if (currentFragment instanceof CategoryFragment) {
            // From Category or Sports, back never exits directly: it swaps in a new LiveFragment,
            // and only from there can a double press leave.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LiveFragment())
                    .commit();
        } else if (currentFragment instanceof SportsFragment) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LiveFragment())
                    .commit();
        } else {
            // Any other fragment, or an empty container, gets the default back behaviour.
            super.onBackPressed();
        }
    }

    private void openFacebook() {
        // Tries the Facebook app's URI scheme first. Any exception from startActivity, such as no
        // app handling that scheme, falls back to the web page.
        try {
            // 1 টা ট্রাই (facebook অ্যাপ ইন্সটল থাকলে ওপেন হবে)
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/examplePage"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // 2 টা ট্রাই (ব্রাউজার দিয়ে ওপেন হবে যদি facebook অ্যাপ না থাকে)
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplePage"));
            startActivity(intent);
        }
    }
    private void openTelegram() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
        // setPackage limits the link to the Telegram app. If that app is absent, startActivity
        // throws ActivityNotFoundException rather than opening a browser, and a toast is shown
        // instead.
        intent.setPackage("org.telegram.messenger");  // Telegram package
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "Telegram app is not installed.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same as openTelegram but opens a different channel link.
     */
    private void developerOpenTelegram() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_developer"));
        intent.setPackage("org.telegram.messenger");  // Telegram package
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "Telegram app is not installed.", Toast.LENGTH_SHORT).show();
        }
    }
    private void openWhatsApp() {
        String phoneNumber = "+10000000000";  // ইন্টারন্যাশনাল ফরম্যাটে দিবে, দেশের কোড দিয়ে
        // Any failure to start the chat link is reported as WhatsApp not being installed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://wa.me/" + phoneNumber));  // Chat link
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
        }
    }
    private void checkNotificationPermission() {
        // Requests the permission only when it is not already granted. The user's answer comes
        // back in onRequestPermissionsResult with request code 100.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // Request notification permission
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    NOTIFICATION_PERMISSION_REQUEST_CODE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            // grantResults can be empty when the request is interrupted, and the length check
            // treats that as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Notification permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Notification permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //notification permission end
    private void fetchAdAppId() {
        // JSON রিকোয়েস্ট তৈরি করা (GET মেথড)
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getString(R.string.adsId), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Volley delivers this callback on the main thread, so appId is written on
                        // the UI thread. A missing status, app_id or message key throws
                        // JSONException, which is only printed.
                        try {
                            // JSON রেসপন্স থেকে ডেটা বের করা
                            String status = response.getString("status");
                            // Any status other than "success" leaves appId as it was and logs the
                            // server's message field.
                            if (status.equals("success")) {
                                appId = response.getString("app_id");
                                Log.d("AdAppID", "Fetched App ID: " + appId);

                                // SharedPreferences ব্যবহার করে appId সংরক্ষণ করা
                                SharedPreferences sharedPreferences = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
                                // apply updates the in-memory preferences at once and writes
                                // APP_ID in MyAppPrefs to disk in the background.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("APP_ID", appId);
                                editor.apply();
                            } else {
                                Log.e("AdAppID", "Error: " + response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, timeout and HTTP errors end here, and appId keeps its previous
                        // value.
                        Log.e("AdAppID", "Error fetching App ID: " + error.getMessage());
                    }
                });

        // রিকোয়েস্ট Volley ক্যুতে যোগ করা
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Mirrors fetchAdAppId but uses the unityadsId URL. It reads the same app_id key and stores
     * the value under key "unity" in a preferences file also named "unity". Both requests log
     * under the AdAppID tag.
     */
    private void fetchUnityGameId() {
        // JSON রিকোয়েস্ট তৈরি করা (GET মেথড)
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getString(R.string.unityadsId), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // JSON রেসপন্স থেকে ডেটা বের করা
                            String status = response.getString("status");
                            if (status.equals("success")) {
                                unityGameId = response.getString("app_id");
                                Log.d("AdAppID", "Fetched App ID: " + unityGameId);

                                // SharedPreferences ব্যবহার করে unityGameId সংরক্ষণ করা
                                SharedPreferences sharedPreferences = getSharedPreferences("unity", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("unity", unityGameId);
                                editor.apply();
                            } else {
                                Log.e("AdAppID", "Error: " + response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("AdAppID", "Error fetching App ID: " + error.getMessage());
                    }
                });

        // রিকোয়েস্ট Volley ক্যুতে যোগ করা
        requestQueue.add(jsonObjectRequest);
    }
}
