/*
 * Stand-in for the update server (its own host, port 8000, path /api/): the latest release it
 * holds per product code (Upgrade/GetLatestSoftwareFullVer), and the files it hands out (the APK
 * and any other download) under /files/, with byte ranges as a download server gives them.
 * Releases and files are kept in memory; a test adds them with release() and file().
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpdateRoutes {

    public static final int PORT = 8000;
    public static final String FILES = "http://127.0.0.1:" + PORT + "/files/";

    final Map<Integer, Map<String, Object>> releases = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Milliseconds the server waits after each kilobyte it sends, as a slow link does. */
    public volatile int delayPerKb = 0;
    private HttpServer http;
    private long nextId = 1;

    static void install(Backend b) throws IOException {
        UpdateRoutes u = new UpdateRoutes();
        u.http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        u.http.createContext("/api/", u::api);
        u.http.createContext("/files/", u::file);
        u.http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        u.http.start();
        // the release the app was built as (product code 37, version 1.0)
        u.release(37, "1.0", new byte[1024], false, "首个版本", "First release");
        b.update = u;
    }

    void stop() {
        http.stop(0);
    }

    /** Publishes a release of a product: its APK is served under /files/ and named in the reply. */
    public synchronized String release(int productCode, String version, byte[] apk, boolean force, String desc, String descEng) {
        String name = "navigator-" + version + ".apk";
        files.put(name, apk);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("ID", nextId++);
        r.put("SoftwareProductCode", productCode);
        Map<String, Object> old = releases.get(productCode);
        r.put("OldVersion", old == null ? "" : old.get("NewVersion"));
        r.put("NewVersion", version);
        r.put("DownloadUrl", FILES + name);
        r.put("FileSize", apk.length);
        r.put("UpdateDesc", desc);
        r.put("UpdateDescEng", descEng);
        r.put("ForceUpdate", force);
        r.put("UpdateTime", System.currentTimeMillis() / 1000);
        releases.put(productCode, r);
        return FILES + name;
    }

    /** Puts a file for download and returns its URL. */
    public String file(String name, byte[] data) {
        files.put(name, data);
        return FILES + name;
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        Matcher m = Pattern.compile("softwareProductCode=(\\d+)").matcher(String.valueOf(ex.getRequestURI().getRawQuery()));
        if (!ex.getRequestURI().getPath().equals("/api/Upgrade/GetLatestSoftwareFullVer") || !m.find()) {
            reply.put("Code", 404);
            reply.put("Message", "no such path");
        } else {
            Map<String, Object> r = releases.get(Integer.parseInt(m.group(1)));
            reply.put("Code", r == null ? 1 : 0);
            reply.put("Message", r == null ? "no release" : "");
            reply.put("Data", r);
        }
        byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file, whole or the one range "bytes=a-b" asks for (206). */
    private void file(HttpExchange ex) throws IOException {
        byte[] data = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        int from = 0, to = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        if (m != null && m.matches()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(status, Math.max(0, to - from + 1));
        try (OutputStream os = ex.getResponseBody()) {
            for (int i = from; i <= to; i += 1024) {
                os.write(data, i, Math.min(1024, to + 1 - i));
                os.flush();
                if (delayPerKb > 0) Thread.sleep(delayPerKb);
            }
        } catch (InterruptedException | IOException e) {
            // the client went away
        } finally {
            ex.close();
        }
    }
}
