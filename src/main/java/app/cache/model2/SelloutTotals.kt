/*
 * Pairs a count that stays null until set with a total defaulting to 0.0.
 */
package app.cache.model2

class SelloutTotals {
    var count: Long? = null
    var total: Double = 0.0
}
