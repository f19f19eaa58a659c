/*
 * Adds text to the adapter's selectedItems when checked and removes it when unchecked; repeats are
 * ignored because it is a set.
 */
package app.activities.attendance.ui

class SelectionListener(private val adapter: MultiSelectAdapter) : (Boolean, String) -> Unit {
    override fun invoke(checked: Boolean, text: String) {
        if (checked) {
            adapter.selectedItems.add(text)
        } else {
            adapter.selectedItems.remove(text)
        }
    }
}
