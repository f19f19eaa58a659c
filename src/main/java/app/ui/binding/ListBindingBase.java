/*
 * Abstract data-binding base for a screen with two buttons in a toggle group, a list and a
 * toolbar. It passes the first three arguments to ViewDataBinding and keeps the RecyclerView as
 * its one field.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public abstract class ListBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerList;

    public ListBindingBase(final Object o, final View view, final int n, final MaterialButton materialButton, final MaterialButton materialButton2, final MaterialButtonToggleGroup materialButtonToggleGroup, final RecyclerView recyclerList, final Toolbar toolbar) {
        super(o, view, n);
        this.recyclerList = recyclerList;
    }
}
