package app.dashboard.card

import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy

// Do not add text to tabs
internal val UnsentTabConfigurator = TabConfigurationStrategy { _, _ -> }
