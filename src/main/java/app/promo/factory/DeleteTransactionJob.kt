package app.promo.factory

import com.peldato.pplus2.promo.viewmodel.PromoViewModel
import y1.a.m0

class DeleteTransactionJob(
    private val viewModel: PromoViewModel,
    private val source: Int,
    private val transactionId: Long
) {
    suspend operator fun invoke() = h1.a.a.a.w0.m.j1.a.f1(m0.c) {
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
