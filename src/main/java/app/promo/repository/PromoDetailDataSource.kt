package app.promo.repository

import android.content.Context
import app.inventory.model.TitledItem
import app.promo.info.PromoDetailItem
import app.promo.info.PromoInfoItem
import com.peldato.data.cache.room.model.PromoStatus
import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.data.cache.room.model.PromoTransactionDetail

/**
 * Data operations for a Promo session, transaction, and item handling.
 */
interface PromoDetailDataSource {

    // App configuration and master data
    fun getLabel(): String

    /**
     * Upper bound applied to promo images.
     */
    fun getMaxFileSize(): Int

    /** The promo detail screen's name for getMaxFileSize. */
    fun getPhotoMaxFileSize(): Int = getMaxFileSize()

    fun getItemName(id: Long): String?

    fun getItemNotes(id: Long): String?

    fun getItemLabels(id: Long, itemTypeId: Long): List<String>

    /**
     * One entry per promo, holding its id and description.
     */
    fun getMapItems(): List<TitledItem>

    // Transaction and status lookup
    fun getTransaction(id: Long): PromoTransaction?

    fun getAllStatuses(): List<PromoStatus>

    /**
     * Null when no status has this id.
     */
    fun getStatus(statusId: Int): PromoStatus?
    // Detail records and editing
    fun getDetail(id: Long): PromoTransactionDetail?

    fun getDetailWithPhotos(id: Long): PromoDetailItem?

    fun saveDetail(detail: PromoTransactionDetail)

    /**
     * Replaces every photo attached to the detail with the cached files named by keys.
     */
    fun savePhotos(context: Context, mapId: Long, detailId: Long, keys: List<String>)

    // Form and detail loading
    fun createPromoForm(setup: Long, code: Long): PromoInfoItem
}
