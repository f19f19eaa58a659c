package app.attendance.state

/**
 * App versions that data migrations are keyed on. code is the build number that the version
 * shipped with; the sync stores 137 once the inventory tables are set up for V_6_13_1_2.
 */
enum class AppVersion(val code: Int) {
    V_6_3_0(100),
    V_6_13_1_2(137)
}
