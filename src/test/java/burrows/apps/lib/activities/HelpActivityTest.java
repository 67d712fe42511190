/*
 * Robolectric tests of HelpActivity, always started with a VIEW intent for the help page. They
 * check that the page loads into the WebView under a title and a version subtitle, and that the
 * options menu depends on Play services and the installer. They also check that feedback sends the
 * stored screenshot through a bound bug report service, and that the store item starts an activity
 * only when something resolves the market link. Package manager state is set just before the step
 * that reads it.
 */
package burrows.apps.lib.activities;

import static burrows.apps.lib.example.ExampleAppTest.installPlayServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;

import burrows.apps.lib.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    private static final String PAGE = "http://blog.samplestudio.example/p/burrowsappslib.html";

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Passes the page as the intent's data, and the activity is expected to load that URL into its
     * WebView.
     */
    private static HelpActivity start() {
        return Robolectric.buildActivity(HelpActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE))).setup().get();
    }

    /**
     * Builds a new activity on every call, so the item count reflects the package manager state at
     * that moment.
     */
    private static int menuSize() {
        final HelpActivity activity = start();
        final Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.size();
    }

    @Test
    public void showsThePageUnderTheVersionAndGoesBackUp() {
        final HelpActivity activity = start();
        // The WebView is expected to be the content view itself, and therefore the only child of
        // the content frame.
        final WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Help", activity.getSupportActionBar().getTitle());
        assertEquals("Version 1.0.1", activity.getSupportActionBar().getSubtitle());

        // The home (Up) item is expected to finish the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuNeedsPlayServicesAndAnInstallerOtherThanAmazonOrSlideMe() {
        // Without Play services the menu is empty. With it both action bar items show, until the
        // installer changes to the one that empties it again.
        assertEquals(0, menuSize());
        installPlayServices();
        assertEquals(2, menuSize());
        this.application.getPackageManager().setInstallerPackageName("burrows.apps.lib", "com.amazon.venezia");
        assertEquals(0, menuSize());
    }

    @Test
    public void feedbackSendsTheScreenshotWhenTheBugReportServiceResolves() {
        // A 6 by 4 bitmap, so the width of 6 checked at the end shows that this same screenshot
        // was the one sent.
        HelpActivity.screenshot = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        final HelpActivity activity = start();
        final MenuItem feedback = new RoboMenuItem(ViewIds.actionbar_feedback);
        activity.onOptionsItemSelected(feedback);
        // While no service answers the bug report action, the click binds nothing.
        assertTrue(shadowOf(this.application).getBoundServiceConnections().isEmpty());

        // Registers a service with a filter for the bug report action, so the activity's lookup
        // finds it and binds on the next click.
        final ComponentName service = new ComponentName("com.google.android.gms",
                "com.google.android.gms.feedback.LegacyBugReportService");
        shadowOf(this.application.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(this.application.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("android.intent.action.BUG_REPORT"));
        final Bitmap[] sent = new Bitmap[1];
        // Records the bitmap parceled in transaction code 1 and records null for any other code,
        // so the final check fails unless the screenshot went in that transaction.
        shadowOf(this.application).setComponentNameAndServiceForBindService(service, new Binder() {
            @Override
            protected boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) {
                sent[0] = code == 1 ? Bitmap.CREATOR.createFromParcel(data) : null;
                return true;
            }
        });
        activity.onOptionsItemSelected(feedback);
        // The service connection is delivered through the main looper, so the transaction only
        // happens after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, sent[0].getWidth());
    }

    @Test
    public void playStoreOpensOnlyWhenSomethingHandlesMarketLinks() {
        final HelpActivity activity = start();
        final MenuItem store = new RoboMenuItem(ViewIds.actionbar_play_store);
        // Nothing handles market links yet, so the click starts no activity.
        activity.onOptionsItemSelected(store);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once a handler is registered for this exact market intent, the click starts an intent
        // with the same data.
        final Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=burrows.apps.lib"));
        final ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.android.vending";
        handler.activityInfo.name = "Store";
        shadowOf(this.application.getPackageManager()).addResolveInfoForIntent(market, handler);
        activity.onOptionsItemSelected(store);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
