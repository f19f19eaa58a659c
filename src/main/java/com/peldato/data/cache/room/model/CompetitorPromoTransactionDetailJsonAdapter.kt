/*
 * Converts CompetitorPromoTransactionDetail to and from a JSON object with snake_case keys, using
 * Moshi. fromJson reads keys in any order into locals through per-type delegate adapters and
 * checks the required fields. It then builds the object through a reflected Kotlin
 * default-arguments constructor, whose int mask tells it which parameters to default; only
 * has_update is treated that way. toJson writes all fourteen keys in a fixed order. The
 * constructor is looked up once and cached in a volatile field shared across calls.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CompetitorPromoTransactionDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CompetitorPromoTransactionDetail>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson; an unknown key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "host_id", "header_id",
      "brand_id", "brand_name", "competitor_item_id", "competitor_item_name", "owned_item_id",
      "owned_item_name", "promo_price", "regular_price", "remarks", "has_update", "new_entry")

  /**
   * Delegate adapters are built once per adapter instance and shared by fromJson and toJson;
   * results of the non-null ones are checked with ?: throw when reading.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "brandId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandName")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "promoPrice")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "hasUpdate")

  /**
   * Cached reflective constructor; volatile so a value stored by one thread is visible to others,
   * and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CompetitorPromoTransactionDetail>? = null

  override fun fromJson(reader: JsonReader): CompetitorPromoTransactionDetail {
    var id: Long? = null
    var hostId: Long? = null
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
    // Starts at 0 rather than null so the primitive int parameter can be unboxed even when
    // has_update is absent; the still-set mask bit then makes the constructor apply its own
    // default instead.
    var hasUpdate: Int? = 0
    var newEntry: Int? = null
    // Bits still set mark parameters that take their default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, while an absent key is
        // caught later by missingProperty; a repeated key overwrites the earlier value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> hostId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hostId", "host_id",
            reader)
        2 -> headerId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerId",
            "header_id", reader)
        // These nullable fields never clear a mask bit, so an absent key and a JSON null both pass
        // null to the constructor.
        3 -> brandId = nullableLongAdapter.fromJson(reader)
        4 -> brandName = nullableStringAdapter.fromJson(reader)
        5 -> competitorItemId = nullableStringAdapter.fromJson(reader)
        6 -> competitorItemName = nullableStringAdapter.fromJson(reader)
        7 -> ownedItemId = nullableLongAdapter.fromJson(reader)
        8 -> ownedItemName = nullableStringAdapter.fromJson(reader)
        9 -> promoPrice = nullableDoubleAdapter.fromJson(reader)
        10 -> regularPrice = nullableDoubleAdapter.fromJson(reader)
        11 -> remarks = nullableStringAdapter.fromJson(reader)
        12 -> {
          hasUpdate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasUpdate",
              "has_update", reader)
          // Clears bit 12, the position of hasUpdate among the constructor parameters, so -1
          // becomes -4097 and the value read is used instead of the default.
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> newEntry = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newEntry",
            "new_entry", reader)
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested or not, keeping the
          // reader aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reflected type list must match the constructor's parameters in order: the fourteen
    // fields, then the int mask and the marker slot, which is passed as null.
    val localConstructor: Constructor<CompetitorPromoTransactionDetail> = this.constructorRef
        ?: CompetitorPromoTransactionDetail::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType, Long::class.javaObjectType, String::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType, String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Required values still absent after the loop raise missingProperty here, before the
    // constructor runs, so no partly filled object is created.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        hostId ?: throw Util.missingProperty("hostId", "host_id", reader),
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
        hasUpdate,
        newEntry ?: throw Util.missingProperty("newEntry", "new_entry", reader),
        mask0,
        null
        )
  }

  /**
   * Null field values inside the object go through the nullable adapters; a null object itself
   * throws unless this adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: CompetitorPromoTransactionDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("host_id")
    longAdapter.toJson(writer, value.hostId)
    writer.name("header_id")
    longAdapter.toJson(writer, value.headerId)
    writer.name("brand_id")
    nullableLongAdapter.toJson(writer, value.brandId)
    writer.name("brand_name")
    nullableStringAdapter.toJson(writer, value.brandName)
    writer.name("competitor_item_id")
    nullableStringAdapter.toJson(writer, value.competitorItemId)
    writer.name("competitor_item_name")
    nullableStringAdapter.toJson(writer, value.competitorItemName)
    writer.name("owned_item_id")
    nullableLongAdapter.toJson(writer, value.ownedItemId)
    writer.name("owned_item_name")
    nullableStringAdapter.toJson(writer, value.ownedItemName)
    writer.name("promo_price")
    nullableDoubleAdapter.toJson(writer, value.promoPrice)
    writer.name("regular_price")
    nullableDoubleAdapter.toJson(writer, value.regularPrice)
    writer.name("remarks")
    nullableStringAdapter.toJson(writer, value.remarks)
    writer.name("has_update")
    intAdapter.toJson(writer, value.hasUpdate)
    writer.name("new_entry")
    intAdapter.toJson(writer, value.newEntry)
    writer.endObject()
  }

  /**
   * Capacity 54 is the exact length of the result: 21 characters for the prefix, 32 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CompetitorPromoTransactionDetail").append(')') }
}
