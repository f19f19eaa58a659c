/*
 * Finds the data-binding object for an inflated layout. A static table gives each supported layout
 * resource id a local number from 1 to 86. getDataBinder switches on that number, checks that the
 * root view's tag equals the one string expected for that layout, "layout/<name>_0", and then
 * builds the matching binding class around the view. getLayoutId works the other way, from such a
 * tag string back to a resource id, and uses the same table to refuse layouts it does not list.
 * collectDependencies gives the runtime two more mappers from libraries, so layouts outside this
 * table can be resolved there. The static initializer fills the table once, before any method
 * runs, and the methods here only read it.
 */
package com.peldato.pplus2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.FailedSelloutBinding;
import app.ui.binding.ToolbarListBinding;
import app.ui.binding.SurveyTransactionBinding;
import app.ui.binding.SellOutItemBinding;
import app.ui.binding.ListEmptyStateBinding;
import app.ui.binding.ShelfTransactionsBinding;
import app.ui.binding.PhotoEditorBinding;
import app.ui.binding.PrivacyPolicyBinding;
import app.ui.binding.ItemDetailBinding;
import app.ui.binding.TimerSnoozeBinding;
import app.ui.binding.CardDetailBinding;
import app.ui.binding.AttendanceBinding;
import app.ui.binding.RequiredFieldRowBinding;
import app.ui.binding.CameraPreviewBinding;
import app.ui.binding.ListWithEmptyStateBinding;
import app.ui.binding.ActivityPromoTransactionBinding;
import app.ui.binding.ActivitySurveyTransactionListBinding;
import app.ui.binding.CellSelloutTransactionHeaderBinding;
import app.ui.binding.ItemAttendanceDraftFormBinding;
import app.ui.binding.FragmentDashboardBindingImpl;
import app.ui.binding.ItemScheduleEntryBinding;
import app.ui.binding.ActivityCameraScannerBinding;
import app.ui.binding.UpdateScreenBindingImpl;
import app.ui.binding.RequestFormBindingImpl;
import app.ui.binding.AuditDetailsBindingImpl;
import app.ui.binding.ItemEntryBindingImpl;
import app.ui.binding.EmptyStateBinding;
import app.ui.binding.InventoryComplianceBindingImpl;
import app.ui.binding.ChangePasswordBindingImpl;
import app.ui.binding.OcrResultBindingImpl;
import app.ui.binding.OutOfStockBindingImpl;
import app.ui.binding.ListItemBindingImpl;
import app.ui.binding.ActivityUpcomingPromoBinding;
import app.ui.binding.ContentEmptyStateSurveyTransactionBinding;
import app.ui.binding.FragmentDashboardSwipePageBinding;
import app.ui.binding.ActivityCompetitorPromoTransactionBinding;
import app.ui.binding.ActivityInventoryAreasBinding;
import app.ui.binding.ActivityReferenceNumberBinding;
import app.ui.binding.ItemSurveyFieldTitleBinding;
import app.ui.binding.ActivityViewLeaveV2Binding;
import app.ui.binding.ContentSelloutDashboardBinding;
import app.ui.binding.FragmentGpsTaggingBinding;
import app.ui.binding.ActivityConfirmPasswordBinding;
import app.ui.binding.ActivityInventorySearchBinding;
import app.ui.binding.ActivityReportBinding;
import app.ui.binding.ContentSelloutTransactionListBinding;
import app.ui.binding.ActivityDashboardDailyPerformanceBinding;
import app.ui.binding.ActivityItemQuantityBinding;
import app.ui.binding.ActivitySelectItemBinding;
import app.ui.binding.CardDashboardInventoryComplianceWidgetBinding;
import app.ui.binding.ItemExpandableChildBinding;
import app.ui.binding.ItemUpcomingPromoBinding;
import app.ui.binding.ImeiSelloutBindingImpl;
import app.ui.binding.ComplianceScreenBindingImpl;
import app.ui.binding.LocationOvertimeBindingImpl;
import app.ui.binding.ExpandableListBindingImpl;
import app.ui.binding.ItemsTabBindingImpl;
import app.ui.binding.TransactionListScreenBindingImpl;
import app.ui.binding.FaceCaptureBindingImpl;
import app.ui.binding.ListDialogBinding;
import app.ui.binding.VisitFilterBinding;
import app.ui.binding.ListWithFabBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.TransactionListBinding;
import app.ui.binding.IntroBinding;
import app.ui.binding.CategoryNavBinding;
import app.ui.binding.TermsAndConditionsBinding;
import app.ui.binding.CameraBindingImpl;
import app.ui.binding.OsaListBindingImpl;
import app.ui.binding.ItemsTabBindingImpl2;
import app.ui.binding.FaceRegisteredBindingImpl;
import app.ui.binding.SignatureBindingImpl;
import app.ui.binding.SummaryBindingImpl;
import app.ui.binding.FragmentSelloutBinding;
import app.ui.binding.ActivityFaceRecognitionSetupBinding;
import app.ui.binding.ActivityPopTransactionBinding;
import app.ui.binding.CardDashboardTextWidgetBinding;
import app.ui.binding.VoidedTransactionDialogBindingImpl;
import app.ui.binding.ActivitySingleSelectBinding;
import app.ui.binding.FragmentAddSelloutItemBinding;
import app.ui.binding.SelloutBinding;
import app.ui.binding.SetupFaceCaptureBinding;
import app.ui.binding.PopTransactionDetailBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.CycleMessageBinding;
import app.ui.binding.SelloutDetailBinding2;
import app.db.util.CommonHelpers;

import com.peldato.pplus2.migrated.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each lookup goes through layoutIds, so a layout is supported only when it has both an entry
 * there and a case with the same number in the switch of the single-view getDataBinder. An id that
 * is not in the table makes both getDataBinder overloads return null and getLayoutId return 0.
 * That neutral answer lets a caller that merges several mappers move on to the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to a local number in the range 1..86. SparseIntArray.get returns 0
     * for a key it does not hold, so numbering starts at 1, and 0 means "not one of ours" in every
     * lookup below. The constructor argument is only the starting capacity, sized to the 86
     * entries. A later put would still succeed because the array grows.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(86);

    /**
     * Runs once when the class loads, so the table is complete before collectDependencies,
     * getDataBinder or getLayoutId can be called. Entries are in alphabetical order of layout name
     * with consecutive numbers. That order does not affect lookup, which is by key. What matters
     * is that each number matches a case label in getDataBinder.
     */
    static
    {
        // Example: the activity_auto_time_out id maps to 1. Case 1 of the switch below then turns
        // a view carrying the right tag into a TimerSnoozeBinding.
        layoutIds.put(R.layout.activity_auto_time_out,1);
        layoutIds.put(R.layout.activity_camera,2);
        layoutIds.put(R.layout.activity_camera_scanner,3);
        layoutIds.put(R.layout.activity_change_password,4);
        layoutIds.put(R.layout.activity_competitor_promo_transaction,5);
        layoutIds.put(R.layout.activity_confirm_password,6);
        layoutIds.put(R.layout.activity_dashboard_daily_performance,7);
        layoutIds.put(R.layout.activity_dashboard_inventory_detail,8);
        layoutIds.put(R.layout.activity_dashboard_performance,9);
        layoutIds.put(R.layout.activity_face_recognition_detector,10);
        layoutIds.put(R.layout.activity_face_recognition_setup,11);
        layoutIds.put(R.layout.activity_face_recognition_setup_register,12);
        layoutIds.put(R.layout.activity_failed_sellout,13);
        layoutIds.put(R.layout.activity_filter_image,14);
        layoutIds.put(R.layout.activity_freshness_transaction,15);
        layoutIds.put(R.layout.activity_help,16);
        layoutIds.put(R.layout.activity_inventory_area_ocr,17);
        layoutIds.put(R.layout.activity_inventory_areas,18);
        layoutIds.put(R.layout.activity_inventory_search,19);
        layoutIds.put(R.layout.activity_item_quantity,20);
        layoutIds.put(R.layout.activity_log_overtime,21);
        layoutIds.put(R.layout.activity_multi_select,22);
        layoutIds.put(R.layout.activity_osa,23);
        layoutIds.put(R.layout.activity_pop_transaction,24);
        layoutIds.put(R.layout.activity_pop_transaction_detail,25);
        layoutIds.put(R.layout.activity_price_survey,26);
        layoutIds.put(R.layout.activity_privacy_policy,27);
        layoutIds.put(R.layout.activity_promo_transaction,28);
        layoutIds.put(R.layout.activity_promo_transaction_detail,29);
        layoutIds.put(R.layout.activity_psm,30);
        layoutIds.put(R.layout.activity_reference_number,31);
        layoutIds.put(R.layout.activity_report,32);
        layoutIds.put(R.layout.activity_select_item,33);
        // activity_select_item (33) and activity_select_item_expandable (34) are separate keys
        // with separate numbers. A longer name sharing a prefix never shares an entry.
        layoutIds.put(R.layout.activity_select_item_expandable,34);
        layoutIds.put(R.layout.activity_share_of_shelf,35);
        layoutIds.put(R.layout.activity_signature,36);
        layoutIds.put(R.layout.activity_single_select,37);
        layoutIds.put(R.layout.activity_survey_transaction,38);
        layoutIds.put(R.layout.activity_survey_transaction_input,39);
        layoutIds.put(R.layout.activity_survey_transaction_list,40);
        layoutIds.put(R.layout.activity_transaction_details,41);
        layoutIds.put(R.layout.activity_upcoming_promo,42);
        layoutIds.put(R.layout.activity_view_leave_v2,43);
        // The card_, cell_, content_, dialog_, fragment_, item_ and layout_ names continue the
        // same numbering. The prefix of a name plays no part in any lookup; only the resource id
        // key does.
        layoutIds.put(R.layout.card_dashboard_inventory_compliance_widget,44);
        layoutIds.put(R.layout.card_dashboard_paged_widget,45);
        layoutIds.put(R.layout.card_dashboard_performance_widget,46);
        layoutIds.put(R.layout.card_dashboard_scheduled_activities,47);
        layoutIds.put(R.layout.card_dashboard_text_widget,48);
        layoutIds.put(R.layout.card_sellout_text_widget,49);
        layoutIds.put(R.layout.cell_sellout_field,50);
        layoutIds.put(R.layout.cell_sellout_transaction,51);
        layoutIds.put(R.layout.cell_sellout_transaction_header,52);
        layoutIds.put(R.layout.content_empty_state,53);
        layoutIds.put(R.layout.content_empty_state_survey_transaction,54);
        layoutIds.put(R.layout.content_sellout_dashboard,55);
        layoutIds.put(R.layout.content_sellout_transaction_list,56);
        layoutIds.put(R.layout.dialog_add_imei,57);
        layoutIds.put(R.layout.dialog_match_data,58);
        layoutIds.put(R.layout.dialog_privacy_policy,59);
        layoutIds.put(R.layout.failed_cell_sellout_transaction_header,60);
        layoutIds.put(R.layout.fragment_add_sellout_item,61);
        layoutIds.put(R.layout.fragment_attendance_forms,62);
        layoutIds.put(R.layout.fragment_attendance_v2,63);
        layoutIds.put(R.layout.fragment_dashboard,64);
        layoutIds.put(R.layout.fragment_dashboard_inventory,65);
        layoutIds.put(R.layout.fragment_dashboard_swipe_page,66);
        layoutIds.put(R.layout.fragment_gps_tagging,67);
        layoutIds.put(R.layout.fragment_osa_main,68);
        layoutIds.put(R.layout.fragment_price_survey,69);
        layoutIds.put(R.layout.fragment_sellout,70);
        layoutIds.put(R.layout.fragment_sellout_daily_transaction_summary,71);
        layoutIds.put(R.layout.fragment_sellout_transaction_detail,72);
        layoutIds.put(R.layout.fragment_share_of_shelf_main,73);
        layoutIds.put(R.layout.item_attendance_draft_form,74);
        layoutIds.put(R.layout.item_attendance_form,75);
        layoutIds.put(R.layout.item_basic_list,76);
        layoutIds.put(R.layout.item_expandable_child,77);
        layoutIds.put(R.layout.item_recycler_selection,78);
        layoutIds.put(R.layout.item_schedule_entry,79);
        layoutIds.put(R.layout.item_survey_field_title,80);
        layoutIds.put(R.layout.item_upcoming_promo,81);
        layoutIds.put(R.layout.layout_setup_face_capture,82);
        layoutIds.put(R.layout.layout_setup_face_capture_intro,83);
        layoutIds.put(R.layout.layout_setup_face_capture_success,84);
        layoutIds.put(R.layout.voided_transaction_dialog,85);
        // Last and highest entry. Its value 86 equals both the capacity given above and the
        // highest case label, so a newly added layout would take 87 and need a matching case 87.
        layoutIds.put(R.layout.voided_transaction_layout,86);
    }

    /**
     * Lists further mappers for the runtime to consult alongside this one. Each call creates a new
     * list and new mapper instances, and the initial capacity of 2 matches the two fixed entries
     * exactly.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        // The mapper shipped with the androidx data-binding base adapters.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The mapper from the signature-pad library. Ids that library registers are resolved by
        // its own mapper, not through layoutIds here.
        result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
        // The list is built fresh on each call, so the caller owns it.
        return result;
    }
    /**
     * Builds the binding for a layout with a single root view. It first translates layoutId
     * through layoutIds. An unlisted id returns null at once without touching the view. A listed
     * id requires a non-null tag that exactly equals the string expected for that layout. Each
     * accepted call constructs a new binding object around the given view and nothing is cached,
     * so binding the same view twice gives two separate objects.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: an id outside the table gives 0 here, and the method falls through to the null
        // at the end. The id of activity_osa gives 23.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only listed ids reach the view. An unlisted id with a null view still returns null, but
        // for a listed id view.getTag() is called, and a null view would raise
        // NullPointerException.
        if(localizedLayoutId > 0) {
            // The tag is read once and kept as an Object. Each case calls String.equals on its
            // literal with this object, so a tag that is not a String simply fails to match and
            // reaches that case's IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag is caught before the switch with a plain RuntimeException. A tag that
                // is present but wrong instead gets the IllegalArgumentException of the case
                // chosen by the id.
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: if the one accepted tag matches, return a new
            // binding; otherwise throw with a message naming the layout. The 86 cases cover every
            // number the table produces, and no two cases build the same binding class. There is
            // no default branch, so a number without a case would drop out of the switch to the
            // final null.
            switch(localizedLayoutId) {
                // A tag such as "layout/activity_camera_0" on a view passed with the
                // activity_auto_time_out id fails here. It is the valid tag for case 2, but the id
                // alone picks the case, and each case accepts only its own layout's tag.
                case  1: {
                    if("layout/activity_auto_time_out_0".equals(tag)) {
                        return new TimerSnoozeBinding(bindingComponent, view);
                    }
                    // The fixed text and the received tag object are both passed to
                    // CommonHelpers.concatObject to build the exception message.
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_auto_time_out is invalid. Received: ", tag));
                }
                case  2: {
                    if("layout/activity_camera_0".equals(tag)) {
                        return new CameraPreviewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_camera is invalid. Received: ", tag));
                }
                case  3: {
                    if("layout/activity_camera_scanner_0".equals(tag)) {
                        return new ActivityCameraScannerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_camera_scanner is invalid. Received: ", tag));
                }
                case  4: {
                    if("layout/activity_change_password_0".equals(tag)) {
                        return new ChangePasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_change_password is invalid. Received: ", tag));
                }
                case  5: {
                    if("layout/activity_competitor_promo_transaction_0".equals(tag)) {
                        return new ActivityCompetitorPromoTransactionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_competitor_promo_transaction is invalid. Received: ", tag));
                }
                case  6: {
                    if("layout/activity_confirm_password_0".equals(tag)) {
                        return new ActivityConfirmPasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_confirm_password is invalid. Received: ", tag));
                }
                case  7: {
                    if("layout/activity_dashboard_daily_performance_0".equals(tag)) {
                        return new ActivityDashboardDailyPerformanceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_dashboard_daily_performance is invalid. Received: ", tag));
                }
                // Trace: the activity_dashboard_inventory_detail id is looked up as 8 in the
                // table. A root tagged "layout/activity_dashboard_inventory_detail_0" then gets a
                // ComplianceScreenBindingImpl, and any other tag throws.
                case  8: {
                    if("layout/activity_dashboard_inventory_detail_0".equals(tag)) {
                        return new ComplianceScreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_dashboard_inventory_detail is invalid. Received: ", tag));
                }
                case  9: {
                    if("layout/activity_dashboard_performance_0".equals(tag)) {
                        return new VisitFilterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_dashboard_performance is invalid. Received: ", tag));
                }
                case  10: {
                    if("layout/activity_face_recognition_detector_0".equals(tag)) {
                        return new CameraBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_face_recognition_detector is invalid. Received: ", tag));
                }
                case  11: {
                    if("layout/activity_face_recognition_setup_0".equals(tag)) {
                        return new ActivityFaceRecognitionSetupBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_face_recognition_setup is invalid. Received: ", tag));
                }
                case  12: {
                    if("layout/activity_face_recognition_setup_register_0".equals(tag)) {
                        return new SetupFaceCaptureBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_face_recognition_setup_register is invalid. Received: ", tag));
                }
                case  13: {
                    if("layout/activity_failed_sellout_0".equals(tag)) {
                        return new FailedSelloutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_failed_sellout is invalid. Received: ", tag));
                }
                case  14: {
                    if("layout/activity_filter_image_0".equals(tag)) {
                        return new PhotoEditorBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_filter_image is invalid. Received: ", tag));
                }
                // A tag for another layout is refused here, not redirected. For example,
                // "layout/activity_help_0" arriving with the activity_freshness_transaction id
                // throws from this case instead of reaching case 16, because the switch chooses
                // the case from the id and the tag only confirms it.
                case  15: {
                    if("layout/activity_freshness_transaction_0".equals(tag)) {
                        return new ListWithEmptyStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_freshness_transaction is invalid. Received: ", tag));
                }
                case  16: {
                    if("layout/activity_help_0".equals(tag)) {
                        return new UpdateScreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_help is invalid. Received: ", tag));
                }
                case  17: {
                    if("layout/activity_inventory_area_ocr_0".equals(tag)) {
                        return new OcrResultBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_inventory_area_ocr is invalid. Received: ", tag));
                }
                case  18: {
                    if("layout/activity_inventory_areas_0".equals(tag)) {
                        return new ActivityInventoryAreasBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_inventory_areas is invalid. Received: ", tag));
                }
                case  19: {
                    if("layout/activity_inventory_search_0".equals(tag)) {
                        return new ActivityInventorySearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_inventory_search is invalid. Received: ", tag));
                }
                case  20: {
                    if("layout/activity_item_quantity_0".equals(tag)) {
                        return new ActivityItemQuantityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_item_quantity is invalid. Received: ", tag));
                }
                case  21: {
                    if("layout/activity_log_overtime_0".equals(tag)) {
                        return new LocationOvertimeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_log_overtime is invalid. Received: ", tag));
                }
                case  22: {
                    if("layout/activity_multi_select_0".equals(tag)) {
                        return new ListWithFabBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_multi_select is invalid. Received: ", tag));
                }
                // Worked lookup for activity_osa: table value 23, tag "layout/activity_osa_0",
                // result OsaListBindingImpl. A tag ending in "_1" instead of "_0" would not match
                // and would throw here, because only the "_0" form is accepted for any layout.
                case  23: {
                    if("layout/activity_osa_0".equals(tag)) {
                        return new OsaListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_osa is invalid. Received: ", tag));
                }
                case  24: {
                    if("layout/activity_pop_transaction_0".equals(tag)) {
                        return new ActivityPopTransactionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_pop_transaction is invalid. Received: ", tag));
                }
                case  25: {
                    if("layout/activity_pop_transaction_detail_0".equals(tag)) {
                        return new PopTransactionDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_pop_transaction_detail is invalid. Received: ", tag));
                }
                case  26: {
                    if("layout/activity_price_survey_0".equals(tag)) {
                        return new ToolbarListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_price_survey is invalid. Received: ", tag));
                }
                case  27: {
                    if("layout/activity_privacy_policy_0".equals(tag)) {
                        return new PrivacyPolicyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_privacy_policy is invalid. Received: ", tag));
                }
                case  28: {
                    if("layout/activity_promo_transaction_0".equals(tag)) {
                        return new ActivityPromoTransactionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_promo_transaction is invalid. Received: ", tag));
                }
                case  29: {
                    if("layout/activity_promo_transaction_detail_0".equals(tag)) {
                        return new RequestFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_promo_transaction_detail is invalid. Received: ", tag));
                }
                case  30: {
                    if("layout/activity_psm_0".equals(tag)) {
                        return new OutOfStockBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_psm is invalid. Received: ", tag));
                }
                case  31: {
                    if("layout/activity_reference_number_0".equals(tag)) {
                        return new ActivityReferenceNumberBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_reference_number is invalid. Received: ", tag));
                }
                case  32: {
                    if("layout/activity_report_0".equals(tag)) {
                        return new ActivityReportBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_report is invalid. Received: ", tag));
                }
                case  33: {
                    if("layout/activity_select_item_0".equals(tag)) {
                        return new ActivitySelectItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_select_item is invalid. Received: ", tag));
                }
                case  34: {
                    if("layout/activity_select_item_expandable_0".equals(tag)) {
                        return new ExpandableListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_select_item_expandable is invalid. Received: ", tag));
                }
                case  35: {
                    if("layout/activity_share_of_shelf_0".equals(tag)) {
                        return new CategoryNavBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_share_of_shelf is invalid. Received: ", tag));
                }
                case  36: {
                    if("layout/activity_signature_0".equals(tag)) {
                        return new SignatureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_signature is invalid. Received: ", tag));
                }
                case  37: {
                    if("layout/activity_single_select_0".equals(tag)) {
                        return new ActivitySingleSelectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_single_select is invalid. Received: ", tag));
                }
                // Three survey_transaction layouts occupy 38, 39 and 40, and their tags share the
                // text up to "activity_survey_transaction". equals compares the whole string, so
                // sharing that start is not enough to pass another case's check.
                case  38: {
                    if("layout/activity_survey_transaction_0".equals(tag)) {
                        return new SurveyTransactionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_survey_transaction is invalid. Received: ", tag));
                }
                case  39: {
                    if("layout/activity_survey_transaction_input_0".equals(tag)) {
                        return new ItemDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_survey_transaction_input is invalid. Received: ", tag));
                }
                case  40: {
                    if("layout/activity_survey_transaction_list_0".equals(tag)) {
                        return new ActivitySurveyTransactionListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_survey_transaction_list is invalid. Received: ", tag));
                }
                case  41: {
                    if("layout/activity_transaction_details_0".equals(tag)) {
                        return new AuditDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_transaction_details is invalid. Received: ", tag));
                }
                case  42: {
                    if("layout/activity_upcoming_promo_0".equals(tag)) {
                        return new ActivityUpcomingPromoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_upcoming_promo is invalid. Received: ", tag));
                }
                case  43: {
                    if("layout/activity_view_leave_v2_0".equals(tag)) {
                        return new ActivityViewLeaveV2Binding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_view_leave_v2 is invalid. Received: ", tag));
                }
                case  44: {
                    if("layout/card_dashboard_inventory_compliance_widget_0".equals(tag)) {
                        return new CardDashboardInventoryComplianceWidgetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for card_dashboard_inventory_compliance_widget is invalid. Received: ", tag));
                }
                // Cases 45 and 47 build ItemsTabBindingImpl and ItemsTabBindingImpl2. These are
                // two distinct classes, each tied only to its own layout and tag.
                case  45: {
                    if("layout/card_dashboard_paged_widget_0".equals(tag)) {
                        return new ItemsTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for card_dashboard_paged_widget is invalid. Received: ", tag));
                }
                case  46: {
                    if("layout/card_dashboard_performance_widget_0".equals(tag)) {
                        return new CardItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for card_dashboard_performance_widget is invalid. Received: ", tag));
                }
                case  47: {
                    if("layout/card_dashboard_scheduled_activities_0".equals(tag)) {
                        return new ItemsTabBindingImpl2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for card_dashboard_scheduled_activities is invalid. Received: ", tag));
                }
                case  48: {
                    if("layout/card_dashboard_text_widget_0".equals(tag)) {
                        return new CardDashboardTextWidgetBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for card_dashboard_text_widget is invalid. Received: ", tag));
                }
                case  49: {
                    if("layout/card_sellout_text_widget_0".equals(tag)) {
                        return new CardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for card_sellout_text_widget is invalid. Received: ", tag));
                }
                case  50: {
                    if("layout/cell_sellout_field_0".equals(tag)) {
                        return new SellOutItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for cell_sellout_field is invalid. Received: ", tag));
                }
                case  51: {
                    if("layout/cell_sellout_transaction_0".equals(tag)) {
                        return new CardDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for cell_sellout_transaction is invalid. Received: ", tag));
                }
                case  52: {
                    if("layout/cell_sellout_transaction_header_0".equals(tag)) {
                        return new CellSelloutTransactionHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for cell_sellout_transaction_header is invalid. Received: ", tag));
                }
                // content_empty_state (53) and content_empty_state_survey_transaction (54) share a
                // prefix. Because the comparison covers the full string, a view from one never
                // passes the other's check.
                case  53: {
                    if("layout/content_empty_state_0".equals(tag)) {
                        return new EmptyStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for content_empty_state is invalid. Received: ", tag));
                }
                case  54: {
                    if("layout/content_empty_state_survey_transaction_0".equals(tag)) {
                        return new ContentEmptyStateSurveyTransactionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for content_empty_state_survey_transaction is invalid. Received: ", tag));
                }
                case  55: {
                    if("layout/content_sellout_dashboard_0".equals(tag)) {
                        return new ContentSelloutDashboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for content_sellout_dashboard is invalid. Received: ", tag));
                }
                case  56: {
                    if("layout/content_sellout_transaction_list_0".equals(tag)) {
                        return new ContentSelloutTransactionListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for content_sellout_transaction_list is invalid. Received: ", tag));
                }
                case  57: {
                    if("layout/dialog_add_imei_0".equals(tag)) {
                        return new ImeiSelloutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for dialog_add_imei is invalid. Received: ", tag));
                }
                case  58: {
                    if("layout/dialog_match_data_0".equals(tag)) {
                        return new ListDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for dialog_match_data is invalid. Received: ", tag));
                }
                case  59: {
                    if("layout/dialog_privacy_policy_0".equals(tag)) {
                        return new TermsAndConditionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for dialog_privacy_policy is invalid. Received: ", tag));
                }
                // failed_cell_sellout_transaction_header (60) and cell_sellout_transaction_header
                // (52) are separate table entries with separate binding classes. The tag check
                // keeps a view of one from being bound as the other.
                case  60: {
                    if("layout/failed_cell_sellout_transaction_header_0".equals(tag)) {
                        return new SummaryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for failed_cell_sellout_transaction_header is invalid. Received: ", tag));
                }
                case  61: {
                    if("layout/fragment_add_sellout_item_0".equals(tag)) {
                        return new FragmentAddSelloutItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_add_sellout_item is invalid. Received: ", tag));
                }
                case  62: {
                    if("layout/fragment_attendance_forms_0".equals(tag)) {
                        return new ListEmptyStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_attendance_forms is invalid. Received: ", tag));
                }
                case  63: {
                    if("layout/fragment_attendance_v2_0".equals(tag)) {
                        return new AttendanceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_attendance_v2 is invalid. Received: ", tag));
                }
                // The three fragment_dashboard layouts sit at 64, 65 and 66. Each needs its own
                // exact tag, even though the longer names begin with the shorter one.
                case  64: {
                    if("layout/fragment_dashboard_0".equals(tag)) {
                        return new FragmentDashboardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_dashboard is invalid. Received: ", tag));
                }
                case  65: {
                    if("layout/fragment_dashboard_inventory_0".equals(tag)) {
                        return new InventoryComplianceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_dashboard_inventory is invalid. Received: ", tag));
                }
                case  66: {
                    if("layout/fragment_dashboard_swipe_page_0".equals(tag)) {
                        return new FragmentDashboardSwipePageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_dashboard_swipe_page is invalid. Received: ", tag));
                }
                case  67: {
                    if("layout/fragment_gps_tagging_0".equals(tag)) {
                        return new FragmentGpsTaggingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_gps_tagging is invalid. Received: ", tag));
                }
                case  68: {
                    if("layout/fragment_osa_main_0".equals(tag)) {
                        return new TransactionListScreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_osa_main is invalid. Received: ", tag));
                }
                case  69: {
                    if("layout/fragment_price_survey_0".equals(tag)) {
                        return new TransactionListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_price_survey is invalid. Received: ", tag));
                }
                case  70: {
                    if("layout/fragment_sellout_0".equals(tag)) {
                        return new FragmentSelloutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_sellout is invalid. Received: ", tag));
                }
                case  71: {
                    if("layout/fragment_sellout_daily_transaction_summary_0".equals(tag)) {
                        return new SelloutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_sellout_daily_transaction_summary is invalid. Received: ", tag));
                }
                case  72: {
                    if("layout/fragment_sellout_transaction_detail_0".equals(tag)) {
                        return new SelloutDetailBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_sellout_transaction_detail is invalid. Received: ", tag));
                }
                case  73: {
                    if("layout/fragment_share_of_shelf_main_0".equals(tag)) {
                        return new ShelfTransactionsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_share_of_shelf_main is invalid. Received: ", tag));
                }
                case  74: {
                    if("layout/item_attendance_draft_form_0".equals(tag)) {
                        return new ItemAttendanceDraftFormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for item_attendance_draft_form is invalid. Received: ", tag));
                }
                case  75: {
                    if("layout/item_attendance_form_0".equals(tag)) {
                        return new ItemEntryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for item_attendance_form is invalid. Received: ", tag));
                }
                case  76: {
                    if("layout/item_basic_list_0".equals(tag)) {
                        return new ListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for item_basic_list is invalid. Received: ", tag));
                }
                case  77: {
                    if("layout/item_expandable_child_0".equals(tag)) {
                        return new ItemExpandableChildBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for item_expandable_child is invalid. Received: ", tag));
                }
                case  78: {
                    if("layout/item_recycler_selection_0".equals(tag)) {
                        return new RequiredFieldRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for item_recycler_selection is invalid. Received: ", tag));
                }
                case  79: {
                    if("layout/item_schedule_entry_0".equals(tag)) {
                        return new ItemScheduleEntryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for item_schedule_entry is invalid. Received: ", tag));
                }
                case  80: {
                    if("layout/item_survey_field_title_0".equals(tag)) {
                        return new ItemSurveyFieldTitleBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for item_survey_field_title is invalid. Received: ", tag));
                }
                case  81: {
                    if("layout/item_upcoming_promo_0".equals(tag)) {
                        return new ItemUpcomingPromoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for item_upcoming_promo is invalid. Received: ", tag));
                }
                case  82: {
                    if("layout/layout_setup_face_capture_0".equals(tag)) {
                        return new FaceCaptureBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for layout_setup_face_capture is invalid. Received: ", tag));
                }
                case  83: {
                    if("layout/layout_setup_face_capture_intro_0".equals(tag)) {
                        return new IntroBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for layout_setup_face_capture_intro is invalid. Received: ", tag));
                }
                case  84: {
                    if("layout/layout_setup_face_capture_success_0".equals(tag)) {
                        return new FaceRegisteredBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for layout_setup_face_capture_success is invalid. Received: ", tag));
                }
                case  85: {
                    if("layout/voided_transaction_dialog_0".equals(tag)) {
                        return new VoidedTransactionDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for voided_transaction_dialog is invalid. Received: ", tag));
                }
                // Highest case label, matching the last table entry. A new layout needs both a put
                // with the next number and a case here with that same number.
                case  86: {
                    if("layout/voided_transaction_layout_0".equals(tag)) {
                        return new CycleMessageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for voided_transaction_layout is invalid. Received: ", tag));
                }
            }
        }
        // Reached only for ids that layoutIds does not hold. It tells the caller this mapper has
        // no binding for the layout, so a merged lookup can ask another mapper.
        return null;
    }

    /**
     * Overload for a layout whose root is given as several views. Null or empty input returns null
     * before the table is consulted. For a listed id only the first view's tag is checked, and a
     * null tag throws. On every other path the method returns null, so none of the 86 layouts gets
     * a binding from this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int
                layoutId) {
        // This check runs before the table lookup and also protects views[0] below. Without it, an
        // empty array with a listed id would raise ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload: 0 for an unlisted id, otherwise a number
        // from 1 to 86.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected. The tags of any later views are never read, and views[0]
            // itself must be non-null for a listed id.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // Same RuntimeException as the single-view overload, so a null tag fails the same
                // way whichever overload the caller uses.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned both for unlisted ids and for listed ids whose first view carries a non-null
        // tag.
        return null;
    }

    /**
     * Turns a root tag "layout/<name>_0" (as DataBindingUtil.bind reads it) into that layout's
     * id, or 0 when the tag names none of the layouts above.
     */
    @Override
    public int getLayoutId(String tag) {
        // These three checks run before any substring call. A null tag, or one lacking either the
        // "layout/" start or the "_0" end, returns 0. Any tag that passes has at least "layout/"
        // plus "_0", so substring(7, length - 2) below stays in range. Example:
        // "layout/item_basic_list_1" fails endsWith and returns 0 without reflection.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Each call repeats the reflective lookup, since nothing is cached between calls.
        try {
            // 7 is the length of "layout/" and 2 the length of "_0", so the middle part is the
            // bare layout name: "layout/activity_osa_0" becomes "activity_osa". getField finds
            // only public fields, and getInt(null) reads a static one, giving that name's resource
            // id.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A name that resolves to a field but is not in layoutIds still yields 0, so this
            // method answers only for the layouts getDataBinder handles. Example: activity_osa
            // resolves to its id, whose table value 23 is positive, so the resource id itself is
            // returned, not 23.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException for an unknown name, and IllegalAccessException, are both
            // ReflectiveOperationException subclasses. They end here with the same 0 as a
            // malformed tag.
            return 0;
        }
    }

    /** The bindings take their variables by number only; no names are kept for them. */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every localId, including 0 and negative values, so callers asking for a
        // name must accept a null result.
        return null;
    }

}
