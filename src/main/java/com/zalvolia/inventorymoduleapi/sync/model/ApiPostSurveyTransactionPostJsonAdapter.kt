/*
 * Maps a POST body that pairs a survey transaction entity with its meta data to and from a
 * two-member JSON object through Moshi. Each member goes to its own child adapter, obtained from
 * Moshi at construction. The entity's JSON form is therefore whatever Moshi resolves for that
 * type. Both members are required and must be non-null.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import app.inventory.model2.TransactionEntity as SurveyTransactionEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPostSurveyTransactionPostJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPostSurveyTransactionPost>() {
    /**
     * Moshi matches "metaData" here, not the meta_data name from the Gson annotation.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "metaData")

    private val surveyTransactionEntityAdapter: JsonAdapter<SurveyTransactionEntity> =
        moshi.adapter(SurveyTransactionEntity::class.java, emptySet(), "data")

    private val apiPostSurveyTransactionMetaDataAdapter: JsonAdapter<ApiPostSurveyTransactionMetaData> =
        moshi.adapter(ApiPostSurveyTransactionMetaData::class.java, emptySet(),
            "metaData")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("ApiPostSurveyTransactionPost")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPostSurveyTransactionPost {
        reader.beginObject()
        var data_: SurveyTransactionEntity? = null
        var metaData: ApiPostSurveyTransactionMetaData? = null
        while (reader.hasNext()) {
            // Index 0 is data and 1 is metaData, and a JSON null in either throws unexpectedNull.
            when (reader.selectName(options)) {
                0 -> {
                    data_ = surveyTransactionEntityAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                1 -> {
                    metaData = apiPostSurveyTransactionMetaDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                }
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped whole, so nested objects under unknown names are
                    // consumed too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent members are detected only here, after endObject, and throw missingProperty.
        return ApiPostSurveyTransactionPost(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiPostSurveyTransactionPost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Members are written in the order data, then metaData, each through its child adapter.
        writer.beginObject()
        writer.name("data")
        surveyTransactionEntityAdapter.toJson(writer, value_.data)
        writer.name("metaData")
        apiPostSurveyTransactionMetaDataAdapter.toJson(writer, value_.metaData)
        writer.endObject()
    }
}
