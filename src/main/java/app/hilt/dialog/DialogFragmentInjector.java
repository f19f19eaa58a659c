/*
 * Component contract that injects into any DialogFragmentInjectable dialog fragment.
 */
package app.hilt.dialog;

public interface DialogFragmentInjector {
    void inject(DialogFragmentInjectable dialogFragment);
}
