// The replacement server the app talks to in tests and local runs: HTTPS on port 8080 for the three hosts of
// stubs/hosts (its self-signed key and certificate are stubs/tls/stubserver.p12, which the test JVM trusts),
// answering the endpoints of GAPS §4.2 from Store (stubs/data/seed.json) and serving the static files of
// stubs/files. Run it with `java stubserver.StubServer`; tests call start() once and reset() per test.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    static final int PORT = 8080;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpsServer server;
    private static volatile Store store;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Replacement server on port " + PORT + ", data " + dataFile());
        Thread.currentThread().join();
    }

    /** Starts the server on port 8080 once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            load();
            HttpsServer s = HttpsServer.create(new InetSocketAddress(PORT), 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls()));
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // Started from a daemon thread, the server's own dispatcher thread is a daemon too,
            // so it never keeps a test JVM alive; main() blocks instead.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // Port taken: the server already runs in another class loader (a second Robolectric sandbox)
            // or process; reset() then reaches it over HTTPS.
        } catch (IOException | InterruptedException | GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /** The server's side of TLS: the key and certificate of stubs/tls/stubserver.p12. */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = "stubserver".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/tls/stubserver.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Starts the server if needed and brings its data back to the seed. */
    public static synchronized void reset() {
        start();
        try {
            if (server != null) {
                load();
                return;
            }
            HttpURLConnection c = (HttpURLConnection) new URL("https://127.0.0.1:" + PORT + "/stub/reset").openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new IOException("reset refused: " + c.getResponseCode());
            c.disconnect();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static File dataFile() {
        return new File(System.getProperty("stub.data", "stubs/data/seed.json")).getAbsoluteFile();
    }

    private static void load() throws IOException {
        store = new Store(dataFile());
    }

    // ---------- HTTP ----------

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("GET") && (path.startsWith("/files/") || path.startsWith("/news/"))) {
                serveFile(ex, path);
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            int status = 200;
            try {
                Object data = route(ex, method, path, body);
                if (data == null) {
                    status = 404;
                    throw new Store.Fail("Không tìm thấy đường dẫn " + path);
                }
                answer.put("isSuccess", true);
                answer.put("messageKey", new ArrayList<>());
                answer.put("data", data);
            } catch (Store.Fail f) {
                answer.put("isSuccess", false);
                answer.put("messageKey", Collections.singletonList(f.getMessage()));
                answer.put("data", null);
            }
            send(ex, status, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The answer's data, or null for an unknown path. */
    private static Object route(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        Store s = store;
        String location = ex.getRequestHeaders().getFirst("locationId");
        String[] parts = path.split("/");
        String route = method + " " + path.replaceAll("/\\d+", "/#");
        switch (route) {
            case "POST /login": return s.login(json(body));
            case "POST /member/checkExistedMemberName": return s.memberNameExists(json(body));
            case "GET /member/bussinesstypes": return s.businessTypes();
            case "POST /member/register": return s.register(json(body));
            case "POST /processForgotPassword": return s.forgotPassword(json(body));
            case "GET /rss": return s.news();
            case "POST /stub/reset": load(); return true; // used by reset() from another class loader
        }
        if (!path.startsWith("/api/")) return null;
        Store.Person who = s.auth(ex.getRequestHeaders().getFirst("Authorization"));
        switch (route) {
            case "GET /api/config/list": return s.config(who);
            case "POST /api/employees/update/basicInfo": return updateBasicInfo(s, who, ex, body);
            case "POST /api/sales/list/purchase": return s.invoices(who, location, 1, json(body));
            case "POST /api/sales/list/return": return s.invoices(who, location, 2, json(body));
            case "GET /api/crossmodule/employees": return s.employees(who);
            case "GET /api/sales/list/items/#": return s.itemsOfSale(who, parts[5]);
            case "DELETE /api/sales/delete/#": return s.delete(who, parts[4]);
            case "POST /api/sales/update": return s.update(who, json(body));
            case "POST /api/reports_items/list": return s.report(who, location, json(body));
            case "GET /api/crossmodule/categories": return s.categories(who);
            case "POST /api/home/currentdatesales": return s.currentDateSales(who, location, json(body));
            case "POST /api/home/revenuechart": return s.revenueChart(who, location, json(body));
            case "POST /api/home/topsaleitems": return s.topSaleItems(who, location, json(body));
            case "GET /api/home/salesdairy/#/#": return s.journal(who, location, parts[4], parts[5]);
            default: return null;
        }
    }

    private static JsonObject json(byte[] body) {
        try {
            return new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Store.Fail("Dữ liệu gửi lên không hợp lệ");
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Parses the multipart form of A7: text parts as strings, the optional file part "avatar" as bytes. */
    private static Object updateBasicInfo(Store s, Store.Person who, HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new Store.Fail("Dữ liệu gửi lên không hợp lệ");
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps bytes to chars one to one, so the file part survives the round trip.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] avatar = null;
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split), content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (FILENAME.matcher(head).find()) {
                if (name.group(1).equals("avatar") && bytes.length > 0) avatar = bytes;
            } else {
                fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return s.updateBasicInfo(who, fields, avatar);
    }

    /** /files/... from stubs/files (uploaded avatars from memory), /news/... from stubs/files/news. */
    private static void serveFile(HttpExchange ex, String path) throws IOException {
        String relative = path.startsWith("/files/") ? path.substring("/files/".length()) : path.substring(1);
        byte[] bytes = relative.startsWith("avatar/") ? store.uploads.get(relative.substring("avatar/".length())) : null;
        File file = new File(new File(dataFile().getParentFile().getParentFile(), "files"), relative);
        if (bytes == null && !relative.contains("..") && file.isFile()) bytes = Files.readAllBytes(file.toPath());
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".html") ? "text/html; charset=UTF-8" : path.endsWith(".png") ? "image/png" : "image/jpeg";
        send(ex, 200, type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
