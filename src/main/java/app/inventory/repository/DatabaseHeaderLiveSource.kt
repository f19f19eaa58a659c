package app.inventory.repository

import androidx.lifecycle.LiveData
import app.inventory.model2.SurveyHeaderEntity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase

/**
 * Each lookup goes straight to one DAO of the given database. Nothing is cached here.
 */
class DatabaseHeaderLiveSource(psmDb: InventoryModuleDatabase) : HeaderLiveSource {

	private val database: InventoryModuleDatabase = psmDb

	override fun getHeaderLive(id: Long): LiveData<SurveyHeaderEntity> =
		database.surveyHeaderDao.observeById(id)

	/**
	 * The name comes from the calendar row with this id, not from the header table.
	 */
	override fun getHeaderName(id: Long): String =
		database.calendarDao.findById(id).name

	override fun getNearExpiryHeaderLive(id: Long) =
		database.transactionNearExpiryHeaderDao.getLiveById(id)

	override fun getCategoryName(id: Long) =
		database.categoryNameDao.getCategoryName(id)

	override fun getShareOfShelfHeaderLive(id: Long) =
		database.transactionShareOfShelfDao.getLiveSoSHeaderById(id)

	override fun getPriceSurveyHeaderLive(id: Long) = database.transactionPriceSurveyHeaderDao.getLiveById(id)

	override fun getTransactionHeaderLive(id: Long) = database.transactionHeaderDao.getLiveById(id)

	override fun getOsaHeaderLive(id: Long) =
		database.transactionOsaHeaderDao.getLiveById(id)
}
