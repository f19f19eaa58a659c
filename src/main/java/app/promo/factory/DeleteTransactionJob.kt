/*
 * Deletes a transaction by id on the IO dispatcher. Sources 1 and 2 go through promoRepository and
 * popRepository, and source 3 goes straight to competitorPromoTransactionDao. Any other source
 * deletes nothing.
 */
package app.promo.factory

import com.peldato.pplus2.promo.viewmodel.PromoViewModel
import kotlinx.coroutines.Dispatchers

class DeleteTransactionJob(
    private val viewModel: PromoViewModel,
    private val source: Int,
    private val transactionId: Long
) {
    suspend operator fun invoke() = kotlinx.coroutines.withContext(Dispatchers.IO) {
        when (source) {
            1 -> {
                viewModel.promoRepository.deleteTransaction(transactionId)
            }
            2 -> {
                viewModel.popRepository.deleteTransaction(transactionId)
            }
            3 -> {
                viewModel.competitorPromoTransactionDao.deleteById(transactionId)
            }
            else -> {
            }
        }
    }
}
