/*
 * Holds an activity repository and a page controller as public properties, with no behavior.
 */
package app.attendance.usecase

import app.attendance.contract.PageController
import app.cache.repository.ActivityRepository

class ActivityTimeUseCase(
    val activityRepository: ActivityRepository,
    val timeProvider: PageController
)
