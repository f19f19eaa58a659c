/*
 * Marks the near-expiry item as checked in the navigation drawer when the observed flag is true.
 */
package app.ui;

import com.peldato.pplus2.main.MainActivity;
import com.peldato.pplus2.migrated.R;

import app.db.util.CommonHelpers;

import java.util.Objects;

import androidx.lifecycle.Observer;

public final class NavNearExpiryObserver implements Observer<Object> {
    public final MainActivity activity;

    public NavNearExpiryObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(mainActivity);
        // False leaves the menu unchanged; a null value throws NullPointerException when unboxed.
        if (bool.booleanValue()) {
            CommonHelpers.setMenuItemChecked(mainActivity.navigationView, R.id.nav_near_expiry, true, mainActivity);
        }
    }
}
