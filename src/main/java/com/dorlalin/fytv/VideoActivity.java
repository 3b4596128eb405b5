/*
 * Builds one ExoPlayer for one stream in onCreate and releases it in onDestroy. The URL, user
 * agent, origin and cookie become default request headers on an HTTP data source. A DRM
 * configuration is added when the preferences name a known scheme. The player is handed that data
 * source through its media source factory and starts as soon as it is prepared.
 */
package com.dorlalin.fytv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Plays the stream that its caller hands it. MatchAdapter sends extras and the "videoData"
 * preferences; ItemActivity and ItemAdapter write only the preferences. Extras win where both are
 * given, and empty values send no header.
 */
public class VideoActivity extends AppCompatActivity {
    private ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        SharedPreferences prefs = getSharedPreferences("videoData", MODE_PRIVATE);

        // Example: with no mediaFileUrlOrPath extra and VIDEO_URL "x.m3u8" in the preferences the
        // URL is "x.m3u8"; if neither is set it is empty.
        String url = extraOr("mediaFileUrlOrPath", prefs.getString("VIDEO_URL", ""));
        // The title comes only from the extra; without it the text view keeps its layout text.
        String name = getIntent().getStringExtra("mediaFileName");
        if (name != null) {
            ((TextView) findViewById(R.id.file_name_tv)).setText(name);
        }

        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        String userAgent = extraOr("userAgent", prefs.getString("USER_AGENT", ""));
        // With no agent given, the factory keeps its own default user agent.
        if (!TextUtils.isEmpty(userAgent)) {
            dataSourceFactory.setUserAgent(userAgent);
        }
        Map<String, String> headers = new HashMap<>();
        putHeader(headers, "Origin", extraOr("originValue", prefs.getString("ORIGIN_HEADER", "")));
        // Referer has no preference fallback and Cookie has no extra, so each comes from one
        // source only.
        putHeader(headers, "Referer", getIntent().getStringExtra("refererValue"));
        putHeader(headers, "Cookie", prefs.getString("COOKIE_HEADER", ""));
        // These headers go with every request made through this factory, the manifest and segments
        // alike.
        dataSourceFactory.setDefaultRequestProperties(headers);

        MediaItem.Builder mediaItem = new MediaItem.Builder().setUri(url);
        // DRM_SCHEME is widevine, playready or clearkey; DRM_LICENSE is its licence server.
        // An unknown scheme plays without DRM.
        UUID drmUuid = Util.getDrmUuid(prefs.getString("DRM_SCHEME", ""));
        if (drmUuid != null) {
            mediaItem.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(drmUuid)
                    .setLicenseUri(prefs.getString("DRM_LICENSE", ""))
                    .build());
        }

        // Passing the configured data source factory here is what makes the agent and headers
        // apply to playback.
        player = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory))
                .build();
        ((PlayerView) findViewById(R.id.exo_player_view)).setPlayer(player);
        player.setMediaItem(mediaItem.build());
        // prepare starts loading, and setPlayWhenReady(true) begins playback as soon as enough is
        // buffered.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private String extraOr(String key, String fallback) {
        String value = getIntent().getStringExtra(key);
        // An empty extra counts as missing: extra "" with fallback "UA" returns "UA".
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    private static void putHeader(Map<String, String> headers, String name, String value) {
        // Skips null and empty values, so no blank header is sent.
        if (!TextUtils.isEmpty(value)) {
            headers.put(name, value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the decoders and network resources; the player cannot be used afterwards.
        player.release();
    }
}
