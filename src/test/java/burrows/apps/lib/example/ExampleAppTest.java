/*
 * Runs the example app end to end and provides two helpers that the other test classes import: one
 * makes Play services look installed, the other reads the last analytics hit. The start test
 * expects the banner to become the first child of the layout and to be visible once the looper has
 * run, with the interstitial dialog showing.
 */
package burrows.apps.lib.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Starts the example app with the manifest's application on a device that holds Play services.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleAppTest {
    /** Puts the Play services package on the device, as a phone has it. */
    public static void installPlayServices() {
        // Only the package name is set, and the tests treat that package being present as Play
        // services being available.
        final PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    /** The last analytics hit written to the log. */
    public static String lastHit() {
        final List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        // Gives an empty string when nothing was logged, so callers can use contains without a
        // null check.
        return hits.isEmpty() ? "" : hits.get(hits.size() - 1).msg;
    }

    @Test
    public void startShowsTheBannerThenTheInterstitial() {
        installPlayServices();
        final ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The content frame's first child is the RelativeLayout from ExampleActivity, and the
        // banner is expected as that layout's first child.
        final ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        final View banner = layout.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
