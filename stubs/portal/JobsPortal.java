/*
 * Stand-in for the training portal's jobs.php, which can't be had here: an HTTPS server on this
 * machine's port 443 that takes the registrations Jobs posts, keeps each in memory, prints it as
 * one line and answers 200. stubs/hosts points the portal's name at this machine. Run it from the
 * project folder, as root, once the build has made target/tls.p12:
 *     java stubs/portal/JobsPortal.java
 */
package portal;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class JobsPortal {
    /** Every registration received, its form keys mapped to their decoded values. */
    public static final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();

    public static HttpsServer start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/tls.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/portal/jobs.php", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            Map<String, String> form = new TreeMap<>();
            for (String pair : body.split("&")) {
                String[] keyValue = pair.split("=", 2);
                form.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
            registrations.add(form);
            System.out.println(form);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("jobs.php stand-in listening on port 443");
    }
}
