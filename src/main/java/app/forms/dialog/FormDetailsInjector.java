/*
 * Single injection method that BaseInjectedDialogFragment casts its generated component to and
 * calls with itself.
 */
package app.forms.dialog;

public interface FormDetailsInjector {
  void injectFormDetailsDialog(FormDetailsDialog view);
}
