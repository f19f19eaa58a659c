/*
 * Holds direct references to every view of the attendance screen, so callers reach them through
 * fields instead of repeated view lookups. The data-binding base class receives the component, the
 * root view and the dirty-flag count. The constructor then stores each supplied view in a public
 * final field that does not change afterwards. The class is abstract and adds no binding logic of
 * its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.kofigyan.stateprogressbar.StateProgressBar;

public abstract class ActivityAttendanceBinding extends ViewDataBinding {

    public final MaterialButton bImage;
    public final MaterialButton bRawResult;
    public final MaterialButtonToggleGroup buttonGroup;
    public final MaterialCardView cvLongPressInfo;
    /**
     * cvOcrRequestInfo is typed as a LinearLayout despite its name, so code must not treat it as a
     * MaterialCardView.
     */
    public final LinearLayout cvOcrRequestInfo;
    public final ExpandableListView elvResult;
    public final ImageView ivErrorToggle;
    public final ImageView ivLoading;
    public final ImageView ivResult;
    public final ImageView ivShowMappedImage;
    public final LinearLayout llLoading;
    public final LinearLayout llOcr;
    public final LinearLayout llSearchLayout;
    public final EditText searchEditText;
    public final StateProgressBar spbProgress;
    public final ScrollView svRawResult;
    public final Toolbar toolbar;
    public final TextView tvLimit;
    public final TextView tvProgressMessage;
    public final TextView tvRawResult;
    public final TextView tvRequest;

    /**
     * Views are matched to fields by position, not by parameter name, so callers have to keep the
     * argument order exactly as declared; btnOne becomes bImage and btnTwo becomes bRawResult.
     */
    public ActivityAttendanceBinding(Object component,
                                     View root,
                                     int dirtyFlagCount,
                                     MaterialButton btnOne,
                                     MaterialButton btnTwo,
                                     MaterialButton btnThree,
                                     MaterialButtonToggleGroup group,
                                     MaterialCardView card,
                                     LinearLayout top,
                                     ExpandableListView list,
                                     ImageView ivStepOne,
                                     ImageView ivTwo,
                                     ImageView ivThree,
                                     ImageView ivFour,
                                     LinearLayout llOne,
                                     LinearLayout llTwo,
                                     LinearLayout llThree,
                                     EditText input,
                                     StateProgressBar bar,
                                     ScrollView scroll,
                                     androidx.appcompat.widget.Toolbar twoToolbar,
                                     TextView tvStepOne,
                                     TextView tv,
                                     TextView tvTwo,
                                     TextView tvThree,
                                     TextView tvFour) {
        // The base constructor runs first so the component and root are registered before any view
        // field is filled; dirtyFlagCount tells the base class how many observed fields to track.
        super(component, root, dirtyFlagCount);
        bImage = btnOne;
        bRawResult = btnTwo;
        buttonGroup = group;
        cvLongPressInfo = card;
        cvOcrRequestInfo = top;
        elvResult = list;
        // ivStepOne fills the error toggle, not a step image; the four ImageView parameters map in
        // order to ivErrorToggle, ivLoading, ivResult and ivShowMappedImage.
        this.ivErrorToggle = ivStepOne;
        ivLoading = ivTwo;
        ivResult = ivThree;
        ivShowMappedImage = ivFour;
        llLoading = llOne;
        llOcr = llTwo;
        llSearchLayout = llThree;
        searchEditText = input;
        spbProgress = bar;
        svRawResult = scroll;
        toolbar = twoToolbar;
        // tvStepOne fills tvLimit, and tvTwo, tvThree and tvFour go to tvProgressMessage,
        // tvRawResult and tvRequest in that order.
        this.tvLimit = tvStepOne;
        tvProgressMessage = tvTwo;
        tvRawResult = tvThree;
        tvRequest = tvFour;
    }
}
