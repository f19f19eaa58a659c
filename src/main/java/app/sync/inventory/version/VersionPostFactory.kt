/*
 * createLoader maps an exact table name to a CachedItemLoader subclass. Each loader gets the
 * context, database, auth token and the service's sponsored access, plus the rows to send, which
 * the matching DAO query returns when the loader is built. Some posters also get the preference
 * store or the PageController. Most queries are passed POST_LIMIT, but the schedule request, swap
 * schedule request and attachment queries take no limit argument.
 */
package app.sync.inventory.version

import android.content.Context
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.cache.upload.AttachmentPoster
import app.cache.upload.AttendanceInPoster
import app.cache.upload.AttendanceOutSyncTask
import app.cache.upload.BreakSyncTask
import app.cache.upload.CompetitorPromoDetailSync
import app.cache.upload.CompetitorPromoHeaderSync
import app.cache.upload.DayOffRequestPoster
import app.cache.upload.FormEntryPoster
import app.cache.upload.FormTransactionPoster
import app.cache.upload.GpsTaggingPoster
import app.cache.upload.ItinerarySync
import app.cache.upload.LeavePoster
import app.cache.upload.MessagePostTask
import app.cache.upload.PopDetailPostTask
import app.cache.upload.PromoDetailSync
import app.cache.upload.PromoTransactionPostTask
import app.cache.upload.PromoTransactionSync
import app.cache.upload.ScheduleRequestPoster
import app.cache.upload.SwapScheduleRequestPoster
import app.sync.base.CachedItemLoader
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.sync.SyncServiceV2

/**
 * Makes the poster of a table's rows that wait to be sent, at most [POST_LIMIT] rows at a time;
 * null for a table it does not post.
 */
class VersionPostFactory(
    private val service: SyncServiceV2,
    private val db: PplusDb,
    private val preferences: PreferenceStore,
    private val timeProvider: PageController
) {
    /**
     * Builds a fresh poster on every call, so rows are read again for each one.
     */
    fun createLoader(tableName: String, authToken: String, context: Context): CachedItemLoader<*, *>? {
        // Read once and shared by whichever poster is built.
        val sa = service.sponsoredAccess()
        // Matching is on the exact, case-sensitive name; any other name gives null.
        return when (tableName) {
            "txn_attendance_in" -> AttendanceInPoster(context, db, authToken, sa, db.attendanceDao().getInsFor(POST_LIMIT), preferences, timeProvider)
            "txn_attendance_out" -> AttendanceOutSyncTask(context, db, authToken, sa, db.attendanceDao().queryOutsWithServerIds(POST_LIMIT), preferences, timeProvider)
            "txn_break" -> BreakSyncTask(context, db, authToken, sa, db.attendanceDao().queryRecordsWithServerIds(POST_LIMIT))
            "txn_gps_tagging" -> GpsTaggingPoster(context, db, authToken, sa, db.gpsTaggingDao().getByWeek(POST_LIMIT))
            "txn_leave" -> LeavePoster(context, db, authToken, sa, db.leaveDao().loadItemsByType(POST_LIMIT))
            "txn_dayoff_request" -> DayOffRequestPoster(context, db, authToken, sa, db.dayoffDao().getVisitsForWeek(POST_LIMIT))
            "txn_schedule_request" -> ScheduleRequestPoster(context, db, authToken, sa, db.scheduleRequestDao().getAllSyncableGroups())
            "txn_swap_schedule_request" -> SwapScheduleRequestPoster(context, db, authToken, sa, db.scheduleRequestDao().getAllSyncableItems())
            "txn_itinerary" -> ItinerarySync(context, db, authToken, sa, db.itineraryDao().getSchedulesByWeek(POST_LIMIT))
            "txn_message" -> MessagePostTask(context, db, authToken, sa, db.recipientDao().getRecipientsByLimit(POST_LIMIT))
            "txn_promo" -> PromoTransactionSync(context, db, authToken, sa, db.promoTransactionDao().getPendingUploads(POST_LIMIT), timeProvider)
            "txn_promo_detail" -> PromoDetailSync(context, db, authToken, sa, db.promoTransactionDetailDao().getPendingUploads(POST_LIMIT))
            "txn_pop_header" -> PromoTransactionPostTask(context, db, authToken, sa, db.popTransactionDao().getPendingApiTransactions(POST_LIMIT), timeProvider)
            "txn_pop_detail" -> PopDetailPostTask(context, db, authToken, sa, db.popDetailDao().getPendingApiDetails(POST_LIMIT))
            "txn_competitor_promo_header" -> CompetitorPromoHeaderSync(context, db, authToken, sa, db.competitorPromoDao().getPendingApiTransactions(POST_LIMIT), timeProvider)
            "txn_competitor_promo_detail" -> CompetitorPromoDetailSync(context, db, authToken, sa, db.competitorPromoDetailDao().getPendingApiDetails(POST_LIMIT))
            "txn_form_transaction" -> FormEntryPoster(context, db, authToken, sa, db.formDao().loadFormEntries(POST_LIMIT))
            "txn_form_attendance" -> FormTransactionPoster(context, db, authToken, sa, db.formDao().loadAttendance(POST_LIMIT))
            "txn_activity_item" -> app.cache.upload.ActivityItemOrderSyncTask(context, db, authToken, sa, db.activityItemDao().toApiItems(POST_LIMIT))
            "txn_activity_item_detail" -> app.cache.upload.ActivityItemDetailSyncTask(context, db, preferences, authToken, sa, db.activityItemDao().toApiItemDetails(POST_LIMIT))
            "txn_attachment" -> AttachmentPoster(context, db, authToken, sa, db.transactionDao().getTransactionsToSend())
            else -> null
        }
    }

    companion object {
        /**
         * The row limit passed to most of the DAO queries above.
         */
        const val POST_LIMIT = 100
    }
}
