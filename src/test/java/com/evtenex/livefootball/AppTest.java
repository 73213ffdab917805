package com.evtenex.livefootball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtenex.livefootball.ui.MainActivity;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves the database node and the events API from one MockWebServer at the app's
 * firebase_database_url (127.0.0.1:8765), with stubs/server's files as the default answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final MockWebServer server = new MockWebServer();
    /**
     * JUnit makes a new instance for each test, so a test that edits this text leaves the other
     * tests unchanged.
     */
    protected String configuration = read("configurations.json");
    protected MockResponse events = new MockResponse().setBody(read("events"));

    @Before
    public void startApp() throws Exception {
        AppPreference.instance = null;
        // The dispatcher reads the fields on every request, so a test's edits count as long as
        // they happen before the app calls. Every path except the configuration node gets the
        // events response.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/configurations.json") ? new MockResponse().setBody(configuration) : events;
            }
        });
        // The address and port are fixed because they must match the URL the app calls; if the
        // port is already taken, start throws and the test fails.
        server.start(InetAddress.getByName("127.0.0.1"), 8765);
        createProviders();
    }

    @After
    public void stopApp() throws Exception {
        server.shutdown();
        // Picasso keeps its instance in a private static field. Clearing it by reflection and
        // shutting the old instance down makes the next test build a new one.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        Picasso picasso = (Picasso) singleton.get(null);
        singleton.set(null, null);
        if (picasso != null) {
            picasso.shutdown();
        }
    }

    /** Robolectric creates none of the manifest's content providers (Picasso's among them). */
    @SuppressWarnings("unchecked")
    public static void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider is built from its ProviderInfo and created, which runs its onCreate
            // the way the system would when the app starts.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Runs the paused main looper, moving its clock on, until done or about ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds, each a 50 ms real sleep followed by 100 ms of looper time. The sleep
        // lets network threads deliver, and idleFor runs what they posted. On timeout the method
        // just returns, so callers must assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The main screen's page at a position, once its pager adapter has created it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity main, int position) {
        // This returns null until the adapter has instantiated that position.
        return (T) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    /** The channel_name texts of a list's rows. */
    public static List<String> rows(ViewGroup list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must contain a TextView with the id channel_name, or this line throws.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.channel_name)).getText().toString());
        }
        return names;
    }

    private static String read(String file) {
        try {
            // The path is relative to the working directory, so tests must run from the module
            // root; a missing file fails while the fields are being initialised.
            return new String(Files.readAllBytes(Paths.get("stubs/server", file)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
