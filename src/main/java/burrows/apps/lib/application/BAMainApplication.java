/*
 * Application subclass that, in onCreate, installs a b as the default uncaught exception handler.
 * The b is built from the app tracker and the handler it replaces, and gets a CrashReportFormatter
 * as its a. Trackers are created lazily and cached per TrackerType. The static helpers put a
 * screen name under "&cd" on a tracker, then pass it the result of a().
 */
package burrows.apps.lib.application;

import android.app.Application;

import burrows.apps.lib.StringIds;
import burrows.apps.lib.util.CrashReportFormatter;

import com.google.android.gms.a.b;
import com.google.android.gms.a.c;
import com.google.android.gms.a.f;
import com.google.android.gms.a.g;
import com.google.android.gms.a.l;

import java.util.HashMap;
import java.util.Map;

public class BAMainApplication extends Application {
  private final Map<TrackerType, l> trackers = new HashMap<>();

  @Override
  public void onCreate() {
    try {
      // Loads and initializes AsyncTask on the thread running onCreate; any failure is swallowed.
      Class.forName("android.os.AsyncTask");
    } catch (Throwable ignore) {
      // ignored
    }

    b crashReporter = new b(
        getTracker(TrackerType.APP_TRACKER),
        Thread.getDefaultUncaughtExceptionHandler(),
        this);
    // Format crash reports with device details
    crashReporter.a = new CrashReportFormatter();

    Thread.setDefaultUncaughtExceptionHandler(crashReporter);
  }

  /**
   * Gets the {@link l} for the given tracker type, creating it on first use.
   * @return tracker
   */
  public final synchronized l getTracker(TrackerType trackerId) {
    // The method is synchronized, so concurrent first calls create one tracker per type; every
    // type is built from the same app_analytics string.
    if (!trackers.containsKey(trackerId)) {
      l t = c.a(this)
          .a(getString(StringIds.app_analytics));
      trackers.put(trackerId, t);
    }
    return trackers.get(trackerId);
  }

  public static void sendCustomDimension(l analyticsTracker, String screenName) {
    analyticsTracker.a("&cd", screenName);
    analyticsTracker.a(new f().a());
  }
  
  public static void sendCustomDimensionWithParams(l analyticsTracker, String screenName, g params) {
    analyticsTracker.a("&cd", screenName);
    analyticsTracker.a(params.a());
  }

}
