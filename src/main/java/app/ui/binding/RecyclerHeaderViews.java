/*
 * Holds a root constraint layout, a recycler view and a header text view in final fields. The
 * constructor stores them as given, with no checks.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHeaderViews {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView headerText;

    public RecyclerHeaderViews(ConstraintLayout rootLayout, RecyclerView recyclerView, TextView headerText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
    }

}
