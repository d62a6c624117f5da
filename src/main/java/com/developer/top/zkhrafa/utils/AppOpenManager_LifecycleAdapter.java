/*
 * Connects AppOpenManager to lifecycle events: callMethods turns an ON_START event into
 * owner.onStart(), does nothing for other events and returns at once on the onAny pass.
 */
package com.developer.top.zkhrafa.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  final AppOpenManager owner;
  
  AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // AppOpenManager handles no ON_ANY event, so this pass has nothing to call.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is passed, onStart runs only if logger.approveCall returns true for "onStart" and 1.
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        this.owner.onStart();
      }
      return;
    }
  }
}
