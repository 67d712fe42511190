/*
 * Public interface with keyed setters for string, int and boolean values, plus a().
 */
package com.google.android.gms.a;

public interface am {
  
  public void a(String key, String value);
  
  public void a(String key, int value);

  public void a(String key, boolean value);
  
  public ak a();
}
