package app.promo.repository

import com.peldato.data.cache.PplusDb

/**
 * The promo, POP and competitor activity checks the attendance validator makes before a time out,
 * each for a store's transactions on the attendance date (status 2 and 3 are the finalized ones).
 */
class AttendanceChecker(db: PplusDb, private val popRepository: PopRepository) {
    private val settingDao = db.settingDao()
    private val promoDao = db.promoDao()
    private val promoTransactionDao = db.promoTransactionDao()
    private val popDao = db.popTransactionDetailDao()
    private val competitorDao = db.competitorPromoDao()

    fun isPromoAttendanceEnabled(): Boolean = settingDao.getSettingInt("PROMO_WITH_ATTENDANCE", 0) > 0

    // Competitor activity: a header exists on the date / it is finalized.
    fun isAttendanceExported(storeId: Long, date: String): Boolean = competitorDao.existsByCode(storeId, date)

    fun isAttendanceSynced(storeId: Long, date: String): Boolean = competitorDao.existsByName(storeId, date)

    // POP: a header exists on the date / it is finalized / promos with POP items run that day.
    fun isAttendanceLocked(storeId: Long, date: String): Boolean = popDao.existsByCode(storeId, date)

    fun isAttendanceApproved(storeId: Long, date: String): Boolean = popDao.hasValue(storeId, date)

    fun hasAttendanceQualifiedPromos(storeId: Long, date: String): Boolean = popRepository.hasItemsForDate(storeId, date)

    // Promo execution: a transaction exists on the date / it is finalized / promos run that day /
    // some of them are still not executed.
    fun isAttendanceSubmitted(storeId: Long, date: String): Boolean = promoTransactionDao.hasTransactionOn(storeId, date)

    fun isAttendancePending(storeId: Long, date: String): Boolean = promoTransactionDao.isCompletedOn(storeId, date)

    fun hasQualifiedPromos(storeId: Long, date: String): Boolean = promoDao.findByStoreAndDate(storeId, date).isNotEmpty()

    fun isAttendanceRejected(storeId: Long, date: String): Boolean = promoTransactionDao.isPendingOn(storeId, date)
}
