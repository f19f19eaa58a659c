package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of activity_help (the help screen): the update notice with its button and the two
 * tutorial buttons. The argument order is the one UpdateScreenBindingImpl passes.
 */
public abstract class UpdateScreenBinding extends ViewDataBinding {
    public final Button bStandardTutorial;
    public final MaterialButton bUpdateAvailable;
    public final Button bVideoTutorial;
    public final LinearLayout llUpdate;
    public final Toolbar toolbar;

    public UpdateScreenBinding(Object bindingComponent, View root, int localFieldCount, Button bStandardTutorial,
                               MaterialButton bUpdateAvailable, Button bVideoTutorial, LinearLayout llUpdate, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bStandardTutorial = bStandardTutorial;
        this.bUpdateAvailable = bUpdateAvailable;
        this.bVideoTutorial = bVideoTutorial;
        this.llUpdate = llUpdate;
        this.toolbar = toolbar;
    }

    /** The layout declares no variables. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
