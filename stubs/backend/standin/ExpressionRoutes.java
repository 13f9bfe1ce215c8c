/*
 * Stand-in for the Sogou input method's hot-expression server (input.shouji.sogou.com), which the
 * chat asks for its list of popular expressions (SogouServlet?cmd=expHot). The app reaches it at
 * the address setting's host on port 80, as it does the real one. It serves the hot list as the
 * XML the app parses (an expList of file names and their share links) and the listed images.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExpressionRoutes {

    public static final int PORT = 80;

    /** The hot expressions: share link (http://pinyin.cn/e...) to image, in the order added. */
    static final Map<String, byte[]> hot = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    private static HttpServer server;

    private ExpressionRoutes() {
    }

    /** Puts an expression on the hot list; returns the address its image is served at. */
    public static String addHot(String link, byte[] image) {
        hot.put(link, image);
        return "http://127.0.0.1/hotexp/" + link.substring(link.lastIndexOf('/') + 1) + ".gif";
    }

    static void install(Backend b) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            System.err.println("stand-in: no Sogou hot list, port " + PORT + " is not free: " + e);
            return;
        }
        server.createContext("/SogouServlet", ExpressionRoutes::hotList);
        server.createContext("/hotexp/", ExpressionRoutes::image);
        server.start();
    }

    static void stop() {
        if (server != null) server.stop(0);
    }

    private static void hotList(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getRawQuery().contains("cmd=expHot")) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><expList>");
        synchronized (hot) {
            for (String link : hot.keySet()) {
                String id = link.substring(link.lastIndexOf('/') + 1);
                xml.append("<exp><gif_file_name>http://127.0.0.1/hotexp/").append(id).append(".gif</gif_file_name>")
                        .append("<url>").append(link).append("</url></exp>");
            }
        }
        xml.append("</expList>");
        send(exchange, 200, xml.toString().getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
    }

    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/hotexp/".length());
        byte[] image = hot.get("http://pinyin.cn/" + name.replace(".gif", ""));
        if (image == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else {
            send(exchange, 200, image, "image/gif");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
