/*
 * Orders status groups by the wrapped comparator, then by status name when that gives a tie.
 */
package app.promo.factory

import com.peldato.data.cache.room.model.PromoTransactionDetail
import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel

class PromoStatusNameComparator (
    private val codeComparator: Comparator<Pair<Int, List<PromoTransactionDetail>>>,
    private val viewModel: PromoTransactionViewModel
) : Comparator<Pair<Int, List<PromoTransactionDetail>>> {
    override fun compare(a: Pair<Int, List<PromoTransactionDetail>>, b: Pair<Int, List<PromoTransactionDetail>>): Int{
        var x = codeComparator.compare(a, b)

        // Statuses that are both missing tie on id and on name, and sortedWith is stable, so such
        // groups keep their order from groupBy.
        if (x == 0)
            x = compareValues(viewModel.repository.getStatus(a.first)?.name, viewModel.repository.getStatus(b.first)?.name)

        return x
    }
}
