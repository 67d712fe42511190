package com.google.android.gms.a;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The analytics instance (c), one per process. With no analytics server, its trackers write
 * their hits to the log.
 */
public final class c {
    private static c a;

    /** The client id. */
    private final ai b;
    /** The activity listeners: the trackers. */
    public final Set<d> d = new CopyOnWriteArraySet<d>();
    /** Nothing sets it; the activities skip their listener loops while it is true. */
    public boolean e;

    private c(final Context context) {
        ah.a(context);
        this.b = new ai(context);
    }

    public static synchronized c a(final Context context) {
        if (a == null) {
            a = new c(context.getApplicationContext());
        }
        return a;
    }

    /**
     * Makes a tracker for the tracking id.
     */
    public l a(final String trackingId) {
        final l tracker = new l(trackingId, this.b);
        this.d.add(tracker);
        return tracker;
    }
}
