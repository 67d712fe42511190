/*
 * Package-private four-method interface; one a takes a map, client time, cookie and collection.
 */
package com.google.android.gms.a;

import java.util.Collection;
import java.util.Map;

interface ae {
  public abstract void a();

  public abstract void a(Map map, long clientTimeMillis, String cookie, Collection collection);
  
  public abstract void b();

  public abstract ap c();
}
