/*
 * Exposes an activity repository through a public read-only property and does nothing else.
 */
package app.attendance.usecase

import app.cache.repository.ActivityRepository

class ActivityHolder(val activityRepository: ActivityRepository)
