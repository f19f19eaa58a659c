/*
 * Abstract binding base for a scrolling screen with a toolbar, title and subtitle texts, a content
 * layout, a scroll view and a progress bar, each exposed as a final field. The constructor hands
 * the component, root view and observed-field count to ViewDataBinding before it assigns the
 * fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

public abstract class BaseScrollBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;
    public final ScrollView scrollView;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Parameter order is fixed, and subclasses must pass their mapped views in this sequence. The
     * two trailing TextViews share a type, so swapping them compiles but exchanges title and
     * subtitle.
     */
    public BaseScrollBinding(Object object, View view, int value,
                             AppBarLayout appBarView,
                             MaterialCardView searchView, LinearLayout contentLayout,
                             ProgressBar progressBar, ScrollView scrollView,
                             Toolbar toolbar, TextView titleView, TextView subtitleView) {
        super(object, view, value);
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
