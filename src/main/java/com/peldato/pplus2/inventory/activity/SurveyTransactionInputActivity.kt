/*
 * Runs one item's answer screen. onCreate binds the layout and view model, then a lifecycle
 * coroutine runs prepare() and only afterwards calls invalidateOptionsMenu. Save runs
 * viewModel.save() off the main thread and closes the screen with RESULT_OK only when save()
 * returns true. Both the back button and the home arrow go through onBackPressed, which asks
 * before leaving while the view model reports unsaved changes.
 */
package com.peldato.pplus2.inventory.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.BaseActivity2
import app.inventory.ui.FinishActivityClickListener
import app.inventory.ui.SetupFieldValidationsCoroutine
import app.inventory.ui.prepare
import app.ui.binding.ItemDetailBinding
import app.ui.showShortToast
import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionInputViewModel
import com.peldato.pplus2.migrated.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The answers of one item of a survey transaction (PARAM_HEADER_ID, PARAM_DETAIL_ID,
 * PARAM_EDITABLE), opened from the transaction's answers grid: one input per survey field
 * (prepare()), shown or hidden by their conditions (SetupFieldValidationsCoroutine), saved from the
 * menu unless a required field is left blank; leaving with unsaved answers asks first.
 */
class SurveyTransactionInputActivity : BaseActivity2() {
    lateinit var binding: ItemDetailBinding
    lateinit var viewModel: SurveyTransactionInputViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_survey_transaction_input)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel = ViewModelProvider(this).get(SurveyTransactionInputViewModel::class.java)
        // prepare() suspends inside the lifecycle scope, so the menu is rebuilt only after it
        // returns, and onCreateOptionsMenu then sees editable as prepare left it.
        lifecycleScope.launch {
            prepare()
            invalidateOptionsMenu()
        }
    }

    /** Checks every field's condition again (after an answer changed). */
    fun validateFields() {
        // Each call starts a new coroutine and does not cancel earlier ones.
        lifecycleScope.launch { SetupFieldValidationsCoroutine(this@SurveyTransactionInputActivity)() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (viewModel.editable) menuInflater.inflate(R.menu.save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_save -> {
            lifecycleScope.launch {
                // A false result keeps the screen open with its answers, and only the toast is
                // shown.
                if (!withContext(Dispatchers.IO) { viewModel.save() }) {
                    showShortToast(this@SurveyTransactionInputActivity, getString(R.string.incomplete_data))
                    return@launch
                }
                showShortToast(this@SurveyTransactionInputActivity, getString(R.string.survey_answers_saved))
                // SurveyTransactionActivity opens this screen with startActivity and reloads its
                // grid in onRestart whatever the result.
                setResult(RESULT_OK)
                finish()
            }
            // Returns at once; the save completes later in the coroutine.
            true
        }
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Yes goes to FinishActivityClickListener; No only closes the dialog.
        if (viewModel.hasChanges) {
            AlertDialog.Builder(this)
                .setMessage(R.string.survey_discard_changes)
                .setPositiveButton(R.string.yes, FinishActivityClickListener(this))
                .setNegativeButton(R.string.no, null)
                .show()
        } else {
            super.onBackPressed()
        }
    }
}
