/*
 * Converts JSON objects into ActivityItemDetail and back for Moshi, using one child adapter per
 * field type, each built once from the Moshi instance. Reading stores each known name in a local
 * and records in a bitmask which constructor parameters were seen. It then calls Kotlin's
 * defaults-aware synthetic constructor, so absent fields take their declared defaults. s3File is
 * not a constructor parameter, so it is assigned afterwards. Writing emits the seven names in a
 * fixed order. The reflective constructor is looked up on the first read and cached in a volatile
 * field for later reads.
 */
package com.peldato.data.cache.room.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.File
import java.lang.reflect.Constructor

class ActivityItemDetailJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ActivityItemDetail>() {

        private val options: JsonReader.Options = JsonReader.Options.of("id",
                "header_id", "activity_field_mapping_id", "s3_path", "answer", "new_entry", "s3File")

        /**
         * One Long adapter serves both id and header_id, and neither of them may be null.
         */
        private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
                "id")

        /**
         * javaObjectType gives the boxed Long, so this adapter can return null for
         * activity_field_mapping_id.
         */
        private val nullableLongAdapter: JsonAdapter<Long?> =
                moshi.adapter(Long::class.javaObjectType, emptySet(), "activityFieldMappingId")

        /**
         * Shared by s3_path and answer, both of which accept JSON null.
         */
        private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                emptySet(), "s3Path")

        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
                "newEntry")

        private val nullableFileAdapter: JsonAdapter<File?> = moshi.adapter(File::class.java,
                emptySet(), "s3File")

        /**
         * Set on the first fromJson call; two threads may both look it up, and whichever result is
         * written last is kept.
         */
        @Volatile
        private var constructorRef: Constructor<ActivityItemDetail>? = null

        override fun fromJson(reader: JsonReader): ActivityItemDetail {
                var id: Long = 0L
                var headerId: Long = 0L
                var activityFieldMappingId: Long? = null
                var s3Path: String? = null
                var answer: String? = null
                var newEntry: Int = 0
                var s3File: File? = null
                // Tells an explicit JSON null for s3File apart from a missing key, since s3File
                // has no mask bit.
                var s3FileSet = false
                // Each property that was read clears its bit, so the defaults constructor
                // only fills in the ones that were absent.
                var mask0 = -1

                reader.beginObject()

                while (reader.hasNext()) {
                        when (reader.selectName(options)) {
                                0 -> {
                                        // A JSON null throws here instead of falling back to 0,
                                        // because the property type is non-null.
                                        id = longAdapter.fromJson(reader)
                                                ?: throw Util.unexpectedNull("id", "id", reader)
                                        // Example: after reading only id and new_entry, bits 0 and
                                        // 5 are cleared and mask0 is -34 (binary ...11011110), so
                                        // the constructor fills headerId, activityFieldMappingId,
                                        // s3Path and answer from their defaults.
                                        mask0 = mask0 and (1 shl 0).inv()
                                }
                                1 -> {
                                        headerId = longAdapter.fromJson(reader) ?: throw
                                        Util.unexpectedNull("headerId", "header_id", reader)
                                        mask0 = mask0 and (1 shl 1).inv()
                                }
                                2 -> {
                                        // A JSON null is accepted and still clears bit 2, so the
                                        // read null is used rather than treated as absent.
                                        activityFieldMappingId = nullableLongAdapter.fromJson(reader)
                                        mask0 = mask0 and (1 shl 2).inv()
                                }
                                3 -> {
                                        s3Path = nullableStringAdapter.fromJson(reader)
                                        mask0 = mask0 and (1 shl 3).inv()
                                }
                                4 -> {
                                        answer = nullableStringAdapter.fromJson(reader)
                                        mask0 = mask0 and (1 shl 4).inv()
                                }
                                5 -> {
                                        newEntry = intAdapter.fromJson(reader)
                                                ?: throw Util.unexpectedNull("newEntry", "new_entry",
                                                        reader)
                                        mask0 = mask0 and (1 shl 5).inv()
                                }
                                6 -> {
                                        // No mask bit is involved because this is not a
                                        // constructor parameter; s3FileSet records the read
                                        // instead.
                                        s3File = nullableFileAdapter.fromJson(reader)
                                        s3FileSet = true
                                }

                                -1 -> {
                                        // Unknown name, skip it.
                                        reader.skipName()
                                        reader.skipValue()
                                }
                        }
                }

                reader.endObject()
                // The parameter list must match the synthetic constructor Kotlin emits for
                // defaults: the six properties in declaration order, one Int bitmask, then the
                // marker type.
                val localConstructor: Constructor<ActivityItemDetail> = this.constructorRef
                        ?: ActivityItemDetail::class.java.getDeclaredConstructor(
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaObjectType,
                                String::class.java,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
                // The trailing null fills the marker parameter; for each set mask bit, the
                // constructor ignores the zero or null passed here and uses the declared default.
                val result = localConstructor.newInstance(
                        id,
                        headerId,
                        activityFieldMappingId,
                        s3Path,
                        answer,
                        newEntry,
                        mask0,
                        null
                )
                // Overwrites s3File only when its key was present; otherwise the value from
                // construction, null, is kept.
                result.s3File = if (s3FileSet) s3File else result.s3File
                return result
        }

        override fun toJson(writer: JsonWriter, value_: ActivityItemDetail?) {
                if (value_ == null) {
                        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }

                writer.beginObject()
                writer.name("id")
                longAdapter.toJson(writer, value_.id)
                writer.name("header_id")
                longAdapter.toJson(writer, value_.headerId)
                writer.name("activity_field_mapping_id")
                nullableLongAdapter.toJson(writer, value_.activityFieldMappingId)
                writer.name("s3_path")
                nullableStringAdapter.toJson(writer, value_.s3Path)
                writer.name("answer")
                nullableStringAdapter.toJson(writer, value_.answer)
                writer.name("new_entry")
                intAdapter.toJson(writer, value_.newEntry)
                // Written under the same name that fromJson accepts as option 6, so both
                // directions use the same key.
                writer.name("s3File")
                nullableFileAdapter.toJson(writer, value_.s3File)
                writer.endObject()
        }

        /**
         * 41 is only the StringBuilder's starting capacity.
         */
        override fun toString(): String = buildString(41) {
                append("GeneratedJsonAdapter(").append("ActivityItemDetail").append(')') }
}
