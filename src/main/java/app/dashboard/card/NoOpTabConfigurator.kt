/*
 * Tab configuration strategy that leaves each tab the mediator creates unchanged, with no text or
 * icon set.
 */
package app.dashboard.card

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal object NoOpTabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}
}
