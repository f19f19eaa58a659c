/*
 * Maps an ActivityCount id from 1 to 11 to a draft mode string and asks the fragment to open
 * DraftDataActivity in that mode.
 */
package app.dashboard.card

import app.dashboard.model.ActivityCount

internal class DraftModeSelector(private val fragment: DashboardFragment) : (ActivityCount) -> Unit {
    override fun invoke(data: ActivityCount) {
        // Ids outside 1..11 do nothing. Only id 5 forwards tabId, so id 5 with tabId 7 opens
        // MODE_INVENTORY for tab 7, while every other id ignores tabId.
        when (data.id) {
            1 -> fragment.openDraftData("MODE_DRAFT_ACTIVITIES")
            2 -> fragment.openDraftData("MODE_FORMS")
            3 -> fragment.openDraftData("MODE_ATTENDANCE_FORMS")
            4 -> fragment.openDraftData("MODE_OSA")
            5 -> fragment.openDraftData(
                "MODE_INVENTORY", data.tabId
            )
            6 -> fragment.openDraftData("MODE_NEAR_EX")
            7 -> fragment.openDraftData("MODE_SOS")
            8 -> fragment.openDraftData("MODE_DRAFT_PROMO")
            9 -> fragment.openDraftData("MODE_DRAFT_POP")
            10 -> fragment.openDraftData("MODE_DRAFT_COMPETITOR_PROMO")
            11 -> fragment.openDraftData("MODE_DRAFT_PRICE_SURVEY")
        }
    }
}
