/*
 * Plain holder of a progress row's views, set once by the constructor; it exposes the root layout,
 * icon and status text as public final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressRowViews {
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;

    public ProgressRowViews(final ConstraintLayout rootLayout, final ImageView iconView, final ProgressBar progressBar, final TextView statusText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.statusText = statusText;
    }
}
