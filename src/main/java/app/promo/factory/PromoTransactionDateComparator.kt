/*
 * Compares transactionDate with the arguments swapped, so greater dates sort first; equal dates
 * give zero.
 */
package app.promo.factory

import com.peldato.data.cache.room.model.PromoTransaction

//Sort by date descending
class PromoTransactionDateComparator: Comparator<PromoTransaction> {
    override fun compare(o1: PromoTransaction, o2: PromoTransaction): Int {
        return o2.transactionDate.compareTo(o1.transactionDate)
    }
}
