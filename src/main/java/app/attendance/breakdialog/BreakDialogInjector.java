/*
 * Declares the injection entry point used for BreakDialogFragment fields.
 */
package app.attendance.breakdialog;

public interface BreakDialogInjector {

    void injectBreakDialog(BreakDialogFragment fragment);

}
