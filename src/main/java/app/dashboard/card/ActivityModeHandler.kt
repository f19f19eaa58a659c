/*
 * Maps a tapped item's numeric type to a dashboard destination: types 11 and 12 navigate within
 * the main screen, while every other listed type opens unsent data under its mode name.
 */
package app.dashboard.card

import app.dashboard.model.ActivityCount
import com.peldato.pplus2.migrated.R

/**
 * As a function type, an instance can be assigned wherever an (ActivityCount) -> Unit callback is
 * expected.
 */
internal class ActivityModeHandler(private val fragment: DashboardFragment) :
    ((ActivityCount) -> Unit) {

  // Opens the screen that belongs to the tapped item's type
  override fun invoke(item: ActivityCount) {
    // The when has no else branch, so a type outside 1 to 17 does nothing.
    when (item.type) {
      1 ->
          fragment.openUnsentData("MODE_ATTENDANCE", null)
      2 -> fragment.openUnsentData("MODE_OSA", null)
      // Only the inventory type passes the item's area id; every other mode passes null.
      3 ->
          fragment.openUnsentData(
              "MODE_INVENTORY", item.areaId)
      4 ->
          fragment.openUnsentData(
              "MODE_NEAR_EXPIRY", null)
      5 -> fragment.openUnsentData("MODE_SOS", null)
      6 ->
          fragment.openUnsentData(
              "MODE_NOT_CARRIED", null)
      7 ->
          fragment.openUnsentData(
              "MODE_ATTENDANCE_FORMS", null)
      8 ->
          fragment.openUnsentData("MODE_FORMS", null)
      9 ->
          fragment.openUnsentData(
              "MODE_ITINERARY", null)
      10 ->
          fragment.openUnsentData(
              "MODE_SCHEDULED", null)
      11 -> fragment.navigateToMain(R.id.nav_leave, null)
      12 -> fragment.navigateToMain(R.id.nav_messages, null)
      13 -> fragment.openUnsentData("MODE_FIN_ACT", null)
      14 -> fragment.openUnsentData("MODE_PROMO", null)
      15 -> fragment.openUnsentData("MODE_POP", null)
      16 ->
          fragment.openUnsentData("MODE_COMPETITOR_ACTIVITY", null)
      17 ->
          fragment.openUnsentData("MODE_UNSENT_PRICE_SURVEY_ACTIVITY", null)
    }
  }
}
