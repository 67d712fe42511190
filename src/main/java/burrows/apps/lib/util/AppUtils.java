/*
 * Static Android helpers: clipboard copy with a pre-Honeycomb fallback, store-specific intents for
 * the paid variant and for sharing, a version string, a Play services check that can show a
 * blocking dialog, network state, window format setup and a 10 dp conversion. The store intents
 * choose their target by whether the installer package name contains "amazon", "samsung" or
 * "slideme". Each method works only from its argument and platform services.
 */
package burrows.apps.lib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class AppUtils {
  private static final String LOG_TAG = AppUtils.class.getSimpleName();

  @SuppressLint("NewApi")
  public static void copyToClipboard(Context context, String text) {
    // HONEYCOMB is API 11; older devices only have the text-only android.text.ClipboardManager.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
          .getSystemService(Context.CLIPBOARD_SERVICE);
      // The clip label is the package name with "burrows.apps." removed, e.g. "burrows.apps.foo"
      // gives "foo".
      ClipData clip = ClipData.newPlainText(context.getPackageName().replace("burrows.apps.", ""), text);
      clipboard.setPrimaryClip(clip);
    } else {
      android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
          .getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setText(text);
    }
  }

  public static Intent createPaidAppIntent(Context ctx) {
    Intent intent =
        new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PackageManager pm = ctx.getPackageManager();
    String installer = pm.getInstallerPackageName(ctx.getPackageName());
    // Builds the paid package name by appending ".paid", e.g. "burrows.apps.foo" becomes
    // "burrows.apps.foo.paid".
    String packageName =
        ctx.getApplicationContext().getPackageName()
        + ".paid";

    // Installer is null when none is recorded, which falls through to the market URI. The
    // substring checks run in order, so a name containing both "amazon" and "samsung" takes the
    // first branch.
    if (installer != null && installer.contains("amazon")) {
      intent.setData(Uri.parse("amzn://apps/android?p=" + packageName));
    } else if (installer != null && installer.contains("samsung")) {
      intent.setData(Uri.parse("samsungapps://ProductDetail/" + packageName));
    } else if (installer != null && installer.contains("slideme")) {
      intent.setData(Uri.parse("sam://details?id=" + packageName));
    } else {
      intent.setData(Uri.parse("market://details?id=" + packageName));
    }
    return intent;
  }
  
  @SuppressLint("InlinedApi") public static Intent createShareIntent(Context ctx) {
    Intent intent =
        new Intent(Intent.ACTION_SEND).setType("text/plain");
    // NEW_DOCUMENT is the Lollipop name of the CLEAR_WHEN_TASK_RESET flag
    if (SdkVersions.isLollipopOrLater()) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    } else {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
    }
    intent.putExtra(Intent.EXTRA_SUBJECT, "Check out the new app I downloaded!");
    PackageManager pm = ctx.getPackageManager();
    String installer = pm.getInstallerPackageName(ctx.getPackageName());
    String packageName = ctx.getApplicationContext().getPackageName();

    // Unlike createPaidAppIntent there is no "samsung" branch, so such installs share the Play
    // Store link.
    if (installer != null && installer.contains("amazon")) {
      intent.putExtra(Intent.EXTRA_TEXT, "Take a look at: http://www.amazon.com/gp/mas/dl/android?p="
          + packageName);
    } else if (installer != null && installer.contains("slideme")) {
      intent.putExtra(Intent.EXTRA_TEXT, "Take a look at: http://slideme.org/app/"
          + packageName);
    } else {
      intent.putExtra(Intent.EXTRA_TEXT, "Take a look at: https://play.google.com/store/apps/details?id=" + packageName);
    }
    return intent;
  }

  public static String getVersionName(Context ctx) {
    String versionName = "";
    try {
      PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
      // Joins name and code with a dot, e.g. versionName "1.2" and versionCode 34 give "1.2.34".
      // If the package lookup fails, the empty string is returned.
      versionName = info.versionName + "." + info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }
  
  public static boolean checkPlayServices(Context context) {
    boolean available = false;
    int playServicesAvailable =
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
    if (playServicesAvailable == ConnectionResult.SUCCESS) {
      available = true;
    } else {
      if (GooglePlayServicesUtil.isUserRecoverableError(playServicesAvailable)) {
        // Casts context to Activity, so callers must pass an Activity whenever the error is
        // user-recoverable or a ClassCastException follows. The status code doubles as the request
        // code.
        Dialog upgradeDialog =
            GooglePlayServicesUtil
              .getErrorDialog(playServicesAvailable, (Activity) context,
                  playServicesAvailable);
        upgradeDialog.setCancelable(false);
        upgradeDialog.show();
      }
    }
    // Returns false whenever a dialog was shown; the dialog cannot be dismissed by back or outside
    // taps.
    return available;
  }

  /**
   * Checks to see if the network is available.
   * @param ctx The application context
   * @return True if the network is currently available
   */
  public static boolean isNetworkAvailable(Context ctx) {
    ConnectivityManager conMgr = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
    // getActiveNetworkInfo returns null when there is no active network, which yields false here.
    return netInfo != null && netInfo.isConnected();
  }

  /**
   * Enables dithering on the activity's window background and sets the window
   * pixel format to RGBA_8888.
   * @param activity The activity whose window is changed
   */
  public static void setTranslucentWindow(Activity activity) {
    // The decor view must already have a background drawable, or this throws a
    // NullPointerException.
    activity.getWindow().getDecorView().getBackground().setDither(true);
    activity.getWindow().setFormat(PixelFormat.RGBA_8888);
  }

  public static int tenDpInPixels(Context context) {
    Resources r = context.getResources();
    // The cast truncates, e.g. density 2.0 gives 20 pixels and density 1.33 gives 13.3, which
    // becomes 13.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
        r.getDisplayMetrics());
  }

}
