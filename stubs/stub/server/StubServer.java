// Stand-in for the app's servers (ad config, blacklist, font lists, preview images, font
// packages): serves the files of one folder over HTTP on port 80 and HTTPS on port 443 of the
// address the hosts file gives the server names (stubs/hosts), so the app keeps its URLs.
// http://HOST/PATH?QUERY is answered from ROOT/HOST/PATH?QUERY (the query's parameters sorted by
// name) when that file exists, else from ROOT/HOST/PATH. Last-Modified is the file's time, and a
// "Range: bytes=N-" request gets the rest of the file with 206.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer implements HttpHandler {
    private final File root;
    private HttpServer http;
    private HttpsServer https;

    public StubServer(File root) {
        this.root = root;
    }

    /**
     * Binds the address that "files.example" resolves to; the keystore given to the JVM as its
     * trust store (javax.net.ssl.trustStore) also holds the HTTPS key.
     */
    public StubServer start() throws Exception {
        InetAddress address = InetAddress.getByName("files.example");
        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            File file = new File(root, host + path);
            if (query != null) {
                String[] params = query.split("&");
                Arrays.sort(params);
                File withQuery = new File(root, host + path + "?" + String.join("&", params));
                if (withQuery.isFile()) {
                    file = withQuery;
                }
            }
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            long length = file.length();
            long start = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            if (range != null && range.matches("bytes=\\d+-")) {
                start = Math.min(Long.parseLong(range.substring(6, range.length() - 1)), length);
            }
            SimpleDateFormat httpDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            httpDate.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("Last-Modified", httpDate.format(new Date(file.lastModified())));
            if (start > 0) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (length - 1) + "/" + length);
            }
            exchange.sendResponseHeaders(start > 0 ? 206 : 200, length - start == 0 ? -1 : length - start);
            try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
                in.skip(start);
                in.transferTo(out);
            }
        } finally {
            exchange.close();
        }
    }
}
