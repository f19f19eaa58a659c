package com.zalvolia.inventorymoduleapi.entity

import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.JsonClass

// A share-of-shelf header row as the inventory database stores it and the sync API sends it.
@JsonClass(generateAdapter = true)
open class ShareOfShelfTransactionHeader(
    var id: Long = 0L,
    var userId: Long = 0L,
    var cycleId: Long = 0L,
    var ownerId: Long = 0L,
    var deviceModifiedBy: String? = null,
    var deviceModifiedDateTime: String? = null,
    var deviceCreatedTime: String? = null,
    var version: Long = 0L,
    var moduleId: Long = 0L,
    var modifiedBy: String? = null,
    var modifiedDateTime: String? = null,
    var status: Int = 0,
    var startLocation: String? = null,
    var startLatitude: Double? = null,
    var startLongitude: Double? = null,
    var endLocation: String? = null,
    var endLatitude: Double? = null,
    var endLongitude: Double? = null,
    var updatedBy: String? = null,
    var messageRead: Int? = null,
    var messageReadDatetime: String? = null,
    var createdBy: String? = null
) {
    var lockDate: String? = null
    var locked: Boolean = false

    // ShareOfShelfTransactionDao3's names: the store is the owner_id column, the modified and
    // created dates are modified_datetime and device_created_datetime.
    fun getStoreId(): Long = ownerId

    fun getModifiedDate(): String? = modifiedDateTime

    fun setModifiedDate(modifiedDate: String?) {
        modifiedDateTime = modifiedDate
    }

    fun getCreatedDate(): String? = deviceCreatedTime

    fun setCreatedDate(createdDate: String?) {
        deviceCreatedTime = createdDate
    }

    // The list row's names (TransactionHeaderAdapter): the last change, the store, an optional
    // label, and the lock flag and text the list's mapper sets.
    val transactionDate: String? get() = modifiedDateTime

    val custId: Long get() = ownerId

    var label: String? = null

    val isLocked: Boolean get() = locked

    val lockedBy: String? get() = lockDate

    fun setSelected(selected: Boolean) {
        locked = selected
    }

    fun setOwnerName(ownerName: String?) {
        lockDate = ownerName
    }

    companion object {
        /** Rows are the same header by id, and unchanged while status, lock and dates match. */
        @JvmStatic
        fun diffCallback(): DiffUtil.ItemCallback<ShareOfShelfTransactionHeader> =
            object : DiffUtil.ItemCallback<ShareOfShelfTransactionHeader>() {
                override fun areItemsTheSame(oldItem: ShareOfShelfTransactionHeader, newItem: ShareOfShelfTransactionHeader) =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: ShareOfShelfTransactionHeader, newItem: ShareOfShelfTransactionHeader) =
                    oldItem.status == newItem.status && oldItem.locked == newItem.locked &&
                        oldItem.lockDate == newItem.lockDate && oldItem.modifiedDateTime == newItem.modifiedDateTime
            }
    }
}
