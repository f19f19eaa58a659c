/*
 * Reacts to a new brand list. An empty list hides the arrow bar. Otherwise the brand index is
 * reset to 0, the bar is shown, and both arrows get brand navigation listeners that hold this
 * observer.
 */
package com.peldato.pplus2.inventory.activity

import android.view.View
import androidx.lifecycle.Observer
import unnamed.OsaBrandNavClickListener

class OsaBrandObserver(val params: OsaObserverScope) : Observer<Any> {

    override fun onChanged(it: Any) {
        val list = it as List<*>

        // check if brand array empty
        if (list.isEmpty()) {
            params.activity.binding.llOsaCategoryControl.visibility = View.GONE
        } else {
            // update current index
            params.activity.viewModel.setBrandIndex(0)

            // update arrow control visibility
            params.activity.binding.llOsaCategoryControl.visibility = View.VISIBLE
            // The left arrow is built with 0 and the right arrow with 1.
            params.activity.binding.ivMoveLeft.setOnClickListener(
                OsaBrandNavClickListener(
                    0,
                    this
                )
            )
            params.activity.binding.ivMoveRight.setOnClickListener(
                OsaBrandNavClickListener(
                    1,
                    this
                )
            )
        }
    }
}
