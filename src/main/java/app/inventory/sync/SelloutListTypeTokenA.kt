/*
 * Gson type token for a JSON array of SelloutHeaderWithDetails records.
 */
package app.inventory.sync

import app.inventory.model2.SelloutHeaderWithDetails
import com.google.gson.reflect.TypeToken

class SelloutListTypeTokenA: TypeToken<List<SelloutHeaderWithDetails>>()
