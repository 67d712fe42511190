package burrows.apps.lib.util;

import android.os.Build;
import android.util.Log;

import com.google.android.gms.a.a_2;

import java.io.StringWriter;

/**
 * Simple formatter for crashes. Formats the exception report with device
 * details, the thread name and the stack trace so that it is human readable.
 */
public final class CrashReportFormatter implements a_2 {
  @Override
  public final String a(String threadName, Throwable throwable) {
    /*
     * The order of the exception output will always be:
     * 
     * [BOARD] [BRAND] [DEVICE] [HARDWARE] [MANUFACTURER] [MODEL] [PRODUCT]
     * [RELEASE] [SDK_INT] [THREAD] [MESSAGE] [LOCALIZED_MESSAGE] [CAUSE]
     * [STACK_TRACE]
     */
    String sdkInt = Build.VERSION.SDK_INT + "";
    // SDK_INT is turned into a string first because StringWriter.append has no int overload. Each
    // field becomes one "[NAME]:\t value" line ending in CRLF.
    StringWriter result = new StringWriter()
        .append("[BOARD]:\t").append(Build.BOARD).append("\r\n")
        .append("[BRAND]:\t").append(Build.BRAND).append("\r\n")
        .append("[DEVICE]:\t").append(Build.DEVICE).append("\r\n")
        .append("[HARDWARE]:\t").append(Build.HARDWARE).append("\r\n")
        .append("[MANUFACTURER]:\t").append(Build.MANUFACTURER).append("\r\n")
        .append("[MODEL]:\t").append(Build.MODEL).append("\r\n")
        .append("[PRODUCT]:\t").append(Build.PRODUCT).append("\r\n")
        .append("[RELEASE]:\t").append(Build.VERSION.RELEASE).append("\r\n")
        .append("[SDK_INT]:\t").append(sdkInt).append("\r\n")
        .append("[THREAD]:\t").append(threadName).append("\r\n")
        .append("[MESSAGE]:\t").append(throwable.getMessage()).append("\r\n")
        .append("[LOCALIZED_MESSAGE]:\t").append(throwable.getLocalizedMessage()).append("\r\n")
        .append("[CAUSE]:\t").append(String.valueOf(throwable.getCause())).append("\r\n")
        .append("[STACK_TRACE]:\t").append("\r\n");

    // The stack trace starts on the line after the STACK_TRACE header.
    return result.toString() + Log.getStackTraceString(throwable);
  }
}
