/*
 * Stand-in for the school's REST API, which is not available here: a plain local server for the
 * README's start command, not the school's server. It answers each request from a JSON file in
 * stubs/api/responses, named after the request's path and query with every character other than
 * a letter, a digit, '.', '-' or '_' made '_': GET /api/notices?key=K&format=json reads
 * api_notices_key_K_format_json.json. A missing file answers 404.
 *
 * Run from the project's folder: java stubs/api/SchoolApiStandIn.java PORT
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public class SchoolApiStandIn {
    public static void main(String[] args) throws IOException {
        Path responses = Path.of("stubs", "api", "responses");
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String request = uri.getRawPath().substring(1) + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            Path file = responses.resolve(request.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.out.println("School API stand-in on http://localhost:" + port + "/, answering from " + responses);
    }
}
