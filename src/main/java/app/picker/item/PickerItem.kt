package app.picker.item

import ir.mirrajabi.searchdialog.core.Searchable

/** One choice of a search-dialog picker, shown and returned by its title. */
class PickerItem(private val title: String) : Searchable {
    override fun getTitle(): String = title
}
