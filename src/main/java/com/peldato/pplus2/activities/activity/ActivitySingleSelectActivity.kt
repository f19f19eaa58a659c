/*
 * Shows the strings passed in PARAM_ITEMS_ARRAY as a single-choice radio list and returns the
 * chosen one to the caller. onCreate works out the starting choice, from PARAM_SELECTED_VALUE or
 * else PARAM_SELECTED_POS, before the first showItems call, so that call can check the matching
 * button. The radio group listener, showItems and the FAB handler all share selectedItem, which
 * holds trimmed text. The search box rebuilds the buttons from a filtered copy of the array. The
 * FAB sends back the item's index in the full array plus its text.
 */
package com.peldato.pplus2.activities.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import app.di.BaseActivity2
import app.ui.binding.ActivitySingleSelectBinding
import app.CommonUtils.dpToPx
import app.ui.hideKeyboard
import app.ui.showShortToast
import com.peldato.pplus2.migrated.R

class ActivitySingleSelectActivity : BaseActivity2() {

    private lateinit var binding: ActivitySingleSelectBinding
    /**
     * Holds trimmed text rather than a view id, because the buttons are rebuilt on every filter
     * and their ids do not last.
     */
    private var selectedItem: String? = null

    /**
     * Reads the intent each time it is used, so every filter starts from the full array and never
     * from an earlier filtered list.
     */
    private val items get() = intent.getStringArrayExtra("PARAM_ITEMS_ARRAY")

    private fun showItems(items: Array<String>?) {

        // Clears the old buttons so each call replaces the list instead of adding to it.
        binding.radioGroup.removeAllViews()

        // A null or empty array, including a search with no matches, hides the list and the FAB
        // and shows the empty state.
        if (items == null || items.isEmpty()) {
            binding.radioGroup.visibility = View.GONE
            binding.fab.visibility = View.GONE
            binding.emptyState.root.visibility = View.VISIBLE
            binding.emptyState.tvEmptyState.text = "Nothing to select"
            binding.emptyState.ivEmptyState.setImageResource(R.drawable.ic_check_list_grey)
        } else {
            binding.radioGroup.visibility = View.VISIBLE
            binding.fab.visibility = View.VISIBLE
            binding.emptyState.root.visibility = View.GONE
            val margin = dpToPx(this, 16)
            // One LayoutParams object with a 16dp margin on every side is shared by all the
            // buttons.
            val params = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(margin, margin, margin, margin)
            items.forEach { name ->
                RadioButton(this).apply {
                    text = name.trim()
                    setTextAppearance(android.R.style.TextAppearance_Material_Medium)
                    layoutParams = params
                    binding.radioGroup.addView(this)
                    // Runs after addView so the click checks the button inside the group, which
                    // keeps the current choice checked again after each rebuild.
                    if (selectedItem != null && name.trim() == selectedItem!!.trim()) {
                        performClick()
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_single_select)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_white)
            title = ""
        }

        val selectedPos = intent.getIntExtra("PARAM_SELECTED_POS", -1)
        val selectedValue = intent.getStringExtra("PARAM_SELECTED_VALUE")
        val selectedItems = items ?: arrayOf()
        // An explicit value wins over a position. A position is used only if it lies inside the
        // array, so with 3 items a position of 3 or -1 leaves nothing chosen.
        if (selectedValue != null) {
            selectedItem = selectedValue.trim()
        } else {
            if (selectedPos > -1 && selectedPos < selectedItems.size) {
                selectedItem = selectedItems[selectedPos].trim()
            }
        }

        showItems(items)

        binding.fab.setOnClickListener {
            if (selectedItem == null) {
                showShortToast(this, "No item selected")
            } else {
                // Finds the index in the full, unfiltered array with both sides trimmed. For
                // example, [" A", "B "] with "B" chosen gives 1. A value not in the array gives
                // -1, and pos is null only when the extra is missing.
                val pos = items?.map { it.trim() }?.indexOf(selectedItem!!.trim())
                if (pos == null) {
                    showShortToast(this, getString(R.string.something_went_wrong))
                } else {
                    Intent()
                        .putExtra("RESULT_POS", pos)
                        .putExtra("RESULT_TEXT", selectedItem)
                        .apply {
                            setResult(Activity.RESULT_OK, this)
                            finish()
                        }
                }
            }
        }

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            selectedItem = findViewById<RadioButton>(checkedId)?.text?.toString()?.trim()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (menu != null) {
            // Inflate the menu; this adds items to the action bar if it is present.
            menuInflater.inflate(R.menu.search, menu)
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            val item = menu.findItem(R.id.action_search)
            val searchView = (item.actionView as SearchView)
            // Lets the search view stretch across the whole toolbar.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    hideKeyboard(binding.root)
                    return true
                }
                override fun onQueryTextChange(newText: String): Boolean {
                    // Matching is a case-insensitive substring test on the trimmed query. An empty
                    // query matches every item and brings the full list back.
                    val filteredList =
                        items?.filter { it.contains(newText.trim(), ignoreCase = true) }?.toTypedArray()
                    showItems(filteredList)
                    return false
                }
            })
            return true
        }
        // If the menu is null, nothing is inflated and the default behaviour is used.
        return super.onCreateOptionsMenu(menu)
    }

}
