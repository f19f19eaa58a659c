/*
 * Declares the checks an OSA workflow runs against a cycle. They cover configuration flags,
 * existence and count queries keyed by cycle or owner, and one combined gate, validateCycle, that
 * reports the first rule a cycle breaks; OsaPolicyImpl answers each one from the module database.
 */
package app.inventory.repository

import app.inventory.model2.Campaign
import app.util.result.Result

interface OsaPolicy {

    /**
     * The Result is nullable in the contract, though OsaPolicyImpl returns a non-null Result on
     * every path.
     */
    fun validateCycle(cycle: Campaign, ownerId: Long, allowPast: Boolean): Result<CycleValidation>?
    fun hasSerialCode(itemId: Long, serialCode: String) : Boolean
    fun getPendingCount(cycleDetailId: Long) : Int
    fun isOsaRateShown() : Boolean
    fun isDataHandlingEnabled() : Boolean
    fun isCycleApproved(cycleId: Long): Boolean
    fun hasOsaItems(cycleId: Long): Boolean
    fun countBackdateCycles(): Int
    fun isBackdateEnabled(): Boolean
    fun isTransactionPresent(cycleId: Long, ownerId: Long): Boolean
    fun hasItemsInCycle(cycleId: Long?, typeId: Int, status: Int): Boolean
    fun isDefaultOsaStatusValid(): Boolean
    fun countOsaItems(cycleId: Long): Int
    fun isOsaSubmitted(cycleId: Long, ownerId: Long?): Boolean
    fun isCycleClosed(cycleId: Long): Boolean
    fun isWithinPostRange(cycleId: Long): Boolean
    fun isApprovalPending(cycleId: Long): Boolean
    fun isCycleComplete(id: Long): Boolean

}
