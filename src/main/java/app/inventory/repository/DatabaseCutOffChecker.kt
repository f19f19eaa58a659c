/*
 * Answers cut-off and existence questions for an owner and user pair by querying the survey
 * header, calendar and product mapping DAOs of the module database. checkCutOff combines three
 * ordered checks into a Result, while each other method forwards to one DAO query and returns its
 * Boolean.
 */
package app.inventory.repository

import android.content.Context
import app.inventory.model2.CalendarEntity
import app.util.result.Result
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.exception.HasTransactionAfterCutoffException
import com.zalvolia.inventorymoduleapi.exception.HasTransactionCutoffException
import com.zalvolia.inventorymoduleapi.exception.NoProductsMappedForCutOff

class DatabaseCutOffChecker(ctx: Context) : CutOffChecker {

	private val database: InventoryModuleDatabase = InventoryModuleDatabase.getDatabase(ctx)
	private val headerDao = database.surveyHeaderDao
	private val calendarDao = database.calendarDao
	private val productMappingDao = database.productMappingDao

	override fun isClosed(id: Long): Boolean =
		headerDao.isDeleted(id)

	override fun checkCutOff(
		calendar: CalendarEntity,
		ownerId: Long,
		userId: Long
	): Result<CutOffStatus> {
		// Branches are tested top to bottom and the first true one wins. A calendar with
		// transactions both in and after the cut-off therefore reports
		// HasTransactionCutoffException, and the mapping queries are not run once an earlier
		// branch has matched.
		return when {
			headerDao.hasTransactionInCutoff(
				calendar.id,
				ownerId,
				userId
			) -> {
				Result.Failure(HasTransactionCutoffException())
			}

			headerDao.hasTransactionAfterCutoff(
				calendar.id,
				ownerId,
				userId
			) -> {
				Result.Failure(HasTransactionAfterCutoffException())
			}

			// The mapping check depends on the mapping row count. Exactly 1 uses existsForCutOff,
			// and any other count, including 0, uses isActiveForCutOff. A false result yields
			// NoProductsMappedForCutOff.
			!(if (productMappingDao.count() == 1) {
				productMappingDao.existsForCutOff(ownerId, userId, calendar.id)
			} else {
				productMappingDao.isActiveForCutOff(ownerId, userId, calendar.id)
			}) -> {
				Result.Failure(NoProductsMappedForCutOff())
			}

			else -> {
				Result.Success(CutOffStatus.OK)
			}
		}
	}

	override fun hasSurveyTransactions(
		ownerId: Long,
		userId: Long
	): Boolean = headerDao.hasPendingRows(ownerId, userId)

	override fun hasHeaders(
		ownerId: Long,
		userId: Long
	): Boolean = headerDao.existsPair(ownerId, userId)

	override fun hasTransactionsForCutOff(
		ownerId: Long,
		userId: Long,
		cutOffId: Long
	): Boolean = headerDao.existsInScope(ownerId, userId, cutOffId)

	override fun hasTransactionsOf(
		ownerId: Long,
		userId: Long
	): Boolean =
		calendarDao.exists(ownerId, userId)

	override fun hasMappedProducts(
		ownerId: Long,
		userId: Long
	): Boolean {
		// This uses the same count rule as checkCutOff, but without the calendar filter.
		return if (productMappingDao.count() == 1) {
			productMappingDao.existsByKey(ownerId, userId)
		} else {
			productMappingDao.isActive(ownerId, userId)
		}
	}

}
