/*
 * Base class for the face setup and register screen that provides Hilt's activity component. The
 * component manager is built the first time it is needed and kept after that. onCreate injects the
 * activity a single time, ahead of the framework's own onCreate.
 */
package app.face.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseFaceSetupRegisterActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation below hands other threads a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Rechecked under the lock, so concurrent first calls still produce only one manager.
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
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-aware view models can be built for this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection is guarded to run once and precedes super.onCreate, so fields are filled
        // before restored fragments touch them. The cast requires the subclass to be
        // FaceRecognitionSetupRegisterActivity.
        if (!injected) {
            injected = true;
            FaceSetupInjector injector = (FaceSetupInjector) generatedComponent();
            injector.inject((FaceRecognitionSetupRegisterActivity) this);
        }
        super.onCreate(savedInstanceState);
    }
}
