/*
 * A free build of AdActivity for the tests. It supplies the licence salt, the public key and the
 * ad unit id, gives the ads a RelativeLayout to go into, and turns interstitials on.
 */
package burrows.apps.lib.example;

import android.os.Bundle;
import android.widget.RelativeLayout;

import burrows.apps.lib.activities.AdActivity;

/**
 * The example app: a free build's activity whose ads go into a RelativeLayout.
 */
public class ExampleActivity extends AdActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The content view comes first: onCreate loads the ads of a free build into it.
        this.setContentView(new RelativeLayout(this));
        // Set before super.onCreate, because the tests show the interstitial being loaded during
        // start-up.
        this.interstitialEnabled = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public byte[] getSalt() {
        return new byte[] {46, 65, 30, -128, -103, -57, 74, -64, 51, 88, -95, -45, 77, -117, -36, -113, -11, 32, -64, 89};
    }

    @Override
    public String getPublicKey() {
        return "REPLACE_WITH_THE_APP_PUBLIC_KEY";
    }

    @Override
    public String getAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }
}
