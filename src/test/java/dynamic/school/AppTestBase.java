/*
 * Gives each Robolectric test a running MockWebServer, points the app at it through
 * school.api.url, and starts MainActivity. Helpers queue answers, take and check the requests the
 * app sent, click menu entries, and pump the main looper, because Retrofit callbacks and fragment
 * commits run only when that looper is idled.
 */
package dynamic.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.ListFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app started on its launcher screen, with the school's API replaced by a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final MockWebServer server = new MockWebServer();
    protected MainActivity activity;

    @Before
    public void startApp() throws IOException {
        server.start();
        // Set before the activity starts, so every client made from then on targets this test's
        // server; RetrofitProvider rebuilds when the port changes.
        System.setProperty("school.api.url", server.url("/").toString());
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * The ViewModel as a screen of the app gets it. The factory is named because the default one
     * keeps the first Application of the JVM, and Robolectric makes a new one for each test.
     */
    protected <T extends ViewModel> T viewModel(Class<T> type) {
        // The activity's store keeps one instance per class, so a view model that MainActivity
        // already made is returned instead of a new one.
        return new ViewModelProvider(activity, new ViewModelProvider.AndroidViewModelFactory(
                activity.getApplication())).get(type);
    }

    protected void serve(int code, String body) {
        // Answers are served in enqueue order, one per request.
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    protected RecordedRequest request() throws InterruptedException {
        // takeRequest gives null after five seconds, and the assertion turns that into a failure.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    /** Takes the next request and checks its method, path and query; gives it for its body. */
    protected RecordedRequest assertSent(String methodAndPath) throws InterruptedException {
        RecordedRequest request = request();
        // getPath includes the query, for example GET /api/notices?key=k&format=json.
        assertEquals(methodAndPath, request.getMethod() + " " + request.getPath());
        return request;
    }

    /** The launcher's "More" menu. */
    protected static ListView menu(FragmentActivity activity) {
        // setContentView put the ListView first in the content frame; stacked fragment views
        // follow it.
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Chooses the menu entry at the position, as a person would, and gives the rows its screen shows. */
    protected static ListAdapter choose(FragmentActivity activity, int position) throws InterruptedException {
        // The null view is accepted because MainActivity's click listener reads only the position.
        menu(activity).performItemClick(null, position, position);
        // The commit is queued on the main looper; idling runs it, along with the back-stack
        // listener that hides the menu.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, menu(activity).getVisibility());
        ListFragment screen = (ListFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The adapter appears only after the screen's LiveData delivers.
        idleUntil(() -> screen.getListAdapter() != null);
        return screen.getListAdapter();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give the five seconds; on timeout the loop returns without failing,
        // so callers check the result.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The sleep lets the server and HTTP threads make progress between idles.
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the LiveData gets a value after this call, and returns it. */
    protected <T> T await(LiveData<T> data) throws InterruptedException {
        List<T> values = new ArrayList<>();
        // observeForever hands over a value that is already held at once; that one is skipped so
        // only a newer value counts, but a value held as null is not skipped.
        boolean[] skipCurrent = {data.getValue() != null};
        data.observeForever(value -> {
            if (skipCurrent[0]) {
                skipCurrent[0] = false;
            } else {
                values.add(value);
            }
        });
        idleUntil(() -> !values.isEmpty());
        assertFalse("the LiveData got no value", values.isEmpty());
        // If several values arrive while idling, the latest wins.
        return values.get(values.size() - 1);
    }
}
