/*
 * Compares PromoHeaderModel rows for DiffUtil; items arrive as Any and are cast, so any other item
 * type throws ClassCastException.
 */
package app.promo.model

import androidx.recyclerview.widget.DiffUtil

class PromoHeaderDiffCallback:DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldInvoice=oldItem as PromoHeaderModel
        val newInvoice=newItem as PromoHeaderModel
        // Identity uses data-class equality on every field except status, summary and
        // isDetailPosted, which are compared as contents.
        return oldInvoice.copy(
                status = newInvoice.status,
                summary = newInvoice.summary,
                isDetailPosted = newInvoice.isDetailPosted
        ) == newInvoice
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldInvoice=oldItem as PromoHeaderModel
        val newInvoice=newItem as PromoHeaderModel
        // Example: if only status changes from 0 to 1, the item stays the same but its contents
        // differ, so the row is rebound rather than reinserted.
        return oldInvoice.status==newInvoice.status&&
                oldInvoice.summary==newInvoice.summary&&
                oldInvoice.isDetailPosted==newInvoice.isDetailPosted
    }
}
