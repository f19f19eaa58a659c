/*
 * True when the user matrix enables device forms, attendance forms, or both.
 */
package app.sync.inventory

import com.peldato.pplus2.sync.SyncServiceV2

class HasActiveForms(
    val service: SyncServiceV2,
) {
    suspend operator fun invoke(): Boolean =
        service.db.userMatrixDao().isEnabled("device_forms") ||
            service.db.userMatrixDao().isEnabled("device_attendance_forms")
}
