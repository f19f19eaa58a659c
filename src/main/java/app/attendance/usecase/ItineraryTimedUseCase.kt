/*
 * Privately holds a report repository and a page controller, and declares no methods.
 */
package app.attendance.usecase

import app.attendance.contract.PageController
import app.cache.repository.ReportRepository

class ItineraryTimedUseCase(
    private val repository: ReportRepository,
    private val timeProvider: PageController
)
