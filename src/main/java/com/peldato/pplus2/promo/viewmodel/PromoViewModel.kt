package com.peldato.pplus2.promo.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.attendance.contract.PageController
import app.cloud.AppUtils
import app.promo.factory.CreateTransactionJob
import app.promo.factory.DeleteTransactionJob
import app.promo.repository.CompetitorPromoRepository
import app.promo.repository.PopRepository
import app.promo.repository.PromoRepository
import com.peldato.data.cache.PplusDb
import com.peldato.data.cache.room.model.CompetitorPromoTransaction
import com.peldato.data.cache.room.model.PopTransaction
import com.peldato.data.cache.room.model.PromoTransaction
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The promo list of the store with the open attendance: its promo, POP and competitor promo
 * entries, the new entry the user has just made (id and shown date) and the deletes.
 */
class PromoViewModel(
    application: Application,
    val promoRepository: PromoRepository,
    val popRepository: PopRepository,
    val competitorRepository: CompetitorPromoRepository,
    val timeProvider: PageController
) : AndroidViewModel(application) {

    /** The graph's database (AppGraph.getDatabase). */
    private val database: PplusDb by lazy {
        EntryPointAccessors.fromApplication(application, AppUtils.AppComponent::class.java).getDatabase()
    }
    val promoTransactionDao get() = database.promoTransactionDao()
    val popTransactionDao get() = database.popTransactionDao()
    val competitorPromoTransactionDao get() = database.competitorPromoDao()

    val coroutineScope get() = viewModelScope

    val storeId = MutableLiveData<Long>()
    val selectedTransaction = MutableLiveData<Pair<Long, String>?>()

    val promoTransactions: LiveData<List<PromoTransaction>> = storeId.switchMap { promoRepository.observeTransactions(it) }
    val popTransactions: LiveData<List<PopTransaction>> = storeId.switchMap { popRepository.observeTransactions(it) }
    val competitorTransactions: LiveData<List<CompetitorPromoTransaction>> =
        storeId.switchMap { competitorPromoTransactionDao.observeByActivity(it) }

    /** The store of the open attendance, or none. */
    suspend fun loadStore() = withContext(Dispatchers.IO) {
        promoRepository.findPendingId()?.let { storeId.postValue(it) }
    }

    /** Makes a promo (1), POP (2) or competitor promo (3) entry for the store on date and selects it. */
    suspend fun create(type: Int, date: String) {
        val store = storeId.value ?: return
        val code = withContext(Dispatchers.IO) {
            when (type) {
                1 -> promoRepository.createTransaction(date, store)?.transactionCode
                2 -> popRepository.createTransaction(date, store)?.transactionCode
                3 -> competitorRepository.createTransaction(date, store)?.transactionCode
                else -> null
            }
        } ?: return
        CreateTransactionJob(this, type, code)()
    }

    suspend fun delete(type: Int, id: Long) = DeleteTransactionJob(this, type, id)()
}
