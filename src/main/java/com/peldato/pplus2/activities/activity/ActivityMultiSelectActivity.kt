/*
 * Runs a pick-many list screen: the adapter's selectedItems set is seeded from the intent, changed
 * as rows are tapped, and read once when the floating button builds the result before closing.
 */
package com.peldato.pplus2.activities.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.activities.attendance.ui.MultiSelectAdapter
import app.di.BaseActivity2
import app.ui.binding.ListWithFabBinding
import com.peldato.pplus2.migrated.R

/**
 * Lets the user tick any of the strings in PARAM_CHOICES, starting from PARAM_SELECTED, and
 * returns the ticked ones (trimmed, in choice order) as RESULT_SELECTED.
 */
class ActivityMultiSelectActivity : BaseActivity2() {

    private lateinit var binding: ListWithFabBinding
    private val adapter = MultiSelectAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_multi_select)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val choices = intent.getStringArrayExtra("PARAM_CHOICES") ?: arrayOf()
        // Preselected values are trimmed to match the trimmed choices checked on confirm; one that
        // matches no choice never reaches the result.
        intent.getStringArrayExtra("PARAM_SELECTED")?.forEach { adapter.selectedItems.add(it.trim()) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.submitList(choices.toList())
        // With no choices only the empty state shows, and confirming returns an empty array.
        binding.emptyState.root.visibility = if (choices.isEmpty()) View.VISIBLE else View.GONE

        findViewById<View>(R.id.fab).setOnClickListener {
            // Walking the choices keeps their order: choices [" b", "a"] with both ticked give
            // ["b", "a"].
            val selected = choices.map { it.trim() }.filter { adapter.selectedItems.contains(it) }
            setResult(Activity.RESULT_OK, Intent().putExtra("RESULT_SELECTED", selected.toTypedArray()))
            finish()
        }
    }

    /**
     * Leaving by Up sets no result, so the caller gets RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
