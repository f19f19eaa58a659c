/*
 * Holds one answer row of an activity item (row id, parent header id, optional field mapping id,
 * optional s3Path, answer text and a newEntry number), read and written through Moshi by the
 * matching adapter. s3File sits outside the primary constructor, so the data-class equals,
 * hashCode, toString and copy ignore it, and copy() leaves it null. Each secondary constructor
 * first builds an all-default instance and then overwrites only the fields it takes. The companion
 * hands out one shared DiffUtil callback for list adapters.
 */
package com.peldato.data.cache.room.model

import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.File

@JsonClass(generateAdapter = true)
data class ActivityItemDetail @JvmOverloads constructor(
    @Json(name = "id")
    var id: Long = 0L,

    @Json(name = "header_id")
    var headerId: Long = 0L,

    @Json(name = "activity_field_mapping_id")
    var activityFieldMappingId: Long? = null,

    @Json(name = "s3_path")
    var s3Path: String? = null,

    @Json(name = "answer")
    var answer: String? = null,

    @Json(name = "new_entry")
    var newEntry: Int = 0,
) {

    /**
     * Lives only on this instance and is not a primary-constructor property, so comparing or
     * copying rows loses it; the DiffUtil callback below compares it explicitly instead.
     */
    var s3File: File? = null

    // The names the activity details screen and its listeners use: the answer (a field's value,
    // or a photo's or file's remarks), the item (header) id, the field mapping id and the file.
    var value: String?
        get() = answer
        set(value) { answer = value }
    /**
     * A read-only view of the same answer field that value reads and writes, so setting value also
     * changes remarks.
     */
    val remarks: String? get() = answer
    var activityItemId: Long
        get() = headerId
        set(value) { headerId = value }
    val mappingId: Long? get() = activityFieldMappingId
    val file: File? get() = s3File
    val fileName: String? get() = s3Path

    /**
     * Builds a row for an item header and mapping before any answer exists; id stays 0, and
     * s3Path, answer and s3File stay null.
     */
    constructor(headerId: Long, activityFieldMappingId: Long?, newEntry: Int) : this(
        0,
        0,
        null,
        null,
        null,
        0
    ) {
        this.headerId = headerId
        this.activityFieldMappingId = activityFieldMappingId
        this.newEntry = newEntry
    }

    /**
     * Builds a row for a file known only by its path; headerId stays 0 until it is set, for
     * example through activityItemId.
     */
    constructor(activityFieldMappingId: Long?, s3Path: String?, newEntry: Int) : this(
        0,
        0,
        null,
        null,
        null,
        0
    ) {
        this.activityFieldMappingId = activityFieldMappingId
        this.s3Path = s3Path
        this.newEntry = newEntry
    }

    /**
     * Works like the path-only constructor but also keeps the local File, which the primary
     * constructor cannot take; the non-null File parameter keeps the two signatures distinct.
     */
    constructor(activityFieldMappingId: Long?, s3Path: String?, s3File: File, newEntry: Int) : this(
        0,
        0,
        null,
        null,
        null,
        0
    ) {
        this.activityFieldMappingId = activityFieldMappingId
        this.s3Path = s3Path
        this.s3File = s3File
        this.newEntry = newEntry
    }

    companion object {
        /**
         * A single stateless instance, shared by every list that calls getDiffCallback.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ActivityItemDetail> =
            object : DiffUtil.ItemCallback<ActivityItemDetail>() {
                // Example: two rows with the same mapping id and path but newEntry 0 and 1 count
                // as different items, so the list removes one and inserts the other instead of
                // rebinding it.
                override fun areItemsTheSame(
                    oldItem: ActivityItemDetail,
                    newItem: ActivityItemDetail
                ): Boolean {
                    // id, headerId and answer are not compared here; a change only to answer is
                    // caught by areContentsTheSame.
                    return (oldItem.activityFieldMappingId == newItem.activityFieldMappingId &&
                            oldItem.s3Path == newItem.s3Path &&
                            oldItem.s3File == newItem.s3File &&
                            oldItem.newEntry == newItem.newEntry)
                }

                override fun areContentsTheSame(
                    oldItem: ActivityItemDetail,
                    newItem: ActivityItemDetail
                ): Boolean {
                    // This matches areItemsTheSame and also compares answer, so an edited value
                    // or remarks is reported as a change.
                    return (oldItem.activityFieldMappingId == newItem.activityFieldMappingId &&
                            oldItem.s3Path == newItem.s3Path &&
                            oldItem.s3File == newItem.s3File &&
                            oldItem.newEntry == newItem.newEntry &&
                            oldItem.answer == newItem.answer)
                }
            }

        fun getDiffCallback(): DiffUtil.ItemCallback<ActivityItemDetail> {
            return DIFF_CALLBACK
        }
    }
}
