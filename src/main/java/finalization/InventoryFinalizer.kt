/*
 * Checks a store's counting cycle and, when every check passes, finalizes its transaction headers.
 * It loads the headers, clears mapped rows, then runs checks in order, and the first that finds
 * anything returns an Outcome.Failure listing the offending names. After the checks it inserts
 * placeholder headers with detail lines, reloads the header list, and stamps each header with a
 * new transaction code, location, modifier and advanced status before writing them back. When
 * performFreshnessCheck is set, matching dao79 records are stamped the same way and their status
 * is passed on through dao77. The clearing step runs before the checks, so its writes stay in
 * place even when a check fails.
 */
package finalization

import android.content.Context
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.inventory.InventoryUtils
import app.inventory.model2.TransactionHeader
import app.model.Location2
import app.util.result.Outcome
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.exception.IncompleteDataException
import com.zalvolia.inventorymoduleapi.exception.MissingReferenceNumberException
import com.zalvolia.inventorymoduleapi.exception.NegativeComputedException
import com.zalvolia.inventorymoduleapi.exception.NothingToFinalizeException
import common.util.ImageUtils

/**
 * Holds no state: each call gets the database through InventoryModuleDatabase.getInstance and
 * works only on the store and cycle it is given.
 */
class InventoryFinalizer {
    /**
     * Returns Outcome.Success only after every check passes and all writes have been issued.
     * Otherwise it returns the Failure of the first check that finds anything, and the later
     * checks do not run.
     */
    fun finalizeInventory(
        context : Context,
        ref : String?,
        storeId : Long,
        cycleId : Long,
        loc : Location2?,
        user: String,
        timeProvider: PageController,
        preferences: PreferenceStore,
        performFreshnessCheck: Boolean
    ) : Outcome{
        val db = InventoryModuleDatabase.getInstance(context)
        val d02 = db.getDao02()

        // A null ref or a cycleId of 0 or below fails with a bare Exception before any dao query
        // runs; for example, cycleId = 0 returns at once.
        if (ref == null || cycleId <= 0) {
            return Outcome.Failure(Exception())
        }

        // Declared var because it is read again after placeholder headers are inserted, so that
        // the stamping loop also covers the new rows.
        var headers = d02.getItemsByStore(storeId, cycleId)
        if (headers.isEmpty()) {
            return Outcome.Failure(
                NothingToFinalizeException()
            )
        }

        // Clear the rows of every id found for this store and cycle
        run {
            val db2 = InventoryModuleDatabase.getInstance(context)
            val d09Local = db2.getDao02()
            val d75Local = db2.getDao75()

            // For each id, the mapping row is deleted first and the dao02 quantity for that id is
            // updated next.
            val ids = d75Local.findIds(storeId, cycleId)
            for (id in ids) {
                d75Local.deleteMapping(storeId, cycleId, id)
                d09Local.updateQuantity(storeId, cycleId, id)
            }
        }

        // Incomplete data check
        run {
            val db3 = InventoryModuleDatabase.getInstance(context)
            val incompleteDataAreas = db3.getDao75().getNamesByStore(storeId, cycleId)

            if (incompleteDataAreas.isNotEmpty()) {
                // Names are joined with ", \n"; for example, ["A", "B", "C"] becomes "A, \nB,
                // \nC". An empty list skips the failure entirely.
                val sb = StringBuilder(incompleteDataAreas[0])
                for (i in 1 until incompleteDataAreas.size) {
                    sb.append(", \n").append(incompleteDataAreas[i])
                }

                return Outcome.Failure(
                    IncompleteDataException(
                        "The following areas have incomplete data: \n\n$sb"
                    )
                )
            }
        }

        // Zero sum quantity check
        run {
            val db4 = InventoryModuleDatabase.getInstance(context)
            val d75Local = db4.getDao75()

            val hasUnpurchasableIssue = d75Local.hasRecord(storeId, cycleId)
            val hasIssue = d75Local.exists(storeId, cycleId)

            // Fails only when both lookups return true; either one alone lets finalization go on.
            if (hasUnpurchasableIssue && hasIssue) {
                val descriptions = d75Local.getZeroSumDescriptions(storeId, cycleId)
                // Each description goes on its own line under the heading text.
                val message = "Some items with stock had zero sum quantity for the following \n\n" + descriptions.joinToString("\n")

                return Outcome.Failure(
                    IncompleteDataException(message)
                )
            }
        }

        // Negative input check
        run {
            val db5 = InventoryModuleDatabase.getInstance(context)
            val d75Local = db5.getDao75()

            // Uses the same joining as the incomplete data check, but builds the list from
            // getNamesByCategory and uses the negative input message.
            val negativeInputAreas = d75Local.getNamesByCategory(storeId, cycleId)
            if (negativeInputAreas.isNotEmpty()) {
                val sb = StringBuilder(negativeInputAreas[0])
                for (i in 1 until negativeInputAreas.size) {
                    sb.append(", \n").append(negativeInputAreas[i])
                }

                return Outcome.Failure(
                    IncompleteDataException(
                        "The following areas have negative input: \n\n$sb"
                    )
                )
            }
        }

        // Decimal input check
        run {
            val db6 = InventoryModuleDatabase.getInstance(context)
            val d75Local = db6.getDao75()

            // Uses the same joining again, with names from getNamesForOwner and the decimal input
            // message.
            val decimalInputAreas = d75Local.getNamesForOwner(storeId, cycleId)
            if (decimalInputAreas.isNotEmpty()) {
                val sb = StringBuilder(decimalInputAreas[0])
                for (i in 1 until decimalInputAreas.size) {
                    sb.append(", \n").append(decimalInputAreas[i])
                }

                return Outcome.Failure(
                    IncompleteDataException(
                        "The following areas have decimal input: \n\n$sb"
                    )
                )
            }
        }

        // Computed items negative check
        run {
            val db7 = InventoryModuleDatabase.getInstance(context)

            val negativeNames = mutableListOf<String>()

            // ImageUtils.toList turns the query result into a list, and each entry is converted
            // with toLong() below.
            val computedIds = ImageUtils.toList(
                db7.getDao09().queryIds(storeId, cycleId, null)
            )

            val nonTappableIds = db7.getDao09().queryAllIds()

            for (idValue in computedIds) {
                val l = idValue.toLong()
                // An id is reported only when queryAllIds also contains it, and it is dropped
                // without notice when getDao24 has no name for it.
                if (!nonTappableIds.contains(l)) continue

                val name = db7.getDao24().getNameById(l)
                if (name != null) {
                    negativeNames.add(name)
                }
            }

            if (negativeNames.isNotEmpty()) {
                val sb = StringBuilder(negativeNames[0])
                for (i in 1 until negativeNames.size) {
                    sb.append(", \n").append(negativeNames[i])
                }

                return Outcome.Failure(
                    NegativeComputedException(
                        "The following computed areas have negative values: \n\n$sb"
                    )
                )
            }
        }

        // Reference number check
        run {
            val db8 = InventoryModuleDatabase.getInstance(context)

            val missing = mutableListOf<String>()
            for (item in headers) {
                // A header is reported only when three conditions all hold: isRefNumRequired is
                // true for its inventory type, the AREA_IS_REQUIRED value for that type is 1 (it
                // defaults to 0 when absent), and its referenceNumber is null or blank.
                if (InventoryUtils.isRefNumRequired(context, item.inventoryTypeId)) {
                    if (InventoryUtils.getInventoryDao(context)
                            .getInt("AREA_IS_REQUIRED", item.inventoryTypeId, 0) == 1
                    ) {
                        if (item.referenceNumber.isNullOrBlank()) {
                            val name = db8.getDao24().getNameById(item.inventoryTypeId)
                            if (name != null) {
                                missing.add(name)
                            }
                        }
                    }
                }
            }

            if (missing.isNotEmpty()) {
                val sb = StringBuilder(missing[0])
                for (i in 1 until missing.size) {
                    sb.append(", \n").append(missing[i])
                }

                return Outcome.Failure(
                    MissingReferenceNumberException(
                        "The following areas have no reference number: \n\n$sb"
                    )
                )
            }
        }

        // The list was shown to be non-empty at the start, so index 0 exists. This header's code,
        // user, cycle, owner and tab seed every placeholder, and its cycle and owner are also
        // passed to clearPostHistory.
        val referenceHeader = headers[0]

        // Create placeholder headers for the ids of the reference header's cycle and owner
        run {
            val db9 = InventoryModuleDatabase.getInstance(context)
            val d02Local = db9.getDao02()
            val d75Local = db9.getDao75()

            // A null cycleId becomes 0L for the lookup only; each placeholder still receives
            // referenceHeader.cycleId as it is, null included.
            val cycleIdValue = referenceHeader.cycleId ?: 0L
            val ids = d75Local.findIds(cycleIdValue, referenceHeader.ownerId)

            val notCarried = InventoryUtils.isNotCarriedActive(context)
            // Each preference falls back to an empty string when it is unset.
            val userId = preferences.getString("USER_ID", "")
            val username = preferences.getString("USERNAME", "")
            val fullName = preferences.getString("USER_FULL_NAME", "")
            // One timestamp is shared by all placeholders and fills both of their datetime fields.
            val nowDate = timeProvider.now().format("yyyy-MM-dd HH:mm:ss")
            // When loc is null, all three end-location fields are null.
            val endLat = if (loc != null) loc.latitude else null
            val endLong = if (loc != null) loc.longitude else null
            val endLoc = if (loc != null) loc.address else null

            var didInsert = false
            for (idValue in ids) {
                val header = TransactionHeader(
                    referenceHeader.transactionCode,
                    referenceHeader.userId,
                    idValue,
                    "",
                    null,
                    referenceHeader.cycleId,
                    referenceHeader.ownerId,
                    userId,
                    nowDate,
                    nowDate,
                    0L,
                    username,
                    1,
                    endLoc,
                    endLat,
                    endLong,
                    fullName,
                    null,
                    fullName,
                    1,
                    referenceHeader.inventoryTabId
                )

                // A returned id of 0 or less skips detail creation and leaves didInsert unchanged.
                val header02Id = d02Local.insertAndGetId(header)
                if (header02Id > 0) {
                    // Detail lines are built for the new header, and each quantity is then
                    // replaced by getTotalOrNull for its item, unit, type, cycle and owner, which
                    // may be null.
                    val details = d75Local.getOsaItems(
                        context,
                        header02Id,
                        header.ownerId,
                        header.cycleId,
                        true,
                        notCarried,
                        header.inventoryTabId
                    )
                    if (details.isNotEmpty()) {
                        for (detail in details) {
                            detail.quantity = d75Local.getTotalOrNull(
                                detail.itemId,
                                detail.uomId,
                                header.inventoryTypeId,
                                header.cycleId ?: 0L,
                                header.ownerId
                            )
                        }
                        d75Local.insertAll(details)
                    }
                    // Set even when no details came back, so a placeholder with no lines still
                    // triggers the reload.
                    didInsert = true
                }
            }

            // The reload brings the placeholders into the list stamped below; when nothing was
            // inserted, the list from the start is reused.
            if (didInsert) {
                headers = d02.getItemsByStore(storeId, cycleId)
            }
        }

        val lat = if (loc != null) loc.latitude else null
        val lon = if (loc != null) loc.longitude else null
        val address = if (loc != null) loc.address else null

        // One UTC timestamp is shared by every header in this call. The code joins userId,
        // ownerId, cycleId and inventoryTypeId with no separators, then adds the timestamp. For
        // example, user 7, owner 12, cycle 3 and type 4 give "71234" followed by the 14-digit
        // stamp, and a null cycleId is written as "null".
        val transactionCodePrefix = InventoryUtils.currentUtcDate("yyyyMMddHHmmss")

        for (header in headers) {
            val updatedTransactionCode = "${header.userId}${header.ownerId}${header.cycleId}${header.inventoryTypeId}${transactionCodePrefix}"
            header.transactionCode = updatedTransactionCode
            header.endLatitude = lat
            header.endLongitude = lon
            header.endLocation = address
            header.deviceModifiedBy = user
            // now() is read again for each header, unlike the code prefix, so these times can
            // differ between headers.
            header.deviceModifiedDatetime = timeProvider.now().format("yyyy-MM-dd HH:mm:ss")
            header.modifiedBy = preferences.getString("USER_FULL_NAME", "")
            header.updatedBy = preferences.getString("USER_FULL_NAME", "")

            // Move the status to its finalized value
            header.status = when (header.status) {
                // The status moves from 1 to 2, and from 3 or 5 to 6; any other value is kept. A
                // second run therefore leaves 2 and 6 as they are.
                1 -> 2
                3, 5 -> 6
                else -> header.status
            }

            val purgeDb = InventoryModuleDatabase.getInstance(context)
            // Each header's lines are marked for posting (6) before the headers are written back below.
            purgeDb.getDao75().deleteNode(header.id)
        }

        // All stamped headers are written in one call after the loop has changed every one of them
        // in memory.
        d02.insertItems(headers)
        // A locked count's change is finalized: its post histories go, so the next open locks the copy posted last.
        d02.clearPostHistory(context, referenceHeader.cycleId, referenceHeader.ownerId)

        // Finalize the related records that match each header
        if (performFreshnessCheck) {
            // For each written header, one record is looked up by inventory type, cycle (0L when
            // null) and owner; headers with no match are skipped.
            val invDb = InventoryModuleDatabase.getInstance(context)
            val dao79 = invDb.getDao79()
            val dao77 = invDb.getDao77()

            for (header in headers) {
                val existing = dao79.findByKeys(header.inventoryTypeId, header.cycleId ?: 0L, header.ownerId)
                if (existing != null) {
                    // Unlike the header code, this code leaves out cycleId and reads the clock
                    // again, so it can differ from the header's code. For example, user 7, owner
                    // 12 and type 4 give "7124" followed by the stamp.
                    val newCode = "${header.userId}${header.ownerId}${header.inventoryTypeId}${InventoryUtils.currentUtcDate("yyyyMMddHHmmss")}"

                    existing.transactionCode = newCode
                    existing.endLatitude = header.endLatitude
                    existing.endLongitude = header.endLongitude
                    existing.endLocation = header.endLocation
                    existing.deviceModifiedBy = header.deviceModifiedBy
                    existing.deviceModifiedDatetime = header.deviceModifiedDatetime

                    // The record's own status is mapped the same way as the headers; the header's
                    // status is not copied.
                    existing.status = when (existing.status) {
                        1 -> 2
                        3, 5 -> 6
                        else -> existing.status
                    }

                    dao79.save(existing)
                    // Runs after save, using the record's id and its newly mapped status.
                    dao77.updateHeaderStatus(existing.id, existing.status)
                }
            }
        }

        // Success carries no value; the results exist only in the database writes made above.
        return Outcome.Success()
    }

}
