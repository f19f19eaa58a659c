/*
 * Gives five inventory modules one shape of checks: enabled, recorded, finalized, required, and an
 * entry lookup. Each check is a default method that forwards to one differently named
 * PreferenceStore member. Only isSubmitted is declared here without a body, so an implementer
 * supplies it along with whatever PreferenceStore itself still requires.
 */
package app.attendance.notify

import app.model.DueActivityForm

/**
 * The inventory modules' before-time-out checks under the names the attendance validator calls
 * them by: each hands on to the PreferenceStore member that ScheduleNotifier answers it with
 * (modules 1 OSA, 2 inventory areas, 3 near expiry, 4 share of shelf, 6 price survey).
 */
interface Preferences : PreferenceStore {
    /** OSA: a header of the cycle was sent for the store. */
    fun isSubmitted(key: String, id: Long): Boolean

    /**
     * Overrides PreferenceStore's isMarked to answer the same as isSubmitted. isOsaRecorded below
     * also ends in isSubmitted, so both give one result for the same key and id.
     */
    override fun isMarked(key: String, id: Long): Boolean = isSubmitted(key, id)

    /**
     * The target names share nothing with the module names, so these lines are the only record of
     * which stored answer backs each check. Repointing one line silently changes that module's
     * check.
     */
    fun isOsaEnabled(): Boolean = isEnabled()
    fun isOsaRecorded(date: String, storeId: Long): Boolean = isSubmitted(date, storeId)
    fun isOsaFinalized(date: String, storeId: Long): Boolean = isBlocked(date, storeId)
    fun isOsaRequired(date: String, storeId: Long): Boolean = isDismissed(date, storeId)
    fun getOsaEntry(date: String, storeId: Long): DueActivityForm? = getLastValue(date, storeId)

    /**
     * The inventory checks take a tab id as a third argument and pass it on unchanged. The other
     * modules key only on date and store id.
     */
    fun isInventoryEnabled(): Boolean = isSynced()
    fun isInventoryRecorded(date: String, storeId: Long, tabId: Long): Boolean = isStale(date, storeId, tabId)
    fun isInventoryFinalized(date: String, storeId: Long, tabId: Long): Boolean = isWithinRange(date, storeId, tabId)
    fun isInventoryRequired(date: String, storeId: Long, tabId: Long): Boolean = isOverlapping(date, storeId, tabId)
    fun getInventoryEntry(date: String, storeId: Long, tabId: Long): DueActivityForm? = getRangeValue(date, storeId, tabId)

    fun isNearExpiryEnabled(): Boolean = isReady()
    fun isNearExpiryRecorded(date: String, storeId: Long): Boolean = isLocked(date, storeId)
    fun isNearExpiryFinalized(date: String, storeId: Long): Boolean = isRejected(date, storeId)
    fun isNearExpiryRequired(date: String, storeId: Long): Boolean = isHidden(date, storeId)
    fun getNearExpiryEntry(date: String, storeId: Long): DueActivityForm? = getValue(date, storeId)

    fun isSosEnabled(): Boolean = isActive()
    fun isSosRecorded(date: String, storeId: Long): Boolean = isFlagged(date, storeId)
    fun isSosFinalized(date: String, storeId: Long): Boolean = isSkipped(date, storeId)
    fun isSosRequired(date: String, storeId: Long): Boolean = isAllowed(date, storeId)
    fun getSosEntry(date: String, storeId: Long): DueActivityForm? = getStoredValue(date, storeId)

    fun isPriceSurveyEnabled(): Boolean = isPaused()
    fun isPriceSurveyRecorded(date: String, storeId: Long): Boolean = isPending(date, storeId)
    fun isPriceSurveyFinalized(date: String, storeId: Long): Boolean = isCompleted(date, storeId)
    fun isPriceSurveyRequired(date: String, storeId: Long): Boolean = isOpen(date, storeId)
    fun getPriceSurveyEntry(date: String, storeId: Long): DueActivityForm? = getOrCreateValue(date, storeId)
}
