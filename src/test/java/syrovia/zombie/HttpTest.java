/*
 * Checks the app's HTTP jobs against a local HttpServer instead of the network. Before each test
 * the server starts on a free port, answers 404 for /missing and an empty 200 otherwise, and
 * records the last raw query. The app is then started fresh, its own start-up job is awaited and
 * the log is cleared, so only the test's own lines remain. Afterwards the server stops and the
 * proxy properties are removed, because the purchase test sends all HTTP through the server.
 */
package syrovia.zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.inappbilling3.BillingManager3;

/** The jobs that send requests, against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private HttpServer server;
    /**
     * volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String query;
    private main activity;

    @Before
    public void startAppAndServer() throws Exception {
        // Port 0 lets the system choose a free port, which local reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            int status = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
            // A length of -1 sends no body; the jobs only need the status.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        App.newProcess();
        activity = App.start("En otro momento");
        App.awaitJob();
        ShadowLog.clear();
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private String local(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void theConnectivityCheckLogsEachOutcome() throws Exception {
        // Re-initialized before each download so that ba is the current main.processBA and the
        // name is Job1.
        activity._httpjob1._initialize(main.processBA, "Job1", main.getObject());
        activity._httpjob1._download(local("/robots.txt"));
        App.awaitJob();
        assertTrue(App.logged("Con internet"));
        ShadowLog.clear();
        activity._httpjob1._initialize(main.processBA, "Job1", main.getObject());
        activity._httpjob1._download(local("/missing"));
        App.awaitJob();
        assertTrue(App.logged("No internet"));
    }

    @Test
    public void aCompletedPurchaseThanksTurnsAdsOffAndSendsTheReport() throws Exception {
        // Routing plain HTTP through the local server as a proxy lets the test capture the report
        // sent to the app's own address.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        BillingManager3.Prchase purchase = new BillingManager3.Prchase("noads", "GPA.7", 1700000000000L);
        // Queued before the event, because the thank-you dialog shows inside it and may block.
        App.answer("OK");
        main.processBA.raiseEvent(null, "manager_purchasecompleted", true, purchase);
        // Ads are turned off synchronously inside the event, before any job completes.
        assertEquals("0", main._adstate);
        App.awaitJob();
        Map<String, String> sent = new HashMap<>();
        for (String pair : query.split("&")) {
            // A limit of 2 keeps any '=' inside a value.
            String[] parts = pair.split("=", 2);
            sent.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        assertEquals("1700000000000", sent.get("time"));
        assertEquals("Manual de Supervivencia Zombie ", sent.get("app"));
        // payload is encoded twice: after one decode it still equals the purchase text encoded
        // once.
        assertEquals(URLEncoder.encode(purchase.toString(), StandardCharsets.UTF_8), sent.get("payload"));
        assertEquals("noads", sent.get("PID"));
        assertEquals(purchase.toString(), sent.get("pbuyed"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), sent.get("build"));
    }
}
