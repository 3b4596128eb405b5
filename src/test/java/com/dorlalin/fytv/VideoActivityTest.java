/*
 * Robolectric tests check where VideoActivity takes its stream URL and request headers from,
 * either intent extras or the videoData preferences. They also check how it builds the ExoPlayer
 * media item with or without DRM. Playlists are put into the Content rule, and each request's
 * headers are compared with a line in the log format that ContentServer prints. The player is read
 * back from the PlayerView to inspect its media item and its release on destroy.
 */
package com.dorlalin.fytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Rule
    public Content content = new Content();

    /**
     * This single-segment HLS playlist is enough for the manifest request that the tests look for,
     * and segment0.ts is never put.
     */
    private static final String STREAM = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nsegment0.ts\n#EXT-X-ENDLIST\n";

    /**
     * keyValues takes alternating key and value strings, so an odd count throws on keyValues[i +
     * 1]. commit writes synchronously, so the values are there before the activity starts.
     */
    private static void prefs(String... keyValues) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("videoData", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.commit();
    }

    private static ExoPlayer player(VideoActivity activity) {
        return (ExoPlayer) ((PlayerView) activity.findViewById(R.id.exo_player_view)).getPlayer();
    }

    @Test
    public void matchExtrasWinAndSendTheirHeaders() throws Exception {
        content.put("streams/match.m3u8", STREAM);
        // The preference URL names other.m3u8, so a logged request for match.m3u8 shows that the
        // extra URL wins. No cookie extra is given, so the cookie must still come from
        // preferences.
        prefs("VIDEO_URL", "http://127.0.0.1:8731/streams/other.m3u8", "USER_AGENT", "PrefAgent", "COOKIE_HEADER", "k=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("mediaFileUrlOrPath", "http://127.0.0.1:8731/streams/match.m3u8")
                .putExtra("mediaFileName", "Final")
                .putExtra("userAgent", "MatchAgent")
                .putExtra("originValue", "http://origin.test")
                .putExtra("refererValue", "http://referer.test");
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        VideoActivity activity = controller.get();
        assertEquals("Final", ((TextView) activity.findViewById(R.id.file_name_tv)).getText().toString());
        // One log line must carry the user agent, origin and referer from the extras and the
        // cookie k=1 from preferences.
        Content.await(() -> content.log().contains("GET /streams/match.m3u8 User-Agent=MatchAgent Origin=http://origin.test"
                + " Referer=http://referer.test Cookie=k=1"));

        ExoPlayer player = player(activity);
        // Destroying through the lifecycle must release the player fetched before it.
        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void channelPreferencesGiveStreamHeadersAndDrm() throws Exception {
        content.put("streams/channel.m3u8", STREAM);
        // With no extras, everything comes from preferences. Empty origin and cookie values must
        // send no header, which the log shows as null. clearkey must map to CLEARKEY_UUID, and the
        // license URL is used as written.
        prefs("VIDEO_URL", "http://127.0.0.1:8731/streams/channel.m3u8", "USER_AGENT", "ChannelAgent", "ORIGIN_HEADER", "",
                "COOKIE_HEADER", "", "DRM_SCHEME", "clearkey", "DRM_LICENSE", "http://127.0.0.1:8731/license");
        VideoActivity activity = Robolectric.setupActivity(VideoActivity.class);
        Content.await(() -> content.log().contains("GET /streams/channel.m3u8 User-Agent=ChannelAgent Origin=null Referer=null Cookie=null"));
        MediaItem.DrmConfiguration drm = player(activity).getCurrentMediaItem().localConfiguration.drmConfiguration;
        assertEquals(C.CLEARKEY_UUID, drm.scheme);
        assertEquals("http://127.0.0.1:8731/license", drm.licenseUri.toString());

        // Only DRM_SCHEME is overwritten, and its empty value alone must leave the media item
        // without a DRM configuration.
        prefs("DRM_SCHEME", "");
        VideoActivity plain = Robolectric.setupActivity(VideoActivity.class);
        assertNull(player(plain).getCurrentMediaItem().localConfiguration.drmConfiguration);
    }
}
