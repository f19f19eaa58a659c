/*
 * Observable model for one sellout input row, compared by DiffUtil. Rows match when field and
 * status match, and contents match when all constructor properties are equal, so changing
 * shouldFocus changes contents equality.
 */
package app.sellout.transactions

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil

data class SelloutItem(
        var field: String?,
        var isScan: Int,
        var isEditable: Boolean,
        var errorMessage: String?,
        var shouldFocus: Boolean,
        var useNumberPad: Boolean,
        var status: Int
) : BaseObservable() {

    /**
     * It is declared outside the constructor, so data-class equality, hashing and copy ignore it.
     */
    var errorLiveData = MutableLiveData<String>()

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SelloutItem> = object : DiffUtil.ItemCallback<SelloutItem>() {
            override fun areItemsTheSame(oldItem: SelloutItem, newItem: SelloutItem): Boolean {
                return oldItem.field == newItem.field && oldItem.status == newItem.status
            }

            override fun areContentsTheSame(oldItem: SelloutItem, newItem: SelloutItem): Boolean {
                return oldItem == newItem && oldItem.status == newItem.status
            }
        }
    }
}
