/*
 * Deletes stored form transactions whose codes are not in formCodes, then deletes answers whose
 * transaction ID no longer exists in txn_form_transaction. Each delete catches and prints its own
 * error, so a failure in the first does not stop the second.
 */
package app.forms.data

import app.database.AppDatabase
import app.db.schema.FormAnswerColumn
import app.db.schema.FormTransactionColumn
import kotlinx.coroutines.delay

suspend fun dataRetentionFormsAPI(formCodes: List<String>) {
    delay(1000)

    AppDatabase.formDao.apply {
        openDatabase()

        try {
            // Each code is wrapped in single quotes with inner quotes doubled, so O'Neil becomes
            // 'O''Neil'.
            database.delete(databaseName, "${FormTransactionColumn.CODE} NOT IN (${formCodes.joinToString { "'${it.replace("'", "''")}'" }})", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    AppDatabase.txnFormAnswerDao.apply {
        openDatabase()

        try {
            database.delete(
                databaseName,
                "${FormAnswerColumn.FORM_TRANSACTION_ID} NOT IN ( SELECT ${FormTransactionColumn.ID} FROM txn_form_transaction)",
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
