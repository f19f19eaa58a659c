/*
 * Builds a zip error report on the IO dispatcher from a logcat dump, a device info file, the
 * database directory and the shared preferences directory. When includeFiles is set, it also adds
 * pending transaction attachments and sellout receipts from the local files directory. Files are
 * grouped in a map from group key to file list, which FileUtils.zipFiles writes into one zip in
 * the cache. That zip is paired with metadata holding the username and whichever database
 * passwords exist. The result is null when the database path has no parent or zipping throws
 * IOException.
 */
package app.database.listeners

import app.cloud.FileUtils
import app.database.DatabaseHelper as OpenHelper
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReportContext.createErrorReport(username: String, includeFiles: Boolean): ErrorReport? {
    return withContext(Dispatchers.IO) {
        withContext(Dispatchers.IO) {
            // Makes the inner block yield null, so the let below is skipped and the function
            // returns null.
            val databaseDirectory = app.getDatabasePath("a").parentFile ?: return@withContext null
            val preferencesDirectory = File(app.filesDir.parentFile, prefsDirName)
            val reportFilesDirectory = File(app.cacheDir, reportDirName)

            val logcatFile = withContext(Dispatchers.IO) {
                writeLogcatFile()
            }

            val deviceInfoFile = withContext(Dispatchers.IO) {
                writeDeviceInfoFile(app, username)
            }

            // Uses the stored USERNAME, not the username argument, upper-cased with nolastuser as
            // fallback; for example "user1" gives USER1-<timestamp>.zip.
            val zipFilename = preferences.getString("USERNAME", "nolastuser")!!.uppercase(Locale.getDefault()) + "-" +
                    timeProvider.currentDate().format("MMMddyyyyHHmmss") + ".zip"

            val filesMap = HashMap<String, List<File>>()
            reportFilesDirectory.mkdirs()

            // Logcat and device info are included only when their writers returned a file.
            logcatFile?.also { filesMap["logcat"] = listOf(it) }
            deviceInfoFile?.also { filesMap["device_info"] = listOf(it) }
            filesMap["databases"] = listOf(databaseDirectory)
            filesMap["shared_prefs"] = listOf(preferencesDirectory)
            if (includeFiles) {
                val transactionAttachments = hashMapOf<String, ArrayList<File>>()
                // These table IDs decide which bucket name, and so which local folder, each
                // pending attachment belongs to.
                val attachments = pplusDb.attachmentDao().getPendingAttachments()
                val attendanceAttachmentIn = pplusDb.tableDao().getTableId("txn_attendance_in")
                val attendanceAttachmentOut = pplusDb.tableDao().getTableId("txn_attendance_out")
                val activityAttachment = pplusDb.tableDao().getTableId("txn_activity_item")
                val formsAttachment = pplusDb.tableDao().getTableId("txn_form_transaction")

                attachments.forEach {
                        // Attachments from any other table, or activity items whose type is not 1
                        // or 2, are skipped.
                        val awsBucketName = when (it.tableId) {
                            in listOf(attendanceAttachmentIn, attendanceAttachmentOut) -> "pplus2-prod-attendance-attachment"
                            activityAttachment -> when (it.type) {
                                1 -> "edtr-dev-activity-attachment"
                                2 -> "edtr-dev-activity-files"
                                else -> return@forEach
                            }
                            formsAttachment -> "edtr-dev-forms-attachment"
                            else -> return@forEach
                        }
                        // The bucket name only selects the subfolder under filesDir. For example,
                        // an activity item of type 2 maps to activities/files and is grouped under
                        // attachments/activities/files.
                        val folderName = when (awsBucketName.lowercase()) {
                            "edtr-dev-forms-attachment" -> "forms/files"
                            "pplus2-prod-attendance-attachment" -> "attendance"
                            "edtr-dev-activity-files" -> "activities/files"
                            "edtr-dev-activity-attachment" -> "activities/images"
                            else -> ""
                        }
                        val directory = File(app.filesDir, folderName)
                        if (!directory.exists()) directory.mkdirs()
                        val attachmentFile = File(directory, it.s3Key)
                        transactionAttachments.getOrPut("attachments/$folderName") { arrayListOf() }
                            .add(attachmentFile)
                        // filesMap receives the same list objects each pass, so it ends up holding
                        // every attachment gathered.
                        filesMap.putAll(transactionAttachments)
                    }

                val selloutAttachments = hashMapOf<String, ArrayList<File>>()
                val selloutHeaders = inventoryDb.selloutImageDao().getAllAttachments()

                selloutHeaders.forEach {
                    // Only transaction_sellout_header rows with a non-null s3Key are added, under
                    // attachments/sellout/receipt.
                    when (it.tableName) {
                        "transaction_sellout_header" -> {
                            val receiptName = it.s3Key ?: return@forEach
                            val selloutDirectory = File(app.filesDir, "sellout/receipt")
                            if (!selloutDirectory.exists()) selloutDirectory.mkdirs()
                            val attachmentFile = File(selloutDirectory, receiptName)
                            val selloutFiles = selloutAttachments.getOrPut("attachments/sellout/receipt") { arrayListOf() }
                            selloutFiles.add(attachmentFile)
                            filesMap.putAll(selloutAttachments)
                        }
                        else -> return@forEach
                    }
                }
            }

            // The zip file is the inner block's value; an IOException turns it into null instead.
            try {
                val reportFile = File(reportFilesDirectory, zipFilename)
                FileUtils.zipFiles(reportFile, filesMap)
                reportFile
            } catch (e: IOException) {
                return@withContext null
            }
        }?.let {
            // Runs only once a zip exists. Each password is added under its key only when
            // non-null, next to the username under detailsDirName.
            val appDbPassword = preferences.getString("db-pplus2-password")
            val inventoryDbPassword = InventoryModuleDatabase.getPassword(app)
            val formsDbPassword = OpenHelper.getInstance(app).getOrCreatePassword()

            val metadata = hashMapOf(detailsDirName to username)
            appDbPassword?.also { value -> metadata[editorDbName] = value }
            inventoryDbPassword?.also { value -> metadata[inventoryDbName] = value }
            formsDbPassword?.also { value -> metadata[formsDbName] = value }

            ErrorReport(it, metadata)
        }
    }
}
