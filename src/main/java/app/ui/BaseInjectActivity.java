/*
 * Base activity for Hilt injection that lazily creates one ActivityComponentManager and routes
 * default view model creation through Hilt's activity factory. onCreate injects once, before
 * super.onCreate.
 */
package app.ui;

import android.os.Bundle;

import com.peldato.pplus2.FailedSelloutActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseInjectActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected;

  public BaseInjectActivity() {
    this.injected = false;
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field and the second check inside the lock mean racing
    // threads create only one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (!injected) {
      injected = true;
      ((FailedSelloutInjector) generatedComponent()).inject((FailedSelloutActivity) this);
    }
    super.onCreate(savedInstanceState);
  }
}
