/*
 * Declares the data access behind freshness entry. Settings reads pick the encoding, the date
 * pattern and the decimal places, and say whether decimals or negatives are allowed. A LiveData
 * stream supplies grouped display rows for an account and cycle. Writes change quantities, create
 * or delete lots, advance status and save totals.
 */
package app.freshness.data

import androidx.lifecycle.LiveData
import app.freshness.model.ExpiryTrackingMode
import app.freshness.model.FreshnessEncoding
import app.inventory.model.FreshnessLotExpiryModel
import java.util.Date

interface FreshnessRepository {
    fun getEncoding(): FreshnessEncoding

    fun getAdditionalInfo(): ExpiryTrackingMode

    fun getDateFormat(): String

    fun getFreshnessDetails(
        accountId: Long,
        cycleId: Long,
        searchQuery: String,
        filterClass: String?,
        filterType: String?,
        filterBrand: String?,
    ): LiveData<List<FreshnessLotExpiryModel>>
    fun getDecimalPlaces(cycleId: Long): Int

    fun getInventoryTypeDesc(typeId: Long): String

    fun isDecimalAllowed(cycleId: Long): Boolean

    fun isNegativeAllowed(cycleId: Long): Boolean

    fun updateQuantity(detailId: Long, quantity: Double?)

    fun hasLot(accountId: Long, cycleId: Long, lotNumber: String): Boolean

    fun createLots(
        accountId: Long,
        cycleId: Long,
        lotNo: String,
        expiryDate: String?,
    )

    fun updateStatus(accountId: Long)

    fun deleteLot(lotNumber: String)

    fun getExpiryDate(accountId: Long): Date?

    fun getItemName(itemId: Long): String

    fun saveQuantities(accountId: Long, cycleId: Long)
}
