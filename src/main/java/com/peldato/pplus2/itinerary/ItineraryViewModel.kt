package com.peldato.pplus2.itinerary

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attendance.contract.PageController
import app.attendance.notify.WorkScheduleProvider
import app.attendance.usecase.GetDatesWithItineraryUseCase
import app.attendance.usecase.GetItinerariesForDateUseCase
import app.attendance.usecase.ItineraryTimedUseCase
import app.itinerary.LoadItineraryDates
import app.model.ItineraryFilter
import app.model.StoreVisit
import app.util.formatTo
import com.peldato.data.cache.PplusDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The itinerary module's state: the days of the shown month that have visits, and the visits of
 * the chosen day, both read through the itinerary use cases under the status filter.
 */
class ItineraryViewModel(
    val application: Application,
    val database: PplusDb,
    pageController: PageController,
    val itineraryRepository: GetDatesWithItineraryUseCase,
    val itinerariesForDate: GetItinerariesForDateUseCase,
    val itineraryTimed: ItineraryTimedUseCase,
    val workScheduleProvider: WorkScheduleProvider,
) : ViewModel() {

    /** Today as the app's clock has it. */
    class DateProvider(private val pageController: PageController) {
        fun currentDate(): Date = pageController.currentDate().date
    }

    @JvmField
    val dateProvider = DateProvider(pageController)

    /** The statuses shown, at first all five (open, attended, deviation, missed, cancelled); the status dialog replaces them. */
    @JvmField
    val filter = ItineraryFilter(statuses = listOf(1, 2, 3, 4, 5))

    val session: ItineraryFilter
        get() = filter

    @JvmField
    val itineraryDates = MutableLiveData<List<String>>()

    @JvmField
    val itineraries = MutableLiveData<List<StoreVisit>>()

    fun loadDates(month: Date) {
        viewModelScope.launch { LoadItineraryDates(this@ItineraryViewModel, month).load() }
    }

    private var dayLoad: Job? = null

    /** Reads the day's visits; a day chosen meanwhile replaces the earlier read, so the last choice is shown. */
    fun loadItineraries(day: Date) {
        dayLoad?.cancel()
        dayLoad = viewModelScope.launch {
            itineraries.value = withContext(Dispatchers.IO) {
                itinerariesForDate.getItinerariesForDate(dateProvider.currentDate(), day.formatTo("yyyy-MM-dd"), filter)
            }
        }
    }
}
