/*
 * Looks up one transaction by its code and the current store id, then publishes its id and a
 * display date to the view model's selectedTransaction. The source value picks which DAO is
 * queried. A found record becomes a pair of its id and its transactionDate, read as yyyy-MM-dd and
 * reformatted as "MMM dd, yyyy". A missing record or an unmatched source gives null. All of the
 * work runs on the IO dispatcher.
 */
package app.promo.factory

import app.util.formatDateDefault
import app.util.toDate
import com.peldato.pplus2.promo.viewmodel.PromoViewModel
import kotlinx.coroutines.Dispatchers

class CreateTransactionJob(
    private val viewModel: PromoViewModel,
    private val source: Int,
    private val transactionCode: String
) {
    suspend operator fun invoke() = kotlinx.coroutines.withContext(Dispatchers.IO) {
        // storeId.value is forced with !!, so an empty storeId throws here. A transactionDate that
        // does not parse as yyyy-MM-dd also throws, at the !! after toDate.
        val result: Pair<Long, String>? = when (source) {
            1 -> {
                viewModel.promoTransactionDao.get(
                    transactionCode,
                    (viewModel.storeId.value!!).toLong()
                )?.let { rec ->
                    val code = rec.id
                    val date = rec.transactionDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
                    code to date
                }
            }
            2 -> {
                viewModel.popTransactionDao.get(
                    transactionCode,
                    (viewModel.storeId.value!!).toLong()
                )?.let { rec ->
                    val code = rec.id
                    val date = rec.transactionDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
                    code to date
                }
            }
            3 -> {
                viewModel.competitorPromoTransactionDao.get(
                    transactionCode,
                    (viewModel.storeId.value!!).toLong()
                )?.let { rec ->
                    val code = rec.id
                    val date = rec.transactionDate.toDate("yyyy-MM-dd")!!.formatDateDefault("MMM dd, yyyy")
                    code to date
                }
            }
            else -> {
                // The null is still posted, so an unknown source clears any earlier selection
                // instead of keeping it.
                null
            }
        }
        // Runs off the main thread, so the value is posted
        viewModel.selectedTransaction.postValue(result)
    }
}
