/*
 * Caches activity items locally and converts them to and from the server's payload shapes. A
 * subclass supplies every abstract query, and the open methods combine them. saveApiItems turns
 * each downloaded item into a local header: it swaps the server attendance id for the local one
 * and rewrites the item's dates. It then hands the item's details to linkDetailsToHeaders, which
 * re-keys them to the local header id. toApiItems and toApiItemDetails build upload payloads the
 * other way round, while saveMaps and saveFieldMappings refresh the mapping tables. The one-line
 * functions near the end give other callers their own names for these same queries.
 */
package app.cache.dao

import androidx.lifecycle.LiveData
import app.attendance.model.ActivityEntity
import app.attendance.model.Store
import app.cache.model.ActivityFieldEntity
import app.cache.model.ActivityInfo
import app.cache.model.ActivityItemSummary
import app.core.ActivityRecord
import app.domain.model.ActivityFieldMapEntry
import app.domain.model.ActivityFieldValue
import app.domain.model.ActivityMappingView
import app.domain.model.ActivityState
import app.domain.model.ActivitySummary
import app.model.ActivityItemKind
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.data.cache.room.model.ActivityField
import com.peldato.data.cache.room.model.ActivityFieldMap
import com.peldato.data.cache.room.model.ActivityItemDetail
import com.peldato.data.cache.room.model.ActivityItemHeader
import com.peldato.data.cache.room.model.ActivityMap
import com.peldato.data.remote.model.ApiActivityItem
import com.peldato.data.remote.model.ApiActivityItemDetail

abstract class ActivityDao {

    companion object {
        /**
         * Pattern of the date text the server sends in an item's created and modified dates;
         * saveApiItems parses with it.
         */
        const val DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
        /**
         * Pattern saveApiItems rewrites those dates into, with millisecond precision and the
         * literal T and Z separators.
         */
        const val UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }

    /**
     * Loads the summary first; only when it exists are the state, looked up by the second id
     * alone, and the mappings for that id attached. A null summary comes back without the other
     * two queries running.
     */
    open fun loadActivityWithStats(contactId: Long, activityId: Long): ActivitySummary? {
        val summary = findActivityById(contactId)
        summary?.let {
            // Assigned directly, so the state is null when no state has that id.
            summary.state = findActivityStateById(activityId)
            summary.maps = getActivityMaps(contactId, activityId)
        }
        return summary
    }

    /**
     * Copies the stored details of one type into upload payloads field by field; unlike
     * toApiItems, no id is swapped for a server one.
     */
    open fun toApiItemDetails(type: Int): List<ApiActivityItemDetail> {
        return getDetailsByType(type).map { detail ->
            ApiActivityItemDetail(
                detail.id, detail.headerId, detail.activityFieldMappingId,
                detail.s3Path, detail.answer, detail.newEntry
            )
        }
    }

    /**
     * Each header is changed in place before it is copied, so the payload carries the server
     * attendance id while the entity itself is not written back here.
     */
    open fun toApiItems(type: Int): List<ApiActivityItem> {
        return getHeadersByType(type).map { header ->
            // Replace the local activity id with the server one when it is known
            val serverActivityId = getServerActivityId(header.attendanceInId)
            // 0 means no server id is known yet: local attendance 12 with server id 0 is sent as
            // 12, and with server id 340 it is sent as 340.
            if (serverActivityId != 0L) {
                header.attendanceInId = serverActivityId
            }

            ApiActivityItem(
                header.id, header.hostId, header.attendanceInId, header.activityId,
                header.location, header.latitude, header.longitude, header.status,
                header.newEntry, header.createdDate, header.modifiedDate
            )
        }
    }

    /**
     * Unlike loadActivityWithStats, this finds the state by both ids and loads the mappings by the
     * found state's own id. No mapping query runs when no state is found.
     */
    open fun loadActivityWithState(contactId: Long, activityId: Long): ActivitySummary? {
        val summary = findActivityById(contactId)
        summary?.let {
            summary.state = findActivityState(contactId, activityId)
            summary.state?.let { state ->
                summary.maps = getActivityMaps(contactId, state.id)
            }
        }
        return summary
    }

    /**
     * Rows with the same code collapse to the first one the query returned, then sort by priority,
     * highest first, and by name within a priority.
     */
    open fun getDistinctItemsByDate(activityId: Long, date: String, stateId: Long?): List<ActivityFieldEntity> {
        val allItems = getItemsByDate(activityId, date, stateId)
        // E.g. rows (a, priority 1, "Z"), (a, 5, "Y"), (b, 5, "A"), (c, 5, "B") keep only the
        // first a-row. Negating the priority puts 5 before 1, so the order is b, c, a.
        return allItems.distinctBy { it.code }
            .sortedWith(compareBy<ActivityFieldEntity>({ -it.priority }, { it.name }))
    }

    /**
     * Searches only when the activity has a code and a store and there is a current activity id.
     * If any of the three is null, the result is an empty list and no search runs.
     */
    open fun searchActivityItems(
        activityId: Long, category: String?, searchQuery: String,
        excludedIds: LongArray, isActive: Boolean
    ): List<ActivityInfo> {
        val code = getActivityCode(activityId)
        if (code != null) {
            val store = getStore(activityId)
            if (store != null) {
                val currentActivityId = getCurrentActivityId()
                if (currentActivityId != null) {
                    // Arguments map by position: store.channelId fills areaId,
                    // store.storeChannelId fills typeId, and the current activity id fills
                    // activityId rather than the activityId given here.
                    return searchItems(
                        code, store.id, store.channelId,
                        store.storeChannelId, store.regionId, currentActivityId,
                        category, searchQuery, excludedIds, isActive
                    )
                }
            }
        }

        return emptyList()
    }

    /**
     * Re-keys downloaded details from server header ids to local header ids and inserts them in
     * one batch. A null list is ignored, and details whose header has no local row are dropped.
     */
    open fun linkDetailsToHeaders(details: List<ActivityItemDetail>?) {
        if (details == null) return

        val itemsToLink = ArrayList<ActivityItemDetail>()
        // One header lookup per distinct server header id, rather than one per detail.
        val uniqueItems = details.distinctBy { it.headerId }

        for (item in uniqueItems) {
            val header = findHeaderByServerId(item.headerId)
            if (header != null) {
                // header.hostId equals the id it was found by, so this gathers every detail of
                // that server header, including those distinctBy skipped.
                val matchingDetails = details.filter { it.headerId == header.hostId }
                matchingDetails.forEach { detail ->
                    detail.id = 0
                    // The caller's detail objects are modified themselves: id is reset to 0 and
                    // headerId becomes the local header id.
                    detail.headerId = header.id
                    itemsToLink.add(detail)
                }
            }
        }
        // Runs even when nothing matched, with an empty list.
        insertItemDetails(itemsToLink)
    }

    /**
     * Stores items one at a time, header before details, so linkDetailsToHeaders can find the
     * just-inserted header by its server id.
     */
    open fun saveApiItems(items: List<ApiActivityItem>?) {
        if (items == null) return
        for (apiItem in items) {
            val localHeader = ActivityItemHeader(
                apiItem.id, apiItem.hostId, apiItem.attendanceInId,
                apiItem.activityId, apiItem.location, apiItem.latitude,
                apiItem.longitude, apiItem.status, apiItem.newEntry,
                apiItem.createdDate, apiItem.modifiedDate
            )

            val existingEntity = findHeaderByServerId(localHeader.hostId)
            // Reusing the local id of a header with the same server id makes the insert land on
            // that row instead of adding a second one. A new header gets 0.
            localHeader.id = existingEntity?.id ?: 0L
            // The server attendance id becomes the local one, the reverse of the swap in
            // toApiItems.
            localHeader.attendanceInId = getLocalActivityId(localHeader.attendanceInId)

            // Convert DATETIME_FORMAT to UTC_FORMAT; text that can't be parsed stays as it is
            val logDate = localHeader.createdDate.toDate(DATETIME_FORMAT)
            val formattedLogDate = logDate?.formatDateDefault(UTC_FORMAT) ?: localHeader.createdDate
            localHeader.createdDate = formattedLogDate

            val cutoffDate = localHeader.modifiedDate.toDate(DATETIME_FORMAT)
            val formattedCutoffDate = cutoffDate?.formatDateDefault(UTC_FORMAT) ?: localHeader.modifiedDate
            localHeader.modifiedDate = formattedCutoffDate

            // Details are linked only when insertHeader returns a positive row id; otherwise this
            // item's details are not stored.
            if (insertHeader(localHeader) > 0L) {
                // The details still carry the server header id here; linkDetailsToHeaders replaces
                // it.
                linkDetailsToHeaders(apiItem.details.map { detail ->
                    ActivityItemDetail(
                        detail.id, detail.headerId, detail.activityFieldMappingId,
                        detail.s3Path, detail.answer, detail.newEntry
                    )
                })
            }
        }
    }

    /**
     * Upserts by activity and store: a pair that is already mapped gets isRequired and status
     * updated, and any other map is inserted whole.
     */
    open fun saveMaps(maps: List<ActivityMap>) {
        maps.forEach { map ->
            if (isMapped(map.activityId, map.storeId)) {
                // isRequired and status fill updateMap's mappingType and fieldType by position.
                updateMap(map.activityId, map.storeId, map.isRequired, map.status)
            } else {
                insertMap(map)
            }
        }
    }

    /**
     * Does nothing unless fields exist. The steps run in this order: read all fields, clear the
     * field maps, pass one field id per kind to updateFieldValues, then call clearAll.
     */
    open fun saveFieldMappings() {
        if (hasFields()) {
            val fields = getAllFields()
            clearFieldMaps()

            // lastOrNull makes the last field with a code win when several share it, and a kind
            // with no field passes 0.
            val contactsId = fields.lastOrNull { it.code == ActivityItemKind.CONTACTS.code }?.id ?: 0L
            val remarksId = fields.lastOrNull { it.code == ActivityItemKind.REMARKS.code }?.id ?: 0L
            val numericId = fields.lastOrNull { it.code == ActivityItemKind.NUMERIC.code }?.id ?: 0L
            val singleId = fields.lastOrNull { it.code == ActivityItemKind.SINGLESELECT.code }?.id ?: 0L
            val multiId = fields.lastOrNull { it.code == ActivityItemKind.MULTISELECT.code }?.id ?: 0L
            val photosId = fields.lastOrNull { it.code == ActivityItemKind.PHOTO.code }?.id ?: 0L
            val filesId = fields.lastOrNull { it.code == ActivityItemKind.FILE.code }?.id ?: 0L
            val signatureId = fields.lastOrNull { it.code == ActivityItemKind.SIGNATURE.code }?.id ?: 0L

            updateFieldValues(
                contactsId, remarksId, numericId,
                singleId, multiId, photosId,
                filesId, signatureId
            )
            clearAll()
        }
    }

    /**
     * Loads the headers by id and fills each one's fieldValues with its own query, so n headers
     * cost n + 1 queries.
     */
    open fun loadItemsWithTotals(ids: LongArray): List<ActivityItemHeader> {
        val headers = getHeadersByIds(ids)

        // header.activityId is what getFieldValues receives as accountId.
        headers.forEach { header ->
            header.fieldValues = getFieldValues(header.id, header.activityId)
        }
        return headers
    }

    abstract fun findActivityById(activityId: Long): ActivitySummary?

    abstract fun updateHeader(header: ActivityItemHeader)

    abstract fun findActivityStateById(stateId: Long): ActivityState?

    abstract fun insertItemDetails(details: List<ActivityItemDetail>)

    abstract fun insertMap(map: ActivityMap)

    abstract fun getHeadersByType(type: Int): List<ActivityItemHeader>

    abstract fun getDetailsByType(type: Int): List<ActivityItemDetail>

    abstract fun getItemsByDate(activityId: Long, date: String, stateId: Long?): List<ActivityFieldEntity>

    abstract fun getItemsByState(activityId: Long, stateId: Long?, type: Int): List<ActivityFieldEntity>

    abstract fun getActivityCode(activityId: Long): String?

    abstract fun getServerActivityId(activityId: Long?): Long

    /**
     * saveApiItems stores its result as the header's attendance id.
     */
    abstract fun getLocalActivityId(activityId: Long?): Long

    abstract fun findHeaderByCode(activityId: Long, stateId: Long, code: String): ActivityItemHeader?

    abstract fun getActivityName(activityId: Long?): String?

    abstract fun getHeadersByDate(date: String, activityId: Long): List<ActivityItemHeader>

    abstract fun observeItemSummaries(): LiveData<List<ActivityItemSummary>>

    abstract fun countItems(): Long

    abstract fun findHeader(activityId: Long, stateId: Long): ActivityItemHeader?

    abstract fun findActivityState(activityId: Long, stateId: Long): ActivityState?

    abstract fun getActivityRecord(activityId: Long, stateId: Long, from: String, to: String): ActivityRecord?

    abstract fun getStore(activityId: Long): Store?

    abstract fun findHeaderByDates(activityId: Long, stateId: Long, from: String, to: String): ActivityItemHeader?

    abstract fun getFieldMapEntries(activityId: Long, stateId: Long?): List<ActivityFieldMapEntry>

    abstract fun getItemSummaries(): List<ActivityItemSummary>

    abstract fun hasItems(activityId: Long): Boolean

    /**
     * A null result makes searchActivityItems return an empty list.
     */
    abstract fun getCurrentActivityId(): Long?

    abstract fun isMapped(activityId: Long, groupId: Long?): Boolean

    abstract fun hasHeaders(activityId: Long): Boolean

    abstract fun deleteHeaders(activityId: Long)

    abstract fun hasHeader(activityId: Long, stateId: Long): Boolean

    /** A one-time activity's checks (GetAttendanceActivitiesToAddUseCase): a txn_activity_item of the
     * activity at all, and one of it at a time in at the store. */
    abstract fun hasTransaction(activityId: Long): Boolean

    abstract fun hasStoreActivity(activityId: Long, storeId: Long): Boolean

    abstract fun deleteDetails(headerId: Long)

    abstract fun hasPendingHeader(activityId: Long, stateId: Long, from: String, to: String): Boolean

    abstract fun updateHeaderCode(headerId: Long, code: String)

    abstract fun hasSyncedHeader(activityId: Long, stateId: Long, from: String, to: String): Boolean

    abstract fun clearAll()

    /**
     * Gates saveFieldMappings; when false, no field map is touched.
     */
    abstract fun hasFields(): Boolean

    abstract fun deleteMaps(activityId: Long)

    abstract fun hasHeaderCode(activityId: Long, code: String): Boolean

    abstract fun hasOpenHeader(activityId: Long, stateId: Long, from: String, to: String): Boolean

    abstract fun searchItems(
        code: String, storeId: Long, areaId: Long?,
        typeId: Long?, regionId: Long?, activityId: Long?,
        category: String?, searchQuery: String,
        excludedIds: LongArray, isActive: Boolean
    ): List<ActivityInfo>

    abstract fun hasDetails(headerId: Long, activityId: Long): Boolean

    abstract fun findActivityEntity(activityId: Long): ActivityEntity?

    abstract fun hasMatchingHeader(activityId: Long, stateId: Long, code: String): Boolean

    abstract fun getFieldValues(headerId: Long, accountId: Long): List<ActivityFieldValue>

    abstract fun hasClosedHeader(activityId: Long, stateId: Long, from: String, to: String): Boolean

    abstract fun resolveCode(name: String): String?

    abstract fun hasHeaderInRange(activityId: Long, stateId: Long, from: String, to: String): Boolean

    abstract fun getDetails(headerId: Long, activityId: Long): List<ActivityItemDetail>

    /**
     * saveApiItems treats a result above 0 as a stored row before it links details.
     */
    abstract fun insertHeader(header: ActivityItemHeader): Long

    abstract fun getActivityMaps(activityId: Long, stateId: Long?): List<ActivityMappingView>

    abstract fun hasDetail(detailId: Long): Boolean

    abstract fun getFieldMap(mappingId: Long): ActivityFieldMap?

    abstract fun updateFieldValues(
        contacts: Long, remarks: Long, numeric: Long, single: Long,
        multi: Long, photos: Long, files: Long, signature: Long
    )

    abstract fun getFieldMaps(activityId: Long): List<ActivityFieldMap>

    abstract fun clearFieldMaps()

    abstract fun getAllFields(): List<ActivityField>

    abstract fun findPendingHeader(activityId: Long, stateId: Long): ActivityItemHeader?

    abstract fun findHeaderByServerId(headerId: Long): ActivityItemHeader?

    abstract fun getDetailsByCodes(headerId: Long, activityId: Long, codes: List<String>): List<ActivityItemDetail>

    abstract fun countHeaders(activityId: Long): Long

    abstract fun updateMap(activityId: Long, groupId: Long?, mappingType: Int, fieldType: Int)

    abstract fun getHeadersByActivity(activityId: Long): List<ActivityItemHeader>

    abstract fun deleteActivity(activityId: Long)

    /**
     * Backs both loadItemsWithTotals and findByTransactionIds.
     */
    abstract fun getHeadersByIds(ids: LongArray): List<ActivityItemHeader>

    abstract fun deleteHeader(activityId: Long, stateId: Long)

    abstract fun getItemsByType(activityId: Long, stateId: Long?, type: Int, query: String): List<ActivityFieldEntity>

    abstract fun saveMeta(infos: List<ActivityEntity>)

    abstract fun getHeadersForMap(stateId: Long): List<ActivityItemHeader>

    abstract fun saveFieldMaps(maps: List<ActivityFieldMap>)

    abstract fun saveFields(fields: List<ActivityField>)

    // The names the activity rules (app/activity/rules) call these queries by. Their headerId is
    // the attendance-in id of the items; "in range" and "on date" look for an item of the activity
    // in another attendance at the same store within the dates (hasClosedHeader's query, which
    // binds the attendance first), and an activity counts as done once an item is finalized
    // (status 2 or 3, hasHeaders' query).
    fun findItem(activityId: Long, attendanceId: Long): ActivityItemHeader? = findHeader(activityId, attendanceId)

    /**
     * Turns the Boolean into true or null, so a false check reaches callers as null. The
     * attendance id is passed ahead of the activity id, the reverse of this function's own
     * parameter order.
     */
    fun findItemInRange(activityId: Long, attendanceId: Long, from: String, to: String): Boolean? =
        hasClosedHeader(attendanceId, activityId, from, to).takeIf { it }

    /**
     * A single-day check: the date is both the from and the to bound.
     */
    fun findItemOnDate(activityId: Long, attendanceId: Long, date: String): Boolean? =
        findItemInRange(activityId, attendanceId, date, date)

    fun findHeadersByName(date: String, attendanceId: Long): List<ActivityItemHeader> = getHeadersByDate(date, attendanceId)

    fun getActivityMeta(activityId: Long): ActivityEntity? = findActivityEntity(activityId)

    fun isActivityDone(activityId: Long): Boolean = hasHeaders(activityId)

    /** The local id of a row by its server id (the attachment upload's lookup), 0 when absent. */
    abstract fun getActivityItemId(hostId: Long): Long

    // The names the attendance activity cache and repository (app/cache/attendance, app/cache/repository)
    // call these queries by. The arguments pass through in order: the "between" checks that take a
    // store look at the store's items in the dates (answered with the final status, or any item), the
    // ones that take an attendance look at the other visits to its store.
    fun getItemsByFilter(attendanceId: Long, frequencyId: Long?, status: Int): List<ActivityFieldEntity> =
        getItemsByState(attendanceId, frequencyId, status)

    /** Finalizes one item (status 2): deleteHeaders' statement, which removes nothing. */
    fun deleteHeader(id: Long) = deleteHeaders(id)

    fun selectById(activityId: Long): ActivityEntity? = findActivityEntity(activityId)

    /**
     * The store id lands in getActivityRecord's second parameter, which it names stateId.
     */
    fun selectTotalBetween(activityId: Long, storeId: Long, from: String, to: String): ActivityRecord? =
        getActivityRecord(activityId, storeId, from, to)

    fun selectByDate(storeId: Long, date: String, frequencyId: Long?): List<ActivityFieldEntity> =
        getItemsByDate(storeId, date, frequencyId)

    fun selectFieldValues(attendanceId: Long, activityId: Long?): List<ActivityFieldMapEntry> =
        getFieldMapEntries(attendanceId, activityId)

    fun selectFieldMaps(activityId: Long): List<ActivityFieldMap> = getFieldMaps(activityId)

    fun hasAttendanceBetween(storeId: Long, activityId: Long, from: String, to: String): Boolean =
        hasPendingHeader(storeId, activityId, from, to)

    fun hasShiftsBetween(storeId: Long, activityId: Long, from: String, to: String): Boolean =
        hasOpenHeader(storeId, activityId, from, to)

    fun hasLeavesBetween(storeId: Long, activityId: Long, from: String, to: String): Boolean =
        hasHeaderInRange(storeId, activityId, from, to)

    fun hasAbsencesBetween(attendanceId: Long, activityId: Long, from: String, to: String): Boolean =
        hasSyncedHeader(attendanceId, activityId, from, to)

    fun hasOvertimeBetween(attendanceId: Long, activityId: Long, from: String, to: String): Boolean =
        hasClosedHeader(attendanceId, activityId, from, to)

    /**
     * The date is passed as hasMatchingHeader's code argument.
     */
    fun hasAttendanceOn(activityId: Long, storeId: Long, date: String): Boolean =
        hasMatchingHeader(activityId, storeId, date)

    // The names the store activity screens (activity details, activity list and its adapter)
    // call these queries by. An activity with its item: the summary by activity id, the item
    // (state) by its id. Details of a field of an item: by field mapping id, then item id.
    fun getActivity(activityId: Long, itemId: Long): ActivitySummary? = loadActivityWithStats(activityId, itemId)

    /**
     * Differs from the two-argument getActivity by arity: this one returns the entity, that one a
     * summary with its state and mappings.
     */
    fun getActivity(activityId: Long): ActivityEntity? = findActivityEntity(activityId)

    fun getItemDetails(fieldMappingId: Long, itemId: Long): List<ActivityItemDetail> = getDetails(fieldMappingId, itemId)

    fun getHeader(activityId: Long, attendanceInId: Long): ActivityItemHeader? = findHeader(activityId, attendanceInId)

    /** insertHeader's statement is INSERT OR REPLACE. */
    fun upsertHeader(header: ActivityItemHeader): Long = insertHeader(header)

    fun insertDetails(details: List<ActivityItemDetail>) = insertItemDetails(details)

    fun findByTransactionIds(ids: LongArray): List<ActivityItemHeader> = getHeadersByIds(ids)

    /** deleteActivity's statement deletes the txn_activity_item row by its id. */
    fun deleteById(headerId: Long) = deleteActivity(headerId)

    fun deleteDetailsById(headerId: Long) = deleteDetails(headerId)

    /** Whether the activity has fields mapped to it (what the details screen shows). */
    fun hasProperties(activityId: Long): Boolean = getFieldMaps(activityId).isNotEmpty()

    /** Whether the activity has a field of the kind (app_activity_field.code). */
    fun hasItemType(activityId: Long, code: String): Boolean {
        // The ids of every field with that code; when no field has it, the list is empty and the
        // result is false.
        val fieldIds = getAllFields().filter { it.code == code }.map { it.id }
        // A single field map of the activity pointing at any of those ids is enough for true.
        return getFieldMaps(activityId).any { it.fieldId in fieldIds }
    }

    /**
     * Drops the detail row of one photo or file of a field (by field mapping id and file name):
     * updateHeaderCode's statement is that delete.
     */
    fun delete(mappingId: Long?, fileName: String) = updateHeaderCode(mappingId ?: 0L, fileName)

    /** The next id of txn_activity_item. */
    abstract fun getNewHeaderId(): Long

    /**
     * The activity with its latest item (highest id) and that item's answers, for the details
     * screen's prefill; null when the activity has no item.
     */
    fun getLastActivity(activityId: Long, @Suppress("UNUSED_PARAMETER") attendanceDate: Long): ActivitySummary? =
        getHeadersByActivity(activityId).maxByOrNull { it.id }?.let { loadActivityWithStats(activityId, it.id) }

    /** The answers recorded for fields of the kind, joined by ", " (the contacts autocomplete). */
    abstract fun getRecordedValues(code: String): String?
}
