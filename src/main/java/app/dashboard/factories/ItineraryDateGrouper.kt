package app.dashboard.factories

import androidx.arch.core.util.Function
import app.di.ExpandableListItem
import app.cache.model.Itinerary
import app.util.formatDateDefault
import app.util.toDate

/**
 * Groups itineraries by their formatted visit date.
 *
 * This Function converts a list of raw [Itinerary] entities
 * into a list of [ExpandableListItem] objects, where each
 * group represents a distinct visit date.
 *
 * Behavior:
 * - Parses ISO-8601 timestamp formatted dates.
 * - Converts visit dates into a consistent display format
 *   using [formatDateDefault].
 * - Groups itineraries by that formatted visit date.
 * - Sorts the dates and each group internally.
 * - Produces one [ExpandableListItem] per visit date.
 *
 * Notes:
 * - Date parsing expects the format:
 *   `"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"`.
 * - If parsing fails, the raw itinerary date string is used
 *   as the grouping key.
 */
object ItineraryDateGrouper : Function<List<Itinerary>, List<ExpandableListItem<Itinerary>>> {

    /**
     * Transforms raw itinerary data into expandable UI groups.
     *
     * Each itinerary is grouped by its visit date. Within
     * each date group, itineraries are sorted.
     *
     * @param input Raw list of [Itinerary] entities.
     * @return List of [ExpandableListItem] representing
     * expandable itinerary date sections.
     */
    override fun apply(input: List<Itinerary>): List<ExpandableListItem<Itinerary>> {
        val allItinerary = input

        // Extract distinct formatted visit dates
        val distinctDates = allItinerary
            .sortedBy { it.startDate }
            .map { itinerary ->

                // Raw date from entity
                val rawDate = itinerary.startDate

                // Format to display-friendly date
                val formattedDate = rawDate?.toDate(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.formatDateDefault("MMM dd, yyyy") ?: rawDate

                // Distinct keys keep the order of the itineraries sorted by raw start date, so the
                // groups run in time order.
                formattedDate
            }
            .distinctBy { it }

        // Map each distinct date to ExpandableListItem
        return distinctDates.map { formattedDate ->

            // Filter itineraries belonging to this date
            val itinerariesForDate = allItinerary.filter {

                // Each date rescans the whole list, so the work grows with dates times
                // itineraries.
                val rawDate = it.startDate

                // This key must be built exactly as above; any difference leaves an itinerary in
                // no group.
                val parsedDate = rawDate?.toDate(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                )?.formatDateDefault("MMM dd, yyyy") ?: rawDate

                // Within a date, rows are ordered by the raw visitDate string, which for this
                // fixed ISO format matches time order.
                parsedDate == formattedDate
            }.sortedWith(compareBy { it.startDate })

            // Build expandable group
            ExpandableListItem(
                title = formattedDate ?: "",
                items = itinerariesForDate
            )
        }
    }
}
