package app.promo.model

import androidx.recyclerview.widget.DiffUtil

/**
 * Both items are cast to PromoHeaderModel, so any other element type in the list throws
 * ClassCastException.
 */
class PromoHeaderDiffCallback:DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldInvoice=oldItem as PromoHeaderModel
        val newInvoice=newItem as PromoHeaderModel
        // Identity uses full data-class equality, so a change in any field counts as a different
        // item.
        return oldInvoice == newInvoice
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldInvoice=oldItem as PromoHeaderModel
        val newInvoice=newItem as PromoHeaderModel
        return oldInvoice.status==newInvoice.status&&
                oldInvoice.summary==newInvoice.summary&&
                oldInvoice.isDetailPosted==newInvoice.isDetailPosted
    }
}
