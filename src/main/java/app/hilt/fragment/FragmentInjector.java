/*
 * Component contract that injects dependencies into any FragmentInjectable fragment.
 */
package app.hilt.fragment;

public interface FragmentInjector {
    void inject(FragmentInjectable fragment);
}
