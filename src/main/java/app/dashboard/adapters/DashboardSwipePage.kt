/*
 * Holds the counts for one swipe page; their contents determine the page id.
 */
package app.dashboard.adapters

import app.dashboard.model.ActivityCount

data class DashboardSwipePage(val items: ArrayList<ActivityCount>)
