package app.inventory.repository

import app.inventory.model2.CalendarEntity
import app.util.result.Result

interface CutOffChecker {

	/**
	 * Returns Failure carrying the blocking reason, or Success with a CutOffStatus.
	 */
	fun checkCutOff(
		calendar: CalendarEntity,
		ownerId: Long,
		userId: Long
	): Result<CutOffStatus>

	fun hasHeaders(
		ownerId: Long,
		userId: Long
	): Boolean

	fun hasSurveyTransactions(
		ownerId: Long,
		userId: Long
	): Boolean

	fun hasTransactionsForCutOff(
		ownerId: Long,
		userId: Long,
		cutOffId: Long
	): Boolean

	fun hasTransactionsOf(
		ownerId: Long,
		userId: Long
	): Boolean


	fun isClosed(id: Long): Boolean

	/**
	 * Checks for any mapped products.
	 *
	 * @return true if there are mapped products, otherwise false.
	 */
	fun hasMappedProducts(
		ownerId: Long,
		userId: Long
	): Boolean
}
