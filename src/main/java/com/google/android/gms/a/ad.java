/*
 * Public callback interface with a single method taking an int.
 */
package com.google.android.gms.a;

public interface ad {

	public void a(int value);
}
