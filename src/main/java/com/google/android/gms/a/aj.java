/*
 * Thread that, holding a.f's lock, sets a.d from a.c(), calls markLoaded and notifies waiters.
 */
package com.google.android.gms.a;

final class aj extends Thread {
  final ai a;

  aj(ai owner, String name) {
    super(name);
    a = owner;
  }

  @Override
  public final void run() {
    synchronized (a.f) {
      a.d = a.c();
      a.markLoaded();
      a.f.notifyAll();
    }
  }
}
