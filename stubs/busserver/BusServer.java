// Stand-in for the bus server, which can't be had here: it answers POST /Bus/Arround/ with the
// bus list that it keeps in a JSON data file, read again at each request.
// Start: java stubs/busserver/BusServer.java PORT DATA_FILE (it listens on this machine only)
package busserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BusServer {

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Bus/Arround/", exchange -> {
            if (exchange.getRequestMethod().equals("POST")) {
                byte[] body = Files.readAllBytes(data);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }
}
