/*
 * Declares read queries over cached forms, form transactions, activity items, itineraries, promos
 * and filter rows, all supplied by a subclass. Several come in pairs: a LiveData version for
 * observers and a plain list for a one-off read. The counts return a plain Int, while the total
 * and active counts are offered only as LiveData.
 */
package app.cache.dao

import androidx.lifecycle.LiveData
import app.cache.model.ActivityItem
import app.cache.model.AttendanceForm
import app.cache.model.AttendanceForm2
import app.cache.model.AttendanceRecord2
import app.cache.model.FilterRow
import app.cache.model.FormTransactionSummary
import app.cache.model.Itinerary

abstract class ActivityQueryDao {

    abstract fun observeQuestions(): LiveData<List<AttendanceForm2>>

    abstract fun getQuestionList(): List<AttendanceForm2>

    abstract fun observeSummaryList(): LiveData<List<FormTransactionSummary>>

    abstract fun getSummaryList(): List<FormTransactionSummary>

    abstract fun observeTotalCount(): LiveData<Int>

    abstract fun getAllSummaries(): List<FormTransactionSummary>

    /**
     * countByCodeAndFlag takes the same code plus a Boolean, as the pair counts below do.
     */
    abstract fun countByCode(code: String): Int

    abstract fun countByCodeAndFlag(code: String, flag: Boolean): Int

    abstract fun observeItemsByActivity(activityId: Long): LiveData<List<ActivityItem>>

    abstract fun getItemsByActivity(activityId: Long): List<ActivityItem>

    abstract fun observeFieldsByActivity(activityId: Long): LiveData<List<AttendanceForm>>

    abstract fun getFieldsByActivity(activityId: Long): List<AttendanceForm>

    abstract fun observeAllSummaries(): LiveData<List<FormTransactionSummary>>

    abstract fun observeTypes(): LiveData<List<Itinerary>>

    abstract fun observePromos(): LiveData<List<AttendanceRecord2>>

    abstract fun observeByFilter(filter: String): LiveData<List<FilterRow>>

    abstract fun observeActiveCount(): LiveData<Int>

    /**
     * The four pair counts take two strings each; the Alt ones are separate queries with the same
     * signatures.
     */
    abstract fun countByPair(first: String, second: String): Int

    abstract fun countByPairAndFlag(first: String, second: String, flag: Boolean): Int

    abstract fun countByPairAlt(first: String, second: String): Int

    abstract fun countByPairAltFlag(first: String, second: String, flag: Boolean): Int
}
