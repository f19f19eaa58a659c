package inventory.osa.mapper

import com.zalvolia.inventorymoduleapi.entity.NestedOsaTransaction
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

/**
 * Stateless singleton, so the mapper can be called from anywhere without creating or sharing an
 * instance.
 */
object OsaTransactionMapper {

    /**
     * Copies every field of the nested transaction onto a header one-to-one, with no conversion,
     * defaulting or validation. Whatever values arrive, including nulls the types allow, pass
     * through unchanged.
     */
    fun toTransactionOsaHeader(nestedOsaTransaction: NestedOsaTransaction): TransactionOsaHeader {
        val cycleId = nestedOsaTransaction.cycleId
        val userId = nestedOsaTransaction.userId
        val audUser = nestedOsaTransaction.audUser
        val transactionCode = nestedOsaTransaction.transactionCode
        val transactionId = nestedOsaTransaction.transactionId
        val startDate = nestedOsaTransaction.startDate
        val employeeId = nestedOsaTransaction.employeeId
        val employeeName = nestedOsaTransaction.employeeName
        val storeId = nestedOsaTransaction.storeId
        val status = nestedOsaTransaction.status
        val equipment = nestedOsaTransaction.equipment
        val storeLastTransaction = nestedOsaTransaction.storeLastTransaction
        val reaMachine = nestedOsaTransaction.reaMachine
        val totalSellIn = nestedOsaTransaction.totalSellIn
        val totalSellOut = nestedOsaTransaction.totalSellOut
        val totalStocks = nestedOsaTransaction.totalStocks
        val mobileDate = nestedOsaTransaction.mobileDate
        val activity = nestedOsaTransaction.activity
        val dtrType = nestedOsaTransaction.dtrType
        val checkInTime = nestedOsaTransaction.checkInTime
        val checkOutTime = nestedOsaTransaction.checkOutTime

        // The header names its sell-in parameter totalSelIn, and it receives totalSellIn. Named
        // arguments keep each value tied to its field if the constructor order changes.
        return TransactionOsaHeader(
            cycleId = cycleId,
            userId = userId,
            audUser = audUser,
            transactionCode = transactionCode,
            transactionId = transactionId,
            startDate = startDate,
            employeeId = employeeId,
            employeeName = employeeName,
            storeId = storeId,
            status = status,
            equipment = equipment,
            storeLastTransaction = storeLastTransaction,
            reaMachine = reaMachine,
            totalSelIn = totalSellIn,
            totalSellOut = totalSellOut,
            totalStocks = totalStocks,
            mobileDate = mobileDate,
            activity = activity,
            dtrType = dtrType,
            checkInTime = checkInTime,
            checkOutTime = checkOutTime
        )
    }
}
