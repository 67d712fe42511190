/*
 * Shows a help page in a full-screen WebView, with action items to send feedback or open the store
 * listing. launch captures a bitmap of the calling activity's root view into the static
 * screenshot, then starts this activity with the page URL as intent data. Choosing the feedback
 * item binds a HelpServiceConnection, which sends that screenshot to the feedback service. The
 * action items appear only when g.a returns SUCCESS and the installer name contains neither listed
 * substring.
 */
package burrows.apps.lib.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import burrows.apps.lib.LayoutIds;
import burrows.apps.lib.StringIds;
import burrows.apps.lib.ViewIds;
import burrows.apps.lib.util.AppUtils;
import burrows.apps.lib.util.ViewCapture;

import com.google.android.gms.common.ConnectionResult;

public class HelpActivity extends ActionBarActivity {
    static final String TAG = ActionBarActivity.class.getSimpleName();

    private String installerPackage;
    /**
     * Shared between launch and HelpServiceConnection; each launch overwrites it, and it outlives
     * this activity.
     */
    static Bitmap screenshot;

    /**
     * The URL travels as the intent's data and is read back in onCreate with getDataString.
     */
    public static void launch(final Activity activity, final String url) {
        screenshot = ViewCapture.captureViewBitmap(activity.getWindow().getDecorView().getRootView(),
                Bitmap.Config.ARGB_8888);

        Intent intent = new Intent(activity, HelpActivity.class);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        setContentView(webView);

        // ActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(this.getString(StringIds.menu_help));
        actionBar.setSubtitle(this.getString(StringIds.text_version) + " " + AppUtils.getVersionName(this));
        actionBar.setElevation(0);

        try {
            this.installerPackage = this.getPackageManager().getInstallerPackageName(this.getPackageName());
        } catch (Exception ignored) {
            this.installerPackage = null;
        }

        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(this.getIntent().getDataString());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The menu is inflated only when g.a returns SUCCESS and the installer name contains
        // neither listed substring. Otherwise no action items appear.
        if (com.google.android.gms.common.g.a(this) == ConnectionResult.SUCCESS &&
                (this.installerPackage == null || !(this.installerPackage.contains("amazon") ||
                        this.installerPackage.contains("slideme")))) {
            this.getMenuInflater().inflate(LayoutIds.help_actionbar, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        boolean handled = true;

        int id = menuItem.getItemId();
        // Home leaves through onBackPressed, returning to the activity that called launch.
        if (id == android.R.id.home) {
            this.onBackPressed();
        } else if (id == ViewIds.actionbar_feedback) {
            // Targets an explicit service component in the Play services package. It is bound only
            // if resolveService finds it, so otherwise the tap does nothing.
            final Intent intent = new Intent("android.intent.action.BUG_REPORT");
            intent.setComponent(new ComponentName("com.google.android.gms",
                    "com.google.android.gms.feedback.LegacyBugReportService"));

            if (this.getPackageManager().resolveService(intent, 0) != null) {
                this.bindService(intent, new HelpServiceConnection(this), Context.BIND_AUTO_CREATE);
            }
        } else if (id == ViewIds.actionbar_play_store) {
            // Opens the store listing for this package, but only when some activity can handle the
            // market URI.
            final String url = "market://details?id=" + this.getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            if (intent.resolveActivity(this.getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }

        return handled;
    }
}
