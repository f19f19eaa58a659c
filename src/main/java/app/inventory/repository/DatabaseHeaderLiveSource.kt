/*
 * Serves header records of each survey kind as LiveData, plus a header code and a category label,
 * by forwarding each id to the matching DAO of the injected module database.
 */
package app.inventory.repository

import androidx.lifecycle.LiveData
import app.inventory.model2.SurveyHeaderEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

class DatabaseHeaderLiveSource(psmDb: InventoryModuleDatabase) : HeaderLiveSource {

	private val database: InventoryModuleDatabase = psmDb

	override fun getHeaderLive(id: Long): LiveData<SurveyHeaderEntity> =
		database.transactionSurveyHeaderDao().observeById(id) as LiveData<SurveyHeaderEntity>

	/**
	 * Falls back to an empty string when getCodeOrNull returns null, so callers never receive
	 * null.
	 */
	override fun getHeaderName(id: Long): String =
		database.cycleDao().getCodeOrNull(id) ?: ""

	override fun getNearExpiryHeaderLive(id: Long) =
		database.transactionNearExpiryHeaderDao().observeItem(id)

	override fun getCategoryName(id: Long) =
		database.categoryDao().getLabel(id)

	override fun getShareOfShelfHeaderLive(id: Long) =
		database.transactionShareOfShelfHeaderDao().observeById(id)

	override fun getPriceSurveyHeaderLive(id: Long) = database.transactionPriceSurveyHeaderDao().observeHeader(id)

	override fun getTransactionHeaderLive(id: Long) = database.transactionDao().observeItem(id)

	override fun getOsaHeaderLive(id: Long) =
		database.transactionOsaHeaderDao().observeHeader(id)
}
