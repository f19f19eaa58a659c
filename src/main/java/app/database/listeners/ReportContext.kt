package app.database.listeners

import android.app.Application
import android.content.Context
import java.io.File
import app.attendance.contract.PageController as DateTimeProvider
import AppPreferences.PreferenceStore
import com.peldato.data.cache.PplusDb
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * Carries the application, both databases, preferences and clock that building a report draws on.
 */
class ReportContext(
    val app: Application,
    val pplusDb: PplusDb,
    val inventoryDb: InventoryModuleDatabase,
    val preferences: PreferenceStore,
    val timeProvider: DateTimeProvider
) {
    /**
     * These names are fixed for every instance and cannot be set through the constructor.
     */
    val reportDirName = "error_report"
    val prefsDirName = "shared_prefs"
    val detailsDirName = "details"
    val editorDbName = "edtr_db"
    val inventoryDbName = "inventory_db"
    val formsDbName = "forms_db"

    /** The device log, written to a file for the report; null when it can't be written. */
    fun writeLogcatFile(): File? = LogcatFileWriter(this).write()

    /** The device and user details, written to a file for the report; null when they can't be. */
    fun writeDeviceInfoFile(context: Context, reportTag: String): File? = DeviceInfoFileWriter(context, reportTag).write()
}
