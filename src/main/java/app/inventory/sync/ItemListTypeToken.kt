/*
 * Gson type token for reading a JSON array of ItemPriceRange rows.
 */
package app.inventory.sync

import app.inventory.model2.ItemPriceRange
import com.google.gson.reflect.TypeToken

class ItemListTypeToken: TypeToken<List<ItemPriceRange>>()
