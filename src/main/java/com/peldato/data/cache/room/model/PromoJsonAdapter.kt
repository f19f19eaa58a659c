/*
 * Converts Promo objects to and from a flat JSON object whose keys are snake_case, such as type_id
 * and start_date, while the Promo properties are camelCase. Reading stores each field in a
 * nullable local and matches each key by its position in options. Promo is built only after the
 * closing brace, so every field except photo_ref_s3_key and remarks_label must appear. Writing
 * emits all twenty keys in a fixed order through the same four delegate adapters, which are
 * obtained once from the Moshi instance at construction. Both directions depend on the key list
 * and the when branches staying in the same order.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** [JsonAdapter] for [Promo]. */
@OptIn(ExperimentalStdlibApi::class)
class PromoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Promo>() {
  /**
   * Key table for selectName: each name's position is its branch number in fromJson, so "type_id"
   * at index 3 is stored in typeId. Adding or reordering a key means renumbering the when branches
   * to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code", "name",
      "type_id", "location_id", "mechanics", "start_date", "end_date", "photo_ref_s3_key",
      "bundles", "has_photo", "photo_count", "photo_source", "has_remarks", "remarks_label",
      "status", "created_date", "modified_by", "modified_date", "version")

  /**
   * Delegate adapters are looked up once and reused for every field of the same type. The last
   * argument is the property name handed to Moshi along with the lookup.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  /**
   * Built from the same String type as stringAdapter. The difference lies in the callers: fields
   * read through this one skip the null check that required fields apply.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "photoRefS3Key")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "bundles")

  /**
   * Each field is held in a nullable local so that a missing key can be detected after the loop. A
   * key that appears twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Promo {
    var id: Long? = null
    var code: String? = null
    var name: String? = null
    var typeId: Long? = null
    var locationId: Long? = null
    var mechanics: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var photoRefS3Key: String? = null
    var bundles: Int? = null
    var hasPhoto: Int? = null
    var photoCount: Int? = null
    var photoSource: Int? = null
    var hasRemarks: Int? = null
    var remarksLabel: String? = null
    var status: Int? = null
    var createdDate: String? = null
    var modifiedBy: String? = null
    var modifiedDate: String? = null
    var version: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any key not listed there.
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once through unexpectedNull, naming both the
        // Kotlin property and the JSON key. For example, "id": null fails here, before the rest of
        // the object is read.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
            reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> typeId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "type_id",
            reader)
        4 -> locationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
            "location_id", reader)
        5 -> mechanics = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mechanics",
            "mechanics", reader)
        6 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "start_date", reader)
        7 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "end_date", reader)
        // There is no null check here: photo_ref_s3_key may be null or absent, and either way
        // photoRefS3Key ends up null. remarks_label below works the same way.
        8 -> photoRefS3Key = nullableStringAdapter.fromJson(reader)
        9 -> bundles = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bundles",
            "bundles", reader)
        10 -> hasPhoto = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasPhoto",
            "has_photo", reader)
        11 -> photoCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoCount",
            "photo_count", reader)
        12 -> photoSource = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoSource",
            "photo_source", reader)
        13 -> hasRemarks = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasRemarks",
            "has_remarks", reader)
        14 -> remarksLabel = nullableStringAdapter.fromJson(reader)
        15 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        16 -> createdDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDate",
            "created_date", reader)
        17 -> modifiedBy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedBy",
            "modified_by", reader)
        18 -> modifiedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedDate",
            "modified_date", reader)
        19 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The whole object is consumed before the checks below run. A required key that never appeared
    // fails here with missingProperty, so an object lacking "version" throws only at this point,
    // not inside the loop.
    reader.endObject()
    return Promo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        code = code ?: throw Util.missingProperty("code", "code", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        typeId = typeId ?: throw Util.missingProperty("typeId", "type_id", reader),
        locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
        mechanics = mechanics ?: throw Util.missingProperty("mechanics", "mechanics", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "start_date", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "end_date", reader),
        photoRefS3Key = photoRefS3Key,
        bundles = bundles ?: throw Util.missingProperty("bundles", "bundles", reader),
        hasPhoto = hasPhoto ?: throw Util.missingProperty("hasPhoto", "has_photo", reader),
        photoCount = photoCount ?: throw Util.missingProperty("photoCount", "photo_count", reader),
        photoSource = photoSource ?: throw Util.missingProperty("photoSource", "photo_source",
            reader),
        hasRemarks = hasRemarks ?: throw Util.missingProperty("hasRemarks", "has_remarks", reader),
        remarksLabel = remarksLabel,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        createdDate = createdDate ?: throw Util.missingProperty("createdDate", "created_date",
            reader),
        modifiedBy = modifiedBy ?: throw Util.missingProperty("modifiedBy", "modified_by", reader),
        modifiedDate = modifiedDate ?: throw Util.missingProperty("modifiedDate", "modified_date",
            reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * Writes every property under its snake_case key in the same order as options, including the two
   * nullable strings.
   */
  override fun toJson(writer: JsonWriter, value: Promo?) {
    // A null Promo is rejected rather than written as a JSON null, so callers that can pass null
    // must use a nullSafe wrapper around this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("type_id")
    longAdapter.toJson(writer, value.typeId)
    writer.name("location_id")
    longAdapter.toJson(writer, value.locationId)
    writer.name("mechanics")
    stringAdapter.toJson(writer, value.mechanics)
    writer.name("start_date")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("end_date")
    stringAdapter.toJson(writer, value.endDate)
    writer.name("photo_ref_s3_key")
    // photoRefS3Key may be null, so it is written through the nullable adapter, just as
    // remarksLabel is below.
    nullableStringAdapter.toJson(writer, value.photoRefS3Key)
    writer.name("bundles")
    intAdapter.toJson(writer, value.bundles)
    writer.name("has_photo")
    intAdapter.toJson(writer, value.hasPhoto)
    writer.name("photo_count")
    intAdapter.toJson(writer, value.photoCount)
    writer.name("photo_source")
    intAdapter.toJson(writer, value.photoSource)
    writer.name("has_remarks")
    intAdapter.toJson(writer, value.hasRemarks)
    writer.name("remarks_label")
    nullableStringAdapter.toJson(writer, value.remarksLabel)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("created_date")
    stringAdapter.toJson(writer, value.createdDate)
    writer.name("modified_by")
    stringAdapter.toJson(writer, value.modifiedBy)
    writer.name("modified_date")
    stringAdapter.toJson(writer, value.modifiedDate)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  /**
   * Gives the adapter a readable label naming Promo, which appears wherever the adapter itself is
   * printed.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Promo").append(')') }
}
