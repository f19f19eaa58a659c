/*
 * Reports whether the user matrix table holds any row at all.
 */
package app.sync.inventory

import com.peldato.pplus2.sync.SyncServiceV2

class HasUserMatrix(
    val service: SyncServiceV2,
) {
    suspend operator fun invoke(): Boolean = service.db.userMatrixDao().hasAny()
}
