package app.promo.repository

import androidx.lifecycle.LiveData
import app.promo.event.PromoEventResult
import com.peldato.data.cache.room.model.PromoStatus
import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.data.cache.room.model.PromoTransactionDetail

interface PromoQueries {
    fun observeTransaction(id: Long): LiveData<PromoTransaction?>
    /**
     * The return type is non-null, while observeTransaction's type allows null.
     */
    fun getTransaction(id: Long): PromoTransaction
    fun getName(headerId: Long): String
    fun getCode(id: Long): String
    fun getCurrentTitle(): String
    fun getStatusById(id: Int): PromoStatus
    fun observeDetails(transactionId: Long): LiveData<List<PromoTransactionDetail>>
    fun deleteDetail(id: Long)
    /**
     * Both ids are required, unlike observeDetails, which filters by transaction only.
     */
    fun getDetails(transactionId: Long, storeId: Long): List<PromoTransactionDetail>
    fun getSummary(transactionId: Long, storeId: Long): PromoEventResult
    fun clearDetails(itemId: Long)
}
