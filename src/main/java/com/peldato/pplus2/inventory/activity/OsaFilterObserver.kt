/*
 * A single class serves four view-model values, picked by type. Types 0 and 3 reload the groups
 * with the new tag filter mode or filter mode, combined with the other stored values, and skip the
 * load while any of those is null. Types 1 and 2 turn a category or brand index into the shown
 * name and the selected id. They wrap indexes that are out of range and show the empty state for
 * an empty list.
 */
package com.peldato.pplus2.inventory.activity

import android.view.View
import androidx.lifecycle.Observer

// type 0: tag filter mode changed, 1: category index changed,
// 2: brand index changed, 3: filter mode changed
class OsaFilterObserver(private val type: Int, private val params: Any) : Observer<Any> {

    override fun onChanged(it: Any) {
        // For every type, a params that is not an OsaObserverScope throws ClassCastException here;
        // the smart cast lets every branch use params.activity.
        params as OsaObserverScope
        when (type) {
            0 -> {
                val tagFilterMode = it as Int
                val filterMode = params.activity.viewModel.filterMode.value
                if (filterMode != null) {
                    val filterEnabled = params.activity.viewModel.filterEnabled.value
                    if (filterEnabled != null) {
                        // The tag filter mode comes from the event, while filter mode,
                        // filterEnabled and serialCode are read from the view model; serialCode
                        // may be passed as null.
                        params.activity.loadGroups(
                            filterEnabled, filterMode, tagFilterMode,
                            params.activity.viewModel.serialCode.value
                        )
                    }
                }
            }

            1 -> {
                val state = it as Int
                // If the category list has not been set yet, an index change does nothing.
                val category = params.activity.viewModel.categories.value

                if (category != null) {
                    // check if category array empty
                    if (category.isEmpty()) {
                        // With no category to show, loading ends and the list is hidden behind the
                        // empty-state view.
                        params.activity.setLoadingState(false)
                        params.activity.binding.rvOsaList.visibility = View.GONE
                        params.activity.binding.llEmptyState.constraintEmptyState.visibility =
                            View.VISIBLE
                    } else {
                        // check range is valid according to content length
                        if (state >= category.size) {
                            // With 5 categories, index 5 becomes 0 and index -1 becomes 4 through
                            // setCategoryIndex; this call itself changes neither the name nor the
                            // id.
                            params.activity.viewModel.setCategoryIndex(0)
                        } else if (state < 0) {
                            params.activity.viewModel.setCategoryIndex(category.size - 1)
                        } else {
                            // show the arrow controls only when there is more than one entry
                            if (category.size == 1) {
                                // With a single category both arrows are hidden, since wrapping
                                // would land on the same entry.
                                params.activity.binding.ivMoveLeft.visibility = View.GONE
                                params.activity.binding.ivMoveRight.visibility = View.GONE
                            } else {
                                params.activity.binding.ivMoveLeft.visibility = View.VISIBLE
                                params.activity.binding.ivMoveRight.visibility = View.VISIBLE
                            }

                            // update text view category name
                            val longName = category[state].longName
                            // The category's longName is shown, while the brand branch shows
                            // shortName.
                            params.activity.binding.tvCategoryName.text = longName

                            // update category id
                            val index = category[state]
                            // The value setter of categoryId is used directly, so this must run on
                            // the main thread, as observer callbacks do.
                            params.activity.viewModel.categoryId.value = index.id
                        }
                    }
                }
            }

            2 -> {
                // update brand index
                val brandIndex = it as Int
                val brandList = params.activity.viewModel.brands.value

                if (brandList != null) {
                    // check if brand array empty
                    if (brandList.isEmpty()) {
                        // Same empty handling as for categories.
                        params.activity.setLoadingState(false)
                        params.activity.binding.rvOsaList.visibility = View.GONE
                        params.activity.binding.llEmptyState.constraintEmptyState.visibility =
                            View.VISIBLE
                    } else {
                        // check range is valid according to content length
                        if (brandIndex >= brandList.size) {
                            // With 3 brands, index 3 becomes 0 and -1 becomes 2 through
                            // setBrandIndex.
                            params.activity.viewModel.setBrandIndex(0)
                        } else if (brandIndex < 0) {
                            params.activity.viewModel.setBrandIndex(brandList.size - 1)
                        } else {
                            // show the arrow controls only when there is more than one entry
                            if (brandList.size == 1) {
                                params.activity.binding.ivMoveLeft.visibility = View.GONE
                                params.activity.binding.ivMoveRight.visibility = View.GONE
                            } else {
                                params.activity.binding.ivMoveLeft.visibility = View.VISIBLE
                                params.activity.binding.ivMoveRight.visibility = View.VISIBLE
                            }

                            // update text view category name
                            val brandName = brandList[brandIndex].shortName
                            params.activity.binding.tvCategoryName.text = brandName

                            // update brand id
                            val index = brandList[brandIndex]
                            // brandId takes the id of the brand at the valid index.
                            params.activity.viewModel.brandId.value = index.id
                        }
                    }
                }
            }

            3 -> {
                val mode = it as Int
                // The filter mode comes from the event, and the other values from the view model;
                // a null tag filter mode or filterEnabled skips the reload.
                val tagFilterMode = params.activity.viewModel.tagFilterMode.value
                if (tagFilterMode != null) {
                    val filterEnabled = params.activity.viewModel.filterEnabled.value
                    if (filterEnabled != null) {
                        params.activity.loadGroups(
                            filterEnabled, mode, tagFilterMode,
                            params.activity.viewModel.serialCode.value
                        )
                    }
                }
            }

            else -> throw NullPointerException()
        }
    }
}
