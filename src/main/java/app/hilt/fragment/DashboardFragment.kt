package app.hilt.fragment

/** The promo list under the name its observers and listeners use. */
typealias DashboardFragment = FragmentInjectable
