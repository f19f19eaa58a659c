package app.promo.factory

import com.peldato.data.cache.room.model.PromoTransactionDetail
import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel

class PromoStatusCodeComparator (
    private val viewModel: PromoTransactionViewModel
) : Comparator<Pair<Int, List<PromoTransactionDetail>>> {
    /**
     * By status id (app_promo_status has no sort column). A missing status sorts before every known
     * one, because compareValues ranks null lowest. For example, ids 2, 1 and missing give missing, 1, 2.
     */
    override fun compare(a: Pair<Int, List<PromoTransactionDetail>>, b: Pair<Int, List<PromoTransactionDetail>>): Int{
        return compareValues(viewModel.repository.getStatus(a.first)?.id, viewModel.repository.getStatus(b.first)?.id)
    }
}
