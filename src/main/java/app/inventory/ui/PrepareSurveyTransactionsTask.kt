/*
 * Sets up the survey transaction list screen and wires its create and delete actions. On the IO
 * dispatcher it reads the survey and owner ids from the intent, starts observing the surveys and
 * looks up the two names for the toolbar. On the main dispatcher it configures the adapter, the
 * empty state, the add button and swipe-to-delete. A swipe only writes to view-model LiveData
 * (selectedId, confirmDelete, cannotDeletePosted), and observers registered later in run turn
 * those values into dialogs.
 */
package app.inventory.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.model2.SurveyHeaderListItem
import app.dashboard.adapter.TransactionListAdapter
import app.inventory.repository.CutOffStatus
import app.ui.showDialogSafely
import app.ui.showSnackbar
import app.util.result.Result
import app.inventory.adapter.ItemClickCallback
import app.inventory.common.ui.swipe.SwipeHelper
import com.peldato.pplus2.inventory.activity.SurveyTransactionListActivity
import com.peldato.pplus2.migrated.R
import com.zalvolia.inventorymoduleapi.exception.HasTransactionForThisCutoff
import com.zalvolia.inventorymoduleapi.exception.HasUnfinalizedDraftTransaction
import com.zalvolia.inventorymoduleapi.exception.NoCalendarAvailableForCutoff
import com.zalvolia.inventorymoduleapi.exception.NoProductsMapped
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the survey transactions and sets up the survey transaction list screen.
 */
class PrepareSurveyTransactionsTask(val activity: SurveyTransactionListActivity) {

    suspend fun run() {
        with(activity.binding) {
            // The progress bar stays visible and the list stays hidden until the surveys observer
            // receives its first emission.
            progressBar.visibility = View.VISIBLE
            recyclerSurvey.visibility = View.GONE

            withContext(Dispatchers.IO) {
                with(activity.viewModel) {
                    // A missing extra gives -1L, and that value is passed on to observeSurveys and
                    // the name lookups unchanged.
                    surveyId = activity.intent.getLongExtra("PARAM_SURVEY_ID", -1L)
                    ownerId = activity.intent.getLongExtra("PARAM_OWNER_ID", -1L)
                    surveys = repository.observeSurveys(context, ownerId, surveyId)
                }

                // The owner's name becomes the toolbar subtitle and the survey's name becomes the
                // title.
                val dash = activity.viewModel.database.productBaseDao.getNameById(activity.viewModel.ownerId!!)
                val surveyName = activity.viewModel.database.itemDao.getNameById(activity.viewModel.surveyId!!)

                // Switches back to the main thread because everything from here on touches views
                // or attaches lifecycle observers.
                withContext(Dispatchers.Main) {
                    activity.supportActionBar?.title = surveyName
                    activity.supportActionBar?.subtitle = dash

                    activity.adapter = TransactionListAdapter(activity, activity)

                    with(activity.binding.recyclerSurvey) {
                        layoutManager = LinearLayoutManager(activity)
                        adapter = activity.adapter
                    }

                    activity.binding.llEmptyState.ivEmptyState.setImageResource(R.drawable.ic_survey)
                    activity.binding.llEmptyState.tvEmptyState.text = activity.getString(R.string.no_data)

                    // Each emission replaces the adapter's list and hides the progress bar. For
                    // example, a null or empty list hides the recycler and shows the empty state,
                    // while a list of three items shows the recycler.
                    activity.viewModel.surveys.observe(activity, object : Observer<List<SurveyHeaderListItem>?> {
                        override fun onChanged(headers: List<SurveyHeaderListItem>?) {
                            activity.adapter.submitList(headers)

                            with(activity.binding) {
                                progressBar.visibility = View.GONE
                                if (headers.isNullOrEmpty()) {
                                    recyclerSurvey.visibility = View.GONE
                                    llEmptyState.constraintEmptyState.visibility = View.VISIBLE
                                } else {
                                    recyclerSurvey.visibility = View.VISIBLE
                                    llEmptyState.constraintEmptyState.visibility = View.GONE
                                }
                            }
                        }
                    })

                    with(activity.binding.addButton) {
                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // The checks run in a fixed order and the first match wins.
                                // Existing survey transactions give
                                // HasUnfinalizedDraftTransaction, then existing headers give
                                // HasTransactionForThisCutoff, then missing product mapping gives
                                // NoProductsMapped. With no survey header at all the result is
                                // NoCalendarAvailableForCutoff.
                                val canCreateTransaction = with(activity.viewModel) {
                                     repository.getSurveyHeader(surveyId!!)
                                        ?.let { calendar ->
                                            cutOffChecker.run {
                                                if (hasSurveyTransactions(ownerId!!, surveyId!!))
                                                    Result.Failure(HasUnfinalizedDraftTransaction())
                                                else if (hasHeaders(ownerId!!, surveyId!!))
                                                    Result.Failure(HasTransactionForThisCutoff())
                                                else if (!hasMappedProducts(ownerId!!, surveyId!!))
                                                    Result.Failure(NoProductsMapped())
                                                else
                                                    Result.Success(CutOffStatus.OK)
                                            }
                                        } ?: Result.Failure(NoCalendarAvailableForCutoff())
                                }

                                if (canCreateTransaction.isSuccess) {
                                    // The header is fetched again. The !! relies on the earlier
                                    // check having found it non-null.
                                    val calendar = activity.viewModel.repository.getSurveyHeader(activity.viewModel.surveyId!!)!!
                                    val cutoffStatus = with (activity.viewModel) {
                                        cutOffChecker
                                            .checkCutOff(calendar, ownerId!!, surveyId!!)
                                            .let {
                                                if (it.isSuccess) "OK"
                                                else it.error.message!!
                                            }
                                    }

                                    if (cutoffStatus.contains("OK")) {
                                        with(activity.viewModel) {
                                            // USER_ID is stored as a string. Its "-1" default
                                            // parses to -1, and a non-numeric value makes toLong
                                            // throw NumberFormatException.
                                            val userId = preferences.getString("USER_ID", "-1")!!.toLong()
                                            val userName = preferences.getString("USER_FULL_NAME", "")
                                            // Inserts a new transaction header for this survey and
                                            // owner, then opens the screen for the id it returns.
                                            val headerId = repository.insertTransaction(calendar, ownerId!!, surveyId!!, userId, userName)
                                            activity.openTransaction(headerId)
                                        }
                                    } else {
                                        // The cut-off error message is shown as is.
                                        activity.binding.addButton.showSnackbar(cutoffStatus)
                                    }
                                } else if (canCreateTransaction.error.message?.length!! > 0) {
                                    // A failure whose message is empty shows nothing.
                                    activity.binding.addButton.showSnackbar(canCreateTransaction.error.message!!)
                                }
                            }
                        })
                    }

                    with(activity) {
                        // Attaches a swipe action with a red trash icon to the recycler. The
                        // callback receives the adapter position of the swiped row.
                        SwipeHelper.attachTo(
                            binding.recyclerSurvey,
                            SwipeHelper.ItemViewHolder(
                                activity,
                                R.drawable.ic_remove_trash,
                                activity.getColor(R.color.colorRed),
                                ItemClickCallback { holder, position ->
                                    val item = adapter.currentList[position]
                                    // Only transactions with status 1 may be deleted; any other status counts as posted
                                    if (item != null && item.status == 1) {
                                        activity.viewModel.selectedId = item.id
                                        activity.viewModel.confirmDelete.value = true
                                    } else {
                                        activity.viewModel.cannotDeletePosted.value = true
                                    }
                                }
                            )
                        )
                    }

                    activity.viewModel.cannotDeletePosted.observe(activity, object : Observer<Boolean?> {
                        override fun onChanged(delete: Boolean?) {
                            // Any non-null value, true or false, shows the dialog.
                            if (delete != null) {
                                activity.showDialogSafely(with(AlertDialog.Builder(activity)) {
                                    setMessage(R.string.cannot_delete_posted_transaction)
                                    setPositiveButton(android.R.string.ok, null)
                                    create()
                                })
                            }
                        }
                    })

                    activity.viewModel.confirmDelete.observe(activity, object : Observer<Boolean?> {
                        override fun onChanged(delete: Boolean?) {
                            if (delete != null) {
                                // The dialog cannot be dismissed by tapping outside, so only No or
                                // Yes closes it. Yes hands control to
                                // SurveyTransactionClearListener, which is given this task.
                                activity.showDialogSafely(with(AlertDialog.Builder(activity)) {
                                    setTitle(R.string.delete_confirmation_title)
                                    setMessage(R.string.delete_confirmation_body)
                                    setNegativeButton(R.string.no, null)
                                    setCancelable(false)
                                    setPositiveButton(android.R.string.yes, SurveyTransactionClearListener(this@PrepareSurveyTransactionsTask))
                                    create()
                                })
                            }

                        }
                    })
                }
            }
        }
    }
}
