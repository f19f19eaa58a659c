/*
 * Reacts to a new category list. An empty list hides the arrow bar. Otherwise the category index
 * is reset to 0, the bar is shown, and both arrows get category navigation listeners that hold
 * this observer.
 */
package com.peldato.pplus2.inventory.activity

import android.view.View
import androidx.lifecycle.Observer
import unnamed.OsaCategoryNavClickListener

class OsaCategoryObserver(val params: OsaObserverScope) : Observer<Any> {

    override fun onChanged(it: Any) {
        val list = it as List<*>

        // check if category array empty
        if (list.isEmpty()) {
            params.activity.binding.llOsaCategoryControl.visibility = View.GONE
        } else {
            // update current index
            params.activity.viewModel.setCategoryIndex(0)

            // update arrow control visibility
            params.activity.binding.llOsaCategoryControl.visibility = View.VISIBLE
            // The left arrow gets 0 and the right arrow 1. They replace any listener that
            // OsaBrandObserver set on the same two views.
            params.activity.binding.ivMoveLeft.setOnClickListener(
                OsaCategoryNavClickListener(
                    0,
                    this
                )
            )
            params.activity.binding.ivMoveRight.setOnClickListener(
                OsaCategoryNavClickListener(
                    1,
                    this
                )
            )
        }
    }
}
