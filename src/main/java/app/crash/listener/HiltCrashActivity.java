/*
 * Base activity that lazily builds a Hilt activity component and uses it to inject the subclass
 * once before its onCreate work runs. The subclass must be a CrashActivity, or the cast in
 * onCreate throws ClassCastException. Default ViewModel creation is routed through Hilt's activity
 * factory.
 */
package app.crash.listener;

import android.os.Bundle;

import com.peldato.pplus2.common.activity.CrashActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltCrashActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public boolean injected;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means only one ActivityComponentManager is
        // created, even if threads race here.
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
    public void onCreate(Bundle savedInstanceState) {
        // The flag stops a repeated onCreate from injecting twice, and injection comes before
        // super.onCreate so injected fields are already set during the superclass's creation work.
        if(!injected){
            injected = true;
            ((CrashActivityInjector) generatedComponent()).inject((CrashActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
