/*
 * Search dialog listener that closes the dialog, shows the chosen item's title on the button and
 * writes the same title into the ConversionEntity's value.
 */
package app.sellout.activity.inject

import android.widget.Button
import app.inventory.model2.ConversionEntity
import app.picker.item.PickerItem

class ItemPickerCallback(private val button: Button, private val callback: ConversionEntity) : ir.mirrajabi.searchdialog.core.SearchResultListener<Any> {

    override fun onSelected(dialog: ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat<*>, selected: Any, position: Int) {
        // The results must be PickerItem objects; any other type makes this cast throw.
        val item = selected as PickerItem
        dialog.dismiss()
        button.text = item.title
        callback.value = item.title
    }
}
