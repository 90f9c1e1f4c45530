/*
 * Stand-in server (not part of the app): the payment and account back end of this project is not in the tree, so this
 * plain replacement answers the app's protocol on this machine, for the tests and the start command. HTTPS on
 * 127.0.0.1:443 with a self-signed certificate naming every placeholder host (keys/server_tls_*.pem, trusted by the
 * app through res/raw/sltrust); the placeholder hosts reach it through the hosts file stubs/server/hosts
 * (-Djdk.net.hosts.file). State is kept in memory, seeded from stubs/server/data/*.json.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** stubs/server, found from the working directory (the project root) */
    public static final File HOME = new File(System.getProperty("standin.home", "stubs/server"));

    private static StandInServer instance;

    private HttpsServer server;
    public final AppService app = new AppService();
    /** the framework's envelope under /cbframework/ (FrameworkService) */
    public final FrameworkService framework = new FrameworkService(app);
    public final AuthService auth = new AuthService(app);

    /** Starts the server once per JVM and reseeds its state from the data file. */
    public static synchronized StandInServer start() throws Exception {
        if (instance == null) {
            instance = new StandInServer();
            instance.listen();
        }
        instance.reset();
        return instance;
    }

    /** Stops answering, as a server out of reach; the next start() listens again. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    /** Reseeds the state: the top-level keys of every data/*.json, merged into one object. */
    public void reset() throws Exception {
        File[] files = new File(HOME, "data").listFiles();
        java.util.Arrays.sort(files);
        org.json.JSONObject all = new org.json.JSONObject();
        for (File file : files) {
            if (file.getName().endsWith(".json")) {
                org.json.JSONObject part = new org.json.JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (java.util.Iterator<String> keys = part.keys(); keys.hasNext();) {
                    String key = keys.next();
                    all.put(key, part.get(key));
                }
            }
        }
        app.seed(all.toString());
        auth.reset();
    }

    static byte[] pem(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        return Base64.getMimeDecoder().decode(text.replaceAll("-----[A-Z ]+-----", ""));
    }

    static PrivateKey privateKey(String name) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(pem(new File(HOME, "keys/" + name))));
    }

    private void listen() throws Exception {
        Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem(new File(HOME, "keys/server_tls_cert.pem"))));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setKeyEntry("tls", privateKey("server_tls_key.pem"), new char[0], new Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, new char[0]);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        byte[] reply;
        String type = "text/plain; charset=UTF-8";
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/authplugin/")) {
                reply = auth.answer(path.substring("/authplugin/".length()), new String(body, StandardCharsets.UTF_8))
                        .getBytes(StandardCharsets.UTF_8);
                type = "text/xml; charset=UTF-8";
            } else if (path.startsWith("/cbframework/") && path.endsWith(".html")
                    && (reply = SdkAccountBusiness.page(app.data, path)) != null) {
                // the SDK's agreement pages
                type = "text/html; charset=UTF-8";
            } else if (path.endsWith(".html")) {
                Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
                String endpoint = path.substring(path.lastIndexOf('/') + 1, path.length() - ".html".length());
                reply = app.answer(endpoint, form.get("reqdata"), form.get("scode")).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/cbframework/data/") && (reply = new TemplateService(app.data.getJSONObject("templates"))
                    .file(path.substring(path.indexOf('/', "/cbframework/data/".length()) + 1))) != null) {
                type = "application/octet-stream";
            } else if (path.startsWith("/cbframework/")) {
                reply = framework.answer(exchange, body);
                type = exchange.getResponseHeaders().getFirst("Content-Type");
            } else if (path.startsWith("/download/") && new File(HOME, "download/" + new File(path).getName()).isFile()) {
                // the update package named by the app check's appdownurl
                reply = Files.readAllBytes(new File(HOME, "download/" + new File(path).getName()).toPath());
                type = "application/vnd.android.package-archive";
                app.received.add(new String[] {"download", path});
            } else if (path.startsWith("/icons/") && new File(HOME, "icons/" + new File(path).getName()).isFile()) {
                // the category icons (data/merchants.json names them)
                reply = Files.readAllBytes(new File(HOME, "icons/" + new File(path).getName()).toPath());
                type = "image/png";
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }
}
