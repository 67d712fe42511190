package com.google.android.gms.a;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.UUID;

/**
 * The analytics library's client id (ai): a random UUID kept in a file of the app's own, made the
 * first time and read after, loaded on aj's thread.
 */
final class ai implements ao {
    private static final String FILE_NAME = "gaClientId";

    /** The application context. */
    private final Context a;
    /** Set once the client id is loaded. */
    private boolean b;
    /** The client id. */
    String d;
    final Object f = new Object();

    ai(final Context context) {
        this.a = context;
        new aj(this, "client_id_fetcher").start();
    }

    void markLoaded() {
        this.b = true;
    }

    String c() {
        try (DataInputStream in = new DataInputStream(this.a.openFileInput(FILE_NAME))) {
            return in.readUTF();
        } catch (FileNotFoundException missing) {
            final String clientId = UUID.randomUUID().toString();
            try (DataOutputStream out = new DataOutputStream(this.a.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))) {
                out.writeUTF(clientId);
            } catch (IOException e) {
                bq.a("Error saving clientId file: " + e);
            }
            return clientId;
        } catch (IOException e) {
            bq.a("Error reading clientId file: " + e);
            return null;
        }
    }

    @Override
    public String a(final String key) {
        if (!"&cid".equals(key)) {
            return null;
        }
        synchronized (this.f) {
            try {
                while (!this.b) {
                    this.f.wait();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return this.d;
        }
    }
}
