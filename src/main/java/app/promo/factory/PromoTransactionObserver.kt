package app.promo.factory

import com.peldato.data.cache.room.model.PromoTransaction
import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel
import r1.v.h0

class PromoTransactionObserver<T>(private val viewModel: PromoTransactionViewModel) : h0<Any?> {
    /**
     * The value is cast but never read; updated gets true on every call, including null.
     */
    override fun a(propertyChangingList: Any?) {
        // Throws ClassCastException for a non-null value that is not a PromoTransaction.
        val propertyChangingList = propertyChangingList as PromoTransaction?
        viewModel.updated.j(true)
    }
}
