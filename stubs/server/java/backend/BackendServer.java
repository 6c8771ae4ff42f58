// Stand-in for the app's backend server (the real one can't be had): a small working replacement
// on 127.0.0.1 under /MeiDada/, JDK HttpServer + Gson, with in-memory tables seeded from
// data/backend-data.json. Each area's handlers (the *Api classes beside this one) read the POSTed
// form or multipart parameters, read or change the tables and answer in the JSON shape that the
// calling screen parses. Run alone: see README.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final String CONTEXT = "/MeiDada/";

    /** A path's handler: reads the request, answers with an object that goes out as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    private static final Gson gson = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final HttpServer server;

    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    /** The tables: name to rows, each row a column-to-value map. */
    public final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();

    private final File uploads;

    private BackendServer(int port) throws IOException {
        reset();
        uploads = Files.createTempDirectory("backend-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(CONTEXT, this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        registerAll();
    }

    /** Puts the tables back as the data file seeds them. */
    public synchronized void reset() throws IOException {
        try (Reader reader = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> seed = gson.fromJson(reader,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            tables.clear();
            tables.putAll(seed);
        }
    }

    /** Each area adds its handlers here. */
    private void registerAll() {
        CommonApi.register(this);
        HomeEApi.register(this);
        GoodsApi.register(this);
        TabsApi.register(this);
        AccountApi.register(this);
        HomeDApi.register(this);
        KitchenApi.register(this);
        CircleApi.register(this);
        SaleApi.register(this);
        MineApi.register(this);
        OrderApi.register(this);
        CertApi.register(this);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's APP_URL for this server. */
    public String url() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Stores an uploaded file and gives the URL under which it is served. */
    public String store(String name, byte[] content) throws IOException {
        String stored = System.nanoTime() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(new File(uploads, stored).toPath(), content);
        return url() + "upload/" + stored;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        try {
            if (path.startsWith("img/") || path.startsWith("upload/")) {
                serveFile(exchange, path);
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no handler for " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(exchange.getRequestHeaders().getFirst("Content-Type"),
                    readAll(exchange.getRequestBody()), exchange.getRequestURI().getRawQuery());
            Object answer;
            synchronized (this) {
                answer = handler.handle(request);
            }
            String json = (answer instanceof String ? (String) answer : gson.toJson(answer)).replace("{base}", url());
            send(exchange, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] content = null;
        if (path.startsWith("img/")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend-img/" + path.substring(4))) {
                if (in != null) {
                    content = readAll(in);
                }
            }
        } else {
            File file = new File(uploads, path.substring(7));
            if (file.getParentFile().equals(uploads) && file.isFile()) {
                content = Files.readAllBytes(file.toPath());
            }
        }
        if (content == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", content);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println("backend stand-in at " + backend.url());
    }
}
