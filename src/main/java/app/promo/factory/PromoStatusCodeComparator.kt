package app.promo.factory

import com.peldato.data.cache.room.model.PromoTransactionDetail
import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel

class PromoStatusCodeComparator (
    private val viewModel: PromoTransactionViewModel
) : Comparator<Pair<Int, List<PromoTransactionDetail>>> {
    /**
     * A missing status or sortOrder sorts before every known one, because compareValues ranks null
     * lowest. For example, orders 2, 1 and missing give missing, 1, 2.
     */
    override fun compare(a: Pair<Int, List<PromoTransactionDetail>>, b: Pair<Int, List<PromoTransactionDetail>>): Int{
        return compareValues(viewModel.repository.getStatus(a.first)?.sortOrder, viewModel.repository.getStatus(b.first)?.sortOrder)
    }
}
