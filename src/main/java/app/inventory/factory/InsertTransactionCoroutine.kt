/*
 * Creates one transaction header for each inventory type for a location and cycle. Each header
 * carries the logged-in user's stored preferences, the device location and the current time. The
 * headers are written in a single insertAll batch. Then searchItems reads headers back by cycle
 * and location, and insertTransactionDetails runs for each one with the view model's
 * inventoryTabId.
 */
package app.inventory.factory

import app.cloud.LocationProvider
import app.inventory.model2.TransactionHeader
import com.peldato.pplus2.inventory.inventory.InventoryViewModel

suspend fun InventoryViewModel.insertTransactionCoroutine(locationId:Long, cycleId:Long){
    val inventoryTypes = db.inventoryTypeDao().allItems

    // The stored user id must parse as a Long; when no value is stored it falls back to -1.
    var loggedInUserID = preferences.getString("USER_ID", "-1")!!.toLong()
    var loggedInUserNamePrefs = preferences.getString("USERNAME", "")
    // The location may be null, in which case the address, latitude and longitude are stored as
    // null.
    val location = LocationProvider.getLocation(app)
    var humanReadableAddress = location?.address
    var latitude = location?.latitude
    var longitude = location?.longitude
    var currentTime = timeProvider.now().format("yyyy-MM-dd HH:mm:ss")

    val fullName = preferences.getString("USER_FULL_NAME","")

    val headers = ArrayList<TransactionHeader>()
    // This timestamp comes from its own now() call, so it can fall one second after currentTime.
    val transactionKeyDateArr = timeProvider.now().format("yyyyMMddHHmmss")
    for (inventoryType in inventoryTypes) {
        // Key example: user 12, location 3, cycle 4 and type 5 give "12345" followed by the
        // 14-digit timestamp.
        headers.add(
            TransactionHeader(
                "" + loggedInUserID + locationId + cycleId + inventoryType.id + transactionKeyDateArr,
                loggedInUserID,
                inventoryType.id,
                "",
                null,
                cycleId,
                locationId,
                loggedInUserNamePrefs,
                currentTime,
                currentTime,
                137,
                loggedInUserNamePrefs,
                1,
                humanReadableAddress,
                latitude,
                longitude,
                fullName,
                null,
                fullName,
                1,
                inventoryTabId
            )
        )
    }

    db.transactionDao.insertAll(headers)

    // Details are created from whatever searchItems returns, not from the headers list built
    // above.
    val trans = db.transactionDao.searchItems(null, cycleId, locationId)

    trans.forEach { transactionHeader ->

        insertTransactionDetails(
            transactionHeader.id,
            transactionHeader.typeId,
            transactionHeader.ownerId,
            inventoryTabId
        )
    }
}
