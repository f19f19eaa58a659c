/*
 * Product record keyed by id for DiffUtil, with Gson mapping for its price.
 */
package app.cache.model2

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

class ProductItem {
    var id: Long = 0

    var name: String? = null
    var code: String? = null

    /**
     * Gson reads and writes this field under the JSON key current_price rather than price.
     */
    @SerializedName(value = "current_price")
    var price = 0.0

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ProductItem> =
            object : DiffUtil.ItemCallback<ProductItem>() {
                override fun areItemsTheSame(oldItem: ProductItem, newItem: ProductItem): Boolean {
                    return oldItem.id == newItem.id
                }

                // Same id with a changed name, code or price, such as 9.5 becoming 10.0, rebinds
                // the existing row in place.
                override fun areContentsTheSame(
                    oldItem: ProductItem,
                    newItem: ProductItem
                ): Boolean {
                    return oldItem.id == newItem.id && oldItem.name == newItem.name &&
                        oldItem.code == newItem.code && oldItem.price == newItem.price
                }

            }

    }
}
