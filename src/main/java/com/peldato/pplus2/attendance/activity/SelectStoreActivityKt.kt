/*
 * Sets up the toolbar and the list binding, then runs PrepareSelectStoreCoroutine with this
 * activity inside lifecycleScope. The search box in the options menu sends each change of text to
 * FilterStoreCoroutine together with the view model.
 */
package com.peldato.pplus2.attendance.activity

import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.ui.list.BasicListAdapter2 as StoreAdapter
import app.attendance.formdue.FilterStoreCoroutine
import app.attendance.handler.PrepareSelectStoreCoroutine
import app.di.BaseActivity2
import app.ui.binding.ActivitySelectItemBinding
import com.peldato.pplus2.attendance.viewmodel.SelectStoreViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.launch

/**
 * Lets the user pick the store to time in at, and returns its id in the "store" extra. The
 * intent's showSchedule, showReliever, showDeviation and paramFilterInventoryFrom narrow the list.
 */
class SelectStoreActivityKt : BaseActivity2() {

    lateinit var binding: ActivitySelectItemBinding
    lateinit var adapter: StoreAdapter
    /**
     * Created lazily and scoped to this activity, so the list state survives rotation.
     */
    val viewModel: SelectStoreViewModel by viewModels()
    var keyword = "%%"
    var loadStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectItemBinding(null, layoutInflater.inflate(R.layout.activity_select_item, null))
        setContentView(binding.root)
        setSupportActionBar(binding.selectItemToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.select_store)
        // Running in lifecycleScope means the preparation is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch { PrepareSelectStoreCoroutine(this@SelectStoreActivityKt).invokeSuspend() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search, menu)
        (menu.findItem(R.id.action_search)?.actionView as? SearchView)?.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                // Submitting is consumed and does nothing extra, because filtering already happens
                // as the user types.
                override fun onQueryTextSubmit(query: String): Boolean = true

                override fun onQueryTextChange(newText: String): Boolean {
                    // Runs once for each change of text, including clearing the box, which passes
                    // an empty string.
                    FilterStoreCoroutine(viewModel, newText).invoke()
                    // Returning false lets SearchView also carry out its own default handling.
                    return false
                }
            },
        )
        return true
    }
}
