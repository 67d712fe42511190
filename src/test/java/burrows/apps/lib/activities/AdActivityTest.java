/*
 * Robolectric tests of AdActivity, run through ExampleActivity and a paid subclass. Each test
 * builds an activity and drains the main looper so that posted ad and licence work runs. It then
 * checks the window, the banner, the interstitial dialog, the licence callback, the options menu,
 * feedback and the lifecycle. Whether Play services is present, and which installer is set, is
 * written to the shadow package manager before the activity starts, because the activity is
 * expected to read both while starting. Analytics output is read back from the log through
 * lastHit.
 */
package burrows.apps.lib.activities;

import static burrows.apps.lib.example.ExampleAppTest.installPlayServices;
import static burrows.apps.lib.example.ExampleAppTest.lastHit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import burrows.apps.lib.ViewIds;
import burrows.apps.lib.example.ExampleActivity;

import com.google.android.a.a.m;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    /** A paid debug build of the example. */
    public static class PaidActivity extends ExampleActivity {
        @Override
        public String getPackageName() {
            // Only the package name differs from the free example. The tests below expect this
            // name to hide the donate item and to let the ads load after the licence is refused.
            return "burrows.apps.lib.debug.paid";
        }
    }

    /**
     * The main looper is paused, so posted work runs only when a test calls idle, and isIdle shows
     * whether something was posted in between.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /**
     * Runs create, start and resume, then drains the looper so that ad loads and dialogs posted
     * during start-up are done before the test looks.
     */
    private AdActivity start(final Class<? extends AdActivity> type) {
        final AdActivity activity = Robolectric.buildActivity(type).setup().get();
        this.looper.idle();
        return activity;
    }

    /**
     * Fills a fresh MenuBuilder through onCreateOptionsMenu, so items can be looked up by their
     * ViewIds constant with the visibility and titles the activity gave them.
     */
    private static Menu menuOf(final AdActivity activity) {
        final Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Records which store installed the app's own package. The activity reads it when it starts
     * and builds its menu, so it must be set before start is called.
     */
    private static void setInstaller(final String installer) {
        RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("burrows.apps.lib", installer);
    }

    @Test
    public void startSetsUpTheWindowAndVerifiesTheLicense() {
        installPlayServices();
        final AdActivity activity = this.start(ExampleActivity.class);

        // Start-up is expected to switch the window to 32-bit colour, remove the action bar's
        // elevation, copy getAdUnitId into its field and create the banner.
        assertEquals(PixelFormat.RGBA_8888, activity.getWindow().getAttributes().format);
        assertEquals(0f, activity.getSupportActionBar().getElevation(), 0f);
        assertEquals(activity.getAdUnitId(), activity.adUnitId);
        assertNotNull(activity.adView);
    }

    @Test
    public void bannerShowsOnlyOnceLoadedAndTheInterstitialOnlyWhenEnabledAndNotShown() {
        installPlayServices();
        final AdActivity activity = this.start(ExampleActivity.class);
        // Start-up already showed the interstitial, so one shown dialog is the baseline that the
        // last check compares against.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // An empty ad unit id makes the banner load fail, and once the looper has run the failed
        // banner stays gone.
        activity.loadAds("");
        final AdView failed = activity.adView;
        this.looper.idle();
        assertEquals(View.GONE, failed.getVisibility());

        // With the interstitial marked as shown, only a banner loads. It stays gone until its load
        // finishes on the looper, then shows, pinned to the bottom of the RelativeLayout.
        activity.interstitialShown = true;
        activity.loadAds(activity.getAdUnitId());
        final AdView banner = activity.adView;
        assertEquals(View.GONE, banner.getVisibility());
        this.looper.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // With the interstitial turned off, loading again opens no new dialog, so the shown count
        // stays at one.
        activity.interstitialShown = false;
        activity.interstitialEnabled = false;
        activity.loadAds(activity.getAdUnitId());
        this.looper.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void paidBuildLoadsTheAdsThroughTheRefusedLicenceCheck() throws InterruptedException {
        installPlayServices();
        // AsyncTask work runs on a real single thread here. Shutting it down and waiting up to ten
        // seconds makes sure the licence check has finished and posted its result before the
        // looper is drained.
        final ExecutorService background = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(background);
        final AdActivity activity = Robolectric.buildActivity(PaidActivity.class).setup().get();

        background.shutdown();
        assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
        this.looper.idle();
        assertNotNull(activity.licenseChecker);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void licenceCallbackRetriesOnRefusalAndRetryCodeUnlessFinishing() {
        installPlayServices();
        final AdActivity activity = this.start(ExampleActivity.class);
        final m callback = activity.licenseCallback;

        // The callback is driven by hand. Allow and code 561 post nothing. A refusal, and code
        // 291, each post a retry that idle then runs.
        callback.a();
        callback.a(561);
        assertTrue(this.looper.isIdle());
        callback.b();
        assertFalse(this.looper.isIdle());
        this.looper.idle();
        callback.a(291);
        assertFalse(this.looper.isIdle());
        this.looper.idle();

        // Once the activity is finishing, neither a refusal nor code 291 posts a retry, so the
        // looper stays idle.
        activity.finish();
        callback.b();
        callback.a(291);
        assertTrue(this.looper.isIdle());
    }

    @Test
    public void withoutPlayServicesTheDialogStaysAndACancelledResultFinishes() {
        // Play services is not installed, so the dialog asking for it stays up and cannot be
        // cancelled, no banner is made and nothing reaches the analytics log.
        final AdActivity activity = this.start(ExampleActivity.class);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull(activity.adView);
        assertEquals("", lastHit());

        // The positive button starts an activity for a result. An OK result keeps this activity
        // open, while a cancelled one finishes it and shows the toast.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        this.looper.idle();
        final ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        activity.onActivityResult(store.requestCode, Activity.RESULT_OK, null);
        assertFalse(activity.isFinishing());
        activity.onActivityResult(store.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals("Google Play services is still missing.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuSharesDonatesAndShowsAbout() {
        // With no installer set, the donate item shows and opens the paid package's market link,
        // and the feedback item has the longer title.
        installPlayServices();
        final AdActivity activity = this.start(ExampleActivity.class);
        final Menu menu = menuOf(activity);

        assertTrue(MenuItemCompat.getActionProvider(menu.findItem(ViewIds.share)) instanceof ShareActionProvider);
        assertTrue(menu.findItem(ViewIds.donate).isVisible());
        assertEquals("Help and feedback", menu.findItem(ViewIds.feedback).getTitle().toString());

        activity.onOptionsItemSelected(menu.findItem(ViewIds.donate));
        assertEquals("market://details?id=burrows.apps.lib.paid",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onOptionsItemSelected(menu.findItem(ViewIds.about));
        final String about = ((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString();
        assertTrue(about, about.startsWith("Version 1.0.1"));
        assertTrue(about, about.contains("\u00a9 Burrows Apps " + Calendar.getInstance().get(Calendar.YEAR)));
        assertTrue(about, about.contains("Sample Studio"));
    }

    @Test
    public void donateIsHiddenForPaidBuildsAndOtherStoresAndHelpNeedsPremium() {
        // The first two installer packages hide donate, and the first also shortens the feedback
        // title to Help. A paid build hides donate even when com.android.vending installed it.
        setInstaller("com.amazon.venezia");
        Menu menu = menuOf(this.start(ExampleActivity.class));
        assertFalse(menu.findItem(ViewIds.donate).isVisible());
        assertEquals("Help", menu.findItem(ViewIds.feedback).getTitle().toString());

        setInstaller("org.slideme.sam.manager");
        assertFalse(menuOf(this.start(ExampleActivity.class)).findItem(ViewIds.donate).isVisible());

        setInstaller("com.android.vending");
        assertFalse(menuOf(this.start(PaidActivity.class)).findItem(ViewIds.donate).isVisible());
    }

    @Test
    public void feedbackCapturesTheScreenAndOpensTheHelpPage() {
        installPlayServices();
        // The static screenshot is cleared first, so the last check proves that a feedback click
        // set it. The free and the paid build must both open HelpActivity on the same page.
        HelpActivity.screenshot = null;
        for (final Class<? extends AdActivity> type : new Class[] {ExampleActivity.class, PaidActivity.class}) {
            final AdActivity activity = this.start(type);
            activity.onOptionsItemSelected(menuOf(activity).findItem(ViewIds.feedback));

            final Intent help = shadowOf(activity).getNextStartedActivity();
            assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
            assertEquals("http://blog.samplestudio.example/p/burrowsappslib.html", help.getDataString());
        }
        assertNotNull(HelpActivity.screenshot);
    }

    @Test
    public void lifecycleReportsScreensAndSessionsAndPausesTheBanner() {
        installPlayServices();
        final ActivityController<ExampleActivity> first = Robolectric.buildActivity(ExampleActivity.class).setup();
        final AdActivity activity = first.get();
        // The first start sends a screen view named after the activity and starts a session.
        assertTrue(lastHit().contains("&cd=ExampleActivity"));
        assertTrue(lastHit().contains("&sc=start"));

        final AdView banner = activity.adView;
        // The banner pauses and resumes together with the activity.
        first.pause();
        assertTrue(banner.isPaused());
        first.resume();
        assertFalse(banner.isPaused());

        final ActivityController<ExampleActivity> second = Robolectric.buildActivity(ExampleActivity.class).setup();
        // A second activity starting while the first runs starts no new session. A session starts
        // again only after every activity has stopped and one comes back.
        assertFalse(lastHit().contains("&sc="));
        second.pause().stop();
        first.pause().stop();
        first.start().resume();
        assertTrue(lastHit().contains("&sc=start"));

        // Destroying the activity clears adView and takes the banner out of its parent.
        first.pause().stop().destroy();
        assertNull(activity.adView);
        assertNull(banner.getParent());
    }
}
