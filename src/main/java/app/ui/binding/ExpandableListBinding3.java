/*
 * Base binding for a screen with a toolbar, an expandable list and a floating action button. A
 * subclass resolves the three views and passes them in, while the binding component, root and
 * observed-field count go unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ExpandableListBinding3 extends ViewDataBinding {
   @NonNull
   public final FloatingActionButton fab;
   @NonNull
   public final ExpandableListView listView;
   @NonNull
   public final Toolbar toolbar;

   public ExpandableListBinding3(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, ExpandableListView listView, Toolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.fab = fab;
      this.listView = listView;
      this.toolbar = toolbar;
   }
}
