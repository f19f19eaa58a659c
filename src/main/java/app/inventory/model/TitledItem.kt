/*
 * Wraps an id, title, selection flag and optional subtitle as a Searchable, exposing the private
 * title only through getTitle for the search dialog library.
 */
package app.inventory.model

import ir.mirrajabi.searchdialog.core.Searchable

class TitledItem(var id: Long,
                 private var title: String,
                 var isSelected: Boolean = false,
                 var subtitle: String? = null) : Searchable {

    override fun getTitle(): String {
        return title
    }

}
