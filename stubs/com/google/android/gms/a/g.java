package com.google.android.gms.a;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics library's hit builder (g).
 */
public class g {
    final Map<String, String> a = new HashMap<String, String>();

    /**
     * Returns the hit's fields.
     */
    public Map<String, String> a() {
        return new HashMap<String, String>(this.a);
    }
}
