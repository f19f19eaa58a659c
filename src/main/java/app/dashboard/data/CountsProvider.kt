/*
 * Declares a single call, getCounts, that supplies a list of ActivityCount values.
 */
package app.dashboard.data

import app.dashboard.model.ActivityCount

interface CountsProvider {
    fun getCounts(): List<ActivityCount>
}
