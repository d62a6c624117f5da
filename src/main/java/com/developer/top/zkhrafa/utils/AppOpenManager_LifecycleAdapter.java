package com.developer.top.zkhrafa.utils;

import androidx.lifecycle.i;
import androidx.lifecycle.n;

public class AppOpenManager_LifecycleAdapter implements androidx.lifecycle.d_2 {
  final AppOpenManager owner;
  
  AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void a(i owner, androidx.lifecycle.e_2.a_2 event, boolean onAny, n logger) {
    boolean hasLogger = logger != null;
    // Calls with onAny set do nothing, so only the ON_START event reaches onStart.
    if (onAny) {
      return;
    }
    if (event == androidx.lifecycle.e_2.a_2.ON_START) {
      // When a logger is passed, onStart runs only if logger.a returns true for "onStart" and 1.
      if (!hasLogger || logger.a("onStart", 1)) {
        this.owner.onStart();
      }
      return;
    }
  }
}
