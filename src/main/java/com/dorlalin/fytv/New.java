/*
 * Runs a full-screen video player. onCreate binds the views, streams a fixed HLS playlist into a
 * VideoView and wires listeners that share their state through the widgets themselves. Whether the
 * overlay and the volume bar are shown is kept as the text "vis" or "dis" on two buttons, and each
 * tap reads and flips that text. Once the video is prepared, a Handler loop calls updateSeekBar
 * every second to copy the playback position onto videoSeekBar. Drags on that bar and the two
 * 10-second skip buttons move the video, and onDestroy removes the pending callback to end the
 * loop.
 */
package com.dorlalin.fytv;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class New extends AppCompatActivity {
    TextView channelName;
    public static String URL="";
    public static String name="";
    Button mt,navigationToggle;
    ImageView nextButton;
    Button volumeToggle;
    int count =0;
   ImageView previousButton, up,down,exit,play,stop,volu;
    Button overlayToggle,bful;
    LinearLayout sff,l11;
    HashMap<String,String> hashMap = new HashMap<>();
    public static int myimg;
    ArrayList<HashMap<String,String>> arrayList = new ArrayList<>();
    VideoView videoView;
    LinearLayout bar;
    SeekBar volumeSeekBar;
    AudioManager audioManager;
    View decorView;
    ImageView skipForward;
    ImageView skipBackward;
    SeekBar videoSeekBar;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the posted runnable updates views on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * The runnable is kept in a field so the same instance can be posted again each second and
     * later removed by removeCallbacks in onDestroy.
     */
    Runnable updateSeekBarRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws,
        // so this order cannot change.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.newactivity);
        channelName = findViewById(R.id.textch);

        mt = findViewById(R.id.mt);
        navigationToggle = findViewById(R.id.nev);
        nextButton = findViewById(R.id.next);
        volumeToggle = findViewById(R.id.seekbut);
        overlayToggle = findViewById(R.id.beerr);
        bful = findViewById(R.id.biirr);
        sff = findViewById(R.id.sff);
        previousButton = findViewById(R.id.pre);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        exit = findViewById(R.id.exit);
        play=findViewById(R.id.play);
        stop=findViewById(R.id.stop);
        volu=findViewById(R.id.volu);
        l11=findViewById(R.id.l11);
        videoView = findViewById(R.id.ww);
        bar=findViewById(R.id.bar);
        volumeSeekBar = findViewById(R.id.seek);
        skipForward = findViewById(R.id.skip_forward);
        skipBackward = findViewById(R.id.skip_backward);
        videoSeekBar = findViewById(R.id.video_seekbar);


        String videoUrl = "http://playertest.longtailvideo.com/adaptive/wowzaid3/playlist.m3u8";
        // start may be called before preparation finishes; VideoView holds the request and begins
        // playback once the stream is prepared.
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.start();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int max =audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume=audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The bar's range matches the stream's volume index range, so progress maps one-to-one
        // onto volume steps; with a maximum of 15, positions run from 0 to 15.
        volumeSeekBar.setMax(max);
        volumeSeekBar.setProgress(currentVolume);
        // The listener is attached after setProgress, so setting the initial position does not
        // write the volume back.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The flags value 0 sets the volume without showing the system volume panel.
                // fromUser is not checked, so any later programmatic progress change also changes
                // the volume.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // getDuration is in milliseconds, so the bar's units are milliseconds, matching
                // seekTo and getCurrentPosition.
                videoSeekBar.setMax(videoView.getDuration());
                // Starts the once-a-second refresh; each updateSeekBar call schedules the next
                // one.
                updateSeekBar();
            }
        });

        // The text of overlayToggle is the overlay's toggle state, "vis" or "dis". Any other text
        // leaves the views unchanged.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String overlayState = overlayToggle.getText().toString();
                String navigationState = navigationToggle.getText().toString();
                if (overlayState.equals("vis")) {

                    bar.setVisibility(View.VISIBLE);
                    l11.setVisibility(View.VISIBLE);
                   overlayToggle.setText("dis");
                } else if (overlayState.equals("dis")) {
                    // Hiding the overlay also hides the volume bar and resets volumeToggle to "vis",
                    // so the next volu tap shows the bar again.
                    volumeSeekBar.setVisibility(View.GONE);
                    bar.setVisibility(View.GONE);
                    l11.setVisibility(View.GONE);
                    volumeToggle.setText("vis");
                    overlayToggle.setText("vis");
                }
                // While navigationToggle reads "dis", every tap on the video hides the navigation
                // bar again.
                if (navigationState.equals("dis")) {
                    findViewById(R.id.myl).setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                }
            }
        });
        // Shows or hides the volume bar by the text of volumeToggle, which the overlay handler
        // also resets to "vis" when it hides everything.
        volu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String volumeBarState = volumeToggle.getText().toString();
                if (volumeBarState.equals("vis")) {
                    volumeSeekBar.setVisibility(View.VISIBLE);
                    volumeToggle.setText("dis");
                } else if (volumeBarState.equals("dis"))
                {
                    volumeSeekBar.setVisibility(View.GONE);
                    volumeToggle.setText("vis");
                }
            }
        });
        // Tapping play pauses the video and swaps in the stop icon, whose tap resumes playback, so
        // only one of the two icons shows at a time.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               play.setVisibility(View.GONE);
               stop.setVisibility(View.VISIBLE);
               videoView.pause();
            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play.setVisibility(View.VISIBLE);
                stop.setVisibility(View.GONE);
                videoView.start();
            }
        });
        skipForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipForward();
            }
        });

        skipBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipBackward();
            }
        });

        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Without this check, every once-a-second setProgress from updateSeekBar would
                // also seek the video to its own position.
                if (fromUser) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Moves ahead 10 seconds, clamped to the end. At position 55000 ms with a duration of 60000
     * ms, 65000 exceeds the duration, so it seeks to 60000.
     */
    private void skipForward() {
        int currentPosition = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        if (currentPosition + 10000 <= duration) {
            videoView.seekTo(currentPosition + 10000);
        } else {
            videoView.seekTo(duration);
        }
    }


    /**
     * Moves back 10 seconds, clamped at the start. At position 4000 ms, 4000 - 10000 is negative,
     * so it seeks to 0.
     */
    private void skipBackward() {
        int currentPosition = videoView.getCurrentPosition();
        if (currentPosition - 10000 >= 0) {
            videoView.seekTo(currentPosition - 10000);
        } else {
            videoView.seekTo(0);
        }
    }

    // Refreshes the playback position once a second until the activity is destroyed
    private void updateSeekBar() {
        videoSeekBar.setProgress(videoView.getCurrentPosition());
        // Each run re-posts the same runnable after 1000 ms, so the loop keeps going until
        // onDestroy removes it.
        handler.postDelayed(updateSeekBarRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback ends the loop; otherwise the handler would keep running
        // updateSeekBar against this activity's views after it is destroyed.
        handler.removeCallbacks(updateSeekBarRunnable);
    }

}
