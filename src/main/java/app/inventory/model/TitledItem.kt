package app.inventory.model

import v1.a.a.d.e

/**
 * title is private and reachable only through getTitle.
 */
class TitledItem(var id: Long,
                 private var title: String,
                 var selected: Boolean = false,
                 var subtitle: String? = null) : e {

    override fun getTitle(): String {
        return title
    }

}
