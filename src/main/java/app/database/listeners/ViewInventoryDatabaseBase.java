package app.database.listeners;

import android.os.Bundle;

import com.peldato.pplus2.datalayer.activity.ViewInventoryDatabaseActivity;

public abstract class ViewInventoryDatabaseBase extends DatabaseTableActivity implements t1.a.b.b {

    public volatile t1.a.a.c.c.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new t1.a.a.c.c.a(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    @Override
    public r1.v.t0.b getDefaultViewModelProviderFactory() {
        return c.r.a.a.i.e(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            ((InventoryDatabaseVisitor) generatedComponent()).visit((ViewInventoryDatabaseActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

}
