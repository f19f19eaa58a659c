/*
 * Base activity that lazily builds a Hilt ActivityComponentManager and routes ViewModel creation
 * through Hilt's activity factory. It performs member injection once in onCreate, before the
 * superclass's onCreate runs.
 */
package app.inventory.ui;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableTransactionActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;
    public boolean injected = false;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            // The flag stops a second injection into the same instance. The cast means any
            // subclass that is not an InventoryTransactionActivity fails here with
            // ClassCastException.
            injected = true;
            ((TransactionActivityCallback) generatedComponent()).handleTransaction((InventoryTransactionActivity) this);
        }
        // Injection comes before super.onCreate, so injected fields are already set when the
        // superclass's creation work runs.
        super.onCreate(savedInstanceState);
    }
}
