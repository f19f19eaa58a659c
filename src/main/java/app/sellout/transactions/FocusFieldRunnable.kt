/*
 * Focuses a row's input field, then clears the item's shouldFocus so later binds skip this.
 */
package app.sellout.transactions

class FocusFieldRunnable(
        private val holder: SelloutFieldAdapter.SelloutFieldViewHolder,
        private val item: SelloutItem
) : Runnable {

    override fun run() {
        holder.binding.inputField.requestFocus()
        item.shouldFocus = false
    }
}
