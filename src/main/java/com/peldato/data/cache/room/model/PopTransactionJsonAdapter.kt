/*
 * Converts PopTransaction values to and from JSON objects whose eleven keys are snake_case, using
 * Moshi. fromJson matches each key by its index in a fixed options list and reads the value
 * through one of three shared delegate adapters for Long, String and Int. It builds the object
 * only after the whole JSON object has been read. toJson writes all eleven keys in a fixed order
 * through the same delegates, and every field must be present and non-null in both directions.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Objects

internal class PopTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<PopTransaction>() {
    /**
     * selectName returns a name's position in this list, so "id" is 0 and "version" is 10;
     * reordering the names means renumbering the when branches in fromJson to match.
     */
    private val options = JsonReader.Options.of("id", "host_id", "transaction_code", "store_id", "transaction_date", "user_id", "created_date", "modified_by", "modified_date", "status", "version")

    /**
     * One Long delegate is shared by id, host_id, store_id and user_id.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
    /**
     * Shared by transaction_code, modified_by and the three date fields, so dates stay raw strings
     * and are never parsed here.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "transactionCode")
    /**
     * Used for both status and version.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PopTransaction {
        reader.beginObject()
        // Each local stays null until its key is read, and an explicit JSON null throws at once,
        // so a null left after the loop means the key never appeared.
        var id: Long? = null
        var hostId: Long? = null
        var transactionCode: String? = null
        var storeId: Long? = null
        var transactionDate: String? = null
        var userId: Long? = null
        var createdDate: String? = null
        var modifiedBy: String? = null
        var modifiedDate: String? = null
        var status: Int? = null
        var version: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> id = longAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> hostId = longAdapter.fromJson(reader) ?: throw unexpectedNull("hostId", "host_id", reader)
                2 -> transactionCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("transactionCode", "transaction_code", reader)
                3 -> storeId = longAdapter.fromJson(reader) ?: throw unexpectedNull("storeId", "store_id", reader)
                4 -> transactionDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("transactionDate", "transaction_date", reader)
                5 -> userId = longAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
                6 -> createdDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdDate", "created_date", reader)
                7 -> modifiedBy = stringAdapter.fromJson(reader) ?: throw unexpectedNull("modifiedBy", "modified_by", reader)
                8 -> modifiedDate = stringAdapter.fromJson(reader) ?: throw unexpectedNull("modifiedDate", "modified_date", reader)
                9 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                10 -> version = intAdapter.fromJson(reader) ?: throw unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace before the required-field checks below. Missing
        // keys are reported only after the whole object is read, so an object lacking "version"
        // fails with missingProperty naming version.
        reader.endObject()
        return PopTransaction(
            id = id ?: throw missingProperty("id", "id", reader),
            hostId = hostId ?: throw missingProperty("hostId", "host_id", reader),
            transactionCode = transactionCode ?: throw missingProperty("transactionCode", "transaction_code", reader),
            storeId = storeId ?: throw missingProperty("storeId", "store_id", reader),
            transactionDate = transactionDate ?: throw missingProperty("transactionDate", "transaction_date", reader),
            userId = userId ?: throw missingProperty("userId", "user_id", reader),
            createdDate = createdDate ?: throw missingProperty("createdDate", "created_date", reader),
            modifiedBy = modifiedBy ?: throw missingProperty("modifiedBy", "modified_by", reader),
            modifiedDate = modifiedDate ?: throw missingProperty("modifiedDate", "modified_date", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            version = version ?: throw missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PopTransaction?) {
        // A null value is rejected outright, and callers that need nulls must wrap this adapter
        // with nullSafe().
        val value = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is always written, in the same order as the options list, so fromJson reads
        // this output back into an equal set of field values.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("host_id")
        longAdapter.toJson(writer, value.hostId)
        writer.name("transaction_code")
        stringAdapter.toJson(writer, value.transactionCode)
        writer.name("store_id")
        longAdapter.toJson(writer, value.storeId)
        writer.name("transaction_date")
        stringAdapter.toJson(writer, value.transactionDate)
        writer.name("user_id")
        longAdapter.toJson(writer, value.userId)
        writer.name("created_date")
        stringAdapter.toJson(writer, value.createdDate)
        writer.name("modified_by")
        stringAdapter.toJson(writer, value.modifiedBy)
        writer.name("modified_date")
        stringAdapter.toJson(writer, value.modifiedDate)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target type, which shows up when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PopTransaction)"
    }
}
