/*
 * Abstract base of the log-overtime screen's binding. It holds the buttons, the photo views, the
 * comment input, the location progress bar, the toolbar and four text views as final fields. A
 * subclass finds the views and passes them to the constructor in its declared order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract base of the log-overtime screen's binding (activity_log_overtime): the views its
 * generated implementation finds, in that implementation's argument order.
 */
public abstract class LocationOvertimeBinding extends ViewDataBinding {

    public final Button bLogOvertime;
    public final Button bRetakePhoto;
    public final TextInputEditText etComments;
    public final ImageView ivPhotoResult;
    public final LinearLayout llPhotoPlaceHolder;
    public final ProgressBar prgLocationRefresh;
    public final TextInputLayout tilComments;
    public final Toolbar toolbar;
    public final TextView tvDate;
    public final TextView tvLocation;
    public final TextView tvStore;
    public final TextView tvTime;

    /**
     * Arguments are assigned to fields by position, so two arguments of the same type passed in
     * swapped order would compile and bind the wrong views.
     */
    public LocationOvertimeBinding(Object bindingComponent, View root, int localFieldCount, Button bLogOvertime,
            Button bRetakePhoto, TextInputEditText etComments, ImageView ivPhotoResult, LinearLayout llPhotoPlaceHolder,
            ProgressBar prgLocationRefresh, TextInputLayout tilComments, Toolbar toolbar, TextView tvDate,
            TextView tvLocation, TextView tvStore, TextView tvTime) {
        // localFieldCount sets how many observable fields the binding may watch; the subclass
        // chooses it.
        super(bindingComponent, root, localFieldCount);
        this.bLogOvertime = bLogOvertime;
        this.bRetakePhoto = bRetakePhoto;
        this.etComments = etComments;
        this.ivPhotoResult = ivPhotoResult;
        this.llPhotoPlaceHolder = llPhotoPlaceHolder;
        this.prgLocationRefresh = prgLocationRefresh;
        this.tilComments = tilComments;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvLocation = tvLocation;
        this.tvStore = tvStore;
        this.tvTime = tvTime;
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports any variable as unhandled, so setting one has no effect.
        return false;
    }
}
