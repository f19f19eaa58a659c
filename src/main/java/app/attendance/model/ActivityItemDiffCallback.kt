/*
 * Tells a RecyclerView list differ when two ActivityItemDetail rows are the same entry and when
 * their content matches. Both checks compare the same four fields, so a change to the mapping id,
 * S3 path, S3 file or new-entry flag makes the row count as removed and re-added.
 */
package app.attendance.model

import androidx.recyclerview.widget.DiffUtil
import com.peldato.data.cache.room.model.ActivityItemDetail

class ActivityItemDiffCallback : DiffUtil.ItemCallback<ActivityItemDetail>() {
    override fun areContentsTheSame(oldItem: ActivityItemDetail, newItem: ActivityItemDetail): Boolean {
        val oldActivity = oldItem
        val newActivity = newItem
        return oldActivity.activityFieldMappingId == newActivity.activityFieldMappingId &&
                oldActivity.s3Path == newActivity.s3Path &&
                oldActivity.s3File == newActivity.s3File &&
                oldActivity.newEntry == newActivity.newEntry
    }

    /**
     * With identity and content checks alike, areContentsTheSame never returns false for a pair
     * this method accepts.
     */
    override fun areItemsTheSame(oldItem: ActivityItemDetail, newItem: ActivityItemDetail): Boolean {
        val oldActivity = oldItem
        val newActivity = newItem
        return oldActivity.activityFieldMappingId == newActivity.activityFieldMappingId &&
                oldActivity.s3Path == newActivity.s3Path &&
                oldActivity.s3File == newActivity.s3File &&
                oldActivity.newEntry == newActivity.newEntry
    }
}
