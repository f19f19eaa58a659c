/*
 * Returns the filtered itinerary summaries for a single day. The yyyy-MM-dd string is parsed once
 * and used as both the start and the end of the repository range, alongside the given Date. A
 * string that does not parse returns an empty list without querying.
 */
package app.attendance.usecase

import app.attendance.contract.PageController
import app.cache.repository.ReportRepository
import app.model.ItineraryFilter
import app.model.StoreVisit
import app.util.filterByCriteria
import app.util.toDate
import java.util.Date

class GetItinerariesForDateUseCase(
    private val itineraryRepository: ReportRepository,
    private val timeProvider: PageController
) {
    suspend fun getItinerariesForDate(
        date: Date,
        toDate: String,
        filter: ItineraryFilter
    ): List<StoreVisit> {
        val today = toDate.toDate("yyyy-MM-dd") ?: return emptyList()

        val summaries = itineraryRepository.listSummaries(date, today, today)

        return filterByCriteria(
            list = summaries,
            itineraryFilter = filter
        )
    }
}
