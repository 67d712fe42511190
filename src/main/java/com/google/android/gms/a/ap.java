/*
 * Package-private three-method interface; one a takes a list, a p and a flag.
 */
package com.google.android.gms.a;

import java.util.List;

interface ap {
  public abstract boolean a();
  
  public abstract int a(List hits, p cookies, boolean isRealTime);

  public abstract void a(String value);

}
