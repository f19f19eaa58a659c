package app.attendance.notify

import app.inventory.model2.Campaign
import app.model.DueActivityForm
import app.user.Role
import app.attendance.model.Store
import app.inventory.dao.InventoryItemDao
import app.inventory.model2.Item
import app.inventory.dao.ItemDao3
import app.inventory.dao.ItemOwnerMappingDao
import app.inventory.dao.OsaTransactionDao2
import app.inventory.dao.PriceSurveyDao
import app.inventory.dao.ShareOfShelfTransactionDao3
import app.inventory.InventoryUtils
import app.util.addToDate
import app.util.formatDateDefault
import app.util.toDate
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.base.PPlusApplication
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader
import com.zalvolia.inventorymoduleapi.entity.TransactionPriceSurveyHeaderEntity
import java.util.Date

/**
 * Builds the "Cut-off" due-activity notifications and answers the per-module checks for a
 * store's current cycle.
 *
 * Module types: 1 = OSA, 2 = inventory areas, 3 = near expiry, 4 = share of shelf,
 * 6 = price survey.
 */
class ScheduleNotifier (db: PplusDb, invDb: InventoryModuleDatabase) : Preferences {

    val attendanceDao = db.attendanceDao()
    val deviceFeatureDao = db.features()
    val configDao = db.configDao()
    val shiftDao = db.itineraryDao()
    val cycleDao = db.storeItemDao()
    val userDao = db.userDao()

    // Inventory DAOs used for the module-specific checks
    val orderDao = invDb.itemOwnerMappingDao()
    val itemDao = invDb.inventoryItemDao()
    val cycleProvider = invDb.cycleDao()
    val shareOfShelfDao = invDb.transactionDao()
    val osaDao = invDb.inventoryDao()
    val osaHeaderDao = invDb.transactionOsaHeaderDao()
    val shareDao = invDb.transactionShareOfShelfHeaderDao()
    val transactionDao = invDb.nearExpiryHeaderDao()
    val planogramDao = invDb.nearExpiryDao()
    val priceSurveyDao = invDb.priceSurveyDao()

    /**
     * Resolve the cycle for a given module type, date and store; falls back to the
     * type-wide lookup when the module-specific one finds nothing.
     */
    fun findCycle(moduleId: Int, codeAndTabId: String, storeId: Long, retailerId: Long? = null) : Campaign? {
        // Only modules 1, 2, 3, 4 and 6 have their own lookup, and only module 2 passes retailerId
        // to it. Any other id, such as 5, yields null here and goes straight to the type-wide
        // lookup.
        val activity: Campaign? = when(moduleId) {
            6 -> cycleProvider.getByCodeAndModule(codeAndTabId, storeId)
            4 -> cycleProvider.getByCodeAndCompany(codeAndTabId, storeId)
            3 -> cycleProvider.getByCodeAndStoreId(codeAndTabId, storeId)
            2 -> cycleProvider.getByCodeOwnerAndId(codeAndTabId, storeId, retailerId)
            1 -> cycleProvider.getByCodeAndTabId(codeAndTabId, storeId)
            else -> null
        } ?: cycleProvider.getByTypeCodeAndId(moduleId, codeAndTabId, retailerId)
        return activity
    }

    /**
     * Walks the break dates up to [offsetDays] and returns the last one parsed; if the list
     * runs out first, the last date parsed so far is returned.
     */
    fun findDateAt (
        storeId: Long,
        range: String,
        start: String,
        end: String,
        offsetDays: Int
    ): Date? {
        // Callers pass (cycle.startDate, dueDateStr, compareDate) as (range, start, end), so the
        // order of those three strings matters when they are reused here.
        val breaks = shiftDao.getBreakTimes(storeId, range, start, end)
        var status: Date? = null
        // A negative offset or an empty list skips the walk entirely, and the result stays null.
        if (breaks.isNotEmpty() && offsetDays >= 0) {
            try {
                // The range is inclusive, so offsetDays 2 reads indices 0, 1 and 2. With only two
                // breaks, index 2 throws, and the date from index 1 is returned.
                for (i in 0 .. offsetDays) {
                    // A null entry leaves status unchanged, so the result is the last non-null
                    // break parsed so far, not necessarily the entry at offsetDays.
                    breaks[i]?.let { status = it.toDate("yyyy-MM-dd") }
                    if (i == offsetDays) break
                }
            } catch (ex: IndexOutOfBoundsException) {
            }
        }
        // Null means no break was parsed, and callers then fall back to moving the due date back
        // by the offset.
        return status
    }

    /**
     * Chooses the due date for the cycle according to the current user's role
     * (the Roving role when no user is stored).
     */
    fun resolveDueDate(
        storeId: Long,
        range: String,
        start: String,
        end: String
    ): Date? {
        // With no stored user, the Roving role id is used. An id that matches no Role returns
        // null, which callers treat as "due date unknown".
        val user = userDao.getCurrentUser()
        val role = Role.values().firstOrNull { it.id == (user?.userTypeId ?: Role.Roving.id) } ?: return null
        // Only the first two Role ordinals produce a date; every other role gets null.
        return when (role.ordinal) {
            0 -> {
                // For ordinal 0 the break summary date is required. Without it the result is null,
                // and end is parsed only when a summary date exists.
                findFirstDate(storeId, range, start, end)?.let {
                    val cutoff = end.toDate("yyyy-MM-dd")!!
                    // The summary date is capped at the cycle end. A summary falling after end
                    // yields end itself.
                    if (it > cutoff) cutoff else it
                }
            }
            1 -> {
                // This is parsed before the fallbacks, so an end string that fails to parse throws
                // here for ordinal 1 even when a summary date exists.
                val cutoff = end.toDate("yyyy-MM-dd")!!
                // Fallback order: break summary, then the range key built from start/end/range,
                // then range itself, then the cycle end. The first one that parses wins.
                val latest = findFirstDate(storeId, range, start, end)
                    ?: (shiftDao.buildDateRangeKey(start, end, range))
                        ?.toDate("yyyy-MM-dd")
                    ?: range.toDate("yyyy-MM-dd")
                    ?: cutoff
                // As in ordinal 0, the chosen date never goes past the cycle end.
                when {
                    latest <= cutoff -> latest
                    else             -> cutoff
                }
            }
            else -> null
        }
    }

    /**
     * Parses the break summary date of the store within the cycle, if any.
     */
    fun findFirstDate (
        storeId: Long,
        range: String,
        start: String,
        end: String
    ): Date? {
        // The summary query takes (start, end, range), unlike getBreakTimes, which takes range
        // first.
        return shiftDao.getBreakSummary(storeId, start, end, range)
            ?.let { it.toDate("yyyy-MM-dd") }
    }

    /**
     * Returns true when the module has items for the store, the module's DAO reports pending
     * work for the cycle, and active items of that type exist for the store.
     */
    fun hasPendingItems(moduleId: Int, storeId: Long, cycleId: Long, categoryId: Long? = null): Boolean {
        // First gate: the store must have at least one item for the module. Unknown module ids are
        // false, so the method returns false for them.
        val hasItems = when(moduleId) {
            6 -> orderDao.countPendingById(storeId) > 0
            4 -> orderDao.countShareOfShelfItems(storeId) > 0
            3 -> orderDao.countByStatus(storeId) > 0
            2 -> orderDao.countIdWithRef(storeId, categoryId) > 0
            1 -> orderDao.countOsaItems(storeId) > 0
            else -> false
        }
        // Second gate: the module's DAO must report pending work for this cycle. Each branch
        // passes the current not-carried setting read from the application.
        val isFlagged = when(moduleId) {
            6 -> priceSurveyDao.hasPendingItems(storeId, cycleId, InventoryUtils.isNotCarriedActive(PPlusApplication.getApp()))
            4 -> shareDao.canSync(cycleId, storeId, InventoryUtils.isNotCarriedActive(PPlusApplication.getApp()))
            3 -> planogramDao.hasPendingItems(storeId, cycleId, InventoryUtils.isNotCarriedActive(PPlusApplication.getApp()))
            2 -> osaDao.isInventoryChanged(cycleId, storeId, InventoryUtils.isNotCarriedActive(PPlusApplication.getApp()), categoryId)
            1 -> {
                val notCarried = InventoryUtils.isNotCarriedActive(PPlusApplication.getApp())
                // OSA mode 1 checks pending work per item; every other mode uses the general
                // pending query.
                if (osaHeaderDao.getOsaMode() == 1) osaHeaderDao.hasPendingByItem(storeId, cycleId, notCarried)
                else osaHeaderDao.hasPendingItems(storeId, cycleId, notCarried)
            }
            else -> true
        }
        // Either gate failing short-circuits, so the active-item query runs only when both hold.
        if (!hasItems || !isFlagged) return false
        // Second gate: active items must exist for this module type
        val items = itemDao.getAllActiveForOutlet(storeId, moduleId)
        return items.isNotEmpty()
    }

    fun isRelieverRequired() : Boolean {
        // Any stored value above zero turns the requirement on; a missing setting counts as 0.
        return configDao.getSettingInt("RELIEVER_REQUIRED_TXN", 0) > 0
    }

    fun isRelieverEnabledFor(storeId: Long): Boolean {
        // The store row is required, so an unknown storeId throws. The count extension reads the
        // store's reliever flag, and any value above zero counts.
        return cycleDao.getItemById(storeId)!!.count > 0
    }

    override fun isSubmitted(attendanceDate: String, storeId: Long): Boolean {
        // OSA check: with no cycle for the date this reports true, otherwise whether the cycle's
        // OSA header has been sent.
        val cycle = findCycle(1, attendanceDate, storeId, null) ?: return true;
        return osaHeaderDao.isHeaderSent(cycle.id, storeId)
    }

    override fun getStoredValue(scheduleDate: String, storeId: Long): DueActivityForm? {
        // Proceeds when the SOS before-timeout switch is on, or when the SOS device feature and
        // the SOS notification setting are both on.
        if(!isActive() && !(deviceFeatureDao.isEnabled("device_sos")
            && configDao.getSettingInt("ENABLE_SOS_NOTIFICATION", 0) > 0)) return null
        // If there is an active attendance, prefer its date for comparison
        val activeDate = if (!isActive()) null else findActiveAttendanceDate(storeId)
        val compareDate = activeDate ?: scheduleDate
        
        val cycle = findCycle(4, compareDate, storeId, null) ?: return null
        // Nothing is built unless hasPendingItems passes all three gates for module 4.
        if (!hasPendingItems(4, storeId, cycle.id, null)) return null
        val header: ShareOfShelfTransactionHeader? = shareDao.findHeaderByStore(cycle.id, storeId)
        // Default 2 is the number of break steps (and fallback units) between the due date and the
        // cut-off comparison date.
        val compeware = configDao.getSettingInt("INVENTORY_DUE_NOTIFY", 2)
        // A header in any status other than 1 or 5 suppresses the notification. A missing header
        // does not.
        if (header != null && header.status !=1 && header.status !=5)
            return null
        // With the reliever flag and requirement both on and no header yet, a form is returned at
        // once, carrying compareDate in its raw yyyy-MM-dd form rather than reformatted.
        if (isRelieverEnabledFor(storeId) && isRelieverRequired() && header==null)
            return DueActivityForm(0L, 0L, 5, cycle.description, "Cut-off", compareDate)
        val startDate = cycle.startDate
        val dueDate = resolveDueDate(storeId, compareDate, startDate, cycle.endDate)

        // An unresolvable due date still produces a form, with type 3 and compareDate reformatted
        // as "MMM dd, yyyy".
        if (dueDate==null) {
            val previousDate = compareDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", previousDate)
        }
        val dueDateStr = dueDate.formatDateDefault("yyyy-MM-dd")
        // lastDate is the break reached after compeware steps, or, when no break parses, the due
        // date moved back by compeware units through addToDate(5, …).
        val lastDate: Date = findDateAt(storeId, cycle.startDate, dueDateStr, compareDate, compeware)
            ?: dueDateStr.toDate("yyyy-MM-dd")!!.addToDate(5, compeware * -1)
        // The form is returned only when the due date is on or after lastDate. Example with
        // compeware 2 and no breaks: lastDate is two units before the due date, so the form is
        // returned.
        if (dueDateStr.toDate("yyyy-MM-dd")!! >= lastDate) {
            val previousDate = dueDateStr.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return when {
                // The date shown is the due date formatted as "MMM dd, yyyy", not the compare
                // date.
                header == null || header.status == 1 || header.status == 5 -> DueActivityForm(0L, 0L, 5, cycle.description, "Cut-off", previousDate)
                else -> null
            }
        } else {
            return null
        }

    }

    override fun isFlagged(attendanceDate: String, storeId: Long): Boolean {
        // Share of shelf (module 4): no cycle counts as true. The hasItem extension reorders its
        // arguments to (storeId, cycleId) for hasTransaction.
        val cycle = findCycle(4, attendanceDate, storeId, null) ?: return true
        return shareDao.hasItem(cycle.id, storeId)
    }

    override fun isHidden(attendanceDate: String, storeId: Long): Boolean {
        // Near expiry (module 3): no cycle, or an existing transaction for the cycle, counts as
        // true.
        val cycle = findCycle(3, attendanceDate, storeId, null) ?: return true;
        if (transactionDao.hasItem(cycle.id, storeId)) return true;

        // Nothing pending for the module means false, even on the due date.
        if (!hasPendingItems(3, storeId, cycle.id, null)) return false

        // With reliever handling on, true is returned without any date check.
        if (isRelieverEnabledFor(storeId) && isRelieverRequired()) return true;
        // Should be on the calculated due date
        val startDate = cycle.startDate
        val dueDate = resolveDueDate(storeId, attendanceDate, startDate, cycle.endDate);
        // Compares the parsed attendance date with the due date by value. When no due date can be
        // resolved, the result is true.
        return if (dueDate != null) (attendanceDate.toDate("yyyy-MM-dd") == dueDate) else true
    }

    override fun isLocked(attendanceDate: String, storeId: Long): Boolean {
        // Module 3: true without a cycle, otherwise whether a transaction header exists for the
        // cycle and store.
        val cycle = findCycle(3, attendanceDate, storeId, null) ?: return true;
        return transactionDao.hasItem(cycle.id, storeId)
    }

    override fun isReady(): Boolean {
        // Both the near-expiry device feature and the before-timeout setting must be on; this also
        // decides whether getValue uses the active attendance date.
        return deviceFeatureDao.isEnabled("device_near_expiry")
            && configDao.getSettingInt("ENABLE_NEX_BEFORE_TIMEOUT", 0) > 0
    }

    override fun isWithinRange(attendanceDate: String, storeId: Long, categoryId: Long): Boolean {
        // Module 2 scopes both the cycle and the header by categoryId. No cycle gives true, and no
        // header gives false.
        val cycle = findCycle(2, attendanceDate, storeId, categoryId) ?: return true;
        val review = shareOfShelfDao.findHeaderByKeys(cycle.id, storeId, categoryId) ?: return false
        if (review.status == 1 || review.status == 5) {
            val startDate = cycle.startDate
            val dueDate = resolveDueDate(storeId, attendanceDate, startDate, cycle.endDate);
            if (dueDate != null) {
                val current = attendanceDate.toDate("yyyy-MM-dd")
                current == dueDate
            }
        } else return true
        return false
    }

    override fun isDismissed(attendanceDate: String, storeId: Long): Boolean {
        // OSA (module 1) follows the same order as isHidden: missing cycle or sent header is true,
        // then the pending gate, the reliever shortcut and finally the due-date match.
        val cycle = findCycle(1, attendanceDate, storeId, null) ?: return true;
        if (osaHeaderDao.isHeaderSent(cycle.id, storeId)) return true;
        if (!hasPendingItems(1, storeId, cycle.id, null)) return false

        if (isRelieverEnabledFor(storeId) && isRelieverRequired()) return true;
        // Should be on the calculated due date
        val startDate = cycle.startDate
        val dueDate = resolveDueDate(storeId, attendanceDate, startDate, cycle.endDate);
        return if (dueDate != null) (attendanceDate.toDate("yyyy-MM-dd") == dueDate) else true
    }

    override fun isPending(attendanceDate: String, storeId: Long): Boolean {
        val cycle = findCycle(6, attendanceDate, storeId, null) ?: return true;
        // Price survey (module 6): no cycle is true, otherwise whether the survey is locked for
        // the cycle and store.
        return priceSurveyDao.isLocked(cycle.id, storeId)
    }

    override fun isSkipped(attendanceDate: String, storeId: Long): Boolean {
        // Module 4: a missing cycle is true; a missing header leads to false.
        val cycle = findCycle(4, attendanceDate, storeId, null) ?: return true;
        val pending = shareDao.findHeaderByStore(cycle.id, storeId)
        if (pending != null) {
            if (pending.status == 1 || pending.status == 5) {
                val startDate = cycle.startDate
                val dueDate = resolveDueDate(storeId, attendanceDate, startDate, cycle.endDate);
                if (dueDate != null) {
                    val current = attendanceDate.toDate("yyyy-MM-dd")
                    current == dueDate
                }
            } else return true
        }
        return false
    }

    override fun getLastValue(scheduleDate: String, storeId: Long): DueActivityForm? {
        // OSA counterpart of getStoredValue, gated on isEnabled or the OSA feature plus the OSA
        // notification setting.
        if(!isEnabled() && !(deviceFeatureDao.isEnabled("device_osa")
            && configDao.getSettingInt("ENABLE_OSA_NOTIFICATION", 0) > 0)) return null
        // If there is an active attendance, prefer its date for comparison
        val activeDate = if (!isEnabled()) null else findActiveAttendanceDate(storeId)
        val compareDate = activeDate ?: scheduleDate

        val cycle = findCycle(1, compareDate, storeId, null) ?: return null
        if (!hasPendingItems(1, storeId, cycle.id, null)) return null
        // The OSA header is looked up per item for the cycle and store, and its status 1 or 5
        // keeps the notification alive.
        val header: TransactionOsaHeader? = osaHeaderDao.findHeaderByItem(cycle.id, storeId)
        val compeware = configDao.getSettingInt("INVENTORY_DUE_NOTIFY", 2)
        if (header != null && header.status != 1 && header.status != 5)
            return null
        if (isRelieverEnabledFor(storeId) && isRelieverRequired() && header==null)
            // OSA reliever forms and due forms carry type 4, while the unresolved-due-date case
            // still uses type 3.
            return DueActivityForm(0L, 0L, 4, cycle.description, "Cut-off", compareDate)
        val startDate = cycle.startDate
        val dueDate = resolveDueDate(storeId, compareDate, startDate, cycle.endDate);
        if (dueDate==null) {
            val previousDate = compareDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", previousDate)
        }
        val dueDateStr = dueDate.formatDateDefault("yyyy-MM-dd")
        // Same lastDate derivation as in getStoredValue, with the same compeware setting shared by
        // all modules.
        val lastDate: Date = findDateAt(storeId, cycle.startDate, dueDateStr, compareDate, compeware)
            ?: dueDateStr.toDate("yyyy-MM-dd")!!.addToDate(5, compeware * -1)
        if (dueDateStr.toDate("yyyy-MM-dd")!! >= lastDate) {
            val previousDate = dueDateStr.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return when {
                header == null || header.status == 1 || header.status == 5 -> DueActivityForm(0L, 0L, 4, cycle.description, "Cut-off", previousDate)
                else -> null
            }
        } else {
            return null
        }
    }

    override fun isEnabled(): Boolean {
        // Both the OSA device feature and the OSA before-timeout setting must be on. getLastValue
        // also uses this to decide whether to prefer the active attendance date.
        return deviceFeatureDao.isEnabled("device_osa")
            && configDao.getSettingInt("ENABLE_OSA_BEFORE_TIMEOUT", 0) > 0
    }

    override fun isOverlapping(attendanceDate: String, storeId: Long, categoryId: Long): Boolean {
        // Module 2 (inventory areas), scoped by categoryId: an existing record or a missing cycle
        // is true, then the pending, reliever and due-date steps follow as in isHidden.
        val cycle = findCycle(2, attendanceDate, storeId, categoryId) ?: return true;
        if (shareOfShelfDao.hasRecord(cycle.id, storeId, categoryId)) return true;
        if (!hasPendingItems(2,storeId,cycle.id,categoryId)) return false
        if (isRelieverEnabledFor(storeId)&& isRelieverRequired()) return true;
        // Should be on the calculated due date
        val startDate = cycle.startDate
        val dueDate=resolveDueDate(storeId, attendanceDate,startDate,cycle.endDate);
        return if (dueDate != null) (attendanceDate.toDate("yyyy-MM-dd") == dueDate) else true
    }

    override fun getRangeValue(scheduleDate: String, storeId: Long, categoryId: Long): DueActivityForm? {
        // Inventory-areas counterpart, gated on isSynced or the inventory-areas feature plus its
        // notification setting.
        if(!isSynced() && !(deviceFeatureDao.isEnabled("device_inventory_areas")
            && configDao.getSettingInt("ENABLE_INV_NOTIFICATION", 0) > 0)) return null
        // If there is an active attendance, prefer its date for comparison
        val activeDate = if (!isSynced()) null else findActiveAttendanceDate(storeId)
        val compareDate = activeDate ?: scheduleDate
        
        val cycle = findCycle(2, compareDate, storeId, categoryId) ?: return null
        // categoryId is passed to both the cycle lookup and hasPendingItems, so each category is
        // checked on its own.
        if (!hasPendingItems(2, storeId, cycle.id, categoryId)) return null
        val header = shareOfShelfDao.findHeaderByKeys(cycle.id, storeId, categoryId)
        val compeware = configDao.getSettingInt("INVENTORY_DUE_NOTIFY", 2)
        if (header != null && header.status != 1 && header.status != 5)
            return null
        if (isRelieverEnabledFor(storeId) && isRelieverRequired() && header==null)
            // Every form from this method, including the reliever and unresolved cases, uses type
            // 3.
            return DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", compareDate)
        val startDate = cycle.startDate
        val dueDate = resolveDueDate(storeId, compareDate, startDate, cycle.endDate);
        if (dueDate==null) {
            val previousDate = compareDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", previousDate)
        }
        val dueDateStr = dueDate.formatDateDefault("yyyy-MM-dd")
        // Same lastDate derivation: break at offset compeware, or the due date moved back by
        // compeware units.
        val lastDate: Date = findDateAt(storeId, cycle.startDate, dueDateStr, compareDate, compeware)
            ?: dueDateStr.toDate("yyyy-MM-dd")!!.addToDate(5, compeware * -1)
        if (dueDateStr.toDate("yyyy-MM-dd")!! >= lastDate) {
            val previousDate = dueDateStr.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return when {
                header == null || header.status == 1 || header.status == 5 -> DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", previousDate)
                else -> null
            }
        } else {
            return null
        }
    }

    override fun isActive(): Boolean {
        // Both the SOS device feature and the SOS before-timeout setting must be on;
        // getStoredValue uses this for its date choice.
        return deviceFeatureDao.isEnabled("device_sos")
            && configDao.getSettingInt("ENABLE_SOS_BEFORE_TIMEOUT", 0) > 0
    }

    override fun isPaused(): Boolean {
        // Both the price-survey device feature and its before-timeout setting must be on;
        // getOrCreateValue uses this for its date choice.
        return deviceFeatureDao.isEnabled("device_price_survey")
            && configDao.getSettingInt("ENABLE_PRICE_SURVEY_BEFORE_TIMEOUT", 0) > 0
    }

    override fun isCompleted(attendanceDate: String, storeId: Long): Boolean {
        // Module 6: a missing cycle is true; a missing survey header leads to false.
        val cycle = findCycle(6, attendanceDate, storeId, null) ?: return true;
        val pending = priceSurveyDao.findHeaderByKey(cycle.id, storeId)
        if (pending != null) {
            if (pending.status==1 || pending.status ==5 ) {
                val startDate = cycle.startDate
                val dueDate=resolveDueDate(storeId, attendanceDate,startDate,cycle.endDate);
                if (dueDate != null) {
                    val current = attendanceDate.toDate("yyyy-MM-dd")
                    current == dueDate
                }
            } else return true
        }
        return false
    }

    override fun isRejected(attendanceDate: String, storeId: Long): Boolean {
        // Module 3: a missing cycle is true; a missing header leads to false.
        val cycle = findCycle(3, attendanceDate, storeId, null) ?: return true;
        val pending = transactionDao.findHeader(cycle.id, storeId)

        if (pending!=null) {
            if (pending.status==1 || pending.status ==5 ) {
                val startDate = cycle.startDate
                val dueDate=resolveDueDate(storeId, attendanceDate,startDate,cycle.endDate);
                if (dueDate != null) {
                    val current = attendanceDate.toDate("yyyy-MM-dd")
                    current == dueDate
                }
            } else return true
        }
        return false
    }

    override fun isSynced(): Boolean {
        // Both the inventory-areas device feature and its before-timeout setting must be on;
        // getRangeValue uses this for its date choice.
        return deviceFeatureDao.isEnabled("device_inventory_areas")
            && configDao.getSettingInt("ENABLE_INV_BEFORE_TIMEOUT", 0) > 0
    }

    override fun getValue(scheduleDate: String, storeId: Long): DueActivityForm? {
        // Near-expiry counterpart, gated on isReady or the near-expiry feature plus its
        // notification setting.
        if(!isReady() && !(deviceFeatureDao.isEnabled("device_near_expiry")
            && configDao.getSettingInt("ENABLE_NEX_NOTIFICATION", 0) > 0)) return null
        // If there is an active attendance, prefer its date for comparison
        val activeDate = if (!isReady()) null else findActiveAttendanceDate(storeId)
        val compareDate = activeDate ?: scheduleDate
        
        val cycle = findCycle(3, compareDate, storeId, null) ?: return null
        if (!hasPendingItems(3, storeId, cycle.id, null)) return null
        // The header status check below uses the module 3 header for this cycle and store.
        val header = transactionDao.findHeader(cycle.id, storeId)
        val compeware = configDao.getSettingInt("INVENTORY_DUE_NOTIFY", 2)
        if (header != null && header.status != 1 && header.status != 5)
            return null
        if (isRelieverEnabledFor(storeId) && isRelieverRequired() && header==null)
            // Near-expiry forms use type 3 in every case.
            return DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", compareDate)
        val startDate = cycle.startDate
        val dueDate = resolveDueDate(storeId, compareDate, startDate, cycle.endDate);
        if (dueDate==null) {
            val previousDate = compareDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", previousDate)
        }
        val dueDateStr = dueDate.formatDateDefault("yyyy-MM-dd")
        // Same lastDate derivation as in the other notification builders.
        val lastDate: Date = findDateAt(storeId, cycle.startDate, dueDateStr, compareDate, compeware)
            ?: dueDateStr.toDate("yyyy-MM-dd")!!.addToDate(5, compeware * -1)
        if (dueDateStr.toDate("yyyy-MM-dd")!! >= lastDate) {
            val previousDate = dueDateStr.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return when {
                header == null || header.status == 1 || header.status == 5 -> DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", previousDate)
                else -> null
            }
        } else {
            return null
        }
    }

    override fun isStale(attendanceDate: String, storeId: Long, categoryId: Long): Boolean {
        // Module 2: a missing cycle is true, otherwise whether a record exists for the cycle,
        // store and category.
        val cycle = findCycle(2, attendanceDate, storeId, categoryId) ?: return true;
        return shareOfShelfDao.hasRecord(cycle.id, storeId, categoryId)
    }

    override fun getOrCreateValue(scheduleDate: String, storeId: Long): DueActivityForm? {
        // Price-survey counterpart, gated on isPaused or the price-survey feature plus its
        // notification setting.
        if(!isPaused() && !(deviceFeatureDao.isEnabled("device_price_survey")
            && configDao.getSettingInt("ENABLE_PRICE_SURVEY_NOTIFICATION", 0) > 0)) return null
        // If there is an active attendance, prefer its date for comparison
        val activeDate = if (!isPaused()) null else findActiveAttendanceDate(storeId)
        val compareDate = activeDate ?: scheduleDate

        val cycle = findCycle(6, compareDate, storeId, null) ?: return null
        if (!hasPendingItems(6, storeId, cycle.id, null)) return null
        // A survey header in status 1 or 5, or no header at all, lets the notification continue.
        val pending: TransactionPriceSurveyHeaderEntity? = priceSurveyDao.findHeaderByKey(cycle.id, storeId)
        val compeware = configDao.getSettingInt("INVENTORY_DUE_NOTIFY", 2)
        if (pending != null && pending.status != 1 && pending.status != 5)
            return null
        if (isRelieverEnabledFor(storeId) && isRelieverRequired() && pending==null)
            // Price-survey reliever and due forms carry type 4, while the unresolved-due-date case
            // uses type 3.
            return DueActivityForm(0L, 0L, 4, cycle.description, "Cut-off", compareDate)
        val startDate = cycle.startDate
        val dueDate=resolveDueDate(storeId, compareDate,startDate,cycle.endDate);
        if (dueDate==null) {
            val previousDate = compareDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return DueActivityForm(0L, 0L, 3, cycle.description, "Cut-off", previousDate)
        }
        val dueDateStr = dueDate.formatDateDefault("yyyy-MM-dd")
        // Same lastDate derivation, using the shared INVENTORY_DUE_NOTIFY offset.
        val lastDate: Date = findDateAt(storeId, cycle.startDate, dueDateStr, compareDate, compeware)
            ?: dueDateStr.toDate("yyyy-MM-dd")!!.addToDate(5, compeware * -1)
        if (dueDateStr.toDate("yyyy-MM-dd")!! >= lastDate) {
            val previousDate = dueDateStr.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
            return when {
                pending == null || pending.status == 1 || pending.status == 5 -> DueActivityForm(0L, 0L, 4, cycle.description, "Cut-off", previousDate)
                else -> null
            }
        } else {
            return null
        }
    }

    override fun isAllowed(attendanceDate: String, storeId: Long): Boolean {
        // Module 4: an existing transaction or a missing cycle is true, then the pending, reliever
        // and due-date steps follow as in isHidden.
        val cycle = findCycle(4, attendanceDate, storeId, null) ?: return true;
        if (shareDao.hasItem(cycle.id, storeId)) return true;
        if (!hasPendingItems(4, storeId, cycle.id, null)) return false
        if (isRelieverEnabledFor(storeId) && isRelieverRequired()) return true;
        // Should be on the calculated due date
        val startDate = cycle.startDate
        val dueDate = resolveDueDate(storeId, attendanceDate , startDate, cycle.endDate);
        return if (dueDate != null) (attendanceDate.toDate("yyyy-MM-dd") == dueDate) else true
    }

    override fun isBlocked(attendanceDate: String, storeId: Long): Boolean {
        // Module 1: a missing cycle is true; a missing OSA header leads to false.
        val cycle=findCycle(1, attendanceDate,storeId,null) ?: return true;
        val review = osaHeaderDao.findHeaderByItem(cycle.id, storeId)
        if (review != null) {
            if (review.status==1 || review.status ==5 ) {
                val startDate = cycle.startDate
                val dueDate = resolveDueDate(storeId, attendanceDate,startDate,cycle.endDate);
                if (dueDate != null) {
                    val current = attendanceDate.toDate("yyyy-MM-dd")
                    current == dueDate
                }
            } else return true
        }
        return false
    }

    override fun isOpen(attendanceDate: String, storeId: Long): Boolean {
        // Module 6: a locked survey or a missing cycle is true, then the pending gate and reliever
        // shortcut apply.
        val cycle = findCycle(6, attendanceDate , storeId, null) ?: return true;
        if(priceSurveyDao.isLocked(cycle.id, storeId)) return true;
        if(!hasPendingItems(6, storeId, cycle.id, null)) return false
        if(isRelieverEnabledFor(storeId) && isRelieverRequired()) return true
        val startDate = cycle.startDate
        val dueDate = resolveDueDate(storeId, attendanceDate, startDate, cycle.endDate)
        // true only on the resolved due date, or whenever no due date can be resolved.
        return if (dueDate != null) {
            attendanceDate.toDate("yyyy-MM-dd") == dueDate
        } else {
            true
        }
    }
    
    /**
     * Returns the attendance date for the currently active (not checked out) attendance,
     * or null if no active attendance exists.
     */
    fun findActiveAttendanceDate(storeId: Long): String? {
        // Only the single latest check-in is examined; an older open check-in is never found.
        val activeAttendance = attendanceDao.getLatestIn()
        if(activeAttendance!=null) {
            // The date is returned only when that check-in belongs to this store and has no
            // matching check-out; otherwise it is null, and callers fall back to the schedule
            // date.
            return if(activeAttendance.storeId==storeId && attendanceDao.findAttendanceOutByIn(activeAttendance.id)==null)
                activeAttendance.attendanceDate
            else null
        }
        return null
    }
}

// The module checks above under their names, each handing on to the query of its module's table
// (item-store maps for the item counts, the module's header table for the headers).
private fun ItemOwnerMappingDao.countShareOfShelfItems(storeId: Long): Int = countByKey(storeId)

/**
 * The OSA item count used by hasPendingItems for module 1.
 */
private fun ItemOwnerMappingDao.countOsaItems(storeId: Long): Int = countById(storeId)

/** The store's active items of a module, in this class's module numbers (findItemsByMode: 1 inventory,
 * 2 near expiry, 3 share of shelf, 4 price survey, 6 OSA). */
private fun InventoryItemDao.getAllActiveForOutlet(storeId: Long, moduleId: Int): List<Item> =
    when (moduleId) {
        // Module 5 and any other unmapped id fall through to null and become an empty list.
        1 -> findItemsByMode(storeId, 6)
        2 -> findItemsByMode(storeId, 1)
        3 -> findItemsByMode(storeId, 2)
        4 -> findItemsByMode(storeId, 3)
        6 -> findItemsByMode(storeId, 4)
        else -> null
    } ?: emptyList()

/** OSA mode 1 (ITEM_STORE_UPLOAD): items come from item_store_osa_map, else from item_owner_mapping. */
private fun OsaTransactionDao2.getOsaMode(): Int = getItemStoreUploadSetting()

/**
 * Used when getOsaMode returns 1; it answers per item whether the cycle still has editable OSA
 * entries.
 */
private fun OsaTransactionDao2.hasPendingByItem(storeId: Long, cycleId: Long, notCarried: Boolean): Boolean =
    isEditable(storeId, cycleId, notCarried)

/**
 * Used for every OSA mode other than 1.
 */
private fun OsaTransactionDao2.hasPendingItems(storeId: Long, cycleId: Long, notCarried: Boolean): Boolean =
    isMessagePending(storeId, cycleId, notCarried)

/**
 * The parameter order is (cycleId, storeId), but hasTransaction receives (storeId, cycleId).
 */
private fun ShareOfShelfTransactionDao3.hasItem(cycleId: Long, storeId: Long): Boolean = hasTransaction(storeId, cycleId)

/**
 * Used by isHidden and isLocked to see whether the near-expiry cycle already has a transaction for
 * the store.
 */
private fun ItemDao3.hasItem(cycleId: Long, storeId: Long): Boolean = hasTransactionForCycle(cycleId, storeId)

/**
 * Second gate of hasPendingItems for module 6.
 */
private fun PriceSurveyDao.hasPendingItems(storeId: Long, cycleId: Long, notCarried: Boolean): Boolean =
    existsFor(storeId, cycleId, notCarried)

/** A reliever store (app_store's is_reliever). */
private val Store.count: Int get() = isReliever
