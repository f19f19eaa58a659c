package app.attendance.usecase

import app.attendance.contract.PageController
import app.cache.repository.ActivityRepository

/**
 * Holds an ActivityRepository and a PageController time source, both private.
 */
class ActivityUseCase(
    private val activityRepository: ActivityRepository,
    private val timeProvider: PageController
)
