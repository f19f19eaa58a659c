/*
 * Declares flag queries and DueActivityForm lookups keyed by a string plus either one id or a
 * from/to pair of ids, with no implementation here. Every lookup returns a nullable form,
 * including getOrCreateValue, so callers must handle null even from that one.
 */
package app.attendance.notify

import app.model.DueActivityForm

interface PreferenceStore {
    /**
     * The checks without parameters each report one state that is not tied to any key or id.
     */
    fun isActive(): Boolean
    fun isEnabled(): Boolean
    fun isAllowed(key: String, id: Long): Boolean
    fun isCompleted(key: String, id: Long): Boolean
    fun isBlocked(key: String, id: Long): Boolean
    fun isDismissed(key: String, id: Long): Boolean
    fun isMarked(key: String, id: Long): Boolean
    fun isOpen(key: String, id: Long): Boolean
    fun isHidden(key: String, id: Long): Boolean
    fun isLocked(key: String, id: Long): Boolean
    fun isStale(key: String, fromId: Long, toId: Long): Boolean
    fun isWithinRange(key: String, fromId: Long, toId: Long): Boolean
    fun isReady(): Boolean
    fun isFlagged(key: String, id: Long): Boolean
    fun isOverlapping(key: String, fromId: Long, toId: Long): Boolean
    fun isPaused(): Boolean
    fun isRejected(key: String, id: Long): Boolean
    fun isSkipped(key: String, id: Long): Boolean

    /**
     * These return null when nothing is due under the key.
     */
    fun getStoredValue(key: String, id: Long): DueActivityForm?
    fun getValue(key: String, id: Long): DueActivityForm?
    fun getRangeValue(key: String, fromId: Long, toId: Long): DueActivityForm?
    fun getOrCreateValue(key: String, id: Long): DueActivityForm?
    fun getLastValue(key: String, id: Long): DueActivityForm?
    fun isPending(key: String, id: Long): Boolean
    fun isSynced(): Boolean
}
