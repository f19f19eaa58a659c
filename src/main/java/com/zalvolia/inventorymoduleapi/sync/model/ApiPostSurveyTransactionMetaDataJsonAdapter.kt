/*
 * Maps the survey transaction meta data to and from a five-member JSON object through Moshi.
 * fromJson reads each known name into a local and skips unknown names. It then builds the object
 * through a reflective constructor that takes a bit mask, and the mask says which parameters fall
 * back to their declared defaults. toJson writes all five members in a fixed order. Child adapters
 * are fetched from Moshi once, and the looked-up constructor is cached across calls.
 */
package com.zalvolia.inventorymoduleapi.sync.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiPostSurveyTransactionMetaDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPostSurveyTransactionMetaData>() {
    /**
     * The index order here sets the branch numbers in fromJson, from 0 for transactionCode to 4
     * for status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactionCode", "page", "maxPage", "version",
        "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "transactionCode")

    /**
     * One Int adapter serves page, maxPage and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "version")

    @Volatile
    private var constructorRef: Constructor<ApiPostSurveyTransactionMetaData>? = null

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
        append("ApiPostSurveyTransactionMetaData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ApiPostSurveyTransactionMetaData {
        // Kept primitive with a 0L placeholder, because the constructor takes a long even when the
        // member is absent.
        var version: Long = 0L
        reader.beginObject()
        // Starts with every bit set, so every parameter that has a default would use it. Only bit
        // 3 (version, the fourth parameter) is ever cleared, which turns -1 into -9.
        var mask0 = -1
        var transactionCode: String? = null
        var page: Int? = null
        var maxPage: Int? = null
        var status: Int? = null
        while (reader.hasNext()) {
            // A JSON null for any member throws unexpectedNull at once, while a member that never
            // appears is caught only after the loop.
            when (reader.selectName(options)) {
                0 -> {
                    transactionCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("transactionCode", "transactionCode", reader)
                }
                1 -> {
                    page = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                }
                2 -> {
                    maxPage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxPage", "maxPage", reader)
                }
                3 -> {
                    version = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                    // Clear the default bit so the read version is used.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor fills in version when it was absent.
        val localConstructor: Constructor<ApiPostSurveyTransactionMetaData> = this.constructorRef
            ?: ApiPostSurveyTransactionMetaData::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the looked-up signature: the five values, then mask0, then null for the
        // marker. A missing transactionCode, page, maxPage or status throws missingProperty here.
        // For example, input without version leaves the mask at -1, so the declared default
        // replaces the 0L.
        return localConstructor.newInstance(
            transactionCode ?: throw Util.missingProperty("transactionCode",
                "transactionCode", reader),
            page ?: throw Util.missingProperty("page", "page", reader),
            maxPage ?: throw Util.missingProperty("maxPage", "maxPage", reader),
            version,
            status ?: throw Util.missingProperty("status", "status", reader),
            mask0,
            null
        )
    }

    /**
     * Writes version even when it equals its default, so the output always holds all five names.
     */
    override fun toJson(writer: JsonWriter, value_: ApiPostSurveyTransactionMetaData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("transactionCode")
        stringAdapter.toJson(writer, value_.transactionCode)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("maxPage")
        intAdapter.toJson(writer, value_.maxPage)
        writer.name("version")
        longAdapter.toJson(writer, value_.version)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
