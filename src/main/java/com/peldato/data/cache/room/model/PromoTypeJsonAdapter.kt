/*
 * Converts PromoType to and from a JSON object whose keys are snake_case, such as created_date.
 * fromJson reads each recognised key by its position in options. It rejects an explicit null at
 * once, but reports an absent required key only after the object has ended. It then builds the
 * instance through the reflective default-arguments constructor and caches that constructor in
 * constructorRef. toJson writes all eight properties back under the same keys.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PromoTypeJsonAdapter(moshi: Moshi) : JsonAdapter<PromoType>() {

    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for "id"
     * through 7 for "version", and -1 for any other key.
     */
    private val options = JsonReader.Options.of(
        "id",
        "code",
        "name",
        "status",
        "created_date",
        "modified_by",
        "modified_date",
        "version"
    )

    /**
     * Each value type has one adapter, shared by every property of that type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<PromoType>? = null

    override fun fromJson(reader: JsonReader): PromoType {
        // 0L is only a placeholder: if the key is absent, bit 0 of mask stays set and the
        // constructor uses the class's own default for id instead.
        var id: Long = 0L
        var code: String? = null
        var name: String? = null
        var statusInt: Int? = null
        var createdDate: String? = null
        var modifiedBy: String? = null
        var modifiedDate: String? = null
        var versionInt: Int? = null

        // A cleared bit marks a defaulted parameter whose value was read from the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, unlike an absent key, which is caught
                    // after the loop by missingProperty.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clears only bit 0: -1 and 0xFFFFFFFE gives -2, so the constructor takes the
                    // parsed id rather than its default.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    statusInt = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                4 -> {
                    createdDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdDate", "created_date", reader)
                }
                5 -> {
                    modifiedBy = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("modifiedBy", "modified_by", reader)
                }
                6 -> {
                    modifiedDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("modifiedDate", "modified_date", reader)
                }
                7 -> {
                    versionInt = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The parameter list mirrors the default-arguments constructor: the eight properties, then
        // the int mask and the marker type. If PromoType's constructor changes shape, this lookup
        // fails with NoSuchMethodException.
        val constructor = constructorRef ?: PromoType::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Only id may be absent. Any other missing property throws here, checked in argument
        // order, so the first absent one is the one reported.
        return constructor.newInstance(
            id,
            code ?: throw Util.missingProperty("code", "code", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            statusInt ?: throw Util.missingProperty("status", "status", reader),
            createdDate ?: throw Util.missingProperty("createdDate", "created_date", reader),
            modifiedBy ?: throw Util.missingProperty("modifiedBy", "modified_by", reader),
            modifiedDate ?: throw Util.missingProperty("modifiedDate", "modified_date", reader),
            versionInt ?: throw Util.missingProperty("version", "version", reader),
            mask,
            null    // defaultConstructorMarker
        )
    }

    override fun toJson(writer: JsonWriter, value: PromoType?) {
        // A null value is rejected here; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Keys are written in the same order as options, and id is always written, even when it
        // holds its default.
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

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

    override fun toString(): String = "GeneratedJsonAdapter(PromoType)"
}
