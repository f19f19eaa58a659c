/*
 * Holds the GPS tagging screen's views as final fields, each set once through the protected
 * constructor by a concrete data-binding subclass. The fragment then reads and wires them up.
 */
package pplus.app.core.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_gps_tagging: the chosen store and its area, the current location, an
 * optional photo, remarks and the save button.
 */
public abstract class StoreGpsTaggingBinding extends ViewDataBinding {
    public final TextView storeName;
    public final Spinner storeSpinner;
    public final TextView location;
    public final ProgressBar locationProgress;
    public final Button refreshLocation;
    public final ImageView photo;
    public final TextView remarks;
    public final Button save;

    /**
     * localFieldCount goes straight to ViewDataBinding, which uses it to size the tracking of
     * observable fields. The views are stored as passed, with no null check.
     */
    protected StoreGpsTaggingBinding(Object component, View root, int localFieldCount, TextView storeName,
            Spinner storeSpinner, TextView location, ProgressBar locationProgress, Button refreshLocation,
            ImageView photo, TextView remarks, Button save) {
        super(component, root, localFieldCount);
        this.storeName = storeName;
        this.storeSpinner = storeSpinner;
        this.location = location;
        this.locationProgress = locationProgress;
        this.refreshLocation = refreshLocation;
        this.photo = photo;
        this.remarks = remarks;
        this.save = save;
    }
}
