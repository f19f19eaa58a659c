/*
 * Mutable holder of three nullable text values for one sales metric.
 */
package app.sellout.summary

class SalesMetricModel(
    var primary: String?,
    var secondary: String?,
    var tertiary: String?
)
