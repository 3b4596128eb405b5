/*
 * Lists matches under five filter tabs, with a scrolling notice shown above them. Every tab
 * downloads the same JSON document and keeps only the matches whose match_status equals the tab's
 * name, except Recent, which keeps them all. The list object is reused: it is cleared before each
 * request and filled in the response callback. A Volley queue created per view carries both the
 * notice and the match requests, and match requests are tagged with the fragment so that a newer
 * tab cancels the older one's request.
 */
package com.dorlalin.fytv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveFragment extends Fragment {
    private TextView noDataTextView;
    private RecyclerView recyclerView;
    private MatchAdapter matchAdapter;
    /**
     * Shared with matchAdapter, and cleared and refilled in place rather than replaced.
     */
    private ArrayList<Match> matchList;
    String MATCH_URL;
    private LottieAnimationView animationView;
    private StartAppAd interstitialAd;
    private RequestQueue requestQueue;
    private AdManager adManager;

    /**
     * The five tab views; selectFilter keeps exactly one of them highlighted.
     */
    private LinearLayout filterLive, filterRecent, filterUpcoming, filterFootball, filterCricket;

    ViewGroup bannerContainer;


    TextView marqueeText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);


        filterLive = view.findViewById(R.id.filterLive);
        filterRecent = view.findViewById(R.id.filterRecent);
        filterUpcoming = view.findViewById(R.id.filterUpcoming);
        filterFootball = view.findViewById(R.id.filterFootball);
        filterCricket = view.findViewById(R.id.filterCricket);
        noDataTextView = view.findViewById(R.id.noDataTextView);

        recyclerView = view.findViewById(R.id.matchRecyclerView);
        matchList = new ArrayList<>();
        matchAdapter = new MatchAdapter(getContext(), matchList);
        MATCH_URL = getString(R.string.live);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(matchAdapter);


        animationView = view.findViewById(R.id.animation_view);


       
        marqueeText = view.findViewById(R.id.marqueeText);
        // A marquee TextView scrolls only while it is selected, so selecting it starts the notice
        // ticker.
        marqueeText.setSelected(true);
        // Created for each view and stopped in onDestroyView, so a recreated view gets a new
        // queue.
        requestQueue = Volley.newRequestQueue(getContext());
        // The notice request has no tag, so the cancelAll in fetchMatchDetails never cancels it.
        fetchNotice();
        // Default selection: "Recent"
        selectFilter(filterRecent);
        fetchMatchDetails("Recent");

        // Set click listeners for each filter

        filterLive.setOnClickListener(v -> {
            // Each listener highlights its tab first and then refetches; responses are not cached,
            // so every tab switch goes to the network.
            selectFilter(filterLive);
            fetchMatchDetails("Live");
        });

        filterUpcoming.setOnClickListener(v -> {
            selectFilter(filterUpcoming);
            fetchMatchDetails("Upcoming");
        });

        filterRecent.setOnClickListener(v -> {
            selectFilter(filterRecent);
            fetchMatchDetails("Recent");
        });

        filterFootball.setOnClickListener(v -> {
            selectFilter(filterFootball);
            fetchMatchDetails("Football");
        });

        filterCricket.setOnClickListener(v -> {
            selectFilter(filterCricket);
            fetchMatchDetails("Cricket");
        });

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter stops the rows' countdowns; the queue's threads end with the view.
        recyclerView.setAdapter(null);
        requestQueue.stop();
    }

    private void fetchMatchDetails(String matchStatusFilter) {
        // Showing the spinner and emptying the list right away keeps the previous tab's rows from
        // sitting under the new tab's highlight while its request runs.
        animationView.setVisibility(View.VISIBLE);
        noDataTextView.setVisibility(View.GONE);

        matchList.clear();
        matchAdapter.notifyDataSetChanged();

        // The tab does not change the URL; all filtering happens in the callback below.
        String url = getString(R.string.live);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    animationView.setVisibility(View.GONE);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");

                        if ("success".equals(status)) {
                            JSONArray matchesArray = jsonObject.getJSONArray("matches");

                            // An empty array from the server and a filter that matches nothing
                            // both end with the no-data text showing.
                            if (matchesArray.length() == 0) {
                                noDataTextView.setVisibility(View.VISIBLE);
                            } else {
                                for (int i = 0; i < matchesArray.length(); i++) {
                                    JSONObject matchObj = matchesArray.getJSONObject(i);
                                    String matchStatus = matchObj.getString("match_status");

                                    // Filter based on match status; "Recent" shows every match
                                    if (matchStatusFilter.equals("Recent") || matchStatus.equals(matchStatusFilter)) {
                                        // Example: if the statuses are Live, Upcoming and Live,
                                        // the Live tab adds two rows and the Upcoming tab adds
                                        // one. The comparison is exact and case-sensitive, so a
                                        // status of "live" would appear only under Recent.
                                        int id = matchObj.getInt("id");
                                        String matchName = matchObj.getString("match_name");
                                        String date = matchObj.getString("date");
                                        String time = matchObj.getString("time");
                                        String leftCountry = matchObj.getString("left_country_name");
                                        String rightCountry = matchObj.getString("right_country_name");
                                        String leftImageUrl = matchObj.getString("left_image_url");
                                        String rightImageUrl = matchObj.getString("right_image_url");
                                        // The link and header fields are optional and default to
                                        // empty strings. The fields above use getString, which
                                        // throws when a field is absent and ends the rest of the
                                        // array.
                                        String matchUrl = matchObj.optString("match_url", "");
                                        String videoUrl = matchObj.optString("VIDEO_URL", "");
                                        String userAgent = matchObj.optString("USER_AGENT", "");
                                        String originHeader = matchObj.optString("ORIGIN_HEADER", "");
                                        String cookieHeader = matchObj.optString("COOKIE_HEADER", "");

                                        // Include video URL and other properties when creating Match object
                                        Match match = new Match(id, matchName, date, time, leftCountry, rightCountry, leftImageUrl, rightImageUrl, matchUrl, videoUrl, userAgent, originHeader, cookieHeader);

                                        matchList.add(match);
                                    }
                                }
                                noDataTextView.setVisibility(matchList.isEmpty() ? View.VISIBLE : View.GONE);
                            }

                            matchAdapter.notifyDataSetChanged();
                        } else {
                            noDataTextView.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        // A parse failure keeps any matches already added and still notifies the
                        // adapter so that they appear.
                        e.printStackTrace();
                        matchAdapter.notifyDataSetChanged();
                        noDataTextView.setVisibility(View.VISIBLE);
                    }
                },
                error -> {
                    // On a network failure the spinner hides and the no-data text shows; the list
                    // is already empty from the clear above.
                    animationView.setVisibility(View.GONE);
                    noDataTextView.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "Network error, try again", Toast.LENGTH_SHORT).show();
                }
        );

        // Only the latest tab's answer fills the list.
        requestQueue.cancelAll(this);
        // The tag lets the next call's cancelAll find this request; without that cancel, a slow
        // earlier response could add its rows to the newly cleared list.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);
    }


    private void fetchNotice() {
        String url = getString(R.string.notice);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response body is shown as-is; the notice is not parsed as JSON.
                        marqueeText.setText(response);
                    }
                },
                error -> marqueeText.setText("Network error, try again"));

        requestQueue.add(stringRequest);
    }

    private void resetAllFilters() {
        // Resetting all five tabs before one is highlighted keeps the highlight unique, whichever
        // tab was selected before.
        LinearLayout[] filters = {filterLive, filterRecent, filterUpcoming, filterFootball, filterCricket};
        for (LinearLayout filter : filters) {
            filter.setBackgroundResource(R.drawable.bg_filter); // Reset to the default filter background
        }
    }


    // Function to select filter and update UI
    private void selectFilter(LinearLayout selectedFilter) {
        resetAllFilters();
        // Highlight the selected filter with 'bg_filter_selected'
        selectedFilter.setBackgroundResource(R.drawable.bg_filter_selected);
    }
}
