/*
 * Holds one item with its price and its list of units, and the DiffUtil callback that compares
 * rows by their item fields.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil

data class PriceSurveyDetailsListItem(
        var id : Long,
        var itemId: Long,
        var itemName: String,
        var itemPrice: Double?,
        var uom: List<PriceSurveyDetailListUom>

)
{
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PriceSurveyDetailsListItem> = object : DiffUtil.ItemCallback<PriceSurveyDetailsListItem>(){
            // Both callbacks test the same four fields and never look at uom, so DiffUtil does not
            // see a change made only to the unit list.
            override fun areItemsTheSame(oldItem: PriceSurveyDetailsListItem, newItem: PriceSurveyDetailsListItem): Boolean {
                return (oldItem.id == newItem.id
                        && oldItem.itemId == newItem.itemId
                        && oldItem.itemName == newItem.itemName
                        && oldItem.itemPrice == newItem.itemPrice)
            }

            override fun areContentsTheSame(oldItem: PriceSurveyDetailsListItem, newItem: PriceSurveyDetailsListItem): Boolean {
                return (oldItem.id == newItem.id
                        && oldItem.itemId == newItem.itemId
                        && oldItem.itemName == newItem.itemName
                        && oldItem.itemPrice == newItem.itemPrice)
            }
        }
    }
}
