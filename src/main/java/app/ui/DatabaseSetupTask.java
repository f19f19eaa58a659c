/*
 * Runs once per task and hands the names and passwords of both local databases to
 * AppUtilsKt.configureDatabaseHashes. The main database password comes from the stored preferences
 * and the inventory one from InventoryModuleDatabase.
 */
package app.ui;

import com.peldato.pplus2.main.MainActivity;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;

import AppPreferences.PreferenceStore;
import app.ui.AppUtilsKt;

import java.util.Objects;

public final class DatabaseSetupTask implements Runnable {
    public final MainActivity activity;

    public DatabaseSetupTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        PreferenceStore preferenceStore = mainActivity.prefs;
        // Throws NullPointerException if the activity's preference store has not been set yet.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preferenceStore, "preferences");
        String password = preferenceStore.getString("db-pplus2-password");
        // Throws NullPointerException if the inventory database has not been set on the activity.
        Objects.requireNonNull(mainActivity.inventoryDb);
        Objects.requireNonNull(mainActivity.inventoryDb);
        // The arguments come in name and password pairs: the main database first, then the
        // inventory database.
        AppUtilsKt.configureDatabaseHashes(mainActivity,"db-pplus2.db", password, "db-inventory.db", InventoryModuleDatabase.getPassword(mainActivity));
    }
}
