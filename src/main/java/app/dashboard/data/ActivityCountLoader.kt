/*
 * Suspending contract for loading activity counts for a facility, optionally narrowed to one
 * activity period.
 */
package app.dashboard.data

import app.dashboard.model.ActivityCount

interface ActivityCountLoader {

    suspend fun loadActivityCounts(
        facilityId: Long
    ): List<ActivityCount>

    suspend fun loadActivityCountsForPeriod(
        facilityId: Long,
        activityPeriodId: Long
    ): List<ActivityCount>

}
