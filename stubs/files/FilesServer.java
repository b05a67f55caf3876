// Stand-in for the files host behind Urls (config, credit and category JSON), which can't be reached
// here: serves the JSON files of this folder under /s/ on 127.0.0.1, at the port of the files.host
// setting, to GET and POST alike; "{host}" in a file becomes that setting. Other paths answer 404.
package files;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FilesServer {

    private static final File DIR = new File("stubs/files");
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        final String host = System.getProperty("files.host");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(host).getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(DIR, path.substring(path.lastIndexOf('/') + 1));
                if (!path.equals("/s/" + file.getName()) || !file.getName().endsWith(".json") || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace("{host}", host).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }
}
