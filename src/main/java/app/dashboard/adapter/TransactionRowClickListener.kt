package app.dashboard.adapter

import android.view.View
import com.zalvolia.inventorymoduleapi.entity.ShareOfShelfTransactionHeader

class TransactionRowClickListener(private val holder: TransactionViewHolder,
                                  private val listener: TransactionHeaderAdapter.TransactionClickListener,
                                  private val header: ShareOfShelfTransactionHeader,
                                  private val position: Int) : View.OnClickListener {

    /**
     * Drops the click while the holder has no adapter position (-1). Otherwise it reports the header and the
     * position captured at bind time.
     */
    override fun onClick(v: View?) {
        if(holder.adapterPosition != -1)
            listener.onTransactionClicked(header, position)
    }
}
