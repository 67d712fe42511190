/*
 * Base activity that sets up ads, an options menu and lifecycle hooks for subclasses, which supply
 * the salt, public key and ad unit id. onCreate sets premium when AppUtils.checkPlayServices
 * passes, records the installer package, then calls verifyLicense. Packages whose name contains
 * "paid" start a LicenseCheckTask; its LicenseCallback posts RetryRunnable on handler, and that
 * calls loadAds. Other packages call loadAds directly. loadAds attaches a hidden banner that
 * BannerAdListener reveals and an interstitial that InterstitialAdListener may show. onPause,
 * onResume and onDestroy pause, resume and destroy that banner.
 */
package burrows.apps.lib.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import burrows.apps.lib.LayoutIds;
import burrows.apps.lib.StringIds;
import burrows.apps.lib.ViewIds;
import burrows.apps.lib.application.BAMainApplication;
import burrows.apps.lib.application.TrackerType;
import burrows.apps.lib.license.LicenseInfo;
import burrows.apps.lib.util.AppUtils;
import burrows.apps.lib.util.TestAdRequests;

import com.google.android.a.a.i;
import com.google.android.a.a.m;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public abstract class AdActivity extends ActionBarActivity {
    private static final String TAG = AdActivity.class.getSimpleName();

    /**
     * Read by InterstitialAdListener when an interstitial finishes loading: it is shown only if
     * interstitialEnabled is true and interstitialShown is false.
     */
    public boolean interstitialShown;
    public boolean interstitialEnabled;
    /**
     * Null until loadAds runs and again after onDestroy, so every lifecycle method checks it
     * before use.
     */
    AdView adView;
    /**
     * Assigned by LicenseCheckTask on its background thread, so it stays null until that task
     * runs; it only runs for "paid" packages.
     */
    i licenseChecker;

    /**
     * Null when the lookup throws or no installer is recorded; a null value leaves the donate item
     * visible.
     */
    private String installerPackage;
    /**
     * Only ever set to true, in onCreate or onResume, so once Play services pass it stays true for
     * this activity. It gates analytics, license checking and ad loading.
     */
    private boolean premium;
    /**
     * Saved by verifyLicense so RetryRunnable can load ads later with the same id.
     */
    String adUnitId;

    public InterstitialAd interstitial;
    /**
     * LicenseCheckTask registers this with licenseChecker. It only touches handler when invoked,
     * by which point onCreate has created it.
     */
    final m licenseCallback = new LicenseCallback(this);
    /**
     * Created on the main thread in onCreate, so RetryRunnable posts from license callbacks run
     * loadAds on that thread.
     */
    Handler handler;
    /**
     * Built once per activity and attached to the banner and interstitial that loadAds creates.
     */
    private final AdListener bannerListener = new BannerAdListener(this);
    private final AdListener interstitialListener = new InterstitialAdListener(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.setTranslucentWindow(this);
        final ActionBar actionBar = this.getSupportActionBar();
        actionBar.setElevation(0);

        this.handler = new Handler();
        if (AppUtils.checkPlayServices(this)) {
            this.premium = true;
        }

        if (this.premium) {
            final BAMainApplication application = (BAMainApplication) this.getApplication();
            application.getTracker(TrackerType.APP_TRACKER);
        }

        // Any exception from the lookup is treated the same as having no recorded installer.
        try {
            this.installerPackage = this.getPackageManager().getInstallerPackageName(this.getPackageName());
        } catch (Exception ignored) {
            this.installerPackage = null;
        }

        // Must come after premium and installerPackage are set, because verifyLicense does nothing
        // unless premium is true.
        this.verifyLicense(this.getAdUnitId(), this.createLicenseInfo());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(LayoutIds.main, menu);

        final MenuItem item = menu.findItem(ViewIds.share);
        // Assumes the share item in LayoutIds.main declares a ShareActionProvider; otherwise
        // provider is null and the next call throws.
        final ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        provider.setShareHistoryFileName(ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        provider.setShareIntent(AppUtils.createShareIntent(this));

        // Donate is hidden when the package name contains "paid" or the installer name contains
        // either listed store substring; a null installer keeps it.
        if (this.getPackageName().contains("paid") || (this.installerPackage != null &&
                (this.installerPackage.contains("amazon") || this.installerPackage.contains("slideme")))) {
            menu.findItem(ViewIds.donate).setVisible(false);
        }

        menu.findItem(ViewIds.feedback).setTitle(this.premium ? this.getString(StringIds.menu_help_feedback) :
                this.getString(StringIds.menu_help));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean handled = true;

        int id = menuItem.getItemId();
        if (id == ViewIds.feedback) {
            // Builds the page slug from the package name: dots, "paid" and "debug" are stripped by
            // regex anywhere. For example, "com.example.notes.paid" becomes "comexamplenotes".
            HelpActivity.launch(this, "http://blog.samplestudio.example/p/" +
                    this.getPackageName().replaceAll("\\.", "").replaceAll("paid", "").replaceAll("debug", "") +
                    ".html");
        } else if (id == ViewIds.donate) {
            this.startActivity(AppUtils.createPaidAppIntent(this));
        } else if (id == ViewIds.about) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            final TextView textView = new TextView(this);
            textView.setTextColor(Color.BLACK);
            textView.setLinkTextColor(Color.BLUE);
            textView.setText(Html.fromHtml(this.getString(StringIds.text_version) + " " +
                    AppUtils.getVersionName(this) + "<br/><br/>\u00a9 " + this.getString(StringIds.app_name) +
                    " " + Calendar.getInstance().get(Calendar.YEAR) + "<br/><br/>" +
                    "A trademark of <a href=\"http://www.samplestudio.example\">Sample Studio</a>\u2122"));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setPadding(AppUtils.tenDpInPixels(this), AppUtils.tenDpInPixels(this),
                    AppUtils.tenDpInPixels(this), AppUtils.tenDpInPixels(this));

            // The inverse background is forced only below Honeycomb, so the black text stays
            // readable on older dialog themes.
            builder.setView(textView)
                    .setInverseBackgroundForced(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                    .setTitle(this.getString(StringIds.menu_about)).create().show();
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
            // pauseTimers is process-wide, so this throwaway WebView pauses JavaScript timers for
            // every WebView in the app; onResume resumes them.
            new WebView(this).pauseTimers();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked again on every resume, so premium can become true after the user resolves Play
        // services while away.
        if (AppUtils.checkPlayServices(this)) {
            this.premium = true;
        }

        if (this.adView != null) {
            this.adView.resume();
            new WebView(this).resumeTimers();
        }

        // Reports the runtime subclass name, so each concrete activity is tracked under its own
        // name.
        if (this.premium) {
            BAMainApplication.sendCustomDimension(((BAMainApplication) this.getApplication())
                    .getTracker(TrackerType.APP_TRACKER), this.getClass().getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with onStop: when the shared instance's e flag is false, each listener in d gets
        // a(this) here and a() on stop.
        if (this.premium) {
            final com.google.android.gms.a.c instance = com.google.android.gms.a.c.a(this);
            if (!instance.e) {
                for (final com.google.android.gms.a.d listener : instance.d) {
                    listener.a(this);
                }
            }
        }
    }

    @Override
    public void onStop() {
        if (this.premium) {
            final com.google.android.gms.a.c instance = com.google.android.gms.a.c.a(this);
            if (!instance.e) {
                for (final com.google.android.gms.a.d listener : instance.d) {
                    listener.a();
                }
            }
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after destroy makes later null checks skip the banner.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }

        // Only "paid" packages run LicenseCheckTask, the only place licenseChecker is assigned.
        if (this.getPackageName().contains("paid") && this.licenseChecker != null) {
            this.licenseChecker.a();
        }

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int responseCode, final Intent intent) {
        // A canceled result, for any request code, passes that code to g.a and closes this
        // activity; any other result goes to the superclass.
        if (responseCode == RESULT_CANCELED) {
            com.google.android.gms.common.g.a(requestCode, this);
            this.finish();
        } else {
            super.onActivityResult(requestCode, responseCode, intent);
        }
    }

    /**
     * Subclass hooks: salt and public key feed createLicenseInfo, and getAdUnitId feeds
     * verifyLicense.
     */
    public abstract byte[] getSalt();

    public abstract String getPublicKey();

    public abstract String getAdUnitId();

    /**
     * Builds a fresh LicenseInfo on each call from the package name and the two subclass hooks.
     */
    public final LicenseInfo createLicenseInfo() {
        final LicenseInfo info = new LicenseInfo();
        info.packageName = this.getPackageName();
        info.publicKey = this.getPublicKey();
        info.salt = this.getSalt();

        return info;
    }

    /**
     * Requests a smart banner, which starts GONE until BannerAdListener sees it load, then an
     * interstitial on the same unit id. Both requests come from TestAdRequests.
     */
    final void loadAds(final String adUnitId) {
        try {
            this.adView = new AdView(this);
            this.adView.setAdSize(AdSize.SMART_BANNER);
            this.adView.setAdUnitId(adUnitId);
            this.adView.setVisibility(View.GONE);
            this.adView.setAdListener(this.bannerListener);
            this.adView.loadAd(TestAdRequests.createTestAdRequest());

            // Expects the content view's first child to be a ViewGroup, with RelativeLayout for
            // the bottom-centre rules. Any exception is swallowed, and because the interstitial is
            // created after the banner is attached, a failure here leaves it unset.
            final ViewGroup view = (ViewGroup) this.findViewById(android.R.id.content);
            final ViewGroup childView = (ViewGroup) view.getChildAt(0);

            final RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addRule(RelativeLayout.CENTER_IN_PARENT);

            childView.addView(this.adView, layout);

            this.interstitial = new InterstitialAd(this);
            this.interstitial.setAdUnitId(adUnitId);
            this.interstitial.setAdListener(this.interstitialListener);
            this.interstitial.loadAd(TestAdRequests.createTestAdRequest());
        } catch (Exception ignored) {
        }
    }

    /**
     * Always stores adUnitId, but loads nothing unless premium is true. On the paid path, ads load
     * only when LicenseCallback later posts RetryRunnable.
     */
    public final void verifyLicense(final String adUnitId, final LicenseInfo info) {
        this.adUnitId = adUnitId;

        if (this.premium) {
            // Paid builds check the license first; other builds load ads right away
            if (this.getPackageName().contains("paid")) {
                new LicenseCheckTask(this, this, info).execute();
            } else {
                this.loadAds(adUnitId);
            }
        }
    }
}
