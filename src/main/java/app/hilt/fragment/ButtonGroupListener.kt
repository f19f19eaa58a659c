/*
 * When a button in the toggle group becomes checked, clears the fragment's selection and then
 * reloads promos; unchecking does nothing.
 */
package app.hilt.fragment

import com.google.android.material.button.MaterialButtonToggleGroup

class ButtonGroupListener(private val fragment: DashboardFragment) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            fragment.clearSelection()
            fragment.reloadPromos()
        }
    }
}
