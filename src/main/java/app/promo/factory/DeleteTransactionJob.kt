package app.promo.factory

import com.peldato.pplus2.promo.viewmodel.PromoViewModel
import kotlinx.coroutines.Dispatchers

class DeleteTransactionJob(
    private val viewModel: PromoViewModel,
    private val source: Int,
    private val transactionId: Long
) {
    suspend operator fun invoke() = kotlinx.coroutines.withContext(Dispatchers.IO) {
        // Uses the same source codes as CreateTransactionJob. Any other value deletes nothing and
        // raises no error.
        when (source) {
            1 -> {
                viewModel.promoTransactionDao.delete(transactionId)
            }
            2 -> {
                viewModel.popTransactionDao.delete(transactionId)
            }
            3 -> {
                viewModel.competitorPromoTransactionDao.delete(transactionId)
            }
            else -> {
            }
        }
    }
}
