/*
 * Declares getCounts, returning a list of ActivityCount values, with the same shape as
 * CountsProvider.
 */
package app.dashboard.data

import app.dashboard.model.ActivityCount

interface CountsSource {
    fun getCounts(): List<ActivityCount>
}
