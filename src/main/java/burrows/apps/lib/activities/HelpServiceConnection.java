package burrows.apps.lib.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class HelpServiceConnection implements ServiceConnection {
    final HelpActivity activity;

    HelpServiceConnection(final HelpActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the first call transaction (code 1) carrying the screenshot bitmap, and requests no
     * reply parcel.
     */
    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder service) {
        // Hand the captured screenshot, if any, to the feedback service
        final Parcel data = Parcel.obtain();
        try {
            // Without a capture, the parcel stays empty but is still sent.
            if (HelpActivity.screenshot != null) {
                HelpActivity.screenshot.writeToParcel(data, 0);
            }

            service.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, 0);
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
        data.recycle();
    }

    @Override
    public final void onServiceDisconnected(final ComponentName name) {

    }
}
