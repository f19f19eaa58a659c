package app.hilt.dialog;

/** A dialog fragment whose members HiltDialogFragment has the graph fill in: the privacy policy dialog. */
public interface DialogFragmentInjectable {
}
