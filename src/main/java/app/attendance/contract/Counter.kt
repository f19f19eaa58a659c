/*
 * Exposes one read-only Int, count, for implementers to supply.
 */
package app.attendance.contract

interface Counter {

    val count: Int
}
