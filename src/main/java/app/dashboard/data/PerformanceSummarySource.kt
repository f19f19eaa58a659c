/*
 * Contract for the dashboard's five performance tiles, each computed for a given date and returned
 * as an ItemModel.
 */
package app.dashboard.data

import app.dashboard.model.ItemModel
import java.util.Date

interface PerformanceSummarySource {
    fun getWeeklyReach(date:Date):ItemModel
    fun getMonthlyReach(date:Date):ItemModel
    fun getWeeklyRate(date:Date):ItemModel
    fun getMonthlyRate(date:Date):ItemModel
    fun getDailyPerformance(date:Date):ItemModel
}
