/*
 * Turns date ranges into report lookups on the item holder's itemQueries, formatting each Date as
 * yyyy-MM-dd text before the query. Several methods only forward under other names:
 * getSummaryTextForAllStores and findItineraryEndDate go to buildDateRangeKey, findEndDate to
 * getSummaryText, and findNotifyDate to getNthDate.
 */
package app.cache.repository

import app.cache.attendance.ItemDaoHolder
import app.util.toDate
import app.util.toString
import java.util.Date

class ReportRepository(
    private val reportCache: ItemDaoHolder
)
{

    /**
     * Passes the three dates as text and returns the query's string, which may be null.
     */
    suspend fun buildDateRangeKey(startDate: Date, endDate: Date, today: Date): String?  {

        return reportCache.itemQueries.buildDateRangeKey(
            startDate.toString("yyyy-MM-dd"),
            endDate.toString("yyyy-MM-dd"),
            today.toString("yyyy-MM-dd")
        )
    }

    /** The names the attendance use cases call these by: no store, any working day. */
    suspend fun getSummaryTextForAllStores(startDate: Date, endDate: Date, today: Date): String? =
        buildDateRangeKey(startDate, endDate, today)

    suspend fun findItineraryEndDate(startDate: Date, endDate: Date, today: Date): String? =
        buildDateRangeKey(startDate, endDate, today)

    /** getSummaryText and getNthDate under the due-forms use case's names. */
    suspend fun findEndDate(storeId: Long, startDate: Date, endDate: Date, today: Date): String? =
        getSummaryText(storeId, startDate, endDate, today)

    suspend fun findNotifyDate(itemId: Long, startDate: Date, endDate: Date, today: Date, index: Int): Date? =
        getNthDate(itemId, startDate, endDate, today, index)

    suspend fun getSummaryText(storeId: Long, startDate: Date, endDate: Date, today: Date): String?  {

        return reportCache.itemQueries.getSummaryText(
            storeId,
            startDate.toString("yyyy-MM-dd"),
            endDate.toString("yyyy-MM-dd"),
            today.toString("yyyy-MM-dd")
        )
    }


    suspend fun getNthDate(itemId: Long, startDate: Date, endDate: Date, today: Date, index: Int): Date?  {
        val result = reportCache.itemQueries.getNthDate(
            itemId,
            startDate.toString("yyyy-MM-dd"),
            endDate.toString("yyyy-MM-dd"),
            today.toString("yyyy-MM-dd")
        )
        // Stays null until a non-null entry is parsed, so an empty list, or entries that are all
        // null up to index, give null.
        var date: Date? = null
        if (!result.isEmpty() ) {
            // keeps the last parsed date up to the given index; a shorter list ends the walk early
            try {
                // The range 0..index includes index itself. Example: for entries [a, null, c] and
                // index 1, the result is a parsed. For index 5, reading entry 3 throws, the catch
                // ends the walk, and c parsed is returned.
                for (i in 0..index) {
                    if (result[i] != null) {
                        date = result[i]?.toDate("yyyy-MM-dd")
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
            }
        }

        return date;
    }

    suspend fun listSummaries(startDate: Date, endDate: Date, asAt: Date) =
        reportCache.itemQueries.listSummaries(
            startDate.toString("yyyy-MM-dd"),
            endDate.toString("yyyy-MM-dd"),
            asAt.toString("yyyy-MM-dd")
        ).map { with(reportCache.adapter) {
            // mapStoreVisit is called as an extension inside with(reportCache.adapter), once for
            // each summary row.
            it.mapStoreVisit()
        }}



}
