package com.obvano.memecreater;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Serves stubs/server on this machine in place of the two hosts the app names, and points the
 * app's "meme.server" setting at it.
 */
public final class StubServer {
    public static final String BASE = "http://127.0.0.1:8919/";
    public static HttpServer server;

    public static synchronized void start() throws IOException {
        System.setProperty("meme.server", BASE);
        // The property is set before the early return, so every call restores it.
        if (server != null) {
            return;
        }
        Path root = Paths.get("stubs/server").toAbsolutePath();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8919), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/", exchange -> {
            // Drops the leading slash and normalizes; the startsWith check rejects paths that
            // leave root through "..", which get a 404.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
