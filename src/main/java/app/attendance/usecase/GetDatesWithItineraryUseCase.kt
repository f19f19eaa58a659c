/*
 * Lists one yyyy-MM-dd date string for each itinerary summary that passes the filter, within the
 * month containing the given day. The day string is parsed twice, once to the month's start and
 * once to its end, and these bound the repository query. The list is not deduplicated.
 */
package app.attendance.usecase

import app.attendance.contract.PageController
import app.cache.repository.ReportRepository
import app.model.ItineraryFilter
import app.util.convertTimestampFormat
import app.util.endOfMonth
import app.util.filterByCriteria
import app.util.startOfMonth
import app.util.toDate
import java.util.Date

class GetDatesWithItineraryUseCase(
    private val itineraryRepository: ReportRepository,
    private val timeProvider: PageController
) {
    suspend fun getDatesWithItinerary(
        accountDate: Date,
        date: String,
        filter: ItineraryFilter
    ): List<String> {
        // A day string that does not parse as yyyy-MM-dd returns an empty list before any
        // repository call.
        val dateStart = date.toDate("yyyy-MM-dd")
            ?.run { startOfMonth(date = this) }
            ?: return emptyList()
        val dateEnd = date.toDate("yyyy-MM-dd")
            ?.run { endOfMonth(date = this) }
            ?: return emptyList()

        val summaries = itineraryRepository.listSummaries(
            accountDate, dateStart, dateEnd
        )

        return filterByCriteria(
            list = summaries,
            itineraryFilter = filter,
        ).map {
            // Each summary is keyed by its attendance date when that is set, and otherwise by its
            // own timestamp. Both are reformatted to yyyy-MM-dd.
            when {
                it.attendanceDate != null ->
                    convertTimestampFormat(
                        timestamp = it.attendanceDate,
                        to = "yyyy-MM-dd"
                    )

                else ->
                    convertTimestampFormat(
                        timestamp = it.timestamp,
                        to = "yyyy-MM-dd"
                    )
            }
        }
    }
}
