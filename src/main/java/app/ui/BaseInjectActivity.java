package app.ui;

import android.os.Bundle;

import com.peldato.pplus2.FailedSelloutActivity;

import r1.v.t0;

public abstract class BaseInjectActivity extends r1.b.c.i implements t1.a.b.b {
  public volatile t1.a.a.c.c.a componentManager;
  public final Object componentLock = new Object();
  public boolean injected;

  public BaseInjectActivity() {
    this.injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field publishes the finished manager to other threads,
    // and the lock ensures only one manager is created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new t1.a.a.c.c.a(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public t0.b getDefaultViewModelProviderFactory() {
    return c.r.a.a.i.e(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection happens once per instance, before super.onCreate. Every subclass must be a
    // FailedSelloutActivity, or the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((FailedSelloutInjector) generatedComponent()).inject((FailedSelloutActivity) this);
    }
    super.onCreate(savedInstanceState);
  }
}
