/*
 * Declares read access to survey headers by id. Most methods return LiveData so the UI can follow
 * changes, while getHeaderName and getCategoryName return plain strings.
 */
package app.inventory.repository

import androidx.lifecycle.LiveData
import app.inventory.model2.CycleCountHeader
import app.inventory.model2.SurveyHeaderEntity
import app.inventory.model2.TransactionHeader
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity

interface HeaderLiveSource {

	fun getHeaderLive(id: Long): LiveData<SurveyHeaderEntity>

	fun getHeaderName(id: Long): String

	/**
	 * Every header stream except getHeaderLive has a nullable element type, so observers of those
	 * streams must handle an absent row.
	 */
	fun getNearExpiryHeaderLive(id: Long): LiveData<CycleCountHeader?>

	fun getCategoryName(id: Long): String

	fun getShareOfShelfHeaderLive(id: Long): LiveData<ShareOfShelfTransactionHeader?>

	fun getPriceSurveyHeaderLive(id: Long): LiveData<TransactionPriceSurveyHeaderEntity?>

	fun getTransactionHeaderLive(id: Long): LiveData<TransactionHeader?>

	fun getOsaHeaderLive(id: Long): LiveData<TransactionOsaHeader?>
}
