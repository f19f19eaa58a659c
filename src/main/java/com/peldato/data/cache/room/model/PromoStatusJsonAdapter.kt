/*
 * Converts PromoStatus objects to and from JSON objects with snake_case keys through Moshi.
 * Reading matches each key against a fixed name table and decodes its value with a delegate
 * adapter built once from the Moshi instance. It also records in a bit mask which fields that have
 * defaults were present. The object is then built through PromoStatus's synthetic defaults
 * constructor, which is found by reflection on first use and cached, so absent fields take their
 * declared defaults. Writing emits all twelve keys in a fixed order.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

class PromoStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromoStatus>() {

    /**
     * The position of each name here is the selectName result that fromJson switches on, so
     * reordering entries changes which branch reads which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "show_reason", "reason_label", "show_date", "date_label",
        "final_status", "status", "created_date", "modified_date", "modified_by",
        "version"
    )

    /**
     * The last argument only names the property in the delegate's error messages; intAdapter and
     * nullableStringAdapter each serve several properties despite the single name given.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "showReason"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "reasonLabel"
    )

    @Volatile
    private var constructorRef: Constructor<PromoStatus>? = null

    override fun fromJson(reader: JsonReader): PromoStatus {
        // Fields with defaults start with placeholder values that the constructor ignores while
        // their mask bit stays set; required fields start as null so their absence can be
        // detected.
        var id = 0L
        var name: String? = null
        var showReason: Int? = null
        var reasonLabel: String? = null
        var showDate: Int? = null
        var dateLabel: String? = null
        var finalStatus: Int? = null
        var status: Int? = null
        var createdDate: String? = null
        var modifiedDate: String? = null
        var modifiedBy: String? = null
        var version = 0
        // Every bit starts set, meaning "use the default"; reading a defaultable property clears
        // the bit at its constructor position: id 0, createdDate 8, modifiedDate 9, modifiedBy 10,
        // version 11. If id and created_date are the only ones of these read, mask ends as
        // 0xFFFFFEFE.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values; a repeated key overwrites the
            // earlier value, and for defaultable fields it clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                // Non-null fields reject an explicit JSON null at once, while a missing key is
                // only caught after the loop.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> showReason = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showReason", "show_reason", reader)
                // Nullable fields accept null and have no mask bit, so when absent they are passed
                // as null rather than defaulted.
                3 -> reasonLabel = nullableStringAdapter.fromJson(reader)
                4 -> showDate = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showDate", "show_date", reader)
                5 -> dateLabel = nullableStringAdapter.fromJson(reader)
                6 -> finalStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("finalStatus", "final_status", reader)
                7 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                8 -> {
                    createdDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    modifiedDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    modifiedBy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    version = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        var ctor = constructorRef
        if (ctor == null) {
            // The parameter list must match the synthetic constructor: the twelve properties, then
            // one Int mask, then the marker type; any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            ctor = PromoStatus::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType, String::class.java,  // id, name
                Int::class.javaPrimitiveType, String::class.java,   // showReason, reasonLabel
                Int::class.javaPrimitiveType, String::class.java,   // showDate, dateLabel
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, // finalStatus, status
                String::class.java, String::class.java, String::class.java, // createdDate, modifiedDate, modifiedBy
                Int::class.javaPrimitiveType,                       // version
                Int::class.javaPrimitiveType,                       // mask_0
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Required properties without defaults throw missingProperty if never read; the trailing
        // null fills the marker parameter.
        return ctor!!.newInstance(
            id,
            name ?: throw Util.missingProperty("name", "name", reader),
            showReason ?: throw Util.missingProperty("showReason", "show_reason", reader),
            reasonLabel,
            showDate ?: throw Util.missingProperty("showDate", "show_date", reader),
            dateLabel,
            finalStatus ?: throw Util.missingProperty("finalStatus", "final_status", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            createdDate, modifiedDate, modifiedBy,
            version, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoStatus?) {
        // Accepts non-null values only; for nullable use, nullSafe() wraps this adapter, as the
        // message says.
        val value_: PromoStatus = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        // Every key is written on every call in the same order, nullable ones included, whatever
        // values they hold.
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("show_reason")
        intAdapter.toJson(writer, value_.showReason)
        writer.name("reason_label")
        nullableStringAdapter.toJson(writer, value_.reasonLabel)
        writer.name("show_date")
        intAdapter.toJson(writer, value_.showDate)
        writer.name("date_label")
        nullableStringAdapter.toJson(writer, value_.dateLabel)
        writer.name("final_status")
        intAdapter.toJson(writer, value_.finalStatus)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("created_date")
        nullableStringAdapter.toJson(writer, value_.createdDate)
        writer.name("modified_date")
        nullableStringAdapter.toJson(writer, value_.modifiedDate)
        writer.name("modified_by")
        nullableStringAdapter.toJson(writer, value_.modifiedBy)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * Shown when the adapter itself is printed, for example in logs or debugger output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PromoStatus)"
}
