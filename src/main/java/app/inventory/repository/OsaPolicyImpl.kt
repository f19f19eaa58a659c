/*
 * Answers the OsaPolicy checks by reading the module database; most methods are a single DAO call
 * or a comparison on an integer configuration value fetched by code through ConfigDao.
 * validateCycle chains several queries in a fixed order and returns a Failure carrying a specific
 * exception for the first rule broken, or Success(CycleValidation.OK). Apart from the DAO
 * references taken at construction, nothing is kept between calls, so every check re-reads the
 * database.
 */
package app.inventory.repository

import android.content.Context
import app.inventory.dao.ConfigDao
import app.inventory.dao.ConfigurationItemDao
import app.inventory.dao.OsaTransactionDao
import app.inventory.dao.OsaTransactionDao2
import app.inventory.dao.SurveyBaseDao
import app.inventory.dao.VersionedQueryDao
import app.inventory.dao.InventoryItemDao
import app.inventory.model2.Campaign
import app.ui.util.LockingDateUtils
import app.util.result.Result
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.zalvolia.inventorymoduleapi.exception.ApprovedPreviousTxnRequiredException
import com.zalvolia.inventorymoduleapi.exception.CycleLockedException
import com.zalvolia.inventorymoduleapi.exception.HasNoItemsException
import com.zalvolia.inventorymoduleapi.exception.HasTransactionAfterException
import com.zalvolia.inventorymoduleapi.exception.HasTransactionException

class OsaPolicyImpl(
    ctx: Context
   ) : OsaPolicy  {

    /**
     * Every DAO below comes from this one database instance, which is looked up once per
     * OsaPolicyImpl.
     */
    private val db = InventoryModuleDatabase.getInstance(ctx)
    private val osaTransactionDao : OsaTransactionDao2 = db.transactionOsaHeaderDao()
    private val osaItemDao : OsaTransactionDao = db.osaItemDao()
    /**
     * Taken from the same accessor as osaTransactionDao; only getPendingCount goes through this
     * field.
     */
    private val osaTransDao : OsaTransactionDao2 = db.transactionOsaHeaderDao()
    private val osaItemDaoSummary: InventoryItemDao = db.osaItemSummaryDao()
    private val configDao: ConfigDao = db.configDao()
    private val cycleDao : SurveyBaseDao = db.cycleDao()
    private val osaStatusDao : ConfigurationItemDao = db.osaStatusDao()

    override fun isOsaRateShown(): Boolean {
        // True only for a stored value of exactly 1, unlike the > 0 tests used for the other
        // flags.
        return configDao.countByCode("SHOW_OSA_RATE",0) == 1
    }

    override fun isDataHandlingEnabled(): Boolean {
        return configDao.countByCode("OSA_DATA_HANDLING", 1) > 0
    }

    override fun hasOsaItems(cycleId: Long): Boolean {
       return osaItemDao.isCompleted(cycleId)
    }

    override fun isTransactionPresent(cycleId: Long, ownerId: Long): Boolean {
        return osaTransactionDao.isDetailPresent(cycleId, ownerId)

    }

    override fun hasItemsInCycle(cycleId: Long?, typeId: Int, status: Int): Boolean {
        return cycleDao.hasStatus(
            cycleId, typeId, status
        )

    }

    override fun isDefaultOsaStatusValid(): Boolean {
        // The OSA_DEFAULT_STATE value is used as a status id and checked against osaStatusDao;
        // OsaRepositoryImpl.getDefaultState reads the same code with the same -1.
        val posInt = configDao.countByCode("OSA_DEFAULT_STATE", -1)
        return osaStatusDao.hasStatus(posInt)
    }

    override fun countOsaItems(cycleId: Long): Int {
        // Counts by loading the full mode-2 list and taking its size, so the cost grows with the
        // number of rows.
        return osaItemDaoSummary.findItemsByMode(cycleId, 2).size

    }

    override fun isOsaSubmitted(cycleId: Long, ownerId: Long?): Boolean {

        // A null ownerId skips the query and falls through to false.
        ownerId?.let {
            return osaTransactionDao.existsInTransaction(cycleId, it)
        }

        return false
    }

    override fun isCycleClosed(cycleId: Long): Boolean {
        return osaTransactionDao.isHeaderActive(cycleId)

    }


    override fun isWithinPostRange(cycleId: Long): Boolean {
        // The OSA_POST_RANGE value is passed as the first argument of existsByTypeAndId, together
        // with the cycle id.
        val posInt = configDao.countByCode("OSA_POST_RANGE",7)
        return cycleDao.existsByTypeAndId(posInt, cycleId)

    }

    override fun isCycleComplete(id: Long): Boolean {
        return osaTransactionDao.hasPendingHeaders(id)

    }

    override fun countBackdateCycles(): Int {
        // Size of the list that OsaRepositoryImpl.getBackdateCycles returns for the same code,
        // argument and status 1.
        val posInt = configDao.countByCode("OSA_BACKDATE_RANGE",7)
        return cycleDao.getByTypeAndStatus(posInt,1).size
    }

    override fun isBackdateEnabled(): Boolean {
        val posInt = configDao.countByCode("OSA_BACKDATE_RANGE",31)
        return posInt > 0
    }

    override fun isApprovalPending(cycleId: Long): Boolean {

        // In this method, the local configDao is the approval-config DAO and shadows the field;
        // the ConfigDao field is reached through config instead.
        val config = db.configDao()
        val configDao = db.approvalConfigDao()
        val attendanceDao = db.approvalDao()
        val hasApproval = config.countByCode("HAS_APPROVAL", 0) == 1
        val approvalConfigId = configDao.getIdByCode("osa")
        val isApproved = attendanceDao.hasApprovalResponse(cycleId, approvalConfigId)
        val isRequired = attendanceDao.hasPendingApproval(cycleId, approvalConfigId)

        // Example: HAS_APPROVAL = 1, a pending approval and no stored response give true;
        // HAS_APPROVAL = 0 or an existing response gives false.
        val requiresApproval = isRequired && hasApproval

        return (requiresApproval && !isApproved)
    }

    override fun isCycleApproved(cycleId: Long): Boolean {
        // Zero rows and several rows both give false.
        return osaTransactionDao.countDetails(cycleId) == 1

    }

    override fun validateCycle(
        cycle: Campaign,
        ownerId: Long,
        allowPast: Boolean
    ): Result<CycleValidation>? {
        // Checks run in order and the first failure returns, so later queries, including the call
        // in step 4, are skipped.
        val cycleId = cycle.getId();
        // 1) Submitted for this owner already?
        if (osaTransactionDao.isHeaderSent(cycleId,ownerId)) {
            return Result.Failure(HasTransactionException())
        }

        // 2) Transactions exist after this cycle?
        if (osaTransactionDao.hasTransactionAfter(cycle.getId(), ownerId)) {
            return Result.Failure(HasTransactionAfterException())
        }

        // 3) Previous transaction must be approved (if approval is pending)
        if (isApprovalPending(ownerId)) {
            if (!osaTransactionDao.hasDetails(cycle.getId(), ownerId)) {
                return Result.Failure(ApprovedPreviousTxnRequiredException())
            }
        }

        // 4) Has items
        val hasItems = if (osaTransactionDao.getTotalCount() == 1) {
            osaTransactionDao.updateHeaderFlag(ownerId, cycle.getId(), allowPast)
        } else {
            osaTransactionDao.setHeaderSynced(ownerId, cycle.getId(), allowPast)
        }
        if (!hasItems) {
            return Result.Failure(HasNoItemsException())
        }

        // 5) Cycle lock
        val hasLocking = configDao.countByCode("OSA_HAS_LOCKING", 0) > 0
        val lockingDays = configDao.countByCode("OSA_LOCK_NUMBER_DAYS", 0)
        val lockingTime = configDao.findValue("OSA_LOCK_TIME_OF_DAY", null)
        val cycleIsLocked = LockingDateUtils.isDateNotInFuture(
            hasLocking,
            lockingDays,
            lockingTime,
            cycle.getEndDate()
        )
        if (cycleIsLocked) {
            return Result.Failure(CycleLockedException())
        }
        // Reached only after every check passes, so this implementation never returns null.
        return Result.Success(CycleValidation.OK)
    }

    override fun hasSerialCode(itemId: Long, serialCode: String): Boolean {
        return osaItemDao.existsItem(itemId, serialCode);
    }

    override fun getPendingCount(cycleDetailId: Long): Int {
       return osaTransDao.countPendingItems(cycleDetailId)
    }

}
