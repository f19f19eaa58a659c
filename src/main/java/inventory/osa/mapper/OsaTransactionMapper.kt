/*
 * Converts a nested OSA transaction into a flat TransactionOsaHeader by copying its fields one to
 * one.
 */
package inventory.osa.mapper

import com.zalvolia.inventorymoduleapi.entity.NestedOsaTransaction
import com.zalvolia.inventorymoduleapi.entity.TransactionOsaHeader

object OsaTransactionMapper {

    fun toTransactionOsaHeader(nestedOsaTransaction: NestedOsaTransaction): TransactionOsaHeader {
        val n = nestedOsaTransaction
        // Arguments are positional, so they must follow the constructor's parameter order;
        // swapping two parameters of the same type would still compile.
        return TransactionOsaHeader(
            n.id, n.userId, n.cycleId, n.dateCreated, n.ownerId, n.deviceModifiedBy,
            n.deviceModifiedDatetime, n.deviceCreatedDatetime, n.version, n.moduleId, n.modifiedBy,
            n.modifiedDatetime, n.status, n.startLocation, n.startLatitude, n.startLongitude,
            n.endLocation, n.endLatitude, n.endLongitude, n.updatedBy, n.isMessageRead,
            n.messageReadDatetime, n.createdBy
        )
    }
}
