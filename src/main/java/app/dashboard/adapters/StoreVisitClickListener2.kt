package app.dashboard.adapters

import android.view.View
import app.cache.model.FormTransactionSummary

class StoreVisitClickListener2(
    val adapter: StoreVisitAdapter2,
    val item: FormTransactionSummary
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
