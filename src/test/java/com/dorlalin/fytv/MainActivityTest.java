package com.dorlalin.fytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Content content = new Content();

    @Test
    public void startShowsLiveList() throws Exception {
        content.put("notice.txt", "Hello notice");
        content.put("live.json", "{\"status\":\"success\",\"matches\":[]}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LiveFragment);
        TextView marquee = activity.findViewById(R.id.marqueeText);
        Content.await(() -> "Hello notice".equals(marquee.getText().toString()));
        View noData = activity.findViewById(R.id.noDataTextView);
        Content.await(() -> noData.getVisibility() == View.VISIBLE);
        System.out.println(content.log());
    }
}
