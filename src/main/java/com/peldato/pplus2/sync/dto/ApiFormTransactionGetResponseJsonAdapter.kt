/*
 * Moshi adapter for the generic ApiFormTransactionGetResponse<T>, where types[0] gives the element
 * type of the data list. fromJson reads the keys approval, data and metadata and skips any others.
 * Only approval is passed to the class's defaults-aware constructor, which is found by reflection
 * and cached. data and metadata are set afterwards, only when they were present. toJson always
 * writes all three keys in that order.
 */
package com.peldato.pplus2.sync.dto

import com.peldato.pplus2.sync.dto.base.Metadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiFormTransactionGetResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>
) : JsonAdapter<ApiFormTransactionGetResponse<T>>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("approval", "data", "metadata")

  private val nullableListOfApiFormTransactionApprovalDataAdapter:
      JsonAdapter<List<ApiFormTransactionApprovalData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiFormTransactionApprovalData::class.java), emptySet(), "approval")

  /**
   * types must hold at least one entry; types[0] is the type argument T.
   */
  private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")

  private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java,
      emptySet(), "metadata")

  /**
   * Caches the reflective lookup. If two threads race, both find the same constructor, so either
   * write is fine.
   */
  @Volatile
  private var constructorRef: Constructor<ApiFormTransactionGetResponse<T>>? = null

  @Suppress("UNCHECKED_CAST") 
  override fun fromJson(reader: JsonReader): ApiFormTransactionGetResponse<T> {
    reader.beginObject()
    var approval: List<ApiFormTransactionApprovalData>? = null
    var data_: List<T>? = null
    var metadata: Metadata? = null
    // A cleared bit tells the default constructor that the matching parameter was read
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          approval = nullableListOfApiFormTransactionApprovalDataAdapter.fromJson(reader)
          // Clearing bit 0 (-1 becomes -2) marks approval as supplied, so an explicit JSON null
          // replaces the default. If approval is absent, the bit stays set and the constructor
          // uses its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null for data throws, but an absent key is allowed.
        1 -> data_ = listOfTNullableAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        2 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
      }
    }
    reader.endObject()
    // The signature (List, int, marker) is the synthetic one Kotlin generates for a constructor
    // with default arguments; approval is its only real parameter.
    val localConstructor: Constructor<ApiFormTransactionGetResponse<T>> = this.constructorRef
        ?: (ApiFormTransactionGetResponse::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            as Constructor<ApiFormTransactionGetResponse<T>>).also { this.constructorRef = it }
    val result = localConstructor.newInstance(approval, mask0, null)
    result.apply {
      // data_ and metadata are null only when their keys were absent, so the values the
      // constructor set are kept.
      this.data = data_ ?: this.data
      this.metadata = metadata ?: this.metadata
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ApiFormTransactionGetResponse<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("approval")
    nullableListOfApiFormTransactionApprovalDataAdapter.toJson(writer, value_.approval)
    writer.name("data")
    listOfTNullableAnyAdapter.toJson(writer, value_.data)
    writer.name("metadata")
    metadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ApiFormTransactionGetResponse").append(')') }
}
