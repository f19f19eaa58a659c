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

/**
 * There are four step icons and labels but only three step rows, llStepOne to llStepThree.
 */
public abstract class ActivityAttendanceBinding extends ViewDataBinding {

    public final MaterialButton btnFirst;
    public final MaterialButton btnSecond;
    public final MaterialButtonToggleGroup toggleGroup;
    public final MaterialCardView cardView;
    public final LinearLayout llTop;
    public final ExpandableListView listView;
    public final ImageView ivStepOne;
    public final ImageView ivStepTwo;
    public final ImageView ivStepThree;
    public final ImageView ivStepFour;
    public final LinearLayout llStepOne;
    public final LinearLayout llStepTwo;
    public final LinearLayout llStepThree;
    public final EditText etInput;
    public final StateProgressBar progressBar;
    public final ScrollView scrollView;
    public final Toolbar toolbar;
    public final TextView tvStepOne;
    public final TextView tvStepTwo;
    public final TextView tvStepThree;
    public final TextView tvStepFour;

    /**
     * Callers must pass views in exactly this sequence. Several parameters share a type, such as
     * the ImageViews, LinearLayouts and TextViews, so a swapped argument still compiles and binds
     * the wrong view.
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
        super(component, root, dirtyFlagCount);
        btnFirst = btnOne;
        btnSecond = btnTwo;
        toggleGroup = group;
        cardView = card;
        llTop = top;
        listView = list;
        // Fields qualified with this share their parameter's name. Dropping the qualifier would
        // assign the parameter to itself and leave the final field unset, which fails compilation.
        this.ivStepOne = ivStepOne;
        ivStepTwo = ivTwo;
        ivStepThree = ivThree;
        ivStepFour = ivFour;
        llStepOne = llOne;
        llStepTwo = llTwo;
        llStepThree = llThree;
        etInput = input;
        progressBar = bar;
        scrollView = scroll;
        toolbar = twoToolbar;
        this.tvStepOne = tvStepOne;
        tvStepTwo = tvTwo;
        tvStepThree = tvThree;
        tvStepFour = tvFour;
    }
}
