/*
 * Group of an expandable list: a header title and its child items.
 */
package app.di

data class ExpandableListItem<T> (
    var title: String,
    var items: List<T>
)
