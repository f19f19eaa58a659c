/*
 * Abstract binding that keeps a container LinearLayout, a RecyclerView, a Toolbar and a TextView,
 * each set once in the constructor after ViewDataBinding receives the component, root view and
 * local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ListToolbarBinding extends ViewDataBinding {

    public final LinearLayout llContainer;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView textView;

    /**
     * The int is the local field count handed to ViewDataBinding.
     */
    public ListToolbarBinding(Object obj, View view, int i, AppBarLayout appBarLayout, AppCompatImageView ivHeader, LinearLayout llContainer, RecyclerView recyclerView, Toolbar toolbar, TextView textView) {
        super(obj, view, i);
        this.llContainer = llContainer;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.textView = textView;
    }
}
