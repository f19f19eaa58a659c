/*
 * Converts TransactionOcrRequestEntity objects to and from JSON objects with ten named keys.
 * fromJson matches each key against a fixed option list and reads its value with a per-type
 * adapter taken from the Moshi instance at construction. It then builds the entity through a
 * reflective constructor that also takes a default-value mask, and toJson writes every property
 * back in the same fixed key order. The only mutable state is the cached constructor, filled on
 * the first parse that reaches the end of an object. Nine keys are required and must not be null;
 * status alone may be null or absent.
 */
package com.zalvolia.inventorymoduleapi.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionOcrRequestEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TransactionOcrRequestEntity>() {
    /**
     * Key order here fixes the indexes that selectName returns, so the when branches in fromJson
     * must stay aligned with this list; for example, "month" is index 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "userId", "storeId", "cycleId", "templateId", "month", "moduleCode", "count",
        "version", "status"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet<Annotation>(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(), "month"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet<Annotation>(),
        "count"
    )

    /**
     * Uses the boxed Integer type so a JSON null for status decodes to null rather than being
     * rejected, as it would be for count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet<Annotation>(),
        "status"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing on the
     * first parse may each do the lookup, and the later write replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<TransactionOcrRequestEntity>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TransactionOcrRequestEntity)"
    }

    override fun fromJson(reader: JsonReader): TransactionOcrRequestEntity {
        var id: Long? = null
        var userId: Long? = null
        var storeId: Long? = null
        var cycleId: Long? = null
        var templateId: Long? = null
        var month: String? = null
        var moduleCode: String? = null
        var count: Int? = null
        var version: Long? = null
        var status: Int? = null
        // Every bit starts set, so each constructor parameter takes its default unless its bit is
        // cleared; only the status branch clears a bit, so a body without a status key leaves
        // status to the entity's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the body is read again, and its later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys (index -1) are consumed together with their values and ignored,
                    // so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails at once, while a key that never
                // appears only fails after the object is closed, in the missing-property checks.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> userId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                2 -> storeId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeId", "storeId", reader)
                3 -> cycleId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cycleId", "cycleId", reader)
                4 -> templateId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("templateId", "templateId", reader)
                5 -> month = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("month", "month", reader)
                6 -> moduleCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("moduleCode", "moduleCode", reader)
                7 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                8 -> version = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                9 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    // clears the status bit so the constructor keeps the parsed value instead of its default
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // the synthetic constructor taking a default-value mask is looked up once and cached
        val localConstructor: Constructor<TransactionOcrRequestEntity>? = constructorRef
        val constructor = localConstructor ?: TransactionOcrRequestEntity::class.java.getDeclaredConstructor(
            Long::class.java, Long::class.java, Long::class.java, Long::class.java,
            Long::class.java, String::class.java, String::class.java, Int::class.java,
            Long::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter. Each required value missing from the body
        // throws here, naming the first absent key in argument order; for example, an object with
        // only id and month reports userId.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            storeId ?: throw Util.missingProperty("storeId", "storeId", reader),
            cycleId ?: throw Util.missingProperty("cycleId", "cycleId", reader),
            templateId ?: throw Util.missingProperty("templateId", "templateId", reader),
            month ?: throw Util.missingProperty("month", "month", reader),
            moduleCode ?: throw Util.missingProperty("moduleCode", "moduleCode", reader),
            count ?: throw Util.missingProperty("count", "count", reader),
            version ?: throw Util.missingProperty("version", "version", reader),
            status, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value: TransactionOcrRequestEntity?) {
        // A null value is rejected outright, so nullable values have to go through a null-safe
        // wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All ten keys are written on every call, in the same order as the option list.
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("storeId")
        longAdapter.toJson(writer, value.storeId)
        writer.name("cycleId")
        longAdapter.toJson(writer, value.cycleId)
        writer.name("templateId")
        longAdapter.toJson(writer, value.templateId)
        writer.name("month")
        stringAdapter.toJson(writer, value.month)
        writer.name("moduleCode")
        stringAdapter.toJson(writer, value.moduleCode)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("version")
        longAdapter.toJson(writer, value.version)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
