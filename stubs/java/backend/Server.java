// Stands in for the app's backend: the API hosts (test and production), the media upload and
// image host, and the payment gateway page. Serves the paths of APIEndpoint on 127.0.0.1 from
// the in-memory Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Server {
    static final String PAYMENT_DONE = "telvetor-update-payment-done";

    private final HttpServer http;
    final Store db;
    final Api api;

    private Server(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        db = new Store();
        api = new Api(db);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", the value for the app's telvetor.server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Server s = start(port);
        System.out.println("backend listening at " + s.baseUrl());
    }

    // ---- plumbing -------------------------------------------------------------------------------------

    /** An error reply: the status and the JSON body. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }

        static Fail msg(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return new Fail(status, o);
        }
    }

    /** A reply: JSON, HTML, bytes or a redirect. */
    static class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        String location;

        static Resp json(JsonElement e) {
            Resp r = new Resp();
            r.body = e.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp html(String html) {
            Resp r = new Resp();
            r.type = "text/html; charset=utf-8";
            r.body = html.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp redirect(String url) {
            Resp r = html("<a href=\"" + url + "\">" + url + "</a>");
            r.status = 302;
            r.location = url;
            return r;
        }
    }

    /** One request: method, path segments, query and body parameters, uploaded parts, headers. */
    static class Req {
        String method;
        String[] segs;
        String[] vars = new String[0];
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();
        JsonObject json;
        HttpExchange ex;
        String base;

        String p(String name) {
            List<String> l = params.get(name);
            return l == null || l.isEmpty() ? "" : l.get(0);
        }

        List<String> all(String name) {
            List<String> l = params.get(name);
            return l == null ? new ArrayList<String>() : l;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }

        String token() {
            String tk = header("x-access-token");
            if (tk.isEmpty()) {
                tk = header("Authorization").replaceFirst("^Bearer ", "");
            }
            if (tk.isEmpty()) {
                tk = p("token");
            }
            return tk.trim();
        }

        String var(int n) {
            return vars[n];
        }

        boolean is(String m, String pattern) {
            if (!method.equals(m)) {
                return false;
            }
            String[] ps = pattern.split("/");
            if (ps.length != segs.length) {
                return false;
            }
            String[] v = new String[ps.length];
            int n = 0;
            for (int k = 0; k < ps.length; k++) {
                if (ps[k].startsWith("{")) {
                    v[n++] = segs[k];
                } else if (!ps[k].equals(segs[k])) {
                    return false;
                }
            }
            vars = Arrays.copyOf(v, n);
            return true;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        if (Boolean.getBoolean("telvetor.server.log")) {
            System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestURI());
        }
        try {
            Req r = parse(ex);
            synchronized (db) {
                resp = api.route(r);
            }
        } catch (Fail f) {
            resp = Resp.json(f.body);
            resp.status = f.status;
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(Fail.msg(500, String.valueOf(e)).body);
            resp.status = 500;
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        if (resp.location != null) {
            ex.getResponseHeaders().set("Location", resp.location);
        }
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        OutputStream out = ex.getResponseBody();
        out.write(resp.body);
        out.close();
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host) + "/";
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        String[] raw = path.isEmpty() ? new String[0] : path.split("/+");
        r.segs = new String[raw.length];
        for (int k = 0; k < raw.length; k++) {
            r.segs[k] = URLDecoder.decode(raw[k].replace("+", "%2B"), "UTF-8");
        }
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = read(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/")) {
            multipart(r, body, ct);
        } else if (ct.contains("json") && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            r.json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } else if (body.length > 0) {
            form(r, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Req r, String q) throws IOException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!r.params.containsKey(k)) {
                r.params.put(k, new ArrayList<String>());
            }
            r.params.get(k).add(v);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart body into its named parts; file parts go to files, the rest to params. */
    private static void multipart(Req r, byte[] body, String ct) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String type = "";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (head.contains("filename=")) {
                r.files.put(name, data);
                r.fileTypes.put(name, type);
            } else {
                if (!r.params.containsKey(name)) {
                    r.params.put(name, new ArrayList<String>());
                }
                r.params.get(name).add(new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int k = head.indexOf(" " + key + "=\"");
        if (k < 0) {
            k = head.indexOf(";" + key + "=\"");
        }
        if (k < 0) {
            return "";
        }
        int s = k + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = from; k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[k + j] != needle[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (IOException e) {
            return v;
        }
    }

    static String b64url(String v) {
        return new String(Base64.getUrlDecoder().decode(v), StandardCharsets.UTF_8);
    }

    static JsonPrimitive str(String v) {
        return new JsonPrimitive(v);
    }

    static JsonArray arr(List<String> l) {
        JsonArray a = new JsonArray();
        for (String v : l) {
            a.add(v);
        }
        return a;
    }
}
