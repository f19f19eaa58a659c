/*
 * Converts between GetResponse instances and JSON objects with "data" and "metadata" keys, using
 * Moshi. The constructor builds one delegate adapter for a list of the element type passed as
 * types[0] and one for Metadata. fromJson and toJson hand each field to the matching delegate.
 * Keys are matched by their position in options, so the index branches in fromJson must follow the
 * order given to Options.of.
 */
package com.peldato.pplus2.sync.dto.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class GetResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<GetResponse<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "metadata")
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>>
    private val metadataAdapter: JsonAdapter<Metadata>

    init {
        // types[0] is the concrete argument for T; for example, String gives List<String>.
        val type = Types.newParameterizedType(List::class.java, types[0])
        listOfTNullableAnyAdapter = moshi.adapter(type, emptySet(), "data")
        metadataAdapter = moshi.adapter(Metadata::class.java, emptySet(), "metadata")
    }

    override fun fromJson(reader: JsonReader): GetResponse<T> {
        reader.beginObject()
        var data: List<T>? = null
        var metadata: Metadata? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "data", 1 for "metadata" and -1 for any other key, which is
            // skipped with its value.
            when (reader.selectName(options)) {
                // An explicit JSON null here throws; a key that is absent instead falls back to
                // the default at the return.
                0 -> data = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys get defaults, so {"metadata":{}} yields an empty data list.
        return GetResponse(data ?: emptyList(), metadata ?: Metadata())
    }

    override fun toJson(writer: JsonWriter, value: GetResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetResponse)"
}
