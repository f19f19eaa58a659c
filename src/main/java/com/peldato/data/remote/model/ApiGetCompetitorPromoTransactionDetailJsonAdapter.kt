/*
 * Converts ApiGetCompetitorPromoTransactionDetail objects to and from JSON with Moshi. The
 * constructor builds one adapter per value type from the given Moshi, and both directions reuse
 * them. fromJson matches each name by its index in options, tracks in a bitmask whether
 * promo_price and regular_price appeared, and then builds the result through a reflectively found
 * constructor cached in constructorRef. toJson writes every field under its snake_case name, in
 * the same order as options.
 */
package com.peldato.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiGetCompetitorPromoTransactionDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiGetCompetitorPromoTransactionDetail>() {
  /**
   * The position of each name is the index selectName returns in fromJson, so any reordering must
   * be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "header_id", "brand_id",
      "brand_name", "competitor_item_id", "competitor_item_name", "owned_item_id",
      "owned_item_name", "promo_price", "regular_price", "remarks")


  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")


  /**
   * Shared by brand_id and owned_item_id, and accepts a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "brandId")


  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "brandName")


  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "promoPrice")


  /**
   * Set on first use and reused after that; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ApiGetCompetitorPromoTransactionDetail>? = null


  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ApiGetCompetitorPromoTransactionDetail").append(')') }


  override fun fromJson(reader: JsonReader): ApiGetCompetitorPromoTransactionDetail {
    var id: Long? = null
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
    // Every bit starts set; only bits 8 and 9 are ever cleared. For example, an object with
    // promo_price but no regular_price ends with 0xFFFFFEFF, so bit 9 stays set for regular_price.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id or header_id fails here, while a missing key is caught later by
        // missingProperty.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> headerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerId",
            "header_id", reader)
        // A JSON null and an absent key both leave this variable null.
        2 -> brandId = nullableLongAdapter.fromJson(reader)
        3 -> brandName = nullableStringAdapter.fromJson(reader)
        4 -> competitorItemId = nullableStringAdapter.fromJson(reader)
        5 -> competitorItemName = nullableStringAdapter.fromJson(reader)
        6 -> ownedItemId = nullableLongAdapter.fromJson(reader)
        7 -> ownedItemName = nullableStringAdapter.fromJson(reader)
        8 -> {
          promoPrice = nullableDoubleAdapter.fromJson(reader)
          // Clear bit 8 so the constructor keeps the read value instead of its default
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          regularPrice = nullableDoubleAdapter.fromJson(reader)
          // Clear bit 9 so the constructor keeps the read value instead of its default
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> remarks = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ApiGetCompetitorPromoTransactionDetail> =
        this.constructorRef ?:
        ApiGetCompetitorPromoTransactionDetail::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaObjectType,
        String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
        String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    // Arguments follow the declared order, with mask0 and a null marker added after the eleven
    // properties.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        headerId ?: throw Util.missingProperty("headerId", "header_id", reader),
        brandId,
        brandName,
        competitorItemId,
        competitorItemName,
        ownedItemId,
        ownedItemName,
        promoPrice,
        regularPrice,
        remarks,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }


  override fun toJson(writer: JsonWriter, value_: ApiGetCompetitorPromoTransactionDetail?) {
    // A null root value is rejected, because this adapter writes only objects.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in options order, and each value is passed to its per-type adapter even
    // when it is null.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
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
