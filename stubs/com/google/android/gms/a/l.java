package com.google.android.gms.a;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics tracker (l). The analytics server can't be had, so a hit is sent to the log: one
 * line a hit, every field as key=value.
 */
public final class l implements d {
    private static final String[] KEYS = {"&an", "&av", "&aid", "&aiid", "&cid"};

    /** The client id. */
    private final ai a;
    /** The tracker's own fields. */
    private final Map<String, String> b = new HashMap<String, String>();
    /** How many activities are started. */
    private int c;
    /** Whether the next hit starts a session. */
    private boolean e;

    l(final String trackingId, final ai clientId) {
        this.a = clientId;
        this.b.put("&tid", trackingId);
    }

    public synchronized void a(final String key, final String value) {
        this.b.put(key, value);
    }

    /**
     * Sends the app's and the client's fields, then the tracker's, then the hit's own; the later
     * wins.
     */
    public synchronized void a(final Map<String, String> hit) {
        final Map<String, String> fields = new HashMap<String, String>();
        for (final ao source : new ao[] {ah.a(), this.a}) {
            for (final String key : KEYS) {
                final String value = source.a(key);
                if (value != null) {
                    fields.put(key, value);
                }
            }
        }
        fields.putAll(this.b);
        if (this.e) {
            fields.put("&sc", "start");
            this.e = false;
        }
        fields.putAll(hit);
        Log.i(an.TAG, fields.toString());
    }

    @Override
    public synchronized void a(final Activity activity) {
        if (this.c++ == 0) {
            this.e = true;
        }
    }

    @Override
    public synchronized void a() {
        this.c--;
    }
}
