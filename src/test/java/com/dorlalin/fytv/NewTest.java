/*
 * Robolectric tests cover the New activity's video screen. Taps on the VideoView toggle an
 * overlay, buttons pause and restart playback or skip, and a SeekBar follows the position.
 * ShadowVideoView records the playback state and takes a set duration, and the assertions read
 * both.
 */
package com.dorlalin.fytv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewTest {

    @Test
    public void overlayVolumeAndPlayPause() {
        New activity = Robolectric.setupActivity(New.class);
        VideoView video = activity.findViewById(R.id.ww);
        ShadowVideoView shadow = shadowOf(video);
        // Setup already started the video, so it begins in START.
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        View bar = activity.findViewById(R.id.bar);
        SeekBar volume = activity.findViewById(R.id.seek);

        // The first tap shows both bar and l11, and volu then reveals the volume SeekBar.
        video.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.l11).getVisibility());
        activity.findViewById(R.id.volu).performClick();
        assertEquals(View.VISIBLE, volume.getVisibility());
        // Progress maps one to one onto STREAM_MUSIC, so progress 3 gives volume 3.
        volume.setProgress(3);
        assertEquals(3, ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));
        // The second tap hides the bar and the volume SeekBar together and sets the seekbut label
        // to vis.
        video.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, volume.getVisibility());
        assertEquals("vis", ((Button) activity.findViewById(R.id.seekbut)).getText().toString());

        View play = activity.findViewById(R.id.play);
        View stop = activity.findViewById(R.id.stop);
        // play pauses and swaps itself for stop, and stop restarts playback and brings play back.
        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertEquals(View.GONE, play.getVisibility());
        stop.performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void skipsClampAndPositionBarFollows() {
        New activity = Robolectric.setupActivity(New.class);
        VideoView video = activity.findViewById(R.id.ww);
        ShadowVideoView shadow = shadowOf(video);
        shadow.setDuration(60000);
        View forward = activity.findViewById(R.id.skip_forward);
        View backward = activity.findViewById(R.id.skip_backward);

        // Skips move 10000 ms and are held within 0 to the duration. From 20000, forward gives
        // 30000. From 55000, forward would reach 65000 and stays at 60000. Back from there gives
        // 50000. From 4000, back would give -6000 and lands at 0.
        video.seekTo(20000);
        forward.performClick();
        assertEquals(30000, video.getCurrentPosition());
        video.seekTo(55000);
        forward.performClick();
        assertEquals(60000, video.getCurrentPosition());
        backward.performClick();
        assertEquals(50000, video.getCurrentPosition());
        video.seekTo(4000);
        backward.performClick();
        assertEquals(0, video.getCurrentPosition());

        SeekBar position = activity.findViewById(R.id.video_seekbar);
        // Firing the prepared listener by hand sets the bar's max to the 60000 ms duration.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(60000, position.getMax());
        video.seekTo(42000);
        // One second of looper time lets the update posted on the main looper copy position 42000
        // into the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(42000, position.getProgress());
    }
}
