/*
 * Gathers what the POP detail screen reads and writes: the header, its detail row and saving a
 * detail for its new id, along with label and setting values and the company pick list. It also
 * covers moving cached photo keys into attachments of a detail, and photo state and key lookups by
 * account, promo and manufacturer.
 */
package app.promo.repository

import android.content.Context
import app.inventory.model.TitledItem
import app.promo.info.PopDetailItem
import app.promo.info.PopInfoItem
import com.peldato.data.cache.room.model.PopTransaction
import com.peldato.data.cache.room.model.PopTransactionDetail

/**
 * Data source for the POP transaction detail screen, backed by POP transaction and detail records.
 */
interface PopDetailDataSource {
    fun getTransaction(activityId: Long): PopTransaction?
    fun getSource(): Int
    fun copyAttachments(context: Context, transactionId: Long, detailId: Long, cacheKeys: List<String>)
    fun getPromoName(materialId: Long): String?
    fun getCompanies(): List<TitledItem>
    fun getTitle(): String?
    fun getDetail(transactionId: Long): PopTransactionDetail?
    fun getSettings(transactionId: Long): PopDetailItem?
    fun saveDetail(detail: PopTransactionDetail): Long
    fun getPhotoState(accountId: Long, promoId: Long, manufacturerId: Long): PopInfoItem?
    fun getTransactionKey(accountId: Long, promoId: Long, manufacturerId: Long): String?
}
