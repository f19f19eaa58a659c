/*
 * Loads the dates that have itinerary entries on the IO dispatcher and posts the result to the
 * view model's itineraryDates.
 */
package app.itinerary

import com.peldato.pplus2.itinerary.ItineraryViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.formatTo

class LoadItineraryDates(
    val viewModel: ItineraryViewModel,
    val date: Date,
) {

    suspend fun load() =
        withContext(Dispatchers.IO) {
            // The dates are queried for the current date and the chosen date, formatted as
            // yyyy-MM-dd.
            viewModel.itineraryDates.postValue(
                viewModel.itineraryRepository.getDatesWithItinerary(
                    viewModel.dateProvider.currentDate(),
                    date.formatTo("yyyy-MM-dd"),
                    viewModel.session,
                ),
            )
        }
}
