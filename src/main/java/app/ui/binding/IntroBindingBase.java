/*
 * Abstract base that keeps the intro screen's proceed and skip buttons, agree check box and root
 * layout as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IntroBindingBase extends ViewDataBinding {

  public final Button btnProceed;

  public final Button btnSkip;

  public final CheckBox cbAgree;

  public final ConstraintLayout main;

  /**
   * The int goes to ViewDataBinding as the local field count; IntroBinding passes 0 because it
   * observes nothing.
   */
  public IntroBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                          Button btnProceed, Button btnSkip, CheckBox cbAgree, ConstraintLayout main,
                          ImageView ivIntro, LinearLayout llAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceed = btnProceed;
    this.btnSkip = btnSkip;
    this.cbAgree = cbAgree;
    this.main = main;
  }

}
