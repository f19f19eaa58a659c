/*
 * Gives the login screen its Hilt component: generatedComponent makes one ActivityComponentManager
 * on first use, and onCreate uses it once to attach the LoginActivity before the framework's
 * onCreate, then builds, without showing, the airplane mode dialog. The cast means only a
 * LoginActivity can run this onCreate.
 */
package core.platform.app.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.peldato.pplus2.login.activity.LoginActivity;
import com.peldato.pplus2.migrated.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injection base of the login screen, which it fills through LoginActivityAttacher before
 * super.onCreate; it also holds the dialog that asks to turn airplane mode off.
 */
public abstract class BiometricBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public AlertDialog airplaneModeDialog;

    @Override
    public final Object generatedComponent() {
        // Checked again under componentLock, with componentManager volatile, so two threads
        // calling first still share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            ((LoginActivityAttacher) generatedComponent()).attach((LoginActivity) this);
        }
        // attach runs before this, so injected members are set before the framework's onCreate and
        // any subclass code after it.
        super.onCreate(savedInstanceState);
        // Not cancelable, so back and outside taps leave it up; OK opens the system airplane mode
        // settings.
        airplaneModeDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.airplane_mode_is_on)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)))
                .setCancelable(false)
                .create();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
