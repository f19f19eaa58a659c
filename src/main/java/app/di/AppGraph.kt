/*
 * Each lazy property holds one app-wide object, built on first read under Kotlin's default
 * synchronized lazy. getDatabase(), by contrast, goes through getOrCreateDatabase on every call,
 * and most other objects are made new on each Provider call or injection. Every builder and
 * entry-point method returns this, so activities, fragments, services and retained scopes all
 * receive the same shared instances, and no narrower scope exists. For view models, Hilt receives
 * the key set of viewModelFactories and a ViewModelBuilder; that builder must be given a
 * SavedStateHandle before build(), and the resulting ViewModelGraph turns each factory into a
 * Provider that makes a new view model with that handle.
 */
package app.di

import com.peldato.pplus2.attendance.activity.AttendanceLogActivity
import app.location.LocationStateSource
import app.attendance.details.AttendanceFragment
import app.attendance.breakdialog.BreakDialogFragment
import app.attendance.breakdialog.BreakDialogInjector
import app.attendance.formdue.AttendanceMainViewModelFactory
import app.attendance.formdue.SelectStoreViewModelFactory
import com.peldato.pplus2.attendance.viewmodel.SelectStoreViewModel
import app.attendance.notify.OvertimeValidator
import app.attendance.handler.ViewAttendanceInjector
import app.attendance.details.AttendanceDetailsInjector
import app.attendance.usecase.ActivityHolder
import app.attendance.usecase.ActivityTimeUseCase
import app.attendance.usecase.ActivityUseCase
import attendance.details.factory.BreakListFragmentBinder
import attendance.details.factory.AttendanceDetailsViewModelFactory
import activitylist.callbacks.ActivityListHandler
import app.ui.activitydetails.ActivityDetailsCallback
import com.peldato.pplus2.attendance.viewmodel.AttendanceMainViewModel
import com.peldato.pplus2.attendance.details.AttendanceDetailsViewModel
import com.peldato.pplus2.attendance.activity.ViewAttendanceActivity
import com.peldato.pplus2.attendance.fragment.AttendanceDetailsFragment
import com.peldato.pplus2.attendance.details.BreakListFragment
import com.peldato.pplus2.activities.fragment.ActivityListFragment
import com.peldato.pplus2.activities.activity.SetActivityDetailsActivity
import app.cache.repository.NetworkMonitor
import app.cache.dao.ShiftSegmentBuilder
import app.cache.dao.SettingDao
import app.attendance.usecase.ObserveItineraryUseCase
import app.attendance.usecase.ConnectivityUseCase
import app.attendance.usecase.AnsweredActivitiesUseCase
import app.attendance.notify.WorkScheduleProvider
import app.attendance.notify.DateValidator
import app.attendance.notify.AutoTimeOutSchedulerEntryPoint
import app.attendance.notify.AttendanceRecordRepository
import app.attendance.notify.AttendanceHelper
import app.attendance.handler.AttendanceLogInjector
import com.peldato.pplus2.inventory.viewmodel.SurveyTransactionListViewModel
import com.peldato.pplus2.inventory.viewmodel.SurveyViewModel
import com.peldato.pplus2.inventory.activity.SurveyTransactionListActivity
import com.peldato.pplus2.inventory.fragment.SurveyFragment
import app.inventory.repository.DatabaseCutOffChecker
import app.inventory.repository.TransactionRepository
import app.inventory.dashboard.SurveyTransactionListViewModelFactory
import app.inventory.dashboard.SurveyViewModelFactory
import app.inventory.ui.SurveyTransactionInjector
import app.inventory.compliance.SurveyCallback
import com.peldato.pplus2.sellout.fragments.SelloutMainFragment
import app.sellout.summary.SelloutMainFragmentInjector
import app.promo.repository.AttendanceChecker
import app.cache.repository.ReportRepository
import app.cache.repository.HistoryCacheHolder
import app.cache.repository.FrequencyRepository
import app.cache.repository.FormRepository
import app.cache.repository.CacheHolder
import app.cache.repository.AttendanceRepository
import app.cache.repository.ActivityRepository
import app.cache.mapper.StoreVisitMapper
import app.dashboard.DashboardDailyPerformanceInjector
import app.dashboard.DashboardPerformanceInjector
import app.dashboard.factories.DashboardDailyPerformanceViewModelFactory
import app.dashboard.factories.DashboardPerformanceViewModelFactory
import com.peldato.pplus2.dashboard.activity.DashboardDailyPerformanceActivity
import com.peldato.pplus2.dashboard.activity.DashboardPerformanceActivity
import com.peldato.pplus2.dashboard.viewmodel.DashboardDailyPerformanceViewModel
import com.peldato.pplus2.dashboard.viewmodel.DashboardPerformanceViewModel
import com.peldato.pplus2.inventory.viewmodel.FreshnessTransactionViewModel
import app.inventory.dashboard.FreshnessTransactionViewModelFactory
import app.freshness.data.FreshnessRepositoryImpl
import com.peldato.pplus2.dashboard.viewmodel.DashboardViewModel
import com.peldato.pplus2.dashboard.viewmodel.DraftDataViewModel
import com.peldato.pplus2.dashboard.viewmodel.UnsentDataViewModel
import app.dashboard.factories.DashboardViewModelFactory
import app.dashboard.factories.DraftDataViewModelFactory
import app.dashboard.factories.UnsentDataViewModelFactory
import app.dashboard.data.PerformanceSummarySourceImpl
import app.dashboard.data.SyncSummaryProvider
import app.dashboard.data.ActivityCountProviderImpl
import app.dashboard.data.ScheduledActivityDataSource
import app.dashboard.data.DashboardDataSourceImpl
import app.dashboard.data.RoomDashboardSource
import app.attendance.usecase.GetAttendanceActivitiesToAddUseCase
import app.attendance.usecase.StoreActivitiesToAddUseCase
import app.attendance.usecase.UpdateFormTimestampUseCase
import app.attendance.usecase.DeleteFormUseCase
import app.cache.mapper.SettingMapper
import app.cache.mapper.ResultMapper
import app.cache.mapper.DomainMapper
import app.cache.attendance.ResultDaoHolder
import app.cache.attendance.ItemDaoHolder
import app.cache.attendance.FormDaoHolder
import app.cache.attendance.AttendanceFormCacheImpl
import app.cache.attendance.AttendanceActivityCacheImpl
import app.cache.attendance.ActivityRow
import app.cache.attendance.ActivityDaoHolder
import app.attendance.usecase.ValidateAttendanceActivitiesUseCase
import app.attendance.usecase.UserMatrixUseCaseStub
import app.attendance.usecase.HasAnsweredFormUseCase
import app.attendance.usecase.HasAnsweredActivityUseCase
import app.attendance.usecase.GetForDueAttendanceForm
import app.attendance.usecase.GetAttendanceFormsUseCase
import app.attendance.usecase.AttendanceFormsValidator
import app.attendance.usecase.AttendanceDueActivityUseCase
import app.attendance.usecase.AreFormsFinalizedUseCase
import app.attendance.usecase.AreActivitiesFinalizedUseCase
import app.attendance.notify.SessionRepository
import app.attendance.notify.ScheduleNotifier
import app.attendance.notify.AttendanceValidatorImpl
import app.inventory.compliance.NearExpiryListFragmentInjector
import app.inventory.compliance.ShareOfShelfFragmentInjector
import app.inventory.dashboard.ShareOfShelfListViewModelFactory
import com.peldato.pplus2.inventory.fragment.ShareOfShelfMainFragment
import com.peldato.pplus2.inventory.viewmodel.ShareOfShelfListViewModel
import app.inventory.ui.NearExpiryInjector
import app.inventory.ui.TransactionDetailsInjector
import app.inventory.dashboard.NearExpiryTransactionViewModelFactory
import app.inventory.dashboard.TransactionDetailsViewModelFactory
import app.inventory.dashboard.OsaListViewModelFactory
import app.inventory.dashboard.OsaTransactionViewModelFactory
import app.inventory.ui.OsaTransactionCallback
import app.inventory.ui.ItemQuantityCallback
import com.peldato.pplus2.inventory.activity.ItemQuantityActivityKt
import com.peldato.pplus2.inventory.activity.InventoryTransactionActivity
import app.inventory.ui.TransactionActivityCallback
import com.peldato.pplus2.inventory.viewmodel.InventoryTransactionViewModel
import app.inventory.dashboard.InventoryTransactionViewModelFactory
import app.inventory.ui.PsmActivityInjector
import com.peldato.pplus2.inventory.activity.InventoryPsmActivity
import app.inventory.ui.PriceSurveyInjector
import app.inventory.ui.ShareOfShelfCallback
import com.peldato.pplus2.inventory.activity.PriceSurveyTransactionActivity
import com.peldato.pplus2.inventory.activity.ShareOfShelfTransactionActivity
import com.peldato.pplus2.inventory.activity.OsaTransactionActivityV2
import com.peldato.pplus2.inventory.viewmodel.OsaTransactionViewModel
import app.inventory.dashboard.NotCarriedTransactionViewModelFactory
import app.inventory.repository.OsaRepositoryImpl
import app.inventory.repository.OsaPolicyImpl
import com.peldato.pplus2.inventory.viewmodel.OsaListViewModel
import com.peldato.pplus2.inventory.viewmodel.NotCarriedTransactionViewModel
import com.peldato.pplus2.inventory.viewmodel.PriceSurveyTransactionViewModel
import app.inventory.dashboard.PriceSurveyTransactionViewModelFactory
import com.peldato.pplus2.inventory.viewmodel.PriceSurveyViewModel
import app.inventory.dashboard.PriceSurveyViewModelFactory
import app.inventory.repository.PriceSurveyRepositoryImpl
import app.inventory.compliance.NotCarriedItemsFragmentInjector
import com.peldato.pplus2.inventory.fragment.NotCarriedItemsFragment
import app.inventory.factory.InventoryFragmentInjector
import com.peldato.pplus2.inventory.inventory.InventoryFragment
import com.peldato.pplus2.inventory.inventory.InventoryViewModel
import app.inventory.factory.InventoryViewModelFactory
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryViewModel
import app.inventory.dashboard.DashboardInventoryViewModelFactory
import app.inventory.repository.DatabaseHeaderLiveSource
import com.peldato.pplus2.inventory.fragment.NearExpiryListFragment
import com.peldato.pplus2.inventory.activity.NearExpiryTransactionActivity
import com.peldato.pplus2.inventory.activity.TransactionDetailsActivity
import com.peldato.pplus2.inventory.activity.InventoryAreaListActivity
import app.inventory.ui.AreaListInjector
import com.peldato.pplus2.inventory.viewmodel.NearExpiryTransactionViewModel
import com.peldato.pplus2.inventory.viewmodel.TransactionDetailsViewModel
import com.peldato.pplus2.attendance.activity.SelectStoreActivity
import app.attendance.handler.SelectStoreInjector
import com.peldato.pplus2.store_gps_tagging.activity.SelectStoreTaggingActivity
import com.peldato.pplus2.store_gps_tagging.activity.SelectStoreTaggingInjector
import android.app.Activity
import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.sync.inventory.SyncServiceInjector
import com.peldato.pplus2.sync.SyncServiceV2
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.hilt.lifecycle.ViewModelAssistedFactory
import app.inventory.dashboard.PsmViewModelFactory
import com.peldato.pplus2.inventory.viewmodel.PsmViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import AppPreferences.EncryptedPreferences
import AppPreferences.PreferenceStore
import app.attendance.contract.PageController
import app.inventory.ocr.coroutines.InventoryAreaOcrViewModelFactory
import com.peldato.pplus2.ocr.inventory.viewmodel.InventoryAreaOcrViewModel
import inventory.ocr.InventoryOcrRepository
import app.cache.repository.TimeProviderImpl
import app.activity.rules.ActivityDataSource
import app.activity.rules.ActivityDataSourceImpl
import app.activity.rules.ActivityRules
import app.activity.rules.ActivityRulesImpl
import app.attendance.notify.WorkScheduleProviderImpl
import app.attendance.usecase.RepositoryUseCase
import app.cache.repository.ModuleAvailability
import app.cloud.AppEntryPoint
import app.promo.factory.PromoTransactionDetailViewModelFactory
import app.promo.repository.PromoDataSourceImpl
import com.peldato.pplus2.promo.viewmodel.PromoTransactionDetailViewModel
import app.hilt.dialog.DialogInjector
import app.hilt.dialog.VoidedTransactionDialog
import app.inventory.dashboard.VoidedTransactionViewModelFactory
import app.inventory.repository.DatabaseTransactionItemStore
import com.peldato.pplus2.inventory.viewmodel.VoidedTransactionViewModel
import app.cloud.AppUtils
import app.cloud.SponsoredAccessManager
import app.cloud.SponsoredAccessProvider
import app.hilt.dialog.DialogFragmentInjectable
import app.hilt.dialog.DialogFragmentInjector
import app.hilt.dialog.PrivacyPolicyDialog
import app.injection.splash.SplashActivityInjector
import app.injection.splash.SplashViewModelFactory
import app.ui.getOrCreateDatabase
import app.utils.EntryPoints
import core.platform.app.login.ui.LoginActivityAttacher
import com.peldato.pplus2.login.viewmodel.ChangePasswordViewModelFactory
import com.peldato.pplus2.login.activity.LoginActivity
import com.peldato.pplus2.login.viewmodel.ChangePasswordViewModel
import com.peldato.pplus2.main.splash.SplashActivity
import com.peldato.pplus2.main.splash.SplashViewModel
import app.cloud.PreferencesEntryPoint
import app.promo.repository.PromoRepository
import app.promo.repository.PromoRepositoryImpl
import app.crash.listener.CrashActivityInjector
import app.face.base.FaceDetectorInjector
import app.face.base.FaceSetupInjector
import app.face.recognition.FaceRecognizer
import app.hilt.fragment.FragmentInjectable
import app.hilt.fragment.FragmentInjector
import app.promo.factory.PromoViewModelFactory
import app.promo.factory.PopTransactionViewModelFactory
import app.promo.factory.PopTransactionDetailViewModelFactory
import app.promo.factory.UpcomingPromoViewModelFactory
import app.promo.repository.PopDetailDataSourceImpl
import app.promo.repository.PromoFormSourceImpl
import com.peldato.pplus2.promo.viewmodel.PopTransactionDetailViewModel
import com.peldato.pplus2.promo.viewmodel.UpcomingPromoViewModel
import app.promo.repository.PopDataSourceImpl
import com.peldato.pplus2.promo.viewmodel.PopTransactionViewModel
import app.promo.factory.PromoTransactionViewModelFactory
import app.promo.repository.PromoQueriesImpl
import app.promo.factory.CompetitorPromoTransactionViewModelFactory
import app.promo.repository.CompetitorPromoDataSourceImpl
import com.peldato.pplus2.promo.viewmodel.CompetitorPromoTransactionViewModel
import com.peldato.pplus2.promo.viewmodel.PromoTransactionViewModel
import app.promo.repository.CompetitorPromoRepositoryImpl
import app.promo.repository.PopRepositoryImpl
import com.peldato.pplus2.promo.viewmodel.PromoViewModel
import app.injection.help.HelpActivityInjector
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionDetectorActivity
import com.peldato.pplus2.face_recognition.activity.FaceRecognitionSetupRegisterActivity
import com.peldato.pplus2.base.PPlusApplication
import com.peldato.pplus2.common.activity.CrashActivity
import com.peldato.pplus2.main.help.HelpActivity
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import app.forms.dialog.FormsMainInjector
import app.forms.listener.FormsActivityCallback
import app.forms.listener.FormsItemListCallback
import app.forms.dialog.FormDetailsInjector
import app.forms.dialog.FormDetailsDialog
import com.peldato.pplus2.forms.activity.FormsItemListActivity
import com.peldato.pplus2.forms.activity.FormsActivity
import app.database.listeners.EditorDatabaseVisitor
import com.peldato.pplus2.datalayer.activity.ManageDatabaseViewModel
import com.peldato.pplus2.datalayer.activity.ManageDatabaseActivity
import app.database.listeners.ReportContext
import app.database.listeners.ManageDatabaseCallback
import app.database.listeners.FormsDatabaseVisitor
import app.database.listeners.InventoryDatabaseVisitor
import com.peldato.pplus2.datalayer.activity.ViewEdtrDatabaseActivity
import com.peldato.pplus2.datalayer.activity.ViewFormsDatabaseActivity
import com.peldato.pplus2.datalayer.activity.ViewInventoryDatabaseActivity
import com.zalvolia.inventorymoduleapi.database.InventoryModuleDatabase
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.forms.fragment.FormsMainFragment
import com.peldato.pplus2.utils.receiver.AlarmReceiver

import app.injection.message.MessagesActivityInjector
import app.injection.message.MessagesViewModelFactory
import app.injection.message.recipient.SelectMessageRecipientActivityInjector
import app.injection.message.recipient.SelectRecipientViewModelFactory
import app.injection.message.thread.MessageThreadActivityInjector
import app.injection.message.thread.MessageThreadViewModelFactory
import app.attendance.usecase.GetItemUseCase
import app.attendance.usecase.ProfileUseCase
import app.attendance.usecase.ReminderUseCase
import app.attendance.usecase.RepositoryHolder
import app.attendance.usecase.SettingsUseCase
import app.cache.mapper.RecipientMapper
import app.cache.repository.MessageRepository
import com.peldato.pplus2.message.MessagesFragment
import com.peldato.pplus2.message.MessagesViewModel
import com.peldato.pplus2.message.recipient.SelectMessageRecipientActivity
import com.peldato.pplus2.message.recipient.SelectRecipientViewModel
import com.peldato.pplus2.message.thread.MessageThreadActivity
import com.peldato.pplus2.message.thread.MessageThreadViewModel

import app.dayoff.change.ChangeDayoffInjector
import app.dayoff.change.ViewDayoffInjector
import app.dayoff.main.DayoffMainInjector
import app.leave.picker.LeaveRequestInjector
import app.timesheet.legend.TimeSheetBinder
import com.peldato.pplus2.dayoff.activity.ChangeDayoffActivity
import com.peldato.pplus2.dayoff.activity.ViewDayoffActivity
import com.peldato.pplus2.dayoff.fragment.DayoffMainFragment
import com.peldato.pplus2.leave.activity.LeaveRequestActivity
import com.peldato.pplus2.leave.activity.ViewLeaveActivity
import com.peldato.pplus2.leave.fragment.LeaveMainFragment
import com.peldato.pplus2.timesheet.fragment.TimeSheetMainFragment
import app.itinerary.ItineraryViewModelFactory
import app.itinerary.listener.AddItineraryComponent
import app.itinerary.listener.EditItineraryComponent
import app.itinerary.listener.ViewItineraryComponent
import app.attendance.usecase.GetDatesWithItineraryUseCase
import app.attendance.usecase.GetItinerariesForDateUseCase
import app.attendance.usecase.ItineraryTimedUseCase
import app.schedule.changetime.DayoffChangeDialogFragment
import app.schedule.changetime.DayoffDialogCallback
import app.schedule.changetime.SchedulePermanentRequestDialog
import app.schedule.changetime.ScheduleDialogCallback2
import app.schedule.changetime.ScheduleDialogCallback
import app.schedule.changetime.ScheduleChangeDialog
import app.schedule.changetime.ChangeTimeListener
import app.schedule.changetime.ChangeTimeDialog
import app.schedule.changetime.ChangeTimeListener2
import app.schedule.changetime.ChangeTimeDialogFragment
import app.schedule.changetime.SwapDialogCallback
import app.schedule.changetime.SwapScheduleRequestDialog
import app.client.ui.schedule.screen.ScheduleFragmentComponent
import com.peldato.pplus2.schedule.fragment.ScheduleFragment
import app.ui.MainActivityAttacher
import app.ui.MainActivityViewModelFactory
import com.peldato.pplus2.main.MainActivity
import com.peldato.pplus2.main.MainActivityViewModel
import app.attendance.usecase.SyncStatusHolder
import app.dashboard.card.DashboardFragmentComponent
import app.dashboard.card.DashboardFragment
import app.schedule.listener.ChangeScheduleCallback
import app.schedule.listener.ScheduleRequestCallback
import app.schedule.listener.SwapScheduleCallback
import com.peldato.pplus2.itinerary.ItineraryViewModel
import com.peldato.pplus2.itinerary.activity.AddItineraryActivity
import com.peldato.pplus2.itinerary.activity.EditItineraryActivity
import com.peldato.pplus2.itinerary.activity.ViewItineraryActivity
import com.peldato.pplus2.schedule.activity.ViewChangeScheduleRequest
import com.peldato.pplus2.schedule.activity.ViewScheduleRequest
import com.peldato.pplus2.schedule.activity.ViewSwapScheduleRequest

/**
 * The app's one dependency graph, made by the application. It builds each singleton on first use
 * and fills the fields of the classes that ask for injection by plain assignment. To Hilt's
 * managers it is every component at once (application, retained, activity, fragment), so each
 * generatedComponent() and entry point lands here; view models are made by the factories the
 * code already has, through Hilt's own view-model factory.
 */
class AppGraph(val application: Application) : GeneratedComponent,
    ActivityRetainedComponent, ActivityComponent, FragmentComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ActivityRetainedComponentBuilder,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityComponentBuilder,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, FragmentComponentBuilder,
    DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
    PreferencesEntryPoint, AppEntryPoint, CrashActivityInjector, FaceDetectorInjector, FaceSetupInjector, FragmentInjector,
    HelpActivityInjector, FormsMainInjector, FormsActivityCallback, FormsItemListCallback, FormDetailsInjector, EditorDatabaseVisitor, FormsDatabaseVisitor, InventoryDatabaseVisitor, ManageDatabaseCallback, AlarmReceiver.Dependencies,
    AppUtils.AppComponent, SponsoredAccessProvider, SponsoredAccessManager.SponsoredAccessComponent,
    EntryPoints.PrefsEntryPoint, LoginActivityAttacher, SplashActivityInjector, DialogFragmentInjector,
    ServiceComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint, ServiceComponentBuilder, SyncServiceInjector, SelectStoreTaggingInjector, SelectStoreInjector, DialogInjector,
    DayoffMainInjector, ChangeDayoffInjector, ViewDayoffInjector, LeaveRequestInjector, TimeSheetBinder,
    AddItineraryComponent, EditItineraryComponent, ViewItineraryComponent, ScheduleRequestCallback, ChangeScheduleCallback,
    SwapScheduleCallback, DayoffDialogCallback, ScheduleDialogCallback2,
    MainActivityAttacher, ScheduleFragmentComponent, ScheduleDialogCallback, ChangeTimeListener, ChangeTimeListener2,
    SwapDialogCallback,
    app.sync.inventory.InventoryUpdateServiceInjector,
    DashboardFragmentComponent,
    SelectMessageRecipientActivityInjector, MessageThreadActivityInjector, MessagesActivityInjector,
    NearExpiryListFragmentInjector, ShareOfShelfFragmentInjector, NearExpiryInjector, TransactionDetailsInjector, AreaListInjector,
    SelloutMainFragmentInjector, InventoryFragmentInjector,
    app.sellout.activity.inject.SelloutTransactionInjector, app.sellout.activity.inject.SelloutDailyTransactionSummaryInjector, app.ui.FailedSelloutInjector,
    SurveyCallback,
    NotCarriedItemsFragmentInjector,
    SurveyTransactionInjector, OsaTransactionCallback, ItemQuantityCallback, TransactionActivityCallback, PsmActivityInjector, PriceSurveyInjector, ShareOfShelfCallback,
    DashboardPerformanceInjector, DashboardDailyPerformanceInjector,
    app.dashboard.UnsentDataInjector, app.dashboard.DraftDataInjector,
    app.inventory.ui.DashboardDetailCallback,
    AttendanceLogInjector, AppUtils.UtilsEntryPoint, AutoTimeOutSchedulerEntryPoint,
    app.attendance.details.FragmentComponent, BreakDialogInjector, ViewAttendanceInjector, AttendanceDetailsInjector,
    app.attendance.handler.ActivityFormDueInjector,
    app.attendance.handler.LogOvertimeInjector, app.attendance.handler.AutoTimeOutInjector, app.select.di.SelectActivityInjector,
    app.attendance.forms.actions.AttendanceFormsInjector,
    BreakListFragmentBinder, ActivityListHandler, ActivityDetailsCallback {

    // Built once from the application context. getDatabase() also hands it to getOrCreateDatabase,
    // so the first database request builds it too. If the initializer throws, Kotlin's
    // synchronized lazy keeps no value and the next read tries again.
    private val preferenceStore: PreferenceStore by lazy { EncryptedPreferences(application) }

    /** The app's clock: the trusted time once the splash has reset it, else the device's. */
    @get:JvmName("timeProvider")
    val timeProvider: PageController by lazy { TimeProviderImpl(true, application) }

    /** Each view model the app asks its default factory for, by class name. */
    val viewModelFactories: Map<String, ViewModelAssistedFactory<*>> by lazy {
        // Map.plus copies the map and adds one pair, so a later pair with the same class name
        // replaces an earlier one. The whole chain runs once, on the first read of
        // viewModelFactories. The explicit type arguments fix the value type as
        // ViewModelAssistedFactory<*>, so later pairs with different factory classes still fit.
        // Each Provider lambda runs again on every get(): objects built inline, such as
        // WorkScheduleProviderImpl or the repositories, are new for each view model, while lazy
        // fields such as promoRepository and sessionRepository are shared.
        mapOf<String, ViewModelAssistedFactory<*>>(
            PsmViewModel::class.java.name to PsmViewModelFactory(
                Provider { application }, Provider { timeProvider }, Provider { preferenceStore }, Provider { getDatabase() }),
            VoidedTransactionViewModel::class.java.name to VoidedTransactionViewModelFactory(
                Provider { DatabaseTransactionItemStore(inventoryDatabase) }),
            ManageDatabaseViewModel::class.java.name to ViewModelAssistedFactory {
                // This lambda ignores the SavedStateHandle. At each creation it calls
                // getDatabase() and InventoryModuleDatabase.getInstance itself, rather than
                // reading the inventoryDatabase field.
                ManageDatabaseViewModel(application, ReportContext(application, getDatabase(),
                    InventoryModuleDatabase.getInstance(application), preferenceStore, timeProvider))
            },
            SplashViewModel::class.java.name to SplashViewModelFactory(
                Provider { application }, Provider { preferenceStore }, Provider { getDatabase() },
                Provider { inventoryDatabase }, Provider { promoRepository }, Provider { timeProvider },
                Provider { RepositoryUseCase(ModuleAvailability(getDatabase())) }),
            ChangePasswordViewModel::class.java.name to ChangePasswordViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { preferenceStore },
                Provider { timeProvider }, Provider { promoRepository })
        )
            .plus(PromoViewModel::class.java.name to PromoViewModelFactory(
                Provider { application }, Provider { promoRepository },
                Provider { PopRepositoryImpl(application, getDatabase(), inventoryDatabase, timeProvider, preferenceStore) },
                Provider { CompetitorPromoRepositoryImpl(getDatabase(), inventoryDatabase, timeProvider, preferenceStore) }, Provider { timeProvider }))
            .plus(SelectRecipientViewModel::class.java.name to SelectRecipientViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { GetItemUseCase(messageRepository) },
                Provider { RepositoryHolder(messageRepository) }))
            .plus(MessageThreadViewModel::class.java.name to MessageThreadViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { timeProvider }, Provider { ReminderUseCase(messageRepository) },
                Provider { GetItemUseCase(messageRepository) }, Provider { SettingsUseCase(messageRepository) }, Provider { promoRepository }))
            .plus(MessagesViewModel::class.java.name to MessagesViewModelFactory(
                Provider { application }, Provider { ProfileUseCase(messageRepository) }))
            .plus(SurveyViewModel::class.java.name to SurveyViewModelFactory(
                Provider { application }, Provider { inventoryDatabase }))
            .plus(SurveyTransactionListViewModel::class.java.name to SurveyTransactionListViewModelFactory(
                Provider { application }, Provider { TransactionRepository(application, timeProvider) },
                Provider { DatabaseCutOffChecker(application) }, Provider { inventoryDatabase }, Provider { preferenceStore }))
            .plus(com.peldato.pplus2.inventory.viewmodel.SurveyTransactionViewModel::class.java.name to app.inventory.dashboard.SurveyTransactionViewModelFactory(
                Provider { application }, Provider { TransactionRepository(application, timeProvider) },
                Provider { DatabaseCutOffChecker(application) }, Provider { inventoryDatabase }, Provider { preferenceStore },
                Provider { timeProvider }))
            .plus(com.peldato.pplus2.inventory.viewmodel.SurveyTransactionInputViewModel::class.java.name to app.inventory.dashboard.SurveyTransactionInputViewModelFactory(
                Provider { application }, Provider { TransactionRepository(application, timeProvider) },
                Provider { DatabaseCutOffChecker(application) }, Provider { timeProvider }))
            .plus(NearExpiryTransactionViewModel::class.java.name to NearExpiryTransactionViewModelFactory(
                Provider { application }, Provider { timeProvider }, Provider { preferenceStore }, Provider { getDatabase() }))
            .plus(TransactionDetailsViewModel::class.java.name to TransactionDetailsViewModelFactory(
                Provider { DatabaseHeaderLiveSource(inventoryDatabase) }, Provider { preferenceStore }))
            .plus(PopTransactionViewModel::class.java.name to PopTransactionViewModelFactory(
                Provider { PopDataSourceImpl(getDatabase(), inventoryDatabase, timeProvider) }))
            .plus(PopTransactionDetailViewModel::class.java.name to PopTransactionDetailViewModelFactory(
                Provider { PopDetailDataSourceImpl(getDatabase(), inventoryDatabase, timeProvider) }))
            .plus(UpcomingPromoViewModel::class.java.name to UpcomingPromoViewModelFactory(
                Provider { PromoFormSourceImpl(getDatabase(), inventoryDatabase, timeProvider) }))
            .plus(PromoTransactionDetailViewModel::class.java.name to PromoTransactionDetailViewModelFactory(
                Provider { PromoDataSourceImpl(getDatabase(), inventoryDatabase, timeProvider) }))
            .plus(CompetitorPromoTransactionViewModel::class.java.name to CompetitorPromoTransactionViewModelFactory(
                Provider { CompetitorPromoDataSourceImpl(getDatabase(), inventoryDatabase, timeProvider) }))
            .plus(PromoTransactionViewModel::class.java.name to PromoTransactionViewModelFactory(
                Provider { PromoQueriesImpl(getDatabase(), inventoryDatabase, timeProvider) }))
            .plus(ItineraryViewModel::class.java.name to ItineraryViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { timeProvider },
                Provider { GetDatesWithItineraryUseCase(itineraryRepository, timeProvider) },
                Provider { GetItinerariesForDateUseCase(itineraryRepository, timeProvider) },
                Provider { ItineraryTimedUseCase(itineraryRepository, timeProvider) },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }))
            .plus(com.peldato.pplus2.sellout.viewmodel.SelloutTransactionViewModel::class.java.name to app.sellout.factory.SelloutTransactionViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { inventoryDatabase }))
            .plus(com.peldato.pplus2.sellout.viewmodel.SelloutDailyTransactionViewModel::class.java.name to app.sellout.factory.SelloutDailyTransactionViewModelFactory(
                Provider { application }, Provider { getDatabase() }))
            .plus(app.sellout.factory.FailedSelloutViewModel::class.java.name to ViewModelAssistedFactory {
                // Another plain lambda that ignores the SavedStateHandle and builds the view model
                // from the application and both databases at each creation.
                app.sellout.factory.FailedSelloutViewModel(application, getDatabase(), inventoryDatabase) })
            .plus(OsaListViewModel::class.java.name to OsaListViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { OsaRepositoryImpl(application, timeProvider) },
                Provider { OsaPolicyImpl(application) }, Provider { timeProvider }))
            .plus(OsaTransactionViewModel::class.java.name to OsaTransactionViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { OsaRepositoryImpl(application, timeProvider) },
                Provider { OsaPolicyImpl(application) }, Provider { preferenceStore }, Provider { timeProvider }))
            .plus(InventoryTransactionViewModel::class.java.name to InventoryTransactionViewModelFactory(
                Provider { application }, Provider { timeProvider }, Provider { inventoryDatabase }, Provider { getDatabase() }))
            .plus(ShareOfShelfListViewModel::class.java.name to ShareOfShelfListViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { inventoryDatabase }, Provider { timeProvider }))
            .plus(com.peldato.pplus2.inventory.viewmodel.ShareOfShelfTransactionViewModel::class.java.name to app.inventory.dashboard.ShareOfShelfTransactionViewModelFactory(
                Provider { application }, Provider { timeProvider }, Provider { preferenceStore }, Provider { getDatabase() }))
            .plus(MainActivityViewModel::class.java.name to MainActivityViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { FaceRecognizer.getInstance(application) },
                Provider { preferenceStore }))
            .plus(NotCarriedTransactionViewModel::class.java.name to NotCarriedTransactionViewModelFactory(
                Provider { application }, Provider { inventoryDatabase }, Provider { getDatabase() }))
            .plus(PriceSurveyTransactionViewModel::class.java.name to PriceSurveyTransactionViewModelFactory(
                Provider { application }, Provider { PriceSurveyRepositoryImpl(application, getDatabase(), preferenceStore, timeProvider) }))
            .plus(PriceSurveyViewModel::class.java.name to PriceSurveyViewModelFactory(
                Provider { application }, Provider { PriceSurveyRepositoryImpl(application, getDatabase(), preferenceStore, timeProvider) },
                Provider { timeProvider }))
            .plus(DashboardPerformanceViewModel::class.java.name to DashboardPerformanceViewModelFactory(
                Provider { getDatabase().monthlyScheduleDao() }, Provider { timeProvider }, Provider { StoreVisitMapper() },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }))
            .plus(DashboardDailyPerformanceViewModel::class.java.name to DashboardDailyPerformanceViewModelFactory(
                Provider { getDatabase().monthlyScheduleDao() }, Provider { timeProvider }, Provider { StoreVisitMapper() },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }))
            .plus(FreshnessTransactionViewModel::class.java.name to FreshnessTransactionViewModelFactory(
                Provider { FreshnessRepositoryImpl(getDatabase(), inventoryDatabase, timeProvider) }))
            .plus(DashboardViewModel::class.java.name to DashboardViewModelFactory(
                Provider { PerformanceSummarySourceImpl(application, getDatabase().activityQueryDao(), getDatabase().settingDao(),
                    WorkScheduleProviderImpl(getDatabase(), timeProvider)) },
                Provider { SyncSummaryProvider(getDatabase(), inventoryDatabase) },
                Provider { ActivityCountProviderImpl(getDatabase(), inventoryDatabase) },
                Provider {
                    // Inside this Provider one db value feeds every repository.
                    // activityRepository, frequencyRepository, settingRepository and
                    // itineraryRepository are each shared by the two use cases. The local
                    // itineraryRepository shadows the class's lazy field, so it is a separate
                    // instance. AttendanceRepository is built inline, only for the
                    // activities-to-add case.
                    val db = getDatabase()
                    val activityRepository = ActivityRepository(AttendanceActivityCacheImpl(db, DomainMapper()))
                    val frequencyRepository = FrequencyRepository(ResultDaoHolder(db, ResultMapper()))
                    val settingRepository = CacheHolder(FormDaoHolder(db, SettingMapper()))
                    val itineraryRepository = ReportRepository(ItemDaoHolder(db, StoreVisitMapper()))
                    ScheduledActivityDataSource(
                        GetAttendanceActivitiesToAddUseCase(activityRepository, AttendanceRepository(ActivityDaoHolder(db, DomainMapper())),
                            frequencyRepository, settingRepository, itineraryRepository, timeProvider),
                        StoreActivitiesToAddUseCase(activityRepository, frequencyRepository, settingRepository, itineraryRepository, timeProvider),
                        WorkScheduleProviderImpl(db, timeProvider))
                },
                Provider { sessionRepository }, Provider { getInventoryStore() }, Provider { timeProvider },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }, Provider { getDatabase() }))
            .plus(UnsentDataViewModel::class.java.name to UnsentDataViewModelFactory(
                Provider { DashboardDataSourceImpl(getDatabase().activityQueryDao(), getDatabase().scheduleRequestDao(), inventoryDatabase,
                    getDatabase().activityDao(), getDatabase().promoTransactionDao(), getDatabase().popTransactionDao(),
                    getDatabase().competitorPromoDao(), WorkScheduleProviderImpl(getDatabase(), timeProvider)) },
                Provider { getDatabase() }, Provider { inventoryDatabase }, Provider { preferenceStore }))
            .plus(DraftDataViewModel::class.java.name to DraftDataViewModelFactory(
                Provider { RoomDashboardSource(getDatabase().attendanceDao(), getDatabase().activityQueryDao(), getDatabase().promoTransactionDao(),
                    getDatabase().popTransactionDao(), getDatabase().competitorPromoDao(), inventoryDatabase) },
                Provider { getDatabase() }, Provider { inventoryDatabase },
                Provider {
                    // Takes the same kinds of repositories as the validator inside
                    // sessionRepository, but builds them afresh on each call, so it shares no
                    // repository object with the session's validator.
                    val db = getDatabase()
                    ValidateAttendanceActivitiesUseCase(AttendanceRepository(ActivityDaoHolder(db, DomainMapper())),
                        ActivityRepository(AttendanceActivityCacheImpl(db, DomainMapper())), FrequencyRepository(ResultDaoHolder(db, ResultMapper())),
                        CacheHolder(FormDaoHolder(db, SettingMapper())), timeProvider, ReportRepository(ItemDaoHolder(db, StoreVisitMapper())))
                },
                Provider { ActivityUseCase(ActivityRepository(AttendanceActivityCacheImpl(getDatabase(), DomainMapper())), timeProvider) },
                Provider { ActivityTimeUseCase(ActivityRepository(AttendanceActivityCacheImpl(getDatabase(), DomainMapper())), timeProvider) },
                Provider {
                    // A new set of repositories on each call. FormRepository fills the second slot
                    // and the itinerary reads come last, after timeProvider.
                    val db = getDatabase()
                    AttendanceFormsValidator(AttendanceRepository(ActivityDaoHolder(db, DomainMapper())),
                        FormRepository(AttendanceFormCacheImpl(db, DomainMapper())), FrequencyRepository(ResultDaoHolder(db, ResultMapper())),
                        CacheHolder(FormDaoHolder(db, SettingMapper())), timeProvider, ReportRepository(ItemDaoHolder(db, StoreVisitMapper())))
                },
                Provider { UpdateFormTimestampUseCase(FormRepository(AttendanceFormCacheImpl(getDatabase(), DomainMapper())), timeProvider) },
                Provider { DeleteFormUseCase(FormRepository(AttendanceFormCacheImpl(getDatabase(), DomainMapper())), timeProvider) },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }, Provider { preferenceStore }))
            .plus(AttendanceMainViewModel::class.java.name to AttendanceMainViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { preferenceStore }, Provider { timeProvider },
                Provider { AttendanceRecordRepository(application, getDatabase(), timeProvider) }, Provider { sessionRepository },
                Provider { OvertimeValidator(application, getDatabase(), timeProvider, sessionRepository,
                    WorkScheduleProviderImpl(getDatabase(), timeProvider)) },
                Provider { ObserveItineraryUseCase(LocationStateSource(application)) },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }, Provider { FaceRecognizer.getInstance(application) }))
            .plus(AttendanceDetailsViewModel::class.java.name to AttendanceDetailsViewModelFactory(Provider { getDatabase() }))
            .plus(com.peldato.pplus2.attendance.viewmodel.ActivityFormDueViewModel::class.java.name to
                app.attendance.formdue.ActivityFormDueViewModelFactory(
                Provider { getDatabase() }, Provider { sessionRepository }, Provider { activityDataSource }, Provider { getInventoryStore() },
                Provider { app.attendance.usecase.AreThereFormFinalizedUseCase(FormRepository(AttendanceFormCacheImpl(getDatabase(), DomainMapper()))) },
                Provider { app.core.main.attendance.notify.OpenAttendancePreferenceStore(getDatabase()) }))
            .plus(com.peldato.pplus2.attendance.viewmodel.LogOvertimeViewModel::class.java.name to app.attendance.formdue.LogOvertimeViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { preferenceStore },
                Provider { OvertimeValidator(application, getDatabase(), timeProvider, sessionRepository,
                    WorkScheduleProviderImpl(getDatabase(), timeProvider)) },
                Provider { timeProvider }, Provider { ObserveItineraryUseCase(LocationStateSource(application)) },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }))
            .plus(com.peldato.pplus2.activities.select.SelectActivityViewModel::class.java.name to app.select.di.SelectActivityViewModelFactory(
                Provider { application },
                Provider {
                    // The same use case as in the dashboard's provider, built again with its own
                    // repositories. The itinerary repository comes before timeProvider here as
                    // well.
                    val db = getDatabase()
                    app.attendance.usecase.GetAttendanceActivitiesToAddUseCase(ActivityRepository(AttendanceActivityCacheImpl(db, DomainMapper())),
                        AttendanceRepository(ActivityDaoHolder(db, DomainMapper())), FrequencyRepository(ResultDaoHolder(db, ResultMapper())),
                        CacheHolder(FormDaoHolder(db, SettingMapper())), ReportRepository(ItemDaoHolder(db, StoreVisitMapper())), timeProvider)
                },
                Provider {
                    // Unlike the activities-to-add case, this use case takes no
                    // AttendanceRepository. Its four repositories are new on each call.
                    val db = getDatabase()
                    app.attendance.usecase.StoreActivitiesToAddUseCase(ActivityRepository(AttendanceActivityCacheImpl(db, DomainMapper())),
                        FrequencyRepository(ResultDaoHolder(db, ResultMapper())), CacheHolder(FormDaoHolder(db, SettingMapper())),
                        ReportRepository(ItemDaoHolder(db, StoreVisitMapper())), timeProvider)
                },
                Provider { AreActivitiesFinalizedUseCase(ActivityRepository(AttendanceActivityCacheImpl(getDatabase(), DomainMapper()))) },
                Provider { app.attendance.usecase.ActivityHasPropertiesUseCase(ActivityRepository(AttendanceActivityCacheImpl(getDatabase(), DomainMapper()))) },
                Provider { sessionRepository }, Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }))
            .plus(com.peldato.pplus2.attendance.forms.AttendanceFormsViewModel::class.java.name to app.attendance.forms.actions.AttendanceFormsViewModelFactory(
                Provider {
                    // GetAttendanceFormsUseCase gets its own repositories on each creation,
                    // separate from the one sessionRepository holds.
                    val db = getDatabase()
                    GetAttendanceFormsUseCase(AttendanceRepository(ActivityDaoHolder(db, DomainMapper())), FormRepository(AttendanceFormCacheImpl(db, DomainMapper())),
                        FrequencyRepository(ResultDaoHolder(db, ResultMapper())), CacheHolder(FormDaoHolder(db, SettingMapper())), timeProvider,
                        ReportRepository(ItemDaoHolder(db, StoreVisitMapper())))
                },
                Provider {
                    // Within one creation, a single FormRepository is shared by
                    // HasAnsweredFormUseCase and AreFormsFinalizedUseCase.
                    val db = getDatabase()
                    val forms = FormRepository(AttendanceFormCacheImpl(db, DomainMapper()))
                    app.attendance.usecase.AreFormsEditableUseCase(AttendanceRepository(ActivityDaoHolder(db, DomainMapper())), HasAnsweredFormUseCase(forms),
                        AreFormsFinalizedUseCase(forms), CacheHolder(FormDaoHolder(db, SettingMapper())))
                },
                Provider {
                    // One FormRepository reaches IsFinalizeFormsAllowedUseCase twice: directly,
                    // and inside AreFormsFinalizedUseCase.
                    val forms = FormRepository(AttendanceFormCacheImpl(getDatabase(), DomainMapper()))
                    app.attendance.usecase.IsFinalizeFormsAllowedUseCase(forms, AreFormsFinalizedUseCase(forms))
                },
                Provider {
                    // Another new AttendanceFormsValidator per creation, with repositories of its
                    // own rather than the session's.
                    val db = getDatabase()
                    AttendanceFormsValidator(AttendanceRepository(ActivityDaoHolder(db, DomainMapper())), FormRepository(AttendanceFormCacheImpl(db, DomainMapper())),
                        FrequencyRepository(ResultDaoHolder(db, ResultMapper())), CacheHolder(FormDaoHolder(db, SettingMapper())), timeProvider,
                        ReportRepository(ItemDaoHolder(db, StoreVisitMapper())))
                },
                Provider { app.attendance.usecase.FormRepositoryUseCase(FormRepository(AttendanceFormCacheImpl(getDatabase(), DomainMapper()))) },
                Provider { UpdateFormTimestampUseCase(FormRepository(AttendanceFormCacheImpl(getDatabase(), DomainMapper())), timeProvider) },
                Provider { DeleteFormUseCase(FormRepository(AttendanceFormCacheImpl(getDatabase(), DomainMapper())), timeProvider) },
                Provider { app.attendance.usecase.UserMatrixHolder(HistoryCacheHolder(ActivityRow(getDatabase()))) },
                Provider { app.attendance.usecase.UserMatrixUseCase(HistoryCacheHolder(ActivityRow(getDatabase()))) },
                Provider { app.attendance.usecase.CanFinalizeFormIndividually(CacheHolder(FormDaoHolder(getDatabase(), SettingMapper()))) },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }))
            .plus(SelectStoreViewModel::class.java.name to SelectStoreViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { inventoryDatabase }, Provider { timeProvider },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) }))
            .plus(InventoryViewModel::class.java.name to InventoryViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { inventoryDatabase },
                Provider { preferenceStore }, Provider { timeProvider }))
            .plus(DashboardInventoryViewModel::class.java.name to DashboardInventoryViewModelFactory(
                Provider { application }, Provider { timeProvider }, Provider { getDatabase() }, Provider { inventoryDatabase }))
            .plus(com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel::class.java.name to app.inventory.dashboard.DashboardInventoryDetailViewModelFactory(
                Provider { application }, Provider { getDatabase() }, Provider { inventoryDatabase }, Provider { OsaPolicyImpl(application) },
                Provider { OsaRepositoryImpl(application, timeProvider) }, Provider { preferenceStore }, Provider { timeProvider },
                Provider { WorkScheduleProviderImpl(getDatabase(), timeProvider) },
                Provider { PriceSurveyRepositoryImpl(application, getDatabase(), preferenceStore, timeProvider) }))
            .plus(InventoryAreaOcrViewModel::class.java.name to InventoryAreaOcrViewModelFactory(
                Provider { application }, Provider { InventoryOcrRepository(getDatabase(), inventoryDatabase, timeProvider, preferenceStore) },
                Provider { preferenceStore }, Provider { inventoryDatabase }))
    }

    /** The inventory dashboard's detail takes its view model from the factories above: nothing to inject. */
    override fun onDashboardDetail(instance: com.peldato.pplus2.inventory.activity.DashboardInventoryDetailActivity) {}

    /** The itinerary module's reads: visits by day through the store-visit mapper. */
    private val itineraryRepository: ReportRepository by lazy { ReportRepository(ItemDaoHolder(getDatabase(), StoreVisitMapper())) }

    // Read once through getInstance with the application context and kept. Several methods in this
    // class call getInstance directly instead of reading this field.
    private val inventoryDatabase: InventoryModuleDatabase by lazy { InventoryModuleDatabase.getInstance(application) }

    // One PromoRepositoryImpl for the whole graph. Each view-model Provider that asks for
    // promoRepository, SplashViewModel's and ChangePasswordViewModel's among them, hands out this
    // same instance.
    private val promoRepository: PromoRepository by lazy {
        PromoRepositoryImpl(application, getDatabase(), inventoryDatabase, timeProvider, preferenceStore)
    }

    // Shared by every message use case built in the factories and by the SyncStatusHolder given to
    // MainActivity, so all of them work on one MessageRepository.
    private val messageRepository: MessageRepository by lazy {
        MessageRepository(getDatabase(), timeProvider, RecipientMapper())
    }

    // Built once, with a WorkScheduleProviderImpl of its own that is separate from the ones made
    // on each call elsewhere. It is read by sessionRepository's initializer, getSyncStore(),
    // getInventoryStore() and several view-model factories.
    private val activityDataSource: ActivityDataSource by lazy {
        ActivityDataSourceImpl(getDatabase(), timeProvider, WorkScheduleProviderImpl(getDatabase(), timeProvider))
    }

    /** The attendance session's rules (time in / time out checks, drafts, auto time-out), one for the app. */
    val sessionRepository: SessionRepository by lazy {
        // Each repository built here is passed to several use cases, so within the session every
        // validator reads through the same repository objects. The local itineraryRepository
        // shadows the class field and is a separate instance. The initializer reads
        // inventoryDatabase, preferenceStore, timeProvider and activityDataSource, and none of
        // these reads sessionRepository, so the first access cannot loop back into itself.
        val db = getDatabase()
        val attendanceRepository = AttendanceRepository(ActivityDaoHolder(db, DomainMapper()))
        val activityRepository = ActivityRepository(AttendanceActivityCacheImpl(db, DomainMapper()))
        val formRepository = FormRepository(AttendanceFormCacheImpl(db, DomainMapper()))
        val frequencyRepository = FrequencyRepository(ResultDaoHolder(db, ResultMapper()))
        val settingRepository = CacheHolder(FormDaoHolder(db, SettingMapper()))
        val itineraryRepository = ReportRepository(ItemDaoHolder(db, StoreVisitMapper()))
        // A single ValidateAttendanceActivitiesUseCase serves both as the validator's own argument
        // and inside AttendanceDueActivityUseCase.
        val validateActivities = ValidateAttendanceActivitiesUseCase(attendanceRepository, activityRepository,
            frequencyRepository, settingRepository, timeProvider, itineraryRepository)
        // Arguments are passed by position, so their order must match AttendanceValidatorImpl's
        // constructor. The AttendanceChecker gets a PopRepositoryImpl of its own rather than one
        // shared with the promo view models.
        AttendanceValidatorImpl(application, db, inventoryDatabase, preferenceStore, timeProvider, activityDataSource,
            validateActivities, AreActivitiesFinalizedUseCase(activityRepository), HasAnsweredActivityUseCase(activityRepository),
            AttendanceFormsValidator(attendanceRepository, formRepository, frequencyRepository, settingRepository,
                timeProvider, itineraryRepository),
            AreFormsFinalizedUseCase(formRepository), HasAnsweredFormUseCase(formRepository),
            GetAttendanceFormsUseCase(attendanceRepository, formRepository, frequencyRepository, settingRepository,
                timeProvider, itineraryRepository),
            UserMatrixUseCaseStub(HistoryCacheHolder(ActivityRow(db))),
            AttendanceDueActivityUseCase(validateActivities),
            GetForDueAttendanceForm(attendanceRepository, formRepository, frequencyRepository, settingRepository,
                timeProvider, itineraryRepository),
            WorkScheduleProviderImpl(db, timeProvider),
            AttendanceChecker(db, PopRepositoryImpl(application, db, inventoryDatabase, timeProvider, preferenceStore)),
            ScheduleNotifier(db, inventoryDatabase))
    }

    // settingDao is this screen's only field. It comes from the database returned by getDatabase()
    // at the moment of injection.
    override fun inject(activity: DashboardPerformanceActivity) {
        activity.settingDao = getDatabase().settingDao()
    }

    /** The daily screen takes nothing but its view model. */
    override fun inject(activity: DashboardDailyPerformanceActivity) {
    }

    /** The unsent and draft data lists take nothing but their view models. */
    override fun inject(activity: com.peldato.pplus2.dashboard.activity.UnsentDataActivity) {
    }

    override fun inject(activity: com.peldato.pplus2.dashboard.activity.DraftDataActivity) {
    }

    // One db value serves every field and repository set here. AnsweredActivitiesUseCase gets new
    // repositories of its own, while clock, preferences and sessionRepository are the shared lazy
    // instances. FaceRecognizer.getInstance is asked again on each injection.
    override fun inject(attendanceLogActivity: AttendanceLogActivity) {
        val db = getDatabase()
        attendanceLogActivity.observeLocationUseCase = ObserveItineraryUseCase(LocationStateSource(application))
        attendanceLogActivity.answeredActivitiesUseCase = AnsweredActivitiesUseCase(
            AttendanceRepository(ActivityDaoHolder(db, DomainMapper())),
            ActivityRepository(AttendanceActivityCacheImpl(db, DomainMapper())),
            FrequencyRepository(ResultDaoHolder(db, ResultMapper())), CacheHolder(FormDaoHolder(db, SettingMapper())),
            ReportRepository(ItemDaoHolder(db, StoreVisitMapper())))
        attendanceLogActivity.clock = timeProvider
        attendanceLogActivity.preferences = preferenceStore
        attendanceLogActivity.connectivityUseCase = ConnectivityUseCase(NetworkMonitor(application))
        attendanceLogActivity.faceRecognizer = FaceRecognizer.getInstance(application)
        attendanceLogActivity.dateClock = WorkScheduleProviderImpl(db, timeProvider)
        attendanceLogActivity.db = db
        attendanceLogActivity.sessionRepository = sessionRepository
        attendanceLogActivity.recordUseCase = AttendanceRecordRepository(application, db, timeProvider)
    }

    /** The attendance tab takes its view model from the activity's factory; nothing else is set. */
    override fun inject(fragment: AttendanceFragment) {
    }

    // sessionHelper receives the shared preferenceStore, and timeProvider the shared clock.
    override fun injectBreakDialog(fragment: BreakDialogFragment) {
        fragment.db = getDatabase()
        fragment.timeProvider = timeProvider
        fragment.sessionHelper = preferenceStore
    }

    // The database is the only field this screen receives.
    override fun inject(viewAttendanceActivity: ViewAttendanceActivity) {
        viewAttendanceActivity.database = getDatabase()
    }

    override fun inject(attendanceDetailsFragment: AttendanceDetailsFragment) {
        attendanceDetailsFragment.db = getDatabase()
    }

    override fun inject(fragment: BreakListFragment) {
        fragment.db = getDatabase()
    }

    // Builds one set of repositories and hands the same activityRepository to ActivityHolder,
    // ActivityTimeUseCase, the validator, ActivityUseCase and AnsweredActivitiesUseCase, so all of
    // this fragment's objects read through one instance. listAdapter gets a new ActivityRulesImpl
    // from getInventoryStore(), and listController the shared activityDataSource.
    override fun handle(fragment: ActivityListFragment) {
        val db = getDatabase()
        val activityRepository = ActivityRepository(AttendanceActivityCacheImpl(db, DomainMapper()))
        val attendanceRepository = AttendanceRepository(ActivityDaoHolder(db, DomainMapper()))
        val frequencyRepository = FrequencyRepository(ResultDaoHolder(db, ResultMapper()))
        val settingRepository = CacheHolder(FormDaoHolder(db, SettingMapper()))
        val itineraryRepository = ReportRepository(ItemDaoHolder(db, StoreVisitMapper()))
        fragment.database = db
        fragment.formRepository = ActivityHolder(activityRepository)
        fragment.workScheduleRepository = ActivityTimeUseCase(activityRepository, timeProvider)
        fragment.workScheduleValidator = WorkScheduleProviderImpl(db, timeProvider)
        fragment.attendanceRepository = ValidateAttendanceActivitiesUseCase(attendanceRepository, activityRepository,
            frequencyRepository, settingRepository, timeProvider, itineraryRepository)
        fragment.activityRepository = ActivityUseCase(activityRepository, timeProvider)
        fragment.getAnsweredActivitiesUseCase = AnsweredActivitiesUseCase(attendanceRepository, activityRepository,
            frequencyRepository, settingRepository, itineraryRepository)
        fragment.listAdapter = getInventoryStore()
        fragment.listController = activityDataSource
    }

    // appProvider receives a new ObserveItineraryUseCase over a new LocationStateSource on each
    // injection, and imageSettings a new ActivityRulesImpl.
    override fun applyTo(activity: SetActivityDetailsActivity) {
        activity.db = getDatabase()
        activity.appProvider = ObserveItineraryUseCase(LocationStateSource(application))
        activity.timeProvider = timeProvider
        activity.imageSettings = getInventoryStore()
    }

    // A new AttendanceHelper on each call, over whatever getDatabase() returns at that moment.
    override fun attendanceHelper(): AttendanceHelper = AttendanceHelper(getDatabase())

    // A new DateValidator on each call; nothing is kept.
    override fun dateValidator(): DateValidator = DateValidator()

    // Hands out the shared sessionRepository, the same instance that the attendance screens and
    // MainActivity receive.
    override fun getTimeOutRepository(): SessionRepository = sessionRepository

    override fun getSettingsDao(): SettingDao = getDatabase().settingDao()

    // The DAO is taken from the database again on each call.
    override fun getTaskDao(): ShiftSegmentBuilder = getDatabase().shiftSegmentBuilder()

    // A new WorkScheduleProviderImpl on each call; nothing is cached.
    override fun getTimeOutPolicy(): WorkScheduleProvider = WorkScheduleProviderImpl(getDatabase(), timeProvider)

    // This interface method returns the shared clock. The property's own getter is renamed to
    // timeProvider() on the JVM, so it does not clash with this getTimeProvider() signature.
    override fun getTimeProvider(): PageController = timeProvider

    override fun getPreferences(): PreferenceStore = preferenceStore

    // Returns the same instance as getPreferences().
    override fun prefs(): PreferenceStore = preferenceStore

    // Returns the same TimeProviderImpl as getTimeProvider().
    override fun getUserStore(): PageController = timeProvider

    // Not cached: each call builds a new ActivityRulesImpl with a WorkScheduleProviderImpl of its
    // own, around the shared activityDataSource and timeProvider.
    override fun getInventoryStore(): ActivityRules =
        ActivityRulesImpl(getDatabase(), timeProvider, activityDataSource, WorkScheduleProviderImpl(getDatabase(), timeProvider))

    override fun getSyncStore(): ActivityDataSource = activityDataSource

    // loginViewModel is a new AppDependencies, built from the application and the shared
    // preferences on each attach.
    override fun attach(loginActivity: LoginActivity) {
        loginActivity.prefs = preferenceStore
        loginActivity.db = getDatabase()
        loginActivity.loginViewModel = AppDependencies(application, preferenceStore)
    }

    // _db receives the database, and timeProvider the same shared clock the rest of the graph
    // hands out.
    override fun injectSplashActivity(activity: SplashActivity) {
        activity.timeProvider = timeProvider
        activity._db = getDatabase()
    }

    // Only a PrivacyPolicyDialog can come through here. Any other DialogFragmentInjectable fails
    // the cast with a ClassCastException before a single field is set.
    override fun inject(dialogFragment: DialogFragmentInjectable) {
        val dialog = dialogFragment as PrivacyPolicyDialog
        dialog.preferences = preferenceStore
        dialog.db = getDatabase()
        dialog.timeProvider = timeProvider
        // The lambda reads USE_SPONSORED_ACCESS from preferenceStore each time the dialog invokes
        // it, not once at injection, so a value stored later is still picked up.
        dialog.requestParamProvider = PrivacyPolicyDialog.RequestParamProvider { preferenceStore.getInt("USE_SPONSORED_ACCESS", 0) }
    }

    /** The app's database, opened with its stored key (made on first use). */
    override fun inject(selectStoreTaggingActivity: SelectStoreTaggingActivity) {
        // The database is the only field this screen receives.
        selectStoreTaggingActivity.db = getDatabase()
    }

    // Nothing is set on this screen.
    override fun inject(activityFormDueActivity: com.peldato.pplus2.attendance.activity.ActivityFormDueActivity) {
    }

    /** The overtime screen takes its view model from the factories above: nothing to inject. */
    override fun inject(logOvertimeActivity: com.peldato.pplus2.attendance.activity.LogOvertimeActivity) {
    }

    // validator is the shared sessionRepository, while attendanceGenerator is a new
    // AttendanceRecordRepository on each injection. getDatabase() is called twice here, once for
    // each use.
    override fun inject(autoTimeOutActivity: com.peldato.pplus2.attendance.activity.AutoTimeOutActivity) {
        autoTimeOutActivity.validator = sessionRepository
        autoTimeOutActivity.attendanceGenerator = AttendanceRecordRepository(application, getDatabase(), timeProvider)
        autoTimeOutActivity.db = getDatabase()
        autoTimeOutActivity.preferences = preferenceStore
    }

    /** The activity picker takes its view model from the factories above: nothing to inject. */
    override fun inject(activity: com.peldato.pplus2.activities.select.SelectActivityActivity) {
    }

    /** The attendance's forms tab takes its view model from the factories above: nothing to inject. */
    override fun injectAttendanceForms(fragment: com.peldato.pplus2.attendance.forms.AttendanceFormsFragment) {
    }

    // inventoryDatabase is the cached field. settings receives the clock, and
    // workScheduleValidator a new WorkScheduleProviderImpl.
    override fun inject(selectStoreActivity: SelectStoreActivity) {
        selectStoreActivity.database = getDatabase()
        selectStoreActivity.inventoryDatabase = inventoryDatabase
        selectStoreActivity.settings = timeProvider
        selectStoreActivity.workScheduleValidator = WorkScheduleProviderImpl(getDatabase(), timeProvider)
    }

    // This class keeps no database reference of its own. Every call goes through
    // getOrCreateDatabase with the application and the shared preferences, so whether the same
    // PplusDb comes back each time is decided there.
    override fun getDatabase(): PplusDb = getOrCreateDatabase(application, preferenceStore)

    // Not an override, so callers reach it on AppGraph directly. It sets the application's
    // preferences and clock fields to the shared instances.
    fun injectPPlusApplication(app: PPlusApplication) {
        app.preferences = preferenceStore
        app.timeProvider = timeProvider
    }

    // FaceRecognizer.getInstance is asked on each injection. Both face screens receive it the same
    // way.
    override fun inject(activity: FaceRecognitionDetectorActivity) {
        activity.faceRecognitionUtil = FaceRecognizer.getInstance(application)
    }

    override fun inject(activity: FaceRecognitionSetupRegisterActivity) {
        activity.faceRecognitionUtil = FaceRecognizer.getInstance(application)
    }

    // crashLogger receives the shared preferenceStore.
    override fun inject(crashActivity: CrashActivity) {
        crashActivity.crashLogger = preferenceStore
    }

    // Kotlin picks an inject overload by the argument's declared type, so a fragment passed as
    // FragmentInjectable lands here and receives nothing.
    override fun inject(fragment: FragmentInjectable) {
    }

    // Both databases are set: the main one from getDatabase() and the cached inventory field.
    override fun inject(fragment: SelloutMainFragment) {
        fragment.database = getDatabase()
        fragment.inventoryDatabase = inventoryDatabase
    }

    // preferences and timeProvider are the shared instances.
    override fun inject(activity: com.peldato.pplus2.sellout.activity.SelloutTransactionActivity) {
        activity.preferences = preferenceStore
        activity.timeProvider = timeProvider
    }

    // Only the shared preferences are set.
    override fun inject(activity: com.peldato.pplus2.sellout.activity.SelloutDailyTransactionSummaryActivity) {
        activity.preferences = preferenceStore
    }

    override fun inject(activity: com.peldato.pplus2.FailedSelloutActivity) {
        activity.preferences = preferenceStore
    }

    override fun inject(fragment: ShareOfShelfMainFragment) {
        fragment.preferences = preferenceStore
    }

    // Empty: nothing is set on the survey fragment.
    override fun onSurveyReady(surveyFragment: SurveyFragment) {
    }

    override fun inject(activity: SurveyTransactionListActivity) {
    }

    override fun inject(fragment: InventoryFragment) {
    }

    // Only the shared preferences are set.
    override fun inject(fragment: NotCarriedItemsFragment) {
        fragment.preferences = preferenceStore
    }

    // The database, the shared preferences and the clock are all set at injection.
    override fun inject(fragment: NearExpiryListFragment) {
        fragment.database = getDatabase()
        fragment.preferences = preferenceStore
        fragment.clock = timeProvider
    }

    override fun inject(activity: NearExpiryTransactionActivity) {
        activity.database = getDatabase()
    }

    // This hook and the inventory transaction hooks after it set no fields.
    override fun onOsaTransaction(instance: OsaTransactionActivityV2) {
    }

    override fun onItemQuantitySelected(itemQuantityActivity: ItemQuantityActivityKt) {
    }

    override fun handleTransaction(activity: InventoryTransactionActivity) {
    }

    override fun onPsmReady(activity: InventoryPsmActivity) {
    }

    override fun injectPriceSurvey(activity: PriceSurveyTransactionActivity) {
    }

    override fun handleShareOfShelf(activity: ShareOfShelfTransactionActivity) {
    }

    override fun injectTransactionDetails(activity: TransactionDetailsActivity) {
    }

    // transactionSaver receives the shared preferenceStore. Both databases and the clock are set
    // as well.
    override fun injectAreaList(activity: InventoryAreaListActivity) {
        activity.transactionSaver = preferenceStore
        activity.db = getDatabase()
        activity.inventoryDb = inventoryDatabase
        activity.clock = timeProvider
    }

    override fun injectHelpActivity(activity: HelpActivity) {
    }

    // The database is the only field this fragment receives.
    override fun inject(fragment: DayoffMainFragment) {
        fragment.db = getDatabase()
    }

    // presenter receives the shared clock.
    override fun inject(activity: ChangeDayoffActivity) {
        activity.db = getDatabase()
        activity.presenter = timeProvider
    }

    override fun inject(activity: ViewDayoffActivity) {
        activity.db = getDatabase()
    }

    // database and db each receive getDatabase(), from two separate calls. dateTimeProvider and
    // timeProvider both get the same clock.
    override fun injectLeaveRequestActivity(activity: LeaveRequestActivity) {
        activity.database = getDatabase()
        activity.db = getDatabase()
        activity.dateTimeProvider = timeProvider
        activity.timeProvider = timeProvider
    }

    // db and timeProvider are set; the clock is the shared instance.
    override fun injectViewLeaveActivity(activity: ViewLeaveActivity) {
        activity.db = getDatabase()
        activity.timeProvider = timeProvider
    }

    override fun injectLeaveMainFragment(fragment: LeaveMainFragment) {
        fragment.db = getDatabase()
    }

    // The database is the only field this fragment receives.
    override fun bindFragment(fragment: TimeSheetMainFragment) {
        fragment.db = getDatabase()
    }

    // Nothing is set on the message screens; their view models come from the factories keyed by
    // class name.
    override fun injectSelectMessageRecipientActivity(activity: SelectMessageRecipientActivity) {
    }

    override fun injectMessageThreadActivity(messageThreadActivity: MessageThreadActivity) {
    }

    override fun injectMessagesFragment(messagesFragment: MessagesFragment) {
    }

    // dateTimeHelper receives the shared clock, and preferences the shared preferenceStore.
    override fun onActivityReady(formsActivity: FormsActivity) {
        formsActivity.database = getDatabase()
        formsActivity.preferences = preferenceStore
        formsActivity.dateTimeHelper = timeProvider
    }

    // formLayer receives the preferences, and settingsStore the clock.
    override fun onItemListReady(formsItemListActivity: FormsItemListActivity) {
        formsItemListActivity.formLayer = preferenceStore
        formsItemListActivity.settingsStore = timeProvider
        formsItemListActivity.db = getDatabase()
    }

    // The database is the only field this dialog receives.
    override fun injectFormDetailsDialog(view: FormDetailsDialog) {
        view.database = getDatabase()
    }

    // formRepository receives the shared preferenceStore.
    override fun injectFormsMainFragment(view: FormsMainFragment) {
        view.formRepository = preferenceStore
        view.db = getDatabase()
    }

    // The database is the only field this viewer receives.
    override fun visit(activity: ViewEdtrDatabaseActivity) {
        activity.db = getDatabase()
    }

    // Nothing is set on the forms database viewer.
    override fun visit(activity: ViewFormsDatabaseActivity) {
    }

    // logger receives the preferences, settings the clock, and sessionStore the FaceRecognizer
    // instance.
    override fun handleManageAction(activity: ManageDatabaseActivity) {
        activity.database = getDatabase()
        activity.logger = preferenceStore
        activity.settings = timeProvider
        activity.sessionStore = FaceRecognizer.getInstance(application)
    }

    // db comes from getInstance directly rather than from the inventoryDatabase field.
    override fun visit(activity: ViewInventoryDatabaseActivity) {
        activity.db = InventoryModuleDatabase.getInstance(application)
    }

    // The sync service receives the database, the shared preferences and the shared clock.
    override fun inject(service: SyncServiceV2) {
        service.db = getDatabase()
        service.preferences = preferenceStore
        service.timeProvider = timeProvider
    }

    // invDb comes from getInstance directly, like the inventory viewer's.
    override fun inject(service: com.peldato.pplus2.sync.InventoryUpdateService) {
        service.db = getDatabase()
        service.invDb = InventoryModuleDatabase.getInstance(application)
    }

    // The Service argument of service() is ignored, so every service is injected from this same
    // graph.
    override fun serviceComponentBuilder(): ServiceComponentBuilder = this
    override fun service(service: Service): ServiceComponentBuilder = this
    override fun inject(voidedTransactionDialog: VoidedTransactionDialog) {
        voidedTransactionDialog.preferences = preferenceStore
    }

    // The retained, activity and fragment builders all return this graph. The Activity and
    // Fragment arguments are ignored, and build() hands back the graph itself.
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = this
    override fun activityComponentBuilder(): ActivityComponentBuilder = this
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this
    override fun activity(activity: Activity): ActivityComponentBuilder = this
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
    override fun build(): AppGraph = this

    // A new RetainedLifecycleImpl on each call; this graph keeps no instance of it.
    override fun getActivityRetainedLifecycle() = RetainedLifecycleImpl()

    // Hilt gets only the key set of viewModelFactories, which tells it which view models this
    // graph makes, plus a new ViewModelBuilder for each call. Reading the keys forces the whole
    // factory map to be built.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelFactories.keys, ViewModelBuilder())

    private inner class ViewModelBuilder : ViewModelComponentBuilder {
        // Stays null until savedStateHandle is called.
        private var handle: SavedStateHandle? = null

        // Stores the handle and returns this builder, so the calls can chain into build().
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { this.handle = handle }
        // The lifecycle is ignored; nothing here registers with it.
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this
        // savedStateHandle must be called first; otherwise the !! throws a NullPointerException.
        override fun build(): ViewModelComponent = ViewModelGraph(handle!!)
    }

    private inner class ViewModelGraph(val handle: SavedStateHandle) : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        /**
         * Each call builds a new map. Every Provider in it makes a new view model on each get(),
         * all with the handle this ViewModelGraph was built with.
         */
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
            viewModelFactories.mapValues { (_, factory) -> Provider<ViewModel> { factory.create(handle) } }
    }

    // dateHelper receives the shared clock, and preferences the shared preferenceStore.
    override fun injectAddItineraryActivity(activity: AddItineraryActivity) {
        activity.db = getDatabase()
        activity.preferences = preferenceStore
        activity.dateHelper = timeProvider
    }

    // The database and the clock are set.
    override fun injectEditItineraryActivity(activity: EditItineraryActivity) {
        activity.db = getDatabase()
        activity.dateHelper = timeProvider
    }

    // The database and the clock are set.
    override fun injectViewItineraryActivity(activity: ViewItineraryActivity) {
        activity.database = getDatabase()
        activity.clock = timeProvider
    }

    // This request viewer and the two that follow receive only the database.
    override fun openScheduleRequest(viewScheduleRequest: ViewScheduleRequest) {
        viewScheduleRequest.db = getDatabase()
    }

    override fun openChangeSchedule(viewChangeScheduleRequest: ViewChangeScheduleRequest) {
        viewChangeScheduleRequest.db = getDatabase()
    }

    override fun openSwapSchedule(viewSwapScheduleRequest: ViewSwapScheduleRequest) {
        viewSwapScheduleRequest.db = getDatabase()
    }

    // session receives the shared clock.
    override fun attach(dialog: DayoffChangeDialogFragment) {
        dialog.database = getDatabase()
        dialog.session = timeProvider
    }

    // Nothing is set on the dashboard fragment.
    override fun injectFragment(fragment: DashboardFragment) {
    }

    // session is the shared sessionRepository, and settings a new SyncStatusHolder around the
    // shared messageRepository. locationTracker receives the clock.
    override fun attachActivity(mainActivity: MainActivity) {
        mainActivity.db = getDatabase()
        mainActivity.inventoryDb = inventoryDatabase
        mainActivity.prefs = preferenceStore
        mainActivity.session = sessionRepository
        mainActivity.settings = SyncStatusHolder(messageRepository)
        mainActivity.locationTracker = timeProvider
    }

    // userSession receives the shared clock.
    override fun inject(fragment: ScheduleFragment) {
        fragment.database = getDatabase()
        fragment.userSession = timeProvider
    }

    // This dialog and the four after it each receive the database and the shared clock, under
    // different field names.
    override fun onChangeDialogClosed(dialogContext: ScheduleChangeDialog) {
        dialogContext.database = getDatabase()
        dialogContext.clock = timeProvider
    }

    override fun accept(dialog: ChangeTimeDialog) {
        dialog.database = getDatabase()
        dialog.preferences = timeProvider
    }

    override fun onDialogShown(dialog: ChangeTimeDialogFragment) {
        dialog.database = getDatabase()
        dialog.nextSchedule = timeProvider
    }

    override fun onSwapDialogReady(dialog: SwapScheduleRequestDialog) {
        dialog.database = getDatabase()
        dialog.syncHelper = timeProvider
    }

    override fun attach(dialog: SchedulePermanentRequestDialog) {
        dialog.database = getDatabase()
        dialog.session = timeProvider
    }
}
