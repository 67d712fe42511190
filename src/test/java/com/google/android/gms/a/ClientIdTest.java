/*
 * Checks that the client id is a UUID in canonical form, and that a second ai on the same context
 * reads the same id back from the app's files. It also checks that ai answers null for any key
 * other than &cid.
 */
package com.google.android.gms.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ClientIdTest {
    @Test
    public void clientIdIsMadeOnceAndKeptInTheAppFiles() {
        final Context context = RuntimeEnvironment.getApplication();
        final String clientId = new ai(context).a("&cid");
        assertEquals(clientId, UUID.fromString(clientId).toString());
        assertEquals(clientId, new ai(context).a("&cid"));
        assertNull(new ai(context).a("&an"));
    }
}
