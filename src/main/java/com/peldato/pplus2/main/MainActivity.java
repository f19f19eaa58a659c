/*
 * Hosts the app's main screen: a navigation drawer, a toolbar header, and one content frame that
 * holds one module fragment at a time. A drawer tap, a menu action or a view-model event leads to
 * navigateToMenuItem. It checks the inventory data version and the user-matrix permission for the
 * module, replaces the fragment, sets the header and marks the drawer item. Store-bound modules
 * then go through startStoreSelection, which picks a store directly or launches the store picker.
 * The picker's result comes back through onActivityResult to applySelectedStore, which rebuilds
 * the fragment and hands it the store id. onResume refreshes drawer visibility, registers the
 * connectivity and sync listeners that onPause removes, and reschedules the exact-alarm work-hour
 * reminders when that setting is on.
 */
package com.peldato.pplus2.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.ui.AppUtilsKt;
import app.inventory.compliance.InventoryDashboardFragment;
import app.inventory.compliance.OsaListFragment;
import app.inventory.compliance.PriceSurveyFragment;
import app.dashboard.adapter.NotCarriedAdapter;
import app.dashboard.card.DashboardFragment;
import app.attendance.details.AttendanceFragment;
import app.attendance.notify.SessionRepository;
import app.itinerary.ItineraryFragment;
import app.hilt.fragment.FragmentInjectable;
import app.face.recognition.FaceRecognitionState;
import app.sync.inventory.ConnectivityMonitor;
import app.sync.inventory.InventoryUpdateReceiver;
import app.ui.UpdateInfoObserver;
import app.ui.UpdateCheckClickListener;
import app.ui.NavShareOfShelfObserver;
import app.ui.NavAttendanceIdObserver;
import app.ui.NavAttendanceObserver;
import app.ui.NavNearExpiryObserver;
import app.ui.NavPriceSurveyObserver;
import app.ui.ExitDialogClickListener;
import app.ui.NavStoreTaggingObserver;
import app.ui.ExitDialogOkClickListener;
import app.ui.ClickListenerObserver;
import app.ui.NavInventoryObserver;
import app.ui.ProgressBarObserver;
import app.ui.NavPromoObserver;
import app.ui.NavOsaObserver;
import app.ui.SyncStatusHandler;
import app.ui.IgnoredBooleanFunction;
import app.ui.MessageRecipientClickListener;
import app.ui.MessagesMenuObserver;
import app.ui.DatabaseSetupTask;
import app.ui.SyncDialogClickListener;
import app.cache.dao.SettingDao;
import AppPreferences.PreferenceStore;
import app.attendance.model.AttendanceIn;
import app.attendance.model.Store;
import app.cache.model.BasicListItem;
import app.cache.model.ScheduleSlot;
import app.cache.model.ScheduledReminder;
import app.attendance.usecase.SyncStatusHolder;
import app.attendance.contract.PageController;
import app.attendance.state.AppVersion;
import app.cache.repository.MessageRepository;
import app.utils.EntryPoints;
import app.utils.lifecycle.ActivityResources;

import com.peldato.data.cache.PplusDb;
import com.peldato.data.cache.room.model.UserMatrix;
import com.peldato.pplus2.attendance.activity.SelectStoreActivity;
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity;
import com.peldato.pplus2.datalayer.activity.ViewEdtrDatabaseActivity;
import com.peldato.pplus2.datalayer.activity.ViewFormsDatabaseActivity;
import com.peldato.pplus2.datalayer.activity.ViewInventoryDatabaseActivity;
import com.peldato.pplus2.dayoff.fragment.DayoffMainFragment;
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupActivity;
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity;
import com.peldato.pplus2.forms.fragment.FormsMainFragment;
import com.peldato.pplus2.inventory.activity.InventoryReportsActivity;
import com.peldato.pplus2.inventory.fragment.InventoryReportsFragment;
import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment;
import com.peldato.pplus2.inventory.fragment.NotCarriedItemsFragment;
import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment;
import com.peldato.pplus2.inventory.fragment.SurveyFragment;
import com.peldato.pplus2.inventory.inventory.InventoryFragment;
import com.peldato.pplus2.inventory.viewmodel.NotCarriedTransactionViewModel;
import com.peldato.pplus2.inventory.viewmodel.OsaListViewModel;
import com.peldato.pplus2.inventory.viewmodel.PriceSurveyViewModel;
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfListViewModel;
import com.peldato.pplus2.leave.fragment.LeaveMainFragment;
import com.peldato.pplus2.login.activity.ChangePasswordActivity;
import com.peldato.pplus2.login.activity.LoginActivity;
import com.peldato.pplus2.main.help.HelpActivity;
import com.peldato.pplus2.message.MessagesFragment;
import com.peldato.pplus2.migrated.R;
import com.peldato.pplus2.schedule.fragment.ScheduleFragment;
import com.peldato.pplus2.sellout.fragments.SelloutMainFragment;
import com.peldato.pplus2.store_gps_tagging.fragment.StoreGpsTaggingFragment;
import com.peldato.pplus2.sync.SyncServiceV2;
import com.peldato.pplus2.timesheet.fragment.TimeSheetMainFragment;
import com.peldato.pplus2.utils.receiver.AlarmReceiver;
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import timber.log.Timber;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

/**
 * Also serves as the drawer's item-selected listener, so drawer taps arrive in
 * onNavigationItemSelected.
 */
public class MainActivity extends Hilt_MainActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Source of the LiveData events observed in onCreate; its db also supplies the settings read
	 * by updateMenuVisibilities and startStoreSelection.
	 */
	public MainActivityViewModel viewModel;

	public FloatingActionButton fab;
	public DrawerLayout drawerLayout;
	public NavigationView navigationView;
	public LinearLayout updateBanner;

	// header
	public TextView moduleNameView;
	public TextView storeNameView;
	public LinearLayout moduleDetails;
	/**
	 * The fragment most recently created by showModuleFragment; applySelectedStore casts it to the
	 * module type right after replacing it.
	 */
	public Fragment currentFragment;
	public PplusDb db;
	public InventoryModuleDatabase inventoryDb;
	public PreferenceStore prefs;
	public SessionRepository session;
	public SyncStatusHolder settings;
	/**
	 * -1 means no request is pending; onDestroy releases the shared ActivityResources handle only
	 * while it still holds -1.
	 */
	public int pendingRequestCode = -1;
	public PageController locationTracker;

	/**
	 * Registered in onResume and unregistered in onPause, so it is active only while the screen is
	 * in the foreground.
	 */
	public ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(new SyncStatusHandler(this));
	/**
	 * Listens on the local broadcast action that onResume registers and onPause removes.
	 */
	public InventoryUpdateReceiver syncReceiver = new InventoryUpdateReceiver(IgnoredBooleanFunction.INSTANCE);

	public AppUpdateInfo updateManager = null;
	/** The unread messages' count that the drawer's Messages title shows. */
	public androidx.lifecycle.LiveData<Integer> unreadMessages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final ViewModelProvider viewModelProvider = new ViewModelProvider(this);
		viewModel = viewModelProvider.get(MainActivityViewModel.class);

		final Toolbar toolbar = findViewById(R.id.toolbarMain);
		fab = findViewById(R.id.fab);
		drawerLayout = findViewById(R.id.drawer_layout);
		navigationView = findViewById(R.id.nav_view);

		final LinearLayout sponsoredDataBanner = findViewById(R.id.llMainSponsoredDataBanner);
		final TextView sponsoredDataMessage = findViewById(R.id.tvMainSponsoredDataBanner);
		updateBanner = findViewById(R.id.llBannerUpdateAvailable);
		final Button bUpdateAvailable = findViewById(R.id.bUpdateAvailable);
		final LinearProgressIndicator progress = findViewById(R.id.progress);

		// Viewmodel is for storing data for the screen, this binds the ViewModel data to UI
		viewModel.isLoading.observe(this, new ProgressBarObserver(progress));
		// Each observer below holds this activity and turns one view-model event into a navigation
		// call or a UI change.
		viewModel.onFabClickedListener.observe(this, new ClickListenerObserver(this));
		viewModel.eventNavigateToAttendance.observe(this, new NavAttendanceObserver(this));
		viewModel.eventRedirectPromoModule.observe(this, new NavPromoObserver(this));
		viewModel.eventRedirectOsaModule.observe(this, new NavOsaObserver(this));
		viewModel.eventRedirectSosModule.observe(this, new NavShareOfShelfObserver(this));
		viewModel.eventRedirectInventoryModule.observe(this, new NavInventoryObserver(this));
		viewModel.eventRedirectNearExModule.observe(this, new NavNearExpiryObserver(this));
		viewModel.eventRedirectStoreGps.observe(this, new NavStoreTaggingObserver(this));
		viewModel.eventNavigateToAttendanceFromGpsTagging.observe(this, new NavAttendanceIdObserver(this));
		viewModel.eventRedirectPriceSurveyModule.observe(this, new NavPriceSurveyObserver(this));

		// Needs navigationView and viewModel, so it must come after they are set above; it also
		// runs again on every onResume.
		updateMenuVisibilities();
		setSupportActionBar(toolbar);

		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
				R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		// register the toggle as drawer listener and sync its indicator with the drawer state
		drawerLayout.addDrawerListener(toggle);
		toggle.syncState();

		// These header views must exist before navigateToFirstAllowedModule, because every module
		// branch writes its title and store name into them.
		moduleNameView = toolbar.findViewById(R.id.tvModuleName);
		storeNameView = toolbar.findViewById(R.id.tvStoreName);
		moduleDetails = toolbar.findViewById(R.id.llModuleDetails);

		navigationView.setNavigationItemSelectedListener(this);
		updateNavHeader();

		// Opens the starting module right away, so the content frame is never empty after
		// creation.
		navigateToFirstAllowedModule();

		// InAppUpdate task
		AppUpdateManagerFactory.create(this).getAppUpdateInfo().addOnSuccessListener(new UpdateInfoObserver(this));

		// Starts with no pending request, so that onDestroy releases the resource handle.
		pendingRequestCode = -1;
		bUpdateAvailable.setOnClickListener(new UpdateCheckClickListener(this));

		Intent intent = getIntent();
		// The caller can ask for the non-cancelable change-password prompt through this extra.
		if (intent.getBooleanExtra("PARAM_SHOW_CHANGE_PASSWORD", false)) {
			showChangePasswordDialog();
		}

		// Turns the recipient DAO's flow into LiveData tied to this activity's lifecycle;
		// MessagesMenuObserver writes the unread count into the Messages title.
		unreadMessages = FlowLiveDataConversions
				.asLiveData(((MessageRepository) settings.getRepository()).getRecipientDao().observeRecipients());
		unreadMessages.observe(this, new MessagesMenuObserver(this));

		// The face-recognition registration screen opens on top of the main screen whenever the
		// view model says it is required.
		if (viewModel.isFaceRecognitionRequired()) {
			startActivity(
					new Intent(this, FaceRecognitionSetupRegisterActivity.class)
			);
		}

		// A user who has not accepted the privacy policy is asked; accepting posts the date.
		if (!app.cloud.AppUtils.isPrivacyPolicyAccepted(this)) {
			new app.hilt.dialog.PrivacyPolicyDialog().show(getSupportFragmentManager(), "privacyPolicyDialog");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// The handle is released only when no request is marked pending.
		if (pendingRequestCode == -1) {
			ActivityResources.getInstance(this).handle.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The fragment currently in the content frame decides which store-picker request code the
		// Change store action uses.
		Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
		int id = item.getItemId();

		// Toolbar and drawer Change store share this branch. Each store-bound fragment maps to its
		// own request code; with any other fragment nothing is launched, but the event still
		// counts as handled.
		if (id == R.id.action_change_store || id == R.id.nav_change_store) {
			if (activeFragment instanceof OsaListFragment) {
				startStoreSelection(1002);
			} else if (activeFragment instanceof NearExpiryListFragment) {
				startStoreSelection(1003);
			} else if (activeFragment instanceof InventoryFragment) {
				startStoreSelection(1004);
			} else if (activeFragment instanceof InventoryReportsFragment) {
				startStoreSelection(1005);
			} else if (activeFragment instanceof NotCarriedItemsFragment) {
				startStoreSelection(1006);
			} else if (activeFragment instanceof ShareOfShelfMainFragment) {
				startStoreSelection(1008);
			} else if (activeFragment instanceof SurveyFragment) {
				startStoreSelection(1009);
			} else if (activeFragment instanceof PriceSurveyFragment) {
				startStoreSelection(1010);
			}
			return true;
		} else if (id == R.id.action_sync) {
			// The false flag is passed through unchanged to SyncServiceV2.startSync.
			SyncServiceV2.Companion.startSync(this, false);
			return true;
		} else if (id == R.id.action_logout) {
			logout();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Every drawer pick shows the module header and closes the drawer before navigating, even
		// for entries that open another activity.
		setModuleDetailsVisible(true);
		drawerLayout.closeDrawer(Gravity.START);
		navigateToMenuItem(item.getItemId());
		return true;
	}

	/** Opens the item's module as a tap in the drawer does (CommonHelpers.setMenuItemChecked). */
	public boolean selectMenuItem(MenuItem item) {
		return onNavigationItemSelected(item);
	}

	/** Opens the drawer from a module's own toolbar (NotCarriedNavClickListener). */
	public void openDrawer(boolean animate) {
		drawerLayout.openDrawer(Gravity.START, animate);
	}

	public void setModuleDetailsVisible(boolean yes) {
		if (yes) {
			moduleDetails.setVisibility(View.VISIBLE);
		} else {
			moduleDetails.setVisibility(View.GONE);
		}
	}

	public void navigateToMenuItem(int navId) {
		// Clears any loading indicator left by the previous module before switching.
		viewModel.setLoading(false);

		switch (navId) {
			// Modules gated by the user matrix fall back to navigateToFirstAllowedModule when
			// inactive, so a stale drawer item cannot open a forbidden module.
			case R.id.nav_attendance:
				if (!db.userMatrixDao().isModuleActive("device_attendance")) {
					navigateToFirstAllowedModule();
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setModuleHeader("device_attendance", getString(R.string.attendance).toUpperCase(),
						null);
				showModuleFragment(navId);
				viewModel.clearFabClick();
				checkMenuItem(navId);
				break;
			case R.id.nav_dashboard:
				if (!db.userMatrixDao().isModuleActive("device_dashboard")) {
					navigateToFirstAllowedModule();
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(navId);
				setModuleHeader("device_dashboard", getString(R.string.dashboard).toUpperCase(),
						null);
				viewModel.clearFabClick();
				checkMenuItem(navId);
				break;
			// Inventory modules check the stored inventory data version first; if a sync is
			// needed, the dialog is shown and nothing else happens, not even the permission
			// fallback.
			case R.id.nav_dashboard_inventory:
				if (isInventorySyncRequired()) {
					break;
				}
				if (!db.userMatrixDao().isModuleActive("device_dashboard_inventory")) {
					navigateToFirstAllowedModule();
					break;
				}
				showModuleFragment(navId);
				setModuleHeader("device_dashboard_inventory",
						getString(R.string.dashboard_inventory).toUpperCase(), null);
				viewModel.clearFabClick();
				checkMenuItem(navId);
				break;
			// Day off has no user-matrix check and uses the plain title, not the matrix name.
			case R.id.nav_dayoff:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(navId);
				setModuleTitle(getString(R.string.dayoff_module).toUpperCase(), null);
				viewModel.clearFabClick();
				checkMenuItem(navId);
				break;
			// Needing registration opens the register screen; otherwise the setup screen opens. No
			// fragment or header changes.
			case R.id.nav_face_recognition:
				if (viewModel.isFaceRecognitionRequired()) {
					startActivity(new Intent(this, FaceRecognitionSetupRegisterActivity.class));
					break;
				}
				startActivity(new Intent(this, FaceRecognitionSetupActivity.class));
				break;
			case R.id.nav_forms:
				if (!db.userMatrixDao().isModuleActive("device_forms")) {
					navigateToFirstAllowedModule();
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(navId);
				setModuleHeader("device_forms", getString(R.string.forms).toUpperCase(), null);
				drawerLayout.closeDrawer(Gravity.START);
				viewModel.clearFabClick();
				checkMenuItem(navId);
				break;
			case R.id.nav_help:
				startActivity(new Intent(this, HelpActivity.class));
				break;
			// Store-bound module: the fragment is shown at once with a no-store subtitle, then
			// startStoreSelection may replace it again with the chosen store (request 1004).
			case R.id.nav_inventory:
				if (!db.userMatrixDao().isModuleActive("device_inventory_areas")) {
					navigateToFirstAllowedModule();
					break;
				}
				showModuleFragment(navId);
				setModuleHeader("device_inventory_areas", getString(R.string.inventory).toUpperCase(),
						getString(R.string.no_store_selected));
				viewModel.clearFabClick();
				checkMenuItem(navId);
				startStoreSelection(1004);
				break;
			case R.id.nav_itinerary:
				if (!db.userMatrixDao().isModuleActive("device_itinerary")) {
					navigateToFirstAllowedModule();
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(navId);
				setModuleHeader("device_itinerary", getString(R.string.itinerary).toUpperCase(),
						null);
				checkMenuItem(navId);
				break;
			case R.id.nav_leave:
				if (!db.userMatrixDao().isModuleActive("device_leave")) {
					navigateToFirstAllowedModule();
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(navId);
				setModuleHeader("device_leave", getString(R.string.leave_list).toUpperCase(), null);
				viewModel.clearFabClick();
				checkMenuItem(navId);
				break;
			case R.id.nav_logout:
				logout();
				break;

			case R.id.nav_messages:
				if (!db.userMatrixDao().isModuleActive("device_messages")) {
					navigateToFirstAllowedModule();
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(navId);
				setModuleHeader("device_messages", getString(R.string.message_list).toUpperCase(), null);
				// Messages is the only module that installs its own FAB action here; the others
				// clear it.
				viewModel.onFabClickedListener.setValue(new MessageRecipientClickListener(this));
				checkMenuItem(navId);
				break;

			case R.id.nav_near_expiry:
				if (isInventorySyncRequired()) {
					break;
				}
				if (!db.userMatrixDao().isModuleActive("device_near_expiry")) {
					navigateToFirstAllowedModule();
					break;
				}
				showModuleFragment(R.id.nav_near_expiry);
				setModuleHeader("device_near_expiry",
						getString(R.string.near_expiry).toUpperCase(), getString(R.string.no_store_selected));
				viewModel.clearFabClick();
				checkMenuItem(navId);
				startStoreSelection(1003);
				break;
			case R.id.nav_not_carried:
				if (isInventorySyncRequired()) {
					break;
				}
				if (!db.userMatrixDao().isModuleActive("device_carried_items")) {
					navigateToFirstAllowedModule();
					break;
				}
				showModuleFragment(R.id.nav_not_carried);
				setModuleHeader("device_carried_items", getString(R.string.carried).toUpperCase(),
						getString(R.string.no_store_selected));
				viewModel.clearFabClick();
				checkMenuItem(navId);
				startStoreSelection(1006);
				break;
			case R.id.nav_osa_v2:
				if (isInventorySyncRequired()) {
					break;
				}
				if (!db.userMatrixDao().isModuleActive("device_osa")) {
					navigateToFirstAllowedModule();
					break;
				}
				showModuleFragment(R.id.nav_osa_v2);
				setModuleHeader("device_osa", getString(R.string.osa).toUpperCase(),
						getString(R.string.no_store_selected));
				viewModel.clearFabClick();
				checkMenuItem(navId);
				startStoreSelection(1002);
				break;
			case R.id.nav_price_survey:
				if (isInventorySyncRequired()) {
					break;
				}
				if (!db.userMatrixDao().isModuleActive("device_price_survey")) {
					navigateToFirstAllowedModule();
					break;
				}
				showModuleFragment(R.id.nav_price_survey);
				setModuleHeader("device_price_survey",
						getString(R.string.price_survey).toUpperCase(), getString(R.string.no_store_selected));
				viewModel.clearFabClick();
				checkMenuItem(navId);
				startStoreSelection(1010);
				break;
			// Promo shows its fragment without a permission check or header update and hides the
			// FAB.
			case R.id.nav_promo:
				showModuleFragment(R.id.nav_promo);
				fab.hide();
				break;
			// Reports shows no fragment here. The store choice for request 1005 ends in
			// InventoryReportsActivity via applySelectedStore.
			case R.id.nav_reports:
				if (isInventorySyncRequired()) {
					break;
				}
				if (!db.userMatrixDao().isModuleActive("device_inventory_reports")) {
					navigateToFirstAllowedModule();
					break;
				}
				viewModel.clearFabClick();
				startStoreSelection(1005);
				break;
			case R.id.nav_schedule:
				if (!db.userMatrixDao().isModuleActive("device_schedule")) {
					navigateToFirstAllowedModule();
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				if (!db.scheduleDao().hasSchedule()) {
					AppUtilsKt.showShortToast(this, getString(R.string.you_have_no_scheule_yet_contact_supervisor));
					break;
				}
				showModuleFragment(navId);
				setModuleHeader("device_schedule", getString(R.string.schedule_module).toUpperCase(),
						getString(R.string.view_schedule));
				fab.hide();
				checkMenuItem(navId);
				break;
			// Sellout repeats the inventory version check with its own rationale text, but has no
			// user-matrix check.
			case R.id.nav_sellout: {
				Object entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(getApplicationContext(), EntryPoints.PrefsEntryPoint.class);
				PreferenceStore appPrefs = ((EntryPoints.PrefsEntryPoint) entryPoint).prefs();
				boolean syncRequired = false;
				// A missing stored version reads as 0, which is below the required code, so it
				// also needs a sync.
				if (appPrefs.getInt("PREVIOUS_APP_VERSION_CODE_INVENTORY", 0) < AppVersion.V_6_13_1_2.getCode()) {
					showSyncRequiredDialog(R.string.sellout_module_sync_rationale);
					syncRequired = true;
				}
				if (syncRequired) {
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(R.id.nav_sellout);
				fab.hide();
				break;
			}
			case R.id.nav_share_of_shelf:
				if (isInventorySyncRequired()) {
					break;
				}
				if (!db.userMatrixDao().isModuleActive("device_sos")) {
					navigateToFirstAllowedModule();
					break;
				}
				showModuleFragment(R.id.nav_share_of_shelf);
				setModuleHeader("device_sos", getString(R.string.share_of_shelf).toUpperCase(),
						getString(R.string.no_store_selected));
				viewModel.clearFabClick();
				checkMenuItem(navId);
				startStoreSelection(1008);
				break;
			case R.id.nav_store_tagging:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(navId);
				setModuleHeader("device_store_gps_tagging",
						getString(R.string.store_tagging).toUpperCase(), null);
				viewModel.clearFabClick();
				checkMenuItem(navId);
				break;
			case R.id.nav_survey:
				if (isInventorySyncRequired()) {
					break;
				}
				if (!db.userMatrixDao().isModuleActive("device_survey")) {
					navigateToFirstAllowedModule();
					break;
				}
				showModuleFragment(R.id.nav_survey);
				setModuleHeader("device_survey", getString(R.string.survey).toUpperCase(),
						getString(R.string.no_store_selected));
				viewModel.clearFabClick();
				checkMenuItem(navId);
				startStoreSelection(1009);
				break;
			case R.id.nav_sync:
				SyncServiceV2.Companion.startSync(this, false);
				break;
			// The drawer's Change store opens the store picker as the toolbar's does.
			case R.id.nav_change_store:
				onOptionsItemSelected(navigationView.getMenu().findItem(navId));
				break;
			case R.id.nav_timesheet:
				if (!db.userMatrixDao().isModuleActive("device_timesheet")) {
					navigateToFirstAllowedModule();
					break;
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				showModuleFragment(navId);
				setModuleHeader("device_timesheet",
						getString(R.string.timesheet_module).toUpperCase(), null);
				viewModel.clearFabClick();
				checkMenuItem(navId);
				break;
			case R.id.nav_view_inv_db:
				startActivity(new Intent(this, ViewInventoryDatabaseActivity.class));
				break;
			case R.id.nav_view_db:
				startActivity(new Intent(this, ViewEdtrDatabaseActivity.class));
				break;
			case R.id.nav_view_forms_db:
				startActivity(new Intent(this, ViewFormsDatabaseActivity.class));
				break;
			case R.id.nav_utilities:
				startActivity(new Intent(this, ManageDatabaseActivity.class));
				break;

			case R.id.nav_view_connection_details: {
				String config;
				try {
					// Parsing and re-serialising with an indent of 3 pretty-prints the config; if
					// parsing fails, the dialog shows "Unknown".
					JSONObject configJson = new JSONObject(
							AppUtilsKt.getAwsConfiguration(this).toString());
					config = configJson.toString(3);
				} catch (JSONException e) {
					Timber.e(e);
					config = "Unknown";
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				// Both host lines come from the same backendUrl call, so they show the same value.
				String text = new StringBuilder()
						.append("SwiftPoint HOST:\n")
						.append(app.sync.network.BackendUrlKt.backendUrl(this))
						.append("\nPSM HOST:\n")
						.append(app.sync.network.BackendUrlKt.backendUrl(this))
						.append(" \nAWS Config: \n")
						.append(config)
						.toString();
				builder.setMessage(text);
				builder.setPositiveButton("dismiss", null);

				AppUtilsKt.showDialogSafely(this, builder.create());

				break;
			}
			// Unknown ids leave the current module, header and FAB as they were.
			default:
				break;
		}
	}

	/**
	 * Reopens Not carried for a store the caller already knows, skipping the picker. Any other
	 * navId is ignored, and the same sync and permission gates as the drawer path apply.
	 */
	public void reopenCarriedItemsForStore(int navId, long storeId) {
		viewModel.setLoading(false);

		if (navId != R.id.nav_not_carried) {
			return;
		}
		if (isInventorySyncRequired()) return;
		if (!db.userMatrixDao().isModuleActive("device_carried_items")) {
			navigateToFirstAllowedModule();
			return;
		}
		fab.hide();
		showModuleFragment(R.id.nav_not_carried);
		setModuleHeader("device_carried_items", getString(R.string.carried).toUpperCase(),
				getString(R.string.no_store_selected));
		// Uses the Not carried request code 1006 so applySelectedStore takes the matching branch.
		applySelectedStore(storeId, 1006);
	}

	/**
	 * Picks the start module by priority: dashboard, attendance, then the first active matrix
	 * module.
	 */
	public final void navigateToFirstAllowedModule() {
		updateNavHeader();
		// Dashboard comes first only when the session has a draft, auto time-out is off and the
		// dashboard is active.
		if (session.hasDraft() && !session.isAutoTimeOutOn()
				&& db.userMatrixDao().isModuleActive("device_dashboard")) {
			navigateToMenuItem(R.id.nav_dashboard);
		} else if (db.userMatrixDao().isModuleActive("device_attendance")) {
			navigateToMenuItem(R.id.nav_attendance);
		} else {
			// With no active module at all, the user gets a dialog whose OK button goes to the
			// exit listener; nothing is navigated.
			UserMatrix module = db.userMatrixDao().getFirstActiveModule();
			if (module == null) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
				alertDialogBuilder.setTitle(R.string.something_went_wrong);
				alertDialogBuilder.setMessage(R.string.no_active_module);
				alertDialogBuilder.setPositiveButton(android.R.string.ok, new ExitDialogClickListener(this));
				AppUtilsKt.showDialogSafely(this, alertDialogBuilder.create());
				return;
			}

			// Maps the matrix module key to its drawer id. Keys not listed, dashboard and
			// attendance among them, reach default and open nothing.
			switch (module.getModuleKey()) {
				case "device_itinerary":
					navigateToMenuItem(R.id.nav_itinerary);
					break;
				case "device_store_gps_tagging":
					navigateToMenuItem(R.id.nav_store_tagging);
					break;
				case "device_leave":
					navigateToMenuItem(R.id.nav_leave);
					break;
				case "device_timesheet":
					navigateToMenuItem(R.id.nav_timesheet);
					break;
				case "device_schedule":
					navigateToMenuItem(R.id.nav_schedule);
					break;
				case "device_forms":
					navigateToMenuItem(R.id.nav_forms);
					break;
				case "device_inventory_areas":
					navigateToMenuItem(R.id.nav_inventory);
					break;
				case "device_messages":
					navigateToMenuItem(R.id.nav_messages);
					break;
				case "device_carried_items":
					navigateToMenuItem(R.id.nav_not_carried);
					break;
				case "device_osa":
					navigateToMenuItem(R.id.nav_osa_v2);
					break;
				case "device_near_expiry":
					navigateToMenuItem(R.id.nav_near_expiry);
					break;
				case "device_sos":
					navigateToMenuItem(R.id.nav_share_of_shelf);
					break;
				case "device_price_survey":
					navigateToMenuItem(R.id.nav_price_survey);
					break;
				case "device_survey":
					navigateToMenuItem(R.id.nav_survey);
					break;
				case "device_dashboard_inventory":
					navigateToMenuItem(R.id.nav_dashboard_inventory);
					break;
				case "device_promo":
					navigateToMenuItem(R.id.nav_promo);
					break;
				default:
					break;
			}
		}
	}

	public final void updateNavHeader() {
		View headerView = navigationView.getHeaderView(0);
		ImageView logo = headerView.findViewById(R.id.imageLogo);
		TextView usernameTextView = headerView.findViewById(R.id.tvNavHeaderUsername);
		TextView fullNameTextView = headerView.findViewById(R.id.tvNavHeaderUserFullName);
		TextView versionTextView = headerView.findViewById(R.id.tvNavHeaderVersion);
		TextView syncDateTextView = headerView.findViewById(R.id.tvNavHeaderSyncDate);
		// A custom logo is loaded only when a file of that name exists under the app's files/logo
		// folder; otherwise the layout's image stays.
		String logoName = prefs.getStringOrNull("CUSTOM_LOGO");
		if (logoName != null) {
			File logoFile = new File(getFilesDir(), "logo/" + logoName);
			if (logoFile.exists()) {
				Glide.with(logo).asDrawable().load(logoFile).into(logo);
			}
		}
		String username = prefs.getStringOrNull("USERNAME").toUpperCase();
		String fullName = prefs.getStringOrNull("USER_FULL_NAME");
		StringBuilder lastSyncBuilder = new StringBuilder().append(getString(R.string.last_sync)).append(" ");
		String lastSync = prefs.getString("LAST_SYNC_DATE", getString(R.string.not_synced));
		// The stored value is parsed as an ISO-style UTC timestamp. If toDate returns null, for
		// example on the default "not synced" text, the raw string is shown after the label.
		Date syncDate = app.util.AppUtilsKt.toDate(lastSync, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		String lastSyncDate = lastSyncBuilder
				.append(syncDate != null ? app.util.AppUtilsKt.formatTo(syncDate, "MMM dd, yyyy hh:mm:ss aa") : lastSync)
				.toString();

		usernameTextView.setText(username);
		fullNameTextView.setText(fullName);
		versionTextView.setText("6.13.1.3");
		syncDateTextView.setText(lastSyncDate);

	}

	/**
	 * Rebuilds drawer state from the database: store picker, face recognition, and every module
	 * item from the user matrix.
	 */
	public final void updateMenuVisibilities() {
		Menu menu = navigationView.getMenu();
		MenuItem changeStore = menu.findItem(R.id.nav_change_store);
		long storeId = prefs.getLong("SELECTED_STORE_ID");
		// Change store is hidden when there is at most one store and either no time-in exists for
		// the selected store or its latest time-in already has a time-out. This method only hides
		// it; it never sets it visible.
		AttendanceIn attendance = db.attendanceDao().findLatestTimeIn(storeId);
		if (attendance != null) {
			if (db.attendanceDao().getTimeOut(attendance.getId()) != null
					&& db.storeDao().getStoreCount() <= 1) {
				changeStore.setVisible(false);
			}
		} else {
			if (db.storeDao().getStoreCount() <= 1) {
				changeStore.setVisible(false);
			}
		}

		SettingDao settingDao = viewModel.db.settingDao();
		// The item shows for every stored face-recognition state except DISABLED; a missing
		// setting defaults to DISABLED.
		int faceRecognitionState = settingDao.getSettingInt("FACE_RECOGNITION_REQUIRED", FaceRecognitionState.DISABLED.getValue());
		if (FaceRecognitionState.Companion.fromValue(faceRecognitionState) != FaceRecognitionState.DISABLED) {
			menu.findItem(R.id.nav_face_recognition).setVisible(true);
		} else {
			menu.findItem(R.id.nav_face_recognition).setVisible(false);
		}

		// Each call sets the item's visibility from the matrix status and its title from the
		// matrix title.
		updateMenuItemVisibility(menu.findItem(R.id.nav_attendance), "device_attendance");
		updateMenuItemVisibility(menu.findItem(R.id.nav_dashboard), "device_dashboard");
		updateMenuItemVisibility(menu.findItem(R.id.nav_messages), "device_messages");
		// That put back the matrix title: the unread count known so far follows it again.
		if (unreadMessages != null && unreadMessages.getValue() != null) {
			new MessagesMenuObserver(this).onChanged(unreadMessages.getValue());
		}
		updateMenuItemVisibility(menu.findItem(R.id.nav_leave), "device_leave");
		updateMenuItemVisibility(menu.findItem(R.id.nav_timesheet), "device_timesheet");
		updateMenuItemVisibility(menu.findItem(R.id.nav_itinerary), "device_itinerary");
		updateMenuItemVisibility(menu.findItem(R.id.nav_schedule), "device_schedule");
		updateMenuItemVisibility(menu.findItem(R.id.nav_forms), "device_forms");
		updateMenuItemVisibility(menu.findItem(R.id.nav_store_tagging), "device_store_gps_tagging");
		updateMenuItemVisibility(menu.findItem(R.id.nav_sellout), "device_sellout");
		updateMenuItemVisibility(menu.findItem(R.id.nav_promo), "device_promo");

		// The inventory group header shows when any inventory module has a matrix row.
		// updateMenuItemVisibility returns true for an existing row even if its status hides the
		// item.
		boolean anyInventoryVisible = false;
		MenuItem inventory = menu.findItem(R.id.nav_inventory);
		anyInventoryVisible |= updateMenuItemVisibility(inventory, "device_inventory_areas");

		boolean isOsaVisible = updateMenuItemVisibility(menu.findItem(R.id.nav_osa_v2), "device_osa");
		anyInventoryVisible |= isOsaVisible;

		MenuItem reports = menu.findItem(R.id.nav_reports);
		anyInventoryVisible |= updateMenuItemVisibility(reports, "device_inventory_reports");

		boolean isNearExVisible = updateMenuItemVisibility(menu.findItem(R.id.nav_near_expiry), "device_near_expiry");
		anyInventoryVisible |= isNearExVisible;

		boolean isNotCarriedVisible = updateMenuItemVisibility(menu.findItem(R.id.nav_not_carried), "device_carried_items");
		anyInventoryVisible |= isNotCarriedVisible;

		boolean isSosVisible = updateMenuItemVisibility(menu.findItem(R.id.nav_share_of_shelf), "device_sos");
		anyInventoryVisible |= isSosVisible;

		boolean isSurveyVisible = updateMenuItemVisibility(menu.findItem(R.id.nav_survey), "device_survey");
		anyInventoryVisible |= isSurveyVisible;

		boolean isDashboardInv = updateMenuItemVisibility(menu.findItem(R.id.nav_dashboard_inventory), "device_dashboard_inventory");
		anyInventoryVisible |= isDashboardInv;

		boolean isPriceSurvey = updateMenuItemVisibility(menu.findItem(R.id.nav_price_survey), "device_price_survey");
		anyInventoryVisible |= isPriceSurvey;

		// inventory
		MenuItem inventoryGroup = menu.findItem(R.id.nav_inventory_group);
		inventoryGroup.setVisible(anyInventoryVisible);
	}

	/**
	 * Unchecks the items at the menu's top level as Menu.getItem returns them, then checks the one
	 * with navId if it is found.
	 */
	public final void checkMenuItem(int navId) {
		int itemsSize = navigationView.getMenu().size();
		for (int i = 0; i < itemsSize; i++) {
			navigationView.getMenu().getItem(i).setChecked(false);
		}
		MenuItem menuItem = navigationView.getMenu().findItem(navId);
		if (menuItem != null) {
			menuItem.setChecked(true);
		}
	}

	/**
	 * Returns whether a matrix row exists for the key. A missing row hides the item; an existing
	 * row shows it only when status is 1, e.g. status 0 gives a hidden item and a true result.
	 */
	public final boolean updateMenuItemVisibility(MenuItem menuItem, String permission) {
		if (menuItem != null) {
			UserMatrix module = db.userMatrixDao().getModule(permission);
			if (module != null) {
				menuItem.setVisible(module.getStatus() == 1);
				menuItem.setTitle(module.getTitle());
				return true;
			}
			menuItem.setVisible(false);
		}
		return false;
	}

	public final void showModuleFragment(int navId) {
		// Unknown ids return before any transaction, so currentFragment and the content frame stay
		// unchanged.
		switch (navId) {
			case R.id.nav_attendance:
				currentFragment = new AttendanceFragment(viewModel.eventNavigateToAttendanceFromGpsTagging.getValue());
				break;
			case R.id.nav_dashboard:
				currentFragment = new DashboardFragment();
				break;
			case R.id.nav_dayoff:
				currentFragment = new DayoffMainFragment();
				break;
			case R.id.nav_inventory:
				currentFragment = new InventoryFragment();
				break;
			case R.id.nav_leave:
				currentFragment = new LeaveMainFragment();
				break;
			case R.id.nav_forms:
				currentFragment = new FormsMainFragment();
				break;
			case R.id.nav_messages:
				currentFragment = new MessagesFragment();
				break;
			case R.id.nav_store_tagging:
				currentFragment = new StoreGpsTaggingFragment(viewModel.eventRedirectStoreGps.getValue());
				break;
			case R.id.nav_not_carried:
				currentFragment = new NotCarriedItemsFragment();
				break;
			case R.id.nav_reports:
				currentFragment = new InventoryReportsFragment();
				break;
			case R.id.nav_near_expiry:
				currentFragment = new NearExpiryListFragment();
				break;
			case R.id.nav_osa_v2:
				currentFragment = new OsaListFragment();
				break;
			case R.id.nav_price_survey:
				currentFragment = new PriceSurveyFragment();
				break;
			case R.id.nav_dashboard_inventory:
				currentFragment = new InventoryDashboardFragment();
				break;
			case R.id.nav_share_of_shelf:
				currentFragment = new ShareOfShelfMainFragment();
				break;
			case R.id.nav_itinerary:
				currentFragment = new ItineraryFragment();
				break;
			case R.id.nav_timesheet:
				currentFragment = new TimeSheetMainFragment();
				break;
			case R.id.nav_schedule:
				currentFragment = new ScheduleFragment();
				break;
			case R.id.nav_sellout:
				currentFragment = new SelloutMainFragment();
				break;
			case R.id.nav_promo:
				currentFragment = new FragmentInjectable();
				break;
			case R.id.nav_survey:
				currentFragment = new SurveyFragment();
				break;
			default:
				return;
		}

		// The fragment is tagged with its drawer id as text, e.g. "2131362345" for whatever value
		// the id has.
		String tag = "" + navId;
		Fragment fragment = currentFragment;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction tx = fm.beginTransaction();
		tx.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
		tx.replace(R.id.frameLayoutMainActivity, fragment, tag);
		// Nothing goes on the back stack, so Back never returns to an earlier module; it reaches
		// onBackPressed instead.
		tx.disallowAddToBackStack();
		// commitNow runs synchronously, so the new fragment is attached before applySelectedStore
		// casts currentFragment and calls into it.
		tx.commitNow();
		// The analytics screen name and class are both the fragment's simple class name.
		FirebaseAnalytics.getInstance(this).setCurrentScreen(this, fragment.getClass().getSimpleName(), fragment.getClass().getSimpleName());
	}

	/**
	 * A null store name hides the subtitle line; any other text shows it.
	 */
	public void setModuleTitle(String title, String storeName) {
		moduleNameView.setText(title);
		storeNameView.setText(storeName);
		storeNameView.setVisibility(storeName == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The user matrix and store data can change while away, for example after a sync, so the
		// drawer is recomputed on each resume.
		updateMenuVisibilities();
		connectivityMonitor.register(this);
		// Paired with the unregister calls in onPause, so neither listener outlives the foreground
		// period.
		LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, new IntentFilter("SyncService.broadcast_inventory_update_complete"));
		// Debug mode only turns these extras on here; nothing in this method hides them again.
		if (prefs.getBoolean("DEBUG_ENABLED", false)) {
			navigationView.getMenu().findItem(R.id.nav_developers).setVisible(true);
			View sponsoredDataBanner = navigationView.getHeaderView(0).findViewById(R.id.tvNavHeaderSponsoredData);
			sponsoredDataBanner.setVisibility(View.VISIBLE);
		}
		// Makes the framework call onPrepareOptionsMenu again so Change store matches the current
		// fragment and store count.
		invalidateOptionsMenu();
		// Setting 1 turns on the work-hour reminders; any other value leaves existing alarms
		// untouched.
		int attendanceReminder = db.settingDao().getSettingInt("WORK_HOUR_NOTIFICATION", 0);
		if (attendanceReminder == 1) {
			// reschedule the work hour reminders for today's schedule
			Context applicationContext = getApplicationContext();
			// All four reminder types are cancelled first, so a day with no schedule ends with no
			// reminders set.
			EntryPoints.cancelReminder(applicationContext.getApplicationContext(), 1);
			EntryPoints.cancelReminder(applicationContext.getApplicationContext(), 3);
			EntryPoints.cancelReminder(applicationContext.getApplicationContext(), 2);
			EntryPoints.cancelReminder(applicationContext.getApplicationContext(), 4);
			// Stays null when there is no schedule slot, which skips the scheduling loop below.
			ArrayList<ScheduledReminder> reminders = new ArrayList<>();
			long storeId = EntryPoints.getPrefs(applicationContext).getLong("SELECTED_STORE_ID");
			int reminderMinutes = EntryPoints.getDb(applicationContext).settingDao().getSettingInt("ATTENDANCE_REMINDER", 0);
			boolean timedIn = EntryPoints.getDb(applicationContext).attendanceDao().isTimedIn(storeId);
			// Looks up the schedule slot for the time provider's current day value.
			ScheduleSlot schedule = EntryPoints.getDb(applicationContext).scheduleDao()
					.getSchedule(EntryPoints.getTimeProvider(applicationContext).getFirst().day);
			if (schedule == null) {
				reminders = null;
			} else {
				// Duration is stored in seconds; millis are needed to add it to the parsed epoch
				// times below.
				long durationMillis = schedule.getDurationSeconds() * 1000;
				String startTime = schedule.getStartTime();
				SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
				Calendar calendar = Calendar.getInstance();
				try {
					calendar.setTime(format.parse(startTime));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Before time-in, the reminder comes reminderMinutes before start; after time-in,
				// it comes reminderMinutes after start. With start 08:00:00 and 15 minutes this
				// gives 07:45:00 or 08:15:00.
				if (!timedIn) {
					calendar.add(Calendar.MINUTE, -reminderMinutes);
				} else {
					calendar.add(Calendar.MINUTE, reminderMinutes);
				}
				String reminderTime = format.format(calendar.getTime());
				// When timed in, both reminders come after the shift length. With 08:00:00 start,
				// 15 minutes and 32400 seconds, type 2 fires at 17:00:00 and type 4 at 17:15:00
				// today.
				if (timedIn) {
					String today = EntryPoints.getTimeProvider(applicationContext).getFirst().format("yyyy-MM-dd");
					reminders.add(new ScheduledReminder(AppUtilsKt.parseDateMillis("yyyy-MM-dd HH:mm:ss",
							today + " " + schedule.getStartTime()) + durationMillis, 2));
					reminders.add(new ScheduledReminder(AppUtilsKt.parseDateMillis("yyyy-MM-dd HH:mm:ss",
							today + " " + reminderTime) + durationMillis, 4));
				} else {
					String now = EntryPoints.getTimeProvider(applicationContext).getFirst().format("HH:mm:ss");
					String day = EntryPoints.getTimeProvider(applicationContext).getFirst().format("yyyy-MM-dd");
					// Zero-padded HH:mm:ss strings compare correctly as text. When now is past the
					// start time, the day string goes through addToDateString before the type 3
					// and type 1 times are built from it.
					if (now.compareTo(schedule.getStartTime()) > 0) {
						day = AppUtilsKt.addToDateString(day, "yyyy-MM-dd", "yyyy-MM-dd", 5, 1);
					}
					reminders.add(new ScheduledReminder(AppUtilsKt.parseDateMillis("yyyy-MM-dd HH:mm:ss",
							day.concat(" ").concat(reminderTime)), 3));
					reminders.add(new ScheduledReminder(AppUtilsKt.parseDateMillis("yyyy-MM-dd HH:mm:ss",
							day.concat(" ").concat(schedule.getStartTime())), 1));
				}
			}
			// Every scheduled reminder goes to AlarmReceiver with its type as the paramType extra.
			if (reminders != null) {
				for (ScheduledReminder reminder : reminders) {
					long triggerAt = reminder.getTriggerAt();
					int type = reminder.getType();
					// A trigger time of -1 is skipped and no alarm is set for it.
					if (triggerAt == -1L) {
						continue;
					}
					AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
					// From API 31, setExact throws unless exact alarms are allowed, so without
					// that permission the reminder is skipped.
					if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
						continue;
					}
					// Maps type 1, 2, 3, 4 to request codes 102, 103, 104, 105, any other to 0.
					// With FLAG_UPDATE_CURRENT, each type keeps one alarm slot that a new schedule
					// replaces.
					PendingIntent broadcast = PendingIntent.getBroadcast(applicationContext,
							type != 1 ? type != 2 ? type != 3 ? type != 4 ? 0 : 105 : 104 : 103 : 102,
							new Intent(applicationContext, AlarmReceiver.class).putExtra("paramType", type),
							PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
					if (alarmManager != null) {
						alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, broadcast);
					}
				}
			}
		}
		// A one-off single-thread executor runs the setup task off the main thread; shutdown lets
		// that task finish and then ends the thread.
		ExecutorService setupExecutor = Executors.newSingleThreadExecutor();
		setupExecutor.execute(new DatabaseSetupTask(this));
		setupExecutor.shutdown();
	}

	@Override
	public void onPause() {
		super.onPause();
		connectivityMonitor.unregister(this);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Change store is offered only for store-bound fragments, and only when there is more than
		// one store.
		Fragment activeFragment = getSupportFragmentManager().findFragmentById(R.id.frameLayoutMainActivity);
		MenuItem changeStore = menu.findItem(R.id.action_change_store);
		if (changeStore != null) {
			if (activeFragment instanceof InventoryFragment ||
					activeFragment instanceof NearExpiryListFragment ||
					activeFragment instanceof OsaListFragment ||
					activeFragment instanceof NotCarriedItemsFragment ||
					activeFragment instanceof ShareOfShelfMainFragment ||
					activeFragment instanceof SurveyFragment ||
					activeFragment instanceof PriceSurveyFragment) {
				if (db.storeDao().getStoreCount() <= 1) {
					changeStore.setVisible(false);
				} else {
					changeStore.setVisible(true);
				}
			} else {
				changeStore.setVisible(false);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first. Otherwise it asks to log out, since the content frame
		// keeps no back stack.
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(R.string.logout);
			alertDialogBuilder.setMessage(getString(R.string.confirm_logout));
			alertDialogBuilder.setPositiveButton(R.string.logout, new ExitDialogOkClickListener(this));
			alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
			alertDialogBuilder.setCancelable(true);
			AppUtilsKt.showDialogSafely(this, alertDialogBuilder.create());
		}
	}

	/**
	 * Shows the module for the request code with the chosen store and passes the store id to its
	 * fragment or view model. Request 1005 instead opens the reports activity.
	 */
	public final void applySelectedStore(long storeId, int requestCode) {
		// -1 comes from onActivityResult when the picker returned no store extra, and nothing
		// changes.
		if (storeId == -1L) {
			return;
		}
		Store store = db.storeDao().getStore(storeId);
		// An unknown store stops here for every request except 1005, whose branch uses only
		// storeId and never reads store.
		if (store == null) {
			storeNameView.setText(R.string.no_store_selected);
			if (requestCode != 1005) {
				return;
			}
		} else {
			storeNameView.setText(store.getName());
		}
		// Each branch replaces the fragment again before using currentFragment, so the cast
		// matches the module shown. For request 1002 and store 7, OSA is rebuilt and its view
		// model's storeId becomes 7.
		switch (requestCode) {
			case 1004: {
				showModuleFragment(R.id.nav_inventory);
				setModuleHeader("device_inventory_areas", getString(R.string.inventory).toUpperCase(), store.getName());
				InventoryFragment inventoryFragment = (InventoryFragment) currentFragment;
				if (inventoryFragment != null) {
					inventoryFragment.loadStore(store.getId());
				}
				break;
			}
			case 1002: {
				showModuleFragment(R.id.nav_osa_v2);
				setModuleHeader("device_osa", getString(R.string.osa).toUpperCase(), store.getName());
				OsaListFragment osaFragment = (OsaListFragment) currentFragment;
				if (osaFragment != null) {
					OsaListViewModel vm = osaFragment.getViewModel();
					long selectedId = store.getId();
					vm.storeId.setValue(selectedId);
				}
				break;
			}
			case 1008: {
				showModuleFragment(R.id.nav_share_of_shelf);
				setModuleHeader("device_sos", getString(R.string.share_of_shelf).toUpperCase(), store.getName());
				ShareOfShelfMainFragment shelfFragment = (ShareOfShelfMainFragment) currentFragment;
				if (shelfFragment != null) {
					ShareOfShelfListViewModel vm = shelfFragment.getViewModel();
					Long selectedId = store.getId();
					if (selectedId != null) {
						vm.filter.storeId.setValue(selectedId.longValue());
					}
				}
				break;
			}
			case 1006: {
				showModuleFragment(R.id.nav_not_carried);
				setModuleHeader("device_carried_items", getString(R.string.carried).toUpperCase(), store.getName());
				NotCarriedItemsFragment notCarriedItemsFragment = (NotCarriedItemsFragment) currentFragment;
				if (notCarriedItemsFragment != null) {
					// The store id is written to the fragment, its view model and filter, and its
					// adapter, each only when present.
					notCarriedItemsFragment.userId = store.getId();
					NotCarriedTransactionViewModel notCarriedViewModel = notCarriedItemsFragment.viewModel;
					if (notCarriedViewModel != null) {
						long selectedId = store.getId();
						notCarriedViewModel.storeId = selectedId;
						notCarriedViewModel.filter.storeId.setValue(selectedId);
					}
					NotCarriedAdapter adapter = notCarriedItemsFragment.adapter;
					if (adapter != null) {
						adapter.userId = store.getId();
					}
				}
				break;
			}
			case 1003: {
				showModuleFragment(R.id.nav_near_expiry);
				setModuleHeader("device_near_expiry", getString(R.string.near_expiry).toUpperCase(), store.getName());
				NearExpiryListFragment nearExpiryFragment = (NearExpiryListFragment) currentFragment;
				if (nearExpiryFragment != null) {
					// Sets the location and reloads the list with an empty string argument.
					nearExpiryFragment.locationId = store.getId();
					nearExpiryFragment.loadItems("");
				}
				break;
			}
			case 1009: {
				showModuleFragment(R.id.nav_survey);
				setModuleHeader("device_survey", getString(R.string.survey).toUpperCase(), store.getName());
				SurveyFragment surveyFragment = (SurveyFragment) currentFragment;
				if (surveyFragment != null) {
					surveyFragment.loadStore(store.getId());
				}
				break;
			}
			case 1010: {
				showModuleFragment(R.id.nav_price_survey);
				setModuleHeader("device_price_survey", getString(R.string.price_survey).toUpperCase(), store.getName());
				PriceSurveyFragment priceFragment = (PriceSurveyFragment) currentFragment;
				if (priceFragment != null) {
					PriceSurveyViewModel vm = priceFragment.getViewModel();
					long selectedId = store.getId();
					vm.storeId.setValue(selectedId);
				}
				break;
			}
			// Opens reports for the picked store with the saved username; its result comes back as
			// request code 1007.
			case 1005: {
				String storeName = prefs.getString("USERNAME", "");
				Intent intent = new Intent(new Intent(this, InventoryReportsActivity.class))
						.putExtra("PARAM_STORE_ID", storeId)
						.putExtra("PARAM_USERNAME", storeName);
				startActivityForResult(intent, 1007);
				break;
			}
			default:
				break;
		}
	}

	public void setModuleHeader(String permissionKey, String title, String subtitle) {
		// Uses the matrix's name for the module, with the given title as the fallback,
		// upper-cased.
		setModuleTitle(db.userMatrixDao().getModuleName(permissionKey, title).toUpperCase(), subtitle);
	}

	public final void startStoreSelection(final int requestCode) {
		// Stores are limited to those scheduled on the locationTracker date in yyyy-MM-dd form.
		String date = locationTracker.getFirst().format("yyyy-MM-dd");
		List<BasicListItem> stores = db.storeDao().getScheduledStores(date);
		// Exactly one scheduled store is applied directly with no picker. Zero or several fall
		// through to the checks below.
		if (stores.size() == 1) {
			applySelectedStore(stores.get(0).getStoreId(), requestCode);
		} else {
			boolean storeRequired = false;
			MainActivityViewModel vm = viewModel;
			// For OSA, SOS, near expiry, inventory and price survey, a positive setting lets the
			// store of an open attendance stand in for the picker; other codes always get the
			// picker.
			switch (requestCode) {
				case 1002:
					storeRequired = vm.db.settingDao().getSettingInt("ENABLE_OSA_BEFORE_TIMEOUT", 0) > 0;
					break;
				case 1008:
					storeRequired = vm.db.settingDao().getSettingInt("ENABLE_SOS_BEFORE_TIMEOUT", 0) > 0;
					break;
				case 1003:
					storeRequired = vm.db.settingDao().getSettingInt("ENABLE_NEX_BEFORE_TIMEOUT", 0) > 0;
					break;
				case 1004:
					storeRequired = vm.db.settingDao().getSettingInt("ENABLE_INV_BEFORE_TIMEOUT", 0) > 0;
					break;
				case 1010:
					storeRequired = vm.db.settingDao().getSettingInt("ENABLE_PRICE_SURVEY_BEFORE_TIMEOUT", 0) > 0;
					break;
				default:
					break;
			}
			if (storeRequired) {
				// An attendance counts as open when the latest time-in has no time-out; only a
				// positive store id from it is used.
				Long storeId = null;
				AttendanceIn attendance = vm.db.attendanceDao().getLatestAttendanceIn();
				if (attendance != null && vm.db.attendanceDao().getTimeOut(attendance.getId()) == null) {
					storeId = attendance.getStoreId();
				}
				if (storeId != null && storeId > 0L) {
					applySelectedStore(storeId, requestCode);
					return;
				}
			}

			// Every request code except 1010 hides schedule and reliever options in the picker.
			Intent intent = new Intent(this, SelectStoreActivity.class);
			if (requestCode == 1004 ||
					requestCode == 1002 ||
					requestCode == 1003 ||
					requestCode == 1006 ||
					requestCode == 1005 ||
					requestCode == 1008 ||
					requestCode == 1009) {
				intent
						.putExtra("showSchedule", false)
						.putExtra("showReliever", false);
			}

			// The filter value given to the picker is 2 for inventory and reports, 1 for OSA, 4
			// for SOS and 3 for near expiry. Other codes send none.
			switch (requestCode) {
				case 1004:
				case 1005:
					intent.putExtra("paramFilterInventoryFrom", 2);
					break;
				case 1002:
					intent.putExtra("paramFilterInventoryFrom", 1);
					break;
				case 1008:
					intent.putExtra("paramFilterInventoryFrom", 4);
					break;
				case 1003:
					intent.putExtra("paramFilterInventoryFrom", 3);
					break;
				default:
					break;
			}
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		long storeId = -1L;
		switch (requestCode) {
			// When the reports screen returns OK and more than one store is scheduled today, the
			// picker opens again for another report; with one or none it does not.
			case 1007:
				if (resultCode == RESULT_OK) {
					String date = locationTracker.getFirst().format("yyyy-MM-dd");
					if (db.storeDao().getScheduledStores(date).size() > 1) {
						startStoreSelection(1005);
					}
				}
				break;
			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1008:
			case 1009:
			case 1010:
				// All picker request codes share one path; a cancelled picker does nothing, and a
				// missing store extra becomes -1, which applySelectedStore ignores.
				if (resultCode == RESULT_OK) {
					storeId = data.getLongExtra("store", -1L);
					applySelectedStore(storeId, requestCode);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Compares the saved inventory version code with V_6_13_1_2. A lower or missing (0) value
	 * shows the sync dialog and returns true, so callers stop.
	 */
	public final boolean isInventorySyncRequired() {
		Object entryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(getApplicationContext(), EntryPoints.PrefsEntryPoint.class);
		PreferenceStore appPrefs = ((EntryPoints.PrefsEntryPoint) entryPoint).prefs();
		int versionCode = appPrefs.getInt("PREVIOUS_APP_VERSION_CODE_INVENTORY", 0);

		boolean required = versionCode < AppVersion.V_6_13_1_2.getCode();
		if (required) {
			showSyncRequiredDialog(R.string.inventory_module_sync_rationale);
			return true;
		}
		return false;
	}

	/** Asks the user to change the password now; the change itself is ChangePasswordActivity's. */
	public void showChangePasswordDialog() {
		// Not cancelable, with only the change button, so the prompt stays until the user opens
		// the change screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.change_password);
		builder.setMessage(R.string.change_password_subtitle);
		builder.setPositiveButton(R.string.change_password, (dialog, which) -> startActivityForResult(new Intent(this, ChangePasswordActivity.class), ChangePasswordActivity.REQUEST_CODE));
		builder.setCancelable(false);
		AppUtilsKt.showDialogSafely(this, builder.create());
	}

	public final void showSyncRequiredDialog(int resId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable; the user either dismisses or starts a sync through
		// SyncDialogClickListener.
		builder.setCancelable(false);
		builder.setTitle(R.string.sync_required);
		builder.setMessage(resId);
		builder.setNegativeButton(R.string.dismiss, null);
		builder.setPositiveButton(R.string.sync, new SyncDialogClickListener(this));
		AppUtilsKt.showDialogSafely(this, builder.create());
	}

	public final void logout() {
		// Clearing the selected store means the next session starts with none before the login
		// screen replaces this one.
		prefs.remove("SELECTED_STORE_ID");
		Intent intent = LoginActivity.createIntent(this);
		startActivity(intent);
		finish();
	}
}
