/*
 * Declares injectFragment, which BaseHiltFragment calls once to inject a DashboardFragment.
 */
package app.dashboard.card;

public interface DashboardFragmentComponent {
    void injectFragment(DashboardFragment fragment);
}
