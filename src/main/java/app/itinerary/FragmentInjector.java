/*
 * Contract that HiltFragment casts its component to, for injecting a DashboardFragment.
 */
package app.itinerary;

public interface FragmentInjector {
    void inject(DashboardFragment dashboardFragment);
}
