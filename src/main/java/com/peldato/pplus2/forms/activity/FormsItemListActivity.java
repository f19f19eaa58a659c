package com.peldato.pplus2.forms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtilsKt;
import app.core.ui.model.Mode;
import app.cloud.LocationProvider;
import app.formbuilder.FormBuilderFragment;
import app.core.ui.forms.adapter.SendEmailListener;
import app.forms.dialog.FormDetailsDialog;
import app.forms.listener.CheckedToggleListener;
import app.forms.listener.ExecuteTaskClickListener;
import app.forms.listener.FormsItemListAcknowledgeListener;
import app.forms.listener.FormsItemListCancelClickListener;
import app.forms.listener.FormsItemListDeleteListener;
import app.forms.listener.FormsItemListHideListener;
import app.forms.listener.FormsItemListObserver;
import app.forms.listener.FormsListObserver;
import app.forms.listener.NoOpDialogListener;
import app.forms.listener.SendOptionClickListener;
import app.attendance.model.FormTransaction;
import AppPreferences.PreferenceStore;
import app.attendance.contract.PageController;
import app.model.Location2;
import app.database.AppDatabase;
import app.dao.FormDao;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.Forms;
import com.peldato.pplus2.base.PPlusApplication;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.inject.Inject;

/**
 * Screen that displays the list of all the form entries for a particular form. <br><br>
 * <p>
 * Intent Payload: <br>
 * formId: Long value for Form API Id
 */
public class FormsItemListActivity extends com.peldato.pplus2.forms.activity.Hilt_FormsItemListActivity implements FormBuilderFragment.FormCallback
    , SendEmailListener.Listener {
  /**
   * Current selected action. Selecting an action makes all forms in the list selectable
   */
  public Mode currentAction;

  public LinearLayout selectAllLayout;

  /**
   * The ID of the form passed in the intent
   */
  public long formId;

  /**
   * The name of the corresponding form
   */
  public String formTitle;

  @Inject
  public PreferenceStore formLayer;

  @Inject
  public PageController settingsStore;

  @Inject
  public PplusDb db;

  /**
   * Adapter containing all the form transactions corresponding to the above form ID
   */
  public SendEmailListener itemAdapter;

  public FormBuilderFragment selectionListener;

  public RecyclerView formList;

  public Button createFormButton;

  /**
   * Checkbox to select all forms
   */
  public CheckBox selectAllCheckBox;

  public FloatingActionButton actionFab;
  public FloatingActionButton cancelFab;

  private LiveData<?> formEntriesData;
  private LiveData<?> attendanceData;

  private <T> LiveData<T> observeReplacing(LiveData<?> previous, LiveData<T> data,
      Observer<? super T> observer) {
    if (previous != null) {
      previous.removeObservers(this);
    }
    data.observe(this, observer);
    return data;
  }

  /**
   * Returns the latitude and longitude if location service is available
   *
   * @return empty string if location is not found else returns latitude or longitude as a string
   */
  public final String getLatitudeText() {
    Location2 location2 = LocationProvider.getLocation(this);

    // Gives an empty string, not null, when no location is known; otherwise the double as text,
    // e.g. 12.5 becomes "12.5".
    return (location2 == null) ? "" : "" + location2.latitude;
  }

  public final String getLongitudeText() {
    Location2 location2 = LocationProvider.getLocation(this);

    return (location2 == null) ? "" : "" + location2.longitude;
  }

  /**
   * Sets the view adapter to the @formList. Register observer
   */
  public final void setupFormList() {
    // Runs from onCreate and again from every onResume, so each call builds a new adapter and
    // replaces the two observers registered by the previous call.
    itemAdapter = new SendEmailListener(db, this);
    formList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,
        false));
    formList.setAdapter(itemAdapter);
    formEntriesData = observeReplacing(formEntriesData,
        db.formsDao().observeFormEntries(formId), new FormsListObserver(this));

    attendanceData = observeReplacing(attendanceData,
        db.formsDao().observeAttendance(), new FormsItemListObserver(this));
  }

  /**
   * Each item in the list will respond to action selected.
   *
   * @param item     FormTransaction of the item that user interacted with
   * @param itemName Type of action that user interacted
   */
  public void onFormItemAction(FormTransaction item, int itemName) {
    // 3 and 4 report whether all items are selected
    if (itemName == 3) {
      selectAllCheckBox.setChecked(false);
    } else if (itemName == 4) {
      selectAllCheckBox.setChecked(true);
    } else {
      // Codes 3 and 4 return above without reading item, so only the remaining codes use it.
      final String selectedKey = item.getTransactionCode();
      final String formName = getIntent().getStringExtra("form");
      switch (itemName) {
        case 0:
          // The static formDao is read only after getInstance has been called while it was still
          // null.
          if (AppDatabase.formDao == null) {
            AppDatabase.getInstance(PPlusApplication.Companion.getApp());
          }
          // Check to ensure the form is available
          FormDao formTransactionLayer = AppDatabase.formDao;
          Intrinsics.checkNotNullExpressionValue(formTransactionLayer, "DataLayer.formTransactionLayer");
          // A transaction whose code is no longer found shows a message instead of opening
          // FormsActivity.
          if (formTransactionLayer.findByCode(selectedKey) == null) {

            AlertDialog.Builder builder = new AlertDialog.Builder(FormsItemListActivity.this);

            builder.setMessage(R.string.form_not_available);
            builder.setPositiveButton(getString(R.string.ok),
                FormsItemListHideListener.INSTANCE);
            builder.setCancelable(false);

            AppUtilsKt.showDialogSafely(this, builder.create());
          } else {
            // Entries with more than one item or a non-zero status open in "pdf" mode; the rest
            // open in "view" mode, which also passes the row id as selectedFormId.
            if (item.getVersion() > 1 || item.getStatus() != 0) {
              // Show PDF
              final int index = getIntent().getIntExtra("item", -1);
              Intent i = new Intent(FormsItemListActivity.this, FormsActivity.class);
              i.putExtra("mode", "pdf");
              i.putExtra("form", formName);
              i.putExtra("item", index);
              i.putExtra("formAPIId", formId);
              i.putExtra("formTransactionCode", selectedKey);
              startActivity(i);
            } else {
              final int index = getIntent().getIntExtra("item", -1);
              Intent i = new Intent(FormsItemListActivity.this, FormsActivity.class);
              i.putExtra("mode", "view");
              i.putExtra("form", formName);
              i.putExtra("item", index);
              i.putExtra("formAPIId", formId);
              i.putExtra("selectedFormId", item.getId());
              i.putExtra("formTransactionCode", selectedKey);
              startActivity(i);
            }
          }
          break;
        case 1:
          // Code 1 opens the details dialog for this transaction's row id.
          FormDetailsDialog fdd = new FormDetailsDialog();
          Bundle bundle = new Bundle();
          bundle.putLong("formId", item.getId());
          fdd.setArguments(bundle);
          fdd.show(getSupportFragmentManager(), "FormDetailsDialog");

          break;
        case 2:
          // Code 2 only asks for confirmation; the delete runs in the "yes" listener, which gets
          // both the transaction code and the row id.
          final String deleteFormTitle = getString(R.string.delete_form_title);
          final String deleteFormMessage = getString(R.string.delete_form_body);
          final long formTransactionId = item.getId();

          AlertDialog.Builder builder = new AlertDialog.Builder(this);

          builder.setTitle(deleteFormTitle);
          builder.setMessage(deleteFormMessage);

          builder.setPositiveButton(getString(R.string.yes),
              new FormsItemListDeleteListener(this, selectedKey, formTransactionId));
          builder.setNegativeButton(getString(R.string.cancel),
              FormsItemListAcknowledgeListener.INSTANCE);

          builder.setCancelable(false);

          AppUtilsKt.showDialogSafely(this, builder.create());
        default:
      }
    }
  }

  /**
   * Branches on the enum ordinal: 1 is email and 2 is clone, as the menu passes Mode.EMAIL and
   * Mode.CLONE. Reordering Mode changes which branch runs. currentAction is stored even when no
   * mode is entered.
   */
  public final void onActionSelected(Mode action) {
    currentAction = action;
    int mode = currentAction.ordinal();

    switch (mode) {
      case 1:
        // Count the transactions whose form is no longer available.
        // If there are no transactions, or none of them has an available form, there is nothing to email

        int numItems = 0;
        List<FormTransaction> items = db.formsDao().getTransactions(formId);
        for (FormTransaction item : items) {
          if (AppDatabase.formDao == null) {
            AppDatabase.getInstance(PPlusApplication.Companion.getApp());
          }
          // Check to ensure the form is available
          FormDao formTransactionLayer = AppDatabase.formDao;
          Intrinsics.checkNotNullExpressionValue(formTransactionLayer, "DataLayer.formTransactionLayer");
          if (formTransactionLayer.findByCode(item.getTransactionCode()) == null) {
            numItems++;
          }
        }

        if (db.formsDao().countTransactions(formId) == 0) {
          showNoFormsDialog();
        } else {
          if (numItems == db.formsDao().countTransactions(formId)) {
            showNoFormsDialog();
          } else {
            // The adapter mode is set here, because setSelectionMode(true) only shows the
            // controls.
            itemAdapter.setMode(true, Mode.EMAIL);
            selectAllCheckBox.setChecked(false);
            setSelectionMode(true);
            actionFab.setImageDrawable(getDrawable(R.drawable.ic_send_white));
          }
        }

        break;
      case 2:
        // Clone does not check availability; it relies only on hasCloneableTransactions.
        if (db.formsDao().hasCloneableTransactions(formId)) {
          itemAdapter.setMode(true, Mode.CLONE);
          selectAllCheckBox.setChecked(false);
          setSelectionMode(true);
          // Must come after setSelectionMode(true), which makes this layout visible.
          selectAllLayout.setVisibility(View.GONE);
          actionFab.setImageDrawable(getDrawable(R.drawable.ic_copy_white));
        } else {
          showNoFormsDialog();
        }
        break;
      default:
    }
  }

  /**
   * Shows the list again after an entry was deleted.
   */
  public final void refreshForms() {
    setupFormList();
  }

  /**
   * Shows or hides the selection controls
   *
   * @param isActive whether the selection mode is active
   */
  public final void setSelectionMode(boolean isActive) {
    // Leaving also resets the adapter to Mode.NONE. currentAction is not reset in either branch.
    if (isActive) {
      cancelFab.show();
      actionFab.show();
      selectAllLayout.setVisibility(View.VISIBLE);
    } else {
      cancelFab.hide();
      actionFab.hide();
      itemAdapter.setMode(false, Mode.NONE);
      selectAllLayout.setVisibility(View.GONE);
    }
  }

  public final void showNoFormsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setMessage(R.string.no_forms_to_select);
    builder.setPositiveButton(getString(R.string.ok), NoOpDialogListener.INSTANCE);
    builder.setCancelable(false);

    AppUtilsKt.showDialogSafely(this, builder.create());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forms_item_list);

    // Falls back to 0 when the extra is missing. The title is left unchanged when no name is
    // found.
    formId = getIntent().getLongExtra("formId", 0L);
    formTitle = db.formsDao().getFormName(formId);
    if (formTitle != null) {
      setTitle(formTitle);
    }

    // Views are looked up before their listeners are set, and formList before setupFormList uses
    // it.
    actionFab = findViewById(R.id.fabAction);
    cancelFab = findViewById(R.id.fabCancel);
    selectAllCheckBox = findViewById(R.id.cbSelectAll);
    selectAllLayout = findViewById(R.id.llSelectAll);

    selectAllCheckBox.setOnClickListener(new CheckedToggleListener(this));
    actionFab.setOnClickListener(new SendOptionClickListener(this));
    cancelFab.setOnClickListener(new FormsItemListCancelClickListener(this));
    Toolbar myToolbar = findViewById(R.id.tvViewFormDetails);
    setSupportActionBar(myToolbar);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    formList = findViewById(R.id.rvFormList);
    formList.getRecycledViewPool().setMaxRecycledViews(0, 0);
    createFormButton = findViewById(R.id.bCreateForm);

    createFormButton.setOnClickListener(new ExecuteTaskClickListener(this));

    setupFormList();

    // Gives getLatitudeText, getLongitudeText and SelectFormTask a location to read.
    LocationProvider.startLocationUpdates(this);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_forms, menu);
    // Both menus are inflated into the same menu, so its items include clone, email and sync.
    getMenuInflater().inflate(R.menu.sync, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_clone:
        onActionSelected(Mode.CLONE);
        return true;
      case R.id.action_email:
        onActionSelected(Mode.EMAIL);
        return true;
      case R.id.action_sync:
        SyncServiceV2.Companion.startSync(this, false);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set the mode to none
    setSelectionMode(false);

    formList.scrollToPosition(0);

    // On the first resume the list is set up a second time, after onCreate.
    setupFormList();
  }

  @Override
  public void onValidationResult(boolean isValid) {
  }

  @Override
  public void onFormRefreshed() {
  }

  @Override
  public void onSaveFinished(int saveStatus) {
  }

  /**
   * Opens a new entry of the form. If the form needs a location and none is known, the user is told instead.
   */
  public class SelectFormTask extends AsyncTask<Void, Void, Void> {

    /**
     * No background work; the form lookup and the dialog or navigation all run in onPostExecute on
     * the main thread.
     */
    @Override
    public Void doInBackground(Void... voids) {
      return null;
    }

    @Override
    public void onPostExecute(Void result) {
      Forms records = db.formsDao().getFormByPromo(formId);

      // If this is an online form and location is not valid notify user
      if (records != null && records.getIsLocationRequired() == 1) {
        FormsItemListActivity activity = FormsItemListActivity.this;
        Location2 location = LocationProvider.getLocation(activity);
        // A latitude or longitude of exactly 0 counts as no location.
        if (location == null || location.latitude == 0
            || location.longitude == 0) {

          Activity dialogHost = activity;

          AlertDialog.Builder builder = new AlertDialog.Builder(dialogHost);

          builder.setMessage(R.string.form_location_required);
          builder.setPositiveButton(dialogHost.getString(R.string.ok), null);
          builder.setCancelable(false);

          AppUtilsKt.showDialogSafely(dialogHost, builder.create());

          // The form is not opened while the location is missing.
          return;
        }
      }

      final int index = getIntent().getIntExtra("item", -1);
      String formName = getIntent().getStringExtra("form");
      // Open and initialize dynamic form
      Intent i = new Intent(FormsItemListActivity.this, FormsActivity.class);
      i.putExtra("item", index);
      i.putExtra("form", formName);
      i.putExtra("formAPIId", formId);
      // "select" opens a new entry, so no transaction code or row id is passed.
      i.putExtra("mode", "select");

      startActivity(i);
    }
  }
}
