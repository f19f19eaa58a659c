/*
 * Converts ApiPostCompetitorPromoTransactionDetail to and from a JSON object whose keys are
 * snake_case forms of its properties, using Moshi. The constructor fetches one delegate adapter
 * per value type from the given Moshi, and both fromJson and toJson route every field through
 * those delegates. Reading collects each field into a local, skips unknown keys and requires
 * local_id and header_id. Writing emits all eleven keys in a fixed order.
 */
package com.peldato.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiPostCompetitorPromoTransactionDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiPostCompetitorPromoTransactionDetail>() {
  /**
   * selectName returns a key's position in this list, so the numbered when branches in fromJson
   * depend on this exact order; a new key needs a matching branch index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("local_id", "header_id",
      "brand_id", "brand_name", "competitor_item_id", "competitor_item_name", "owned_item_id",
      "owned_item_name", "promo_price", "regular_price", "remarks")

  /**
   * Non-null Long delegate shared by both required ids; the string argument only names the
   * property in Moshi's error if no adapter can be found.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "localId")

  /**
   * Boxed type so brand_id and owned_item_id can map JSON null to a Kotlin null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "brandId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandName")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "promoPrice")

  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("ApiPostCompetitorPromoTransactionDetail").append(')') }

  /**
   * Every field starts as null so that afterwards the code can tell which required keys never
   * appeared; a key seen twice keeps its last value because each branch simply overwrites its
   * local.
   */
  public override fun fromJson(reader: JsonReader): ApiPostCompetitorPromoTransactionDetail {
    var localId: Long? = null
    var headerId: Long? = null
    var brandId: Long? = null
    var brandName: String? = null
    var competitorItemId: String? = null
    var competitorItemName: String? = null
    var ownedItemId: Long? = null
    var ownedItemName: String? = null
    var promoPrice: Double? = null
    var regularPrice: Double? = null
    var remarks: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // local_id must be non-null. It cannot be null.
          localId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localId", "local_id",
              reader)
        }

        1 -> {
            // header_id must be non-null. It cannot be null.
          headerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerId",
              "header_id", reader)
        }

        // For optional fields, JSON null and an absent key both leave the property null.
        2 -> brandId = nullableLongAdapter.fromJson(reader)
        3 -> brandName = nullableStringAdapter.fromJson(reader)
        4 -> competitorItemId = nullableStringAdapter.fromJson(reader)
        5 -> competitorItemName = nullableStringAdapter.fromJson(reader)
        6 -> ownedItemId = nullableLongAdapter.fromJson(reader)
        7 -> ownedItemName = nullableStringAdapter.fromJson(reader)
        8 -> promoPrice = nullableDoubleAdapter.fromJson(reader)
        9 -> regularPrice = nullableDoubleAdapter.fromJson(reader)
        10 -> remarks = nullableStringAdapter.fromJson(reader)
        -1 -> {
            // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown key's value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // The whole object is consumed before the required checks, so a missing id is reported only
    // after endObject.
    reader.endObject()
    // Required ids are checked here because an absent key never reaches a branch; for example
    // {"header_id": 5} reads without error but fails at localId with a missing-property error.
    return ApiPostCompetitorPromoTransactionDetail(
        localId = localId ?: throw Util.missingProperty("localId", "local_id", reader),
        headerId = headerId ?: throw Util.missingProperty("headerId", "header_id", reader),
        brandId = brandId,
        brandName = brandName,
        competitorItemId = competitorItemId,
        competitorItemName = competitorItemName,
        ownedItemId = ownedItemId,
        ownedItemName = ownedItemName,
        promoPrice = promoPrice,
        regularPrice = regularPrice,
        remarks = remarks
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiPostCompetitorPromoTransactionDetail?):
      Unit {
    // This adapter cannot write a null object; the message points to nullSafe(), which writes JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nulls included; whether null-valued keys appear depends on the
    // writer's serializeNulls setting. These names must stay in sync with the options list so that
    // output read back lands in the same fields.
    writer.beginObject()
    writer.name("local_id")
    longAdapter.toJson(writer, value_.localId)
    writer.name("header_id")
    longAdapter.toJson(writer, value_.headerId)
    writer.name("brand_id")
    nullableLongAdapter.toJson(writer, value_.brandId)
    writer.name("brand_name")
    nullableStringAdapter.toJson(writer, value_.brandName)
    writer.name("competitor_item_id")
    nullableStringAdapter.toJson(writer, value_.competitorItemId)
    writer.name("competitor_item_name")
    nullableStringAdapter.toJson(writer, value_.competitorItemName)
    writer.name("owned_item_id")
    nullableLongAdapter.toJson(writer, value_.ownedItemId)
    writer.name("owned_item_name")
    nullableStringAdapter.toJson(writer, value_.ownedItemName)
    writer.name("promo_price")
    nullableDoubleAdapter.toJson(writer, value_.promoPrice)
    writer.name("regular_price")
    nullableDoubleAdapter.toJson(writer, value_.regularPrice)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value_.remarks)
    writer.endObject()
  }
}
