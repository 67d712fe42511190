/*
 * Robolectric tests of the utility classes. They cover store links and share text chosen by
 * installer, the version name, the clipboard label, the network check, a 10 dp size, view capture
 * scaling, the crash report layout, the test ad request and the SDK check. Package manager,
 * connectivity, screen qualifiers and Build.VERSION are changed in place, so each check runs after
 * the state it needs has been set.
 */
package burrows.apps.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void storeLinksFollowTheInstaller() {
        final String play = "https://play.google.com/store/apps/details?id=burrows.apps.lib";
        // Each row holds the installer, the expected paid app link and the expected share link.
        // The first row runs before any installer is set, and gives Play Store links.
        final String[][] cases = {
                {null, "market://details?id=burrows.apps.lib.paid", play},
                {"com.amazon.venezia", "amzn://apps/android?p=burrows.apps.lib.paid",
                        "http://www.amazon.com/gp/mas/dl/android?p=burrows.apps.lib"},
                {"com.sec.android.app.samsungapps", "samsungapps://ProductDetail/burrows.apps.lib.paid", play},
                {"org.slideme.sam.manager", "sam://details?id=burrows.apps.lib.paid", "http://slideme.org/app/burrows.apps.lib"}};
        for (final String[] installer : cases) {
            if (installer[0] != null) {
                this.application.getPackageManager().setInstallerPackageName("burrows.apps.lib", installer[0]);
            }
            // The installer stays set after each row, but every row after the first sets its own,
            // so rows do not depend on each other.
            assertEquals(installer[1], AppUtils.createPaidAppIntent(this.application).getDataString());
            final Intent share = AppUtils.createShareIntent(this.application);
            assertEquals("Take a look at: " + installer[2], share.getStringExtra(Intent.EXTRA_TEXT));
            // The share intent is also expected to open as a new document.
            assertTrue((share.getFlags() & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != 0);
        }
    }

    @Test
    public void versionNameIsNameDotCodeOrEmptyForAnUnknownPackage() {
        // The version is the name and the code joined by a dot, so name 1.0 with code 1 gives
        // 1.0.1. An unknown package gives an empty string.
        assertEquals("1.0.1", AppUtils.getVersionName(this.application));
        assertEquals("", AppUtils.getVersionName(new ContextWrapper(this.application) {
            @Override
            public String getPackageName() {
                return "burrows.apps.missing";
            }
        }));
    }

    @Test
    public void copiesToTheClipboardUnderTheShortPackageName() {
        AppUtils.copyToClipboard(this.application, "text");
        final ClipData clip = this.application.getSystemService(ClipboardManager.class).getPrimaryClip();
        // The label is the last segment of the package name, so burrows.apps.lib gives lib.
        assertEquals("lib", clip.getDescription().getLabel());
        assertEquals("text", clip.getItemAt(0).getText());
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        // Robolectric starts with an active network, and clearing it makes the check false.
        assertTrue(AppUtils.isNetworkAvailable(this.application));
        shadowOf(this.application.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable(this.application));
    }

    @Test
    public void tenDpScalesWithTheDensity() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        // xhdpi has a density of 2, so 10 dp is 20 pixels.
        assertEquals(20, AppUtils.tenDpInPixels(this.application));
    }

    @Test
    public void captureScalesTheLongerSideTo600InTheAskedConfig() {
        final View view = new View(this.application);
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measured but not laid out: there is no drawing cache, so the view is drawn.
        final Bitmap drawn = ViewCapture.captureViewBitmap(view, Bitmap.Config.RGB_565);
        // The longer side, 1200, scales to 600, a factor of one half, so 800 becomes 400.
        assertEquals(600, drawn.getWidth());
        assertEquals(400, drawn.getHeight());
        assertEquals(Bitmap.Config.RGB_565, drawn.getConfig());

        // After a layout of 400 by 800 the height is the longer side: 800 to 600 is a factor of
        // three quarters, so 400 becomes 300. The asked config is kept on both paths.
        view.layout(0, 0, 400, 800);
        final Bitmap cached = ViewCapture.captureViewBitmap(view, Bitmap.Config.RGB_565);
        assertEquals(300, cached.getWidth());
        assertEquals(600, cached.getHeight());
        assertEquals(Bitmap.Config.RGB_565, cached.getConfig());
    }

    @Test
    public void crashReportListsTheFieldsInOrder() {
        final Throwable cause = new IllegalArgumentException("cause");
        // The report holds fourteen labelled fields joined by CRLF, then the stack trace from
        // index 14 on. THREAD holds the passed name, MESSAGE the exception's message, and CAUSE
        // the cause's toString.
        final String[] lines = new CrashReportFormatter().a("worker", new IllegalStateException("boom", cause)).split("\r\n");
        final String[] names = {"BOARD", "BRAND", "DEVICE", "HARDWARE", "MANUFACTURER", "MODEL", "PRODUCT", "RELEASE",
                "SDK_INT", "THREAD", "MESSAGE", "LOCALIZED_MESSAGE", "CAUSE", "STACK_TRACE"};
        for (int index = 0; index < names.length; index++) {
            assertTrue(lines[index], lines[index].startsWith("[" + names[index] + "]:\t"));
        }
        assertEquals("[THREAD]:\tworker", lines[9]);
        assertEquals("[MESSAGE]:\tboom", lines[10]);
        assertEquals("[CAUSE]:\t" + cause, lines[12]);
        assertTrue(lines[14].startsWith("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void testRequestsServeTheEmulatorAndTheListedDevicesFromLollipop() {
        final Set<String> devices = TestAdRequests.createTestAdRequest().getTestDevices();
        // Four test devices, the emulator constant among them.
        assertEquals(4, devices.size());
        assertTrue(devices.contains(AdRequest.DEVICE_ID_EMULATOR));

        // SDK_INT is written by reflection to try both sides of the boundary, since KITKAT_WATCH
        // is the level just below LOLLIPOP.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        assertTrue(SdkVersions.isLollipopOrLater());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT_WATCH);
        assertFalse(SdkVersions.isLollipopOrLater());
    }
}
