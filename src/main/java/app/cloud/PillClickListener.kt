package app.cloud

import android.view.View
import com.peldato.pplus2.utils.PillListView

/**
 * Click event when pill is tapped: removes the pill from the list
 * and passes it to the list's listener.
 *
* */
class PillClickListener internal constructor(
    private val pill: PillItem,
    private val pillList: PillListView
) : View.OnClickListener {
    override fun onClick(view: View?) {

        // Taps do nothing unless the list is removable; minus drops only the first equal pill, and
        // the list updates before the callback runs.
        if (pillList.isRemovable) {
            pillList.setPills(pillList.pillItems.minus(pill))
            pillList.onPillRemoved?.invoke(pill)
        }

    }
}
