/*
 * Inflates the unsent attendance layout and wraps its root and four required child views in one
 * immutable holder. The static inflate method is the entry point. It inflates without a parent and
 * looks each child up by id in a fixed order. It then either returns a fully populated instance or
 * throws an exception naming the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.peldato.pplus2.migrated.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityUnsentAttendanceBinding {

    public final ConstraintLayout rootLayout;
    public final FloatingActionButton fabFinalize;
    public final ExpandableListView listView;
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    public ActivityUnsentAttendanceBinding(ConstraintLayout layout,
                                           com.google.android.material.floatingactionbutton.FloatingActionButton unsentButton,
                                           android.widget.ExpandableListView list,
                                           androidx.recyclerview.widget.RecyclerView view,
                                           androidx.appcompat.widget.Toolbar twoToolbar) {
        rootLayout = layout;
        fabFinalize = unsentButton;
        listView = list;
        recycler = view;
        toolbar = twoToolbar;
    }

    public static ActivityUnsentAttendanceBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false yields a detached root, so attaching rootLayout to
        // the screen is left to the caller.
        View root = inflater.inflate(R.layout.activity_unsent_attendance, null, false);
        // i is updated before each lookup so that, when a lookup returns null, it still holds the
        // failing id; a missing recycler leaves i at R.id.recycler and the message carries that
        // resource name.
        int i = R.id.fabFinalize;
        FloatingActionButton unsentButton = root.findViewById(i);
        if (unsentButton != null) {
            i = R.id.listView;
            ExpandableListView list = root.findViewById(i);
            if (list != null) {
                i = R.id.recycler;
                RecyclerView recycler = root.findViewById(i);
                if (recycler != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = root.findViewById(i);
                    if (toolbar != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one or this line throws ClassCastException.
                        return new ActivityUnsentAttendanceBinding((ConstraintLayout) root, unsentButton, list, recycler, toolbar);
                    }
                }
            }
        }
        // Reached only after a null lookup; the checks run fabFinalize, listView, recycler,
        // toolbar in that order and stop at the first miss.
        String message = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(message));
    }
}
