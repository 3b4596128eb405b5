/*
 * Shows one of two grids chosen at launch. When the static jsonUrl is set, it downloads a JSON
 * array of channels and maps each one to a Channel with Gson. Otherwise it requests the items for
 * categoryId and builds Item rows field by field. Both requests go through one Volley queue that
 * is created in onCreate and stopped in onDestroy, and their callbacks fill lists that adapters
 * already hold before notifying them. Tapping a channel saves its link, headers and DRM values to
 * the "videoData" preferences before VideoActivity opens, and a side drawer offers two Telegram
 * links.
 */
package com.dorlalin.fytv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemActivity extends AppCompatActivity {

    /**
     * Static, so it is set by callers before this activity starts and keeps its value for the rest
     * of the process. A non-empty value selects channel mode, and that mode stays selected on
     * later launches until the value is reset to empty.
     */
    public static String jsonUrl = "";
    /**
     * Appended as-is to the item endpoint in fetchItems, and read only when jsonUrl is empty.
     */
    public static String categoryId = "";
    /**
     * Backs itemAdapter, and fetchItems fills this same list instance later, so it must not be
     * replaced after the adapter receives it.
     */
    private List<Item> itemList;
    private RecyclerView recyclerViewItems;
    private ItemAdapter itemAdapter;

    /**
     * Filled by loadChannelData and shown through adapter; it is created here so it already exists
     * when the adapter in onCreate wraps it.
     */
    private List<Channel> channelList = new ArrayList<>();
    private ChannelAdapter adapter;
    private RequestQueue requestQueue;
    private RecyclerView recyclerView;
    private DrawerLayout drawerLayout;

    private AdManager adManager;
    private FrameLayout bannerContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_item);
        // Edge-to-edge drawing places content under the system bars, so the root is padded by the
        // bar sizes on the left, top and right, while the layout's own bottom padding is kept.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, v.getPaddingBottom());
            return insets;
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        // syncState matches the toggle to the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(item -> {
            handleDrawerMenu(item);
            return true;
        });

        recyclerViewItems = findViewById(R.id.item_recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewItems.setLayoutManager(layoutManager);
        itemList = new ArrayList<>();
        itemAdapter = new ItemAdapter(this, itemList);
        recyclerViewItems.setAdapter(itemAdapter);


        recyclerView = findViewById(R.id.category_recycler_view);
        GridLayoutManager channelLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(channelLayoutManager);

        requestQueue = Volley.newRequestQueue(this);

        // Only one grid is shown and only one request is sent, so the hidden grid's list stays
        // empty.
        if (!jsonUrl.isEmpty()) {
            // If URL is not empty, load channel data
            loadChannelData();
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewItems.setVisibility(View.GONE);

        } else {
            // If URL is empty, fetch items
            fetchItems();
            recyclerView.setVisibility(View.GONE);
            recyclerViewItems.setVisibility(View.VISIBLE);
        }

        // The adapter is created after loadChannelData has queued its request. This still works
        // because Volley delivers responses on the main thread, which stays busy until onCreate
        // returns, so adapter is assigned before the callback calls notifyDataSetChanged. The
        // assignment must stay inside onCreate, or the callback would find adapter null.
        adapter = new ChannelAdapter(this, channelList, (data) -> {
            SharedPreferences sharedPreferences = getSharedPreferences("videoData", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("VIDEO_URL", data.getLink());
            editor.putString("USER_AGENT", data.getUserAgent());
            editor.putString("ORIGIN_HEADER", data.getOrigin());
            editor.putString("COOKIE_HEADER", data.getCookie());
            editor.putString("DRM_SCHEME", data.getDrmScheme());
            editor.putString("DRM_LICENSE", data.getDrmLicense());
            // apply writes in the background but updates the in-memory values at once. The intent
            // below carries no extras, so these keys are the only place this code puts the chosen
            // channel's playback data.
            editor.apply();

            Intent intent = new Intent(this, VideoActivity.class);
            startActivity(intent);

        });

        recyclerView.setAdapter(adapter);


        // A separate button also opens the drawer from the start edge, alongside the toggle.
        findViewById(R.id.draw).setOnClickListener(v -> {
            drawerLayout.openDrawer(GravityCompat.START);
        });


    }

    private void fetchItems() {
        // categoryId is concatenated directly, so the string resource must end where the id
        // belongs; an empty categoryId requests the bare resource URL.
        String url = getString(R.string.item) + categoryId;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    try {
                        String status = response.getString("status");
                        // Any other status leaves the list empty, and the adapter is not notified.
                        if (status.equals("success")) {
                            JSONArray itemsArray = response.getJSONArray("items");
                            for (int i = 0; i < itemsArray.length(); i++) {
                                JSONObject itemObject = itemsArray.getJSONObject(i);
                                // Every field is read with getString, so a missing key throws
                                // JSONException and ends the loop. Items added before that point
                                // stay in the list and are shown by the notify in the catch block.
                                int id = itemObject.getInt("id");
                                String itemName = itemObject.getString("item_name");
                                String itemImageUrl = itemObject.getString("item_image_url");
                                String itemUrl = itemObject.getString("item_url"); // Fetch item URL
                                String videoUrl = itemObject.getString("VIDEO_URL"); // Fetch video URL
                                String userAgent = itemObject.getString("USER_AGENT"); // Fetch user agent
                                String originHeader = itemObject.getString("ORIGIN_HEADER"); // Fetch origin header
                                String cookieHeader = itemObject.getString("COOKIE_HEADER"); // Fetch cookie header

                                Item item = new Item(id, itemName, itemImageUrl, itemUrl, videoUrl, userAgent, originHeader, cookieHeader);
                                itemList.add(item);
                            }
                            itemAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        itemAdapter.notifyDataSetChanged();
                    }
                },
                error -> Toast.makeText(this, "Network error, try again", Toast.LENGTH_SHORT).show());
        requestQueue.add(request);
    }

    private void loadChannelData() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, jsonUrl, null,
                response -> {
                    try {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);
                            // Each element is turned back into text, and Gson maps it onto
                            // Channel's fields by name, skipping keys that have no matching field;
                            // a new Gson is built for each element.
                            Channel channel = new Gson().fromJson(jsonObject.toString(), Channel.class);
                            channelList.add(channel);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        // A malformed element ends the loop; channels parsed before it stay in the
                        // list, but the adapter is not notified here.
                        Log.e("Network error, try again", e.getMessage());
                    }
                },
                error -> {
                    // A non-null networkResponse means the server answered, so fixed text is
                    // logged; otherwise the exception message is logged, and String.valueOf turns
                    // a null message into "null". Unlike fetchItems, no toast is shown.
                    String message = error.networkResponse != null ? "Network error, try again" : String.valueOf(error.getMessage());
                    Log.e("Network Error", message);
                });

        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Opens the matching link for the two known menu ids and closes the drawer for every item. The
     * listener ignores this result and returns true on its own.
     */
    private boolean handleDrawerMenu(MenuItem item) {

        Fragment selectedFragment = null;

        if (item.getItemId() == R.id.nav_app) {
            openTelegram();
        } else if (item.getItemId() == R.id.nav_developer) {
            developerOpenTelegram();
        }

        if (selectedFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, selectedFragment).commit();
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void openTelegram() {
        // setPackage limits the view intent to the Telegram app, so when that app is absent
        // startActivity throws ActivityNotFoundException instead of falling back to a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_team"));
        intent.setPackage("org.telegram.messenger"); // Set the package to Telegram
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Handle the case where Telegram is not installed or does not support the intent
            Toast.makeText(this, "Telegram app is not installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void developerOpenTelegram() {
        // Works like openTelegram, with a different link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_developer"));
        intent.setPackage("org.telegram.messenger"); // Set the package to Telegram
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Handle the case where Telegram is not installed or does not support the intent
            Toast.makeText(this, "Telegram app is not installed.", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue created in onCreate, so no further requests
        // run for this activity.
        requestQueue.stop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
