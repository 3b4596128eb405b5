package stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's content server, which is not to be had here. It serves the files of a
 * data folder under their paths on loopback (GET /live.json answers data/live.json), answers 404
 * for anything it does not hold, and prints each request with the headers that the app sends.
 *
 * <p>Run: {@code java stub.ContentServer [data-folder] [port]} (defaults: stubs/content/data, 8731).
 */
public class ContentServer {
    public static final int PORT = 8731;

    private final HttpServer server;

    public ContentServer(Path dataDir, int port, PrintStream log) throws IOException {
        Path root = dataDir.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Headers headers = exchange.getRequestHeaders();
            log.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " User-Agent=" + headers.getFirst("User-Agent")
                    + " Origin=" + headers.getFirst("Origin")
                    + " Referer=" + headers.getFirst("Referer")
                    + " Cookie=" + headers.getFirst("Cookie"));
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static String contentType(String name) {
        if (name.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        } else if (name.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        return "application/json; charset=utf-8";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/content/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        new ContentServer(data, port, System.out);
        System.out.println("Serving " + data.toAbsolutePath() + " on http://127.0.0.1:" + port + "/");
    }
}
