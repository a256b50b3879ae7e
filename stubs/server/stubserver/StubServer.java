// Stand-in for the app's server (local test double, not product code). The app talks to one server
// (https://{server}/rest/..., /oauth/..., /seos/v3/account/...); this serves those calls over HTTPS
// on 127.0.0.1 from an in-memory store, for the tests and for running the app against it.
//
//   String server = StubServer.start();   // "127.0.0.1:port": what the user types at sign-in
//   Store store = StubServer.store();     // seed data through the same methods the endpoints use
//   StubServer.stop();
//
// start() makes a certificate for 127.0.0.1 with the JDK's keytool (once per JVM) and makes this JVM
// trust it (javax.net.ssl.trustStore = the JDK's CA certificates plus this one, and the default
// SSLContext), so the app's own HttpsURLConnection calls reach it with certificate checks on.
// Run alone: java -cp <classes>:<gson jar> stubserver.StubServer [port [name email]...] (see README.md here).
package stubserver;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {

    private static final char[] PASS = "stubserver".toCharArray();
    private static Path keyStore, trustStore, certificate;
    private static StubServer running;

    public final Store store = new Store();
    public final Router router = new Router(store);
    private HttpsServer server;
    private ExecutorService executor;

    /** The areas of endpoints, each in its own file. */
    static List<Area> areas() {
        return Arrays.asList(new AuthArea(), new UserArea(), new FolderArea(), new FileArea(), new MemberArea(),
                new NotificationArea(), new HomeArea(), new SourceArea(), new SearchArea(), new MailArea(),
                new AlertArea(), new ShortLinkArea());
    }

    public StubServer() {
        for (Area a : areas()) a.register(router, store);
    }

    // ---------------------------------------------------------------- static API for tests

    /** Starts a fresh server (new empty store) on a free loopback port; returns "127.0.0.1:port". */
    public static synchronized String start() {
        stop();
        running = new StubServer();
        return running.listen(0);
    }

    public static synchronized void stop() {
        if (running != null) running.close();
        running = null;
    }

    /** The store of the running server. */
    public static synchronized Store store() { return running.store; }

    /** "127.0.0.1:port" of the running server. */
    public static synchronized String address() { return running.addressOf(); }

    /** "METHOD /path?query -> status" of every call the running server answered. */
    public static synchronized List<String> log() { return new ArrayList<>(running.router.log); }

    /** The trust store (PKCS12, password "stubserver") holding the JDK's CAs and this server's certificate. */
    public static synchronized Path trustStorePath() { certificate(); return trustStore; }

    /** This server's certificate (PEM). */
    public static synchronized Path certificatePath() { certificate(); return certificate; }

    // ---------------------------------------------------------------- instance

    public String listen(int port) {
        try {
            certificate();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore.toFile())) { ks.load(in, PASS); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASS);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            initTls(ctx);
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ctx));
            server.createContext("/", router);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            installTrust();
            return addressOf();
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public String addressOf() { return "127.0.0.1:" + server.getAddress().getPort(); }

    public void close() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    // ---------------------------------------------------------------- certificate and trust

    /** Makes the key pair and certificate (CN and SAN 127.0.0.1, localhost) with keytool, once per JVM. */
    private static synchronized void certificate() {
        if (keyStore != null) return;
        // one certificate per JVM, also for a copy of this class in another class loader (Robolectric's)
        String made = System.getProperty("stubserver.dir");
        if (made != null) {
            keyStore = Path.of(made, "server.p12");
            certificate = Path.of(made, "server.pem");
            trustStore = Path.of(made, "trust.p12");
            return;
        }
        try {
            Path dir = Files.createTempDirectory("stubserver");
            dir.toFile().deleteOnExit();
            Path ks = dir.resolve("server.p12"), crt = dir.resolve("server.pem"), ts = dir.resolve("trust.p12");
            String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
            String pass = new String(PASS);
            keytool(keytool, "-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=127.0.0.1, O=Stub Server", "-ext", "SAN=IP:127.0.0.1,DNS:localhost",
                    "-keystore", ks.toString(), "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass);
            keytool(keytool, "-exportcert", "-rfc", "-alias", "stubserver", "-keystore", ks.toString(), "-storetype", "PKCS12",
                    "-storepass", pass, "-file", crt.toString());
            // trust store: the JDK's CA certificates plus this server's certificate
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            File cacerts = Path.of(System.getProperty("java.home"), "lib", "security", "cacerts").toFile();
            if (cacerts.isFile()) {
                KeyStore jdk = KeyStore.getInstance(cacerts, "changeit".toCharArray());
                for (String alias : java.util.Collections.list(jdk.aliases()))
                    if (jdk.isCertificateEntry(alias)) trust.setCertificateEntry(alias, jdk.getCertificate(alias));
            }
            Certificate cert;
            try (InputStream in = new FileInputStream(crt.toFile())) { cert = CertificateFactory.getInstance("X.509").generateCertificate(in); }
            trust.setCertificateEntry("stubserver", cert);
            try (FileOutputStream out = new FileOutputStream(ts.toFile())) { trust.store(out, PASS); }
            for (Path p : new Path[]{ks, crt, ts}) p.toFile().deleteOnExit();
            keyStore = ks;
            certificate = crt;
            trustStore = ts;
            System.setProperty("stubserver.dir", dir.toString());
        } catch (Exception e) {
            throw new IllegalStateException("could not make the stub server's certificate", e);
        }
    }

    private static void keytool(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
    }

    /**
     * Makes this JVM trust the server: the trust store properties (read whenever a TLS context is made
     * with default trust, as the app's client does) and the default SSLContext and HTTPS socket factory.
     */
    public static synchronized void installTrust() {
        certificate();
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            KeyStore ts = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(trustStore.toFile())) { ts.load(in, PASS); }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(ts);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(ctx);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException("could not install trust in the stub server's certificate", e);
        }
    }

    /**
     * Sets up the JDK's TLS classes once with only the JDK's providers in place: a security provider
     * put first by the test host (Robolectric installs Conscrypt) cannot describe every EC curve the
     * JDK's TLS tables list, and their one-time setup would fail under it. The key exchange groups are
     * kept to the NIST curves, which that provider's key generators also serve (its X25519 does not
     * take the JDK's parameters).
     */
    private static void initTls(SSLContext ctx) {
        if (System.getProperty("jdk.tls.namedGroups") == null) System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1,secp521r1");
        Provider[] all = Security.getProviders();
        List<Integer> positions = new ArrayList<>();
        List<Provider> removed = new ArrayList<>();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getClass().getName().startsWith("org.conscrypt.")) {
                positions.add(i + 1);
                removed.add(all[i]);
                Security.removeProvider(all[i].getName());
            }
        }
        try {
            ctx.createSSLEngine().setUseClientMode(false);
            SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
            client.init(null, null, null);
            client.createSSLEngine().setUseClientMode(true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            for (int i = 0; i < removed.size(); i++) Security.insertProviderAt(removed.get(i), positions.get(i));
        }
    }

    /** Runs the server alone: prints its address and keeps running. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer();
        String address = s.listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i + 1 < args.length; i += 2) s.store.addUser(args[i], args[i + 1]);   // name email ...
        System.out.println("stub server: " + address);
        System.out.println("sign-in signs in: " + (s.store.signInUser() == null ? "user@example.com (made at first sign-in)" : s.store.signInUser().email));
        System.out.println("certificate: " + certificate + " (trust store " + trustStore + ", password stubserver)");
        Thread.currentThread().join();
    }
}
