/*
 * Abstract data-binding base that exposes an action-bar screen's controls as public final fields
 * for subclasses and callers. The first three constructor arguments go to ViewDataBinding, and the
 * named controls are each stored once. It holds references only and pushes no data into any view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActionBarBindingBase extends ViewDataBinding {
    public final Button addCancel;
    public final Button addSave;
    public final LinearLayout bottomSearch;
    public final LinearLayout camera;
    public final ImageView decline;
    /**
     * An included layout's binding rather than a plain view, so its own views are reached through
     * this object.
     */
    public final ImageTextBinding deleteButton;
    public final LinearLayout filterLayout;
    public final ProgressBar mProgress;
    public final RecyclerView rvCameras;
    public final LinearLayout scanAll;
    public final Toolbar toolbar;

    /**
     * Arguments are positional and their order differs from the field order: scanAll comes before
     * mProgress and rvCameras, and filterLayout follows rvCameras. A subclass passing array slots
     * must follow this parameter list exactly.
     */
    public ActionBarBindingBase(final Object o, final View view, final int n, final AppBarLayout appBarLayout, final Button addCancel, final Button addSave, final LinearLayout bottomSearch, final LinearLayout camera, final ImageView decline, final LinearLayout linearLayout, final LinearLayout linearLayout2, final ImageTextBinding deleteButton, final LinearLayout scanAll, final ProgressBar mProgress, final RecyclerView rvCameras, final LinearLayout filterLayout, final Toolbar toolbar, final TextView textView, final TextView textView2, final LinearLayout linearLayout3) {
        super(o, view, n);
        this.addCancel = addCancel;
        this.addSave = addSave;
        this.bottomSearch = bottomSearch;
        this.camera = camera;
        this.decline = decline;
        this.deleteButton = deleteButton;
        this.scanAll = scanAll;
        this.mProgress = mProgress;
        this.rvCameras = rvCameras;
        this.filterLayout = filterLayout;
        this.toolbar = toolbar;
    }
}
