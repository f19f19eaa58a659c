/*
 * Declares one injection method for FormsMainFragment, shaped like FormDetailsInjector.
 */
package app.forms.dialog;

import com.peldato.pplus2.forms.fragment.FormsMainFragment;

public interface FormsMainInjector {
  void injectFormsMainFragment(FormsMainFragment view);
}
