/*
 * Gson type token for reading a JSON array of ItemStoreInventoryMap rows.
 */
package app.inventory.sync

import app.inventory.model2.ItemStoreInventoryMap
import com.google.gson.reflect.TypeToken

class ListTypeToken: TypeToken<List<ItemStoreInventoryMap>>()
