/*
 * Copies the edit text's full contents into the item's answer after every change; the other two
 * TextWatcher callbacks do nothing.
 */
package app.activities.attendance.ui

import android.text.Editable
import android.text.TextWatcher
import com.peldato.data.cache.room.model.ActivityItemDetail

class RemarksWatcher(
    private val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
    private val item: ActivityItemDetail
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        item.answer = s.toString()
    }

}
