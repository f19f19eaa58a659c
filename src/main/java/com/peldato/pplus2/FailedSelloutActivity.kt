/*
 * Shows failed sellouts in a list that can be swiped to delete, switched between sales and
 * returns, and tapped to open one transaction. Rows come from `viewModel.sellOutViewModel.result`,
 * which is observed through `ListUpdateObserver`. A swipe stores the row as `selectedItem` and
 * raises `deleteRequested`, whose observer builds the confirmation dialog. The locale parsed in
 * `onCreate` must exist before the adapter is built, and it is also passed on to the transaction
 * screen.
 */
package com.peldato.pplus2

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.BaseInjectActivity
import app.ui.ConfirmDeleteListener
import app.ui.ListUpdateObserver
import app.ui.binding.ListBindingBase
import app.ui.showDialogSafely
import app.ui.FailedSelloutInjector
import dagger.hilt.android.EntryPointAccessors
import AppPreferences.PreferenceStore
import app.sellout.factory.FailedSelloutViewModel
import app.sellout.transactions.FailedSelloutHeaderAdapter
import app.cache.model2.FailedSelloutListItem
import app.inventory.common.ui.swipe.SwipeHelper
import app.inventory.adapter.ItemClickCallback
import app.inventory.adapter.ItemViewHolder

import com.peldato.pplus2.migrated.R
import com.peldato.pplus2.sellout.activity.SelloutTransactionActivity

import java.util.Locale

import javax.inject.Inject

import androidx.appcompat.widget.Toolbar

class FailedSelloutActivity : BaseInjectActivity(), FailedSelloutHeaderAdapter.FailedSelloutHeaderListener, View.OnClickListener {
  @Inject
  lateinit var preferences: PreferenceStore
  private lateinit var binding: ListBindingBase
  lateinit var adapter: FailedSelloutHeaderAdapter
  val viewModel: FailedSelloutViewModel by viewModels()
  /**
   * Set once in onCreate from the CURRENCY_SYMBOL setting, then used both by the adapter and by
   * the intent built in onFailedSelloutClick.
   */
  private lateinit var locale: Locale

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_failed_sellout)
    setSupportActionBar(findViewById<Toolbar>(R.id.tbFailedSellout))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    setTitle(R.string.failed_sellout)
    // stored as a locale tag such as "en-PH"
    val currencySymbol: String = viewModel.sellOutViewModel.db.settingsDao().get("CURRENCY_SYMBOL", "en-PH")
    // The split yields one to three parts; for example "en-PH" gives ["en", "PH"], which the
    // two-part branch turns into language "en" and country "PH".
    val tokens = currencySymbol.split("-")
    when (tokens.size) {
      3 -> locale = Locale(tokens[0], tokens[1], tokens[2])
      2 -> locale = Locale(tokens[0], tokens[1])
      1 -> locale = Locale(tokens[0])
    }
    val color = getColor(R.color.colorRed)
    // The swipe shows the trash drawable on red, and its index is looked up in the view model's
    // current result list rather than in the adapter.
    val itemViewHolder = SwipeHelper.ItemViewHolder(this, R.drawable.ic_remove_trash, color, object : ItemClickCallback {
      override fun onItemClick(holder: ItemViewHolder?, index: Int) {
        val model = viewModel
        // If result or its value is null, the swipe does nothing and no dialog is requested.
        val item = model.sellOutViewModel.result?.value?.get(index)
        if (item != null) {
          model.selectedItem = item
          model.deleteRequested.value = true // activate deletion dialog
        }
      }
    })
    SwipeHelper.attachTo(binding.recyclerList, itemViewHolder)
    // Passing this activity as the listener routes row taps to onFailedSelloutClick, and locale
    // must already be assigned here.
    adapter = FailedSelloutHeaderAdapter(this, locale)
    binding.recyclerList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    binding.recyclerList.adapter = adapter
    findViewById<View>(R.id.bSales).setOnClickListener(this)
    findViewById<View>(R.id.bReturn).setOnClickListener(this)
    // Only an emitted value of true shows the confirmation dialog, once: the request is then
    // cleared, so a recreated screen does not show it again.
    viewModel.deleteRequested.observe(this, Observer {
      if (it != true) return@Observer
      viewModel.deleteRequested.value = false
      val bld = AlertDialog.Builder(this)
      bld.setTitle(R.string.delete_confirmation_title)
      bld.setMessage(R.string.delete_confirmation_body)
      bld.setPositiveButton(android.R.string.ok, ConfirmDeleteListener(DeleteConfirmation(this)))
      bld.setNegativeButton(android.R.string.cancel, null)
      val dialog = bld.create()
      showDialogSafely(this, dialog)
    })
    // Because result is nullable, the list is only connected to updates when the view model has
    // one.
    viewModel.sellOutViewModel.result?.observe(this, ListUpdateObserver<FailedSelloutListItem>(this))
  }

  override fun onCreateOptionsMenu(menu: Menu?): Boolean {
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * The toolbar home arrow acts like back and reports the event as handled.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        return true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Both buttons write to the shared pageNumber, 1 for sales and 2 for returns, so observers of
   * that value decide what the list shows; any other view id is ignored.
   */
  override fun onClick(v: View?) {
    val id = v?.id
    if (id == R.id.bSales) {
      viewModel.sellOutViewModel.pageNumber.value = 1
    } else
    if (id == R.id.bReturn) {
      viewModel.sellOutViewModel.pageNumber.value = 2
    }
  }

  override fun onFailedSelloutClick(item: FailedSelloutListItem, position: Int) {
    val intent = Intent(this, SelloutTransactionActivity::class.java)
    intent.putExtra("LOCALE", locale)
    // The row is read again from result by position, not taken from the item parameter, and no
    // screen opens when it is missing.
    val selected = viewModel.sellOutViewModel.result?.value?.get(position)
    if (selected != null) {
      intent.putExtra("HEADER_ID", selected.id)
      // The transaction screen receives the header id and locale, and is started with request code
      // 100.
      startActivityForResult(intent, 100)
    }
  }

  /** The screen whose selected sellout a confirmed delete removes. */
  class DeleteConfirmation(val activity: FailedSelloutActivity)
}
