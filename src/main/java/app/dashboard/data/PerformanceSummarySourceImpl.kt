/*
 * Computes the dashboard's performance tiles for a given date. Each method reads the
 * DEDUCT_CANCELLED_VISIT setting, derives a date window as text, and asks ActivityQueryDao for a
 * plain count and a flag-filtered count. It then wraps both counts with a setting-driven label in
 * an ItemModel. Reach and rate use the same week or month window but different DAO counting
 * queries, while the daily tile uses a single calendar date. Methods keep no state between calls,
 * so each can be called on its own in any order.
 */
package app.dashboard.data

import android.content.Context
import app.attendance.notify.WorkScheduleProvider
import app.cache.dao.ActivityQueryDao
import app.cache.dao.SettingDao
import app.dashboard.model.ItemModel
import app.util.endOfMonth
import app.util.endOfWeek
import app.util.formatDateDefault
import app.util.startOfMonth
import app.util.startOfWeek
import com.peldato.pplus2.migrated.R
import java.util.Date

class PerformanceSummarySourceImpl (
    private val context: Context,
    private val dashboardDao: ActivityQueryDao,
    private val settingsDao: SettingDao,
    private val workScheduleValidator: WorkScheduleProvider
) :PerformanceSummarySource{

    override fun getWeeklyReach(date:Date):ItemModel{
        //get setting for deducted activity
        val isDeductedActivity = settingsDao.getSettingInt("DEDUCT_CANCELLED_VISIT",0)
        // Any stored value above zero turns deduction on; 0 (the default when unset) or a negative
        // value leaves it off.
        val deducted = isDeductedActivity > 0

        // Weeks start on the day named by this setting, or Monday when unset, and both week bounds
        // are computed from it.
        val startDateOfTheWeek = settingsDao.getSettingString("START_OF_THE_WEEK", "Monday")

        // Bounds are passed to the DAO as formatted strings; in the pattern, the quoted T and Z
        // are literal characters.
        val startDate = formatDateDefault(date.startOfWeek(startDateOfTheWeek), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val endDate = formatDateDefault(date.endOfWeek(startDateOfTheWeek), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        // A configured label overrides the localized string resource.
        val label = settingsDao.getSettingString("WEEKLY_CALL_REACH", context.getString(R.string.weekly_reach))

        // The raw count and the flag-filtered count share the same window, and ItemModel receives
        // them in that order after the label.
        val activity = dashboardDao.countByPairAlt(startDate,endDate)
        val deductedActivity = dashboardDao.countByPairAltFlag(startDate, endDate, deducted)

        return ItemModel(label,activity, deductedActivity)
    }
    override fun getMonthlyReach(date:Date):ItemModel{
        val isDeductedActivity = settingsDao.getSettingInt("DEDUCT_CANCELLED_VISIT",0)
        val deducted = isDeductedActivity > 0
        // Month bounds come from startOfMonth and endOfMonth of the given date and ignore
        // START_OF_THE_WEEK.
        val startDate = formatDateDefault(date.startOfMonth(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val endDate = formatDateDefault(date.endOfMonth(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val label = settingsDao.getSettingString("MONTHLY_CALL_REACH", context.getString(R.string.monthly_reach))

        val activity = dashboardDao.countByPairAlt(startDate,endDate)
        val deductedActivity = dashboardDao.countByPairAltFlag(startDate,endDate,deducted)

        return ItemModel(label,activity, deductedActivity)
    }

    override fun getWeeklyRate(date:Date):ItemModel{
        //get setting for deducted activity
        val isDeductedActivity = settingsDao.getSettingInt("DEDUCT_CANCELLED_VISIT",0)
        val deducted = isDeductedActivity > 0

        val startDateOfTheWeek = settingsDao.getSettingString("START_OF_THE_WEEK", "Monday")

        val startDate = formatDateDefault(date.startOfWeek(startDateOfTheWeek), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val endDate = formatDateDefault(date.endOfWeek(startDateOfTheWeek), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val label = settingsDao.getSettingString("WEEKLY_CALL_RATE", context.getString(R.string.weekly_rate))

        // Rate tiles use the countByPair queries while reach tiles use countByPairAlt, over
        // identical windows.
        val activity = dashboardDao.countByPair(startDate,endDate)
        val deductedActivity = dashboardDao.countByPairAndFlag(startDate,endDate, deducted)

        return ItemModel(label,activity, deductedActivity)
    }

    override fun getMonthlyRate(date:Date):ItemModel{
        val isDeductedActivity = settingsDao.getSettingInt("DEDUCT_CANCELLED_VISIT",0)
        val deducted = isDeductedActivity > 0
        val startDate = formatDateDefault(date.startOfMonth(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val endDate = formatDateDefault(date.endOfMonth(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

        val label = settingsDao.getSettingString("MONTHLY_CALL_RATE", context.getString(R.string.monthly_rate))

        val activity = dashboardDao.countByPair(startDate,endDate)
        val deductedActivity = dashboardDao.countByPairAndFlag(startDate,endDate, deducted)

        return ItemModel(label,activity,deductedActivity)
    }

    override fun getDailyPerformance(date:Date):ItemModel{
        // get setting for deducted activity
        val isDeductedActivity = settingsDao.getSettingInt("DEDUCT_CANCELLED_VISIT",0)
        val deducted = isDeductedActivity > 0

        val label = settingsDao.getSettingString("DAILY_PERFORMANCE", context.getString(R.string.daily_performance))
        // The daily tile keys on the calendar date only, with no time part.
        val dateString = formatDateDefault(date,"yyyy-MM-dd")

        val activity = dashboardDao.countByCode(dateString)

        // The deducted count uses the same given date, so both counts cover the same day.
        val dailyPerformanceString = formatDateDefault(date,"yyyy-MM-dd")
        val deductedActivity = dashboardDao.countByCodeAndFlag(dailyPerformanceString, deducted)

        return ItemModel(label, activity, deductedActivity)
    }
}
