/*
 * JUnit rule that gives each test its own temporary data folder served by ContentServer, with the
 * server's log kept in memory. before creates the folder and starts the server; after stops the
 * server and then deletes the folder. Static helpers let tests wait on the main looper for
 * network-driven UI changes and read rows from a RecyclerView.
 */
package com.dorlalin.fytv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import stub.ContentServer;

/**
 * Test rule: the content stand-in on its fixed port, serving what a test puts in its data folder.
 */
public class Content extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Everything the server logs, read back through log() so tests can check which paths were
     * requested.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private ContentServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        // With autoflush on, each println reaches the buffer at once.
        server = new ContentServer(folder.getRoot().toPath(), ContentServer.PORT, new PrintStream(log, true));
    }

    @Override
    protected void after() {
        // Stopping first frees the fixed port before the next test's rule starts a new server.
        server.stop();
        folder.delete();
    }

    /**
     * path is relative to the served root; missing parent folders are created, so put("items/7",
     * ...) also makes items/, and an existing file is overwritten.
     */
    public void put(String path, String body) throws IOException {
        Path file = folder.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, body);
    }

    public String log() {
        return log.toString(StandardCharsets.UTF_8);
    }

    /** Lays out the list and returns the row at that position once it is loaded. */
    public static View row(RecyclerView list, int position) {
        await(() -> list.getAdapter().getItemCount() > position);
        // Exact 1080×4000 specs make the list bind rows; a position laid out below 4000 pixels
        // gets no holder, and the next line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void await(BooleanSupplier condition) {
        // Ten-second deadline, checked before each pass.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Running queued main-thread work delivers Volley responses, and the 20 ms sleep gives
            // background threads time before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }
}
