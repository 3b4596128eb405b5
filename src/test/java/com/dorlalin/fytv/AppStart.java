/*
 * Launches the whole app against local sample content and records its first screen. start copies
 * the sample folder to target/start-data and moves one match's time in the copy. It then serves
 * the copy with ContentServer, opens MainActivity and waits for the match list. Finally it lays
 * out the window, prints its visible texts and draws it to a PNG. main runs start through JUnit so
 * the Robolectric runner prepares the Android environment, and turns the result into the exit
 * code.
 */
package com.dorlalin.fytv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stub.ContentServer;

/**
 * Starts the app: the content stand-in on the sample content of stubs/content/data, then
 * MainActivity under Robolectric. Prints the texts that the screen shows and saves it as
 * target/start-screen.png. Not a test: run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        // Exit code 0 when the run succeeds and 1 otherwise, so a script can check it.
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Path sample = Paths.get("stubs/content/data");
        Path data = Paths.get("target/start-data");
        // Files.walk lists each directory before its contents, so the target folder exists before
        // any file is copied into it; try-with-resources closes the walk.
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path file : files.collect(Collectors.toList())) {
                // Relativizing against the sample root and resolving under the target keeps the
                // layout, e.g. stubs/content/data/a/b.json becomes target/start-data/a/b.json.
                Path copy = data.resolve(sample.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(copy);
                } else {
                    // Replacing lets the run be repeated over an earlier copy.
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // The sample's third match starts two hours from now, so its row shows the ticking clock.
        Date soon = new Date(System.currentTimeMillis() + 7200000);
        Path live = data.resolve("live.json");
        // Only the copy is edited, so the sample stays unchanged; the new date and time are
        // formatted in the default locale and time zone.
        Files.writeString(live, Files.readString(live).replace("\"date\":\"2099-01-01\",\"time\":\"20:00\"",
                "\"date\":\"" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(soon)
                        + "\",\"time\":\"" + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(soon) + "\""));
        // Its log goes to standard output, so requests show up beside the printed texts.
        ContentServer server = new ContentServer(data, ContentServer.PORT, System.out);

        // setupActivity takes MainActivity through create, start and resume, which begins the
        // content requests.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = activity.findViewById(R.id.matchRecyclerView);
        // Content.await idles the main looper, so network answers get delivered while it waits for
        // rows.
        Content.await(() -> list.getAdapter().getItemCount() > 0);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the window at its own size with EXACTLY specs gives every child
        // bounds before texts are read and the screen is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        printTexts(root);

        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // Depth-first walk; buttons are printed too since Button extends TextView, and isShown
        // fails when the view or any ancestor is hidden.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
