/*
 * Base for the app tests. Before each test a MockWebServer starts and is set as the JVM-wide HTTP
 * proxy, so requests for any host reach its dispatcher. The dispatcher logs each request and
 * answers from replies, keyed by the last path segment. Activities started through start() are
 * recorded and torn down after the test, before the server shuts down. The helpers read the next
 * started intent, pump the main looper, and poll a condition for about 5 s.
 */
package com.galvovo.mcc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvovo.mcc.util.ConfigUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app against a MockWebServer reached as its HTTP proxy, replying by the path's last segment. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final MockWebServer server = new MockWebServer();
    /**
     * Reply bodies keyed by the last path segment without its query, e.g. "login" for
     * .../user/login?a=1. A missing key is answered with 404. The map is concurrent because the
     * dispatcher runs on the server's thread.
     */
    protected final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Each entry is the segment, a space and the URL-decoded body, e.g. "login
     * phone=13800138000&password=bad". The server thread adds entries while the test thread reads
     * them.
     */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * When false, .png requests are looked up in replies like any other path, so they get 404
     * unless a body is registered.
     */
    protected boolean images = true;
    /**
     * Header delay applied only to replies from the map, not to images or 404s.
     */
    protected long delayMillis;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        final byte[] png = Files.readAllBytes(Path.of("stubs/img/lend.png"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String name = request.getRequestLine().split(" ")[1].replaceAll("\\?.*", "").replaceAll(".*/", "");
                // Logged before a reply is chosen, so image and 404 requests are recorded too.
                requests.add(name + " " + URLDecoder.decode(request.getBody().readUtf8(), StandardCharsets.UTF_8));
                String body = replies.get(name);
                // Images win over the map: with images on, a .png path gets the PNG even if
                // replies has a body for it.
                if (name.endsWith(".png") && images) return new MockResponse().setBody(new Buffer().write(png));
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body).setHeadersDelay(delayMillis, TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // Reset for each test because the field is static and would otherwise keep the last test's
        // value. getApiUrl then builds URLs under .../credit-app/.
        ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://www.purse-app.example/credit/web/credit-app/config";
    }

    @After
    public void stop() throws IOException {
        // All recorded activities are wound down first, then the server is shut down.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        server.shutdown();
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller;
    }

    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static Intent opened(Activity from, Class<? extends Activity> cls) {
        Intent intent = next(from);
        // Fails the test when a different class was started. When nothing was started, intent is
        // null and the next call throws.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries of 25 ms, about 5 s. The final assertTrue fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected boolean requested(String... parts) {
        // True only if one single logged entry contains every part. For requested("login",
        // "phone=1"), both strings must be in the same request.
        return requests.stream().anyMatch(r -> List.of(parts).stream().allMatch(r::contains));
    }
}
