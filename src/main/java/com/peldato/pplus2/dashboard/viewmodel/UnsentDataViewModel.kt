package com.peldato.pplus2.dashboard.viewmodel

import AppPreferences.PreferenceStore
import androidx.lifecycle.ViewModel
import app.dashboard.data.DashboardDataSource
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * The unsent data screen's lists: each mode reads its rows from the dashboard data source as live
 * data, and the titles take the module names as the user matrix labels them.
 */
class UnsentDataViewModel(
    val repository: DashboardDataSource,
    val database: PplusDb,
    val inventoryDatabase: InventoryModuleDatabase,
    val preferenceStore: PreferenceStore
) : ViewModel() {

    /** The signed-in user's name, which the inventory screens record as the transaction's user. */
    val ownerId: String
        get() = preferenceStore.getString("USERNAME", "")

    /** The module name the user matrix gives the key, else the default. */
    fun getTranslation(key: String, default: String): String =
        database.userMatrixDao().getValueByKey(key, default) ?: default
}
