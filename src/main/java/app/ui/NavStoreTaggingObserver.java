/*
 * Reacts to the store GPS redirect event: for a non-null Long it checks the store tagging item in
 * the drawer, then clears the event.
 */
package app.ui;

import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import app.db.util.CommonHelpers;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class NavStoreTaggingObserver implements Observer<Object> {
    public final MainActivity activity;

    public NavStoreTaggingObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Long l = (Long) obj;
        Objects.requireNonNull(mainActivity);
        if (l != null) {
            CommonHelpers.setMenuItemChecked(mainActivity.navigationView, R.id.nav_store_tagging, true, mainActivity);
            // Resetting the event to null makes this observer run again, and the null check skips
            // that call.
            mainActivity.viewModel.eventRedirectStoreGps.setValue(null);
        }
    }
}
