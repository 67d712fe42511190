/*
 * Tests of the app's Application class. The crash handler installed by onCreate must send an
 * exception hit and still pass the throwable to the handler that was the default before it.
 * Trackers are kept one per type, and the screen views they send carry the app's fields. Hits are
 * read back from the Analytics log tag.
 */
package burrows.apps.lib.application;

import static burrows.apps.lib.example.ExampleAppTest.lastHit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.a.f;
import com.google.android.gms.a.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BAMainApplicationTest {
    private final BAMainApplication application = (BAMainApplication) RuntimeEnvironment.getApplication();

    @Test
    public void crashReporterSendsTheReportThenReachesThePreviousHandler() throws InterruptedException {
        // The previous default handler is saved and put back in finally, so the handler that
        // onCreate installs does not leak into other tests.
        final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> reached = new ArrayList<Throwable>();
        // This recording handler is set before onCreate, so it is the one the crash reporter must
        // chain to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> reached.add(throwable));
        try {
            this.application.onCreate();
            final Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom");
            }, "worker");
            worker.start();
            // Joining waits until the uncaught exception has been fully handled before the checks
            // run.
            worker.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }

        assertEquals("boom", reached.get(0).getMessage());
        final String hit = lastHit();
        // The hit must mark an exception and carry the crash description, which begins with the
        // board field and includes the thread's name.
        for (final String field : new String[] {"&t=exception", "&exf=1", "&exd=[BOARD]:\t", "[THREAD]:\tworker"}) {
            assertTrue(field, hit.contains(field));
        }
    }

    @Test
    public void oneTrackerPerTypeSendsScreenViewsWithTheAppFields() {
        final l tracker = this.application.getTracker(TrackerType.APP_TRACKER);
        // Asking twice for the same type gives the same object.
        assertSame(tracker, this.application.getTracker(TrackerType.APP_TRACKER));

        BAMainApplication.sendCustomDimension(tracker, "Home");
        final String hit = lastHit();
        // The screen view must carry the screen name, tracking id, app name, version, app id and a
        // client id.
        for (final String field : new String[] {"&t=screenview", "&cd=Home", "&tid=UA-00000000-1", "&an=Burrows Apps",
                "&av=1.0", "&aid=burrows.apps.lib", "&cid="}) {
            assertTrue(field, hit.contains(field));
        }
        BAMainApplication.sendCustomDimensionWithParams(tracker, "Help", new f());
        assertTrue(lastHit().contains("&cd=Help"));
    }
}
