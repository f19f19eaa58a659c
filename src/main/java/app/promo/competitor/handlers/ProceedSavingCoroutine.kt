/*
 * Validates and saves the competitor promo form shown by CompetitorPromoTransactionActivity.
 * proceedSaving runs validateForm and then saveTransaction on the IO dispatcher. On failure it
 * shows the Outcome's error message in a Snackbar; on success it starts a sync and closes the
 * screen. Both helpers read the same binding tags and text fields, and the activity type decides
 * which fields count. saveTransaction casts tags and parses prices without its own checks, so it
 * depends on validateForm having passed first.
 */
package app.promo.competitor.handlers

import app.ui.activity.ActivityType
import app.util.result.Outcome
import app.util.toDate
import com.peldato.data.cache.room.model.CompetitorPromoTransactionDetail
import com.peldato.pplus2.promo.activity.competitor.CompetitorPromoTransactionActivity
import com.peldato.pplus2.sync.SyncServiceV2
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Validation and the save run off the main thread. Messages and the success path (which starts
 * the sync service and closes the screen) switch back to Main.
 */
suspend fun CompetitorPromoTransactionActivity.proceedSaving(visitId: Int) {
    withContext(Dispatchers.IO) {
        val validateResult = validateForm()
        if (!validateResult.isSuccess) {
            withContext(Dispatchers.Main) {
                Snackbar.make(binding.root, validateResult.error.localizedMessage, Snackbar.LENGTH_SHORT).show()
            }
            // This leaves only the IO block, but since that block is the last statement,
            // proceedSaving also ends and no save is attempted after a failed check.
            return@withContext
        }

        val saveResult = saveTransaction(visitId)
        if (saveResult.isSuccess) {
            withContext(Dispatchers.Main) {
                // finish comes after startSync, so the sync request is made before the activity
                // closes.
                SyncServiceV2.startSync(this@proceedSaving)
                finish()
            }
        } else {
            withContext(Dispatchers.Main) {
                Snackbar.make(binding.root,
                    saveResult.error.localizedMessage,
                    Snackbar.LENGTH_SHORT)
                    .show()
            }
        }
    }
}

/**
 * Checks run in a fixed order and the first failing one is returned, so at most one message
 * reaches the user: company, promo name, location, activity type, the type-specific fields, brand,
 * then photos.
 */
private fun CompetitorPromoTransactionActivity.validateForm(): Outcome {
    val bindings = binding

    if (bindings.bCompany.tag == null)
        return Outcome.Failure(Exception("Company is required."))

    // The tag holds a Long id. Zero or below means the company was typed in, so tietOtherCompany
    // must then be non-empty; for example, a tag of -1L with blank text fails.
    if (bindings.bCompany.tag as Long <= 0L) {
        val otherCompany = bindings.tietOtherCompany.text.toString()
        if (otherCompany.isEmpty()) return Outcome.Failure(Exception("Company name is required."))
    }

    val promo = bindings.tietPromo.text.toString()
    if (promo.isEmpty()) return Outcome.Failure(Exception("Name is required."))

    if (bindings.bLocation.tag == null)
        return Outcome.Failure(Exception("Location is required."))

    if (bindings.actActivityType.tag == null) {
        return Outcome.Failure(Exception("Activity type is required."))
    } else {
        // The tag holds an Int that ActivityType.fromId maps. Types other than Promotion,
        // MerchDisplay and NewProduct fall into the empty else branch and add no extra checks.
        val activityTypeId = bindings.actActivityType.tag as Int
        when (ActivityType.fromId(activityTypeId)) {
            ActivityType.Promotion -> {
                if (bindings.bType.tag == null) return Outcome.Failure(Exception("Type is required."))

                val mechanics = bindings.tietMechanics.text.toString()
                if (mechanics.isEmpty()) return Outcome.Failure(Exception("Mechanics is required."))

                if (bindings.pillList.pills.isEmpty()) {
                    return Outcome.Failure(Exception("Competitor sku/s is required."))
                } else {
                    // Only the first pill's id is inspected. An id of zero or below stands for a
                    // hand-typed sku, which requires tietOtherCompetitorItem to be filled.
                    val firstId = bindings.pillList.pills[0].id
                    if (firstId <= 0L) {
                        val otherCompetitor = bindings.tietOtherCompetitorItem.text.toString()
                        if (otherCompetitor.isEmpty()) return Outcome.Failure(Exception("Competitor sku name is required."))
                    }
                }

                // This requires viewModel.info to hold a value here, because !! throws if it is
                // null. The required-date flags come from that info.
                if (viewModel.info.value!!.isStartDateRequired && bindings.bStartDate.tag == null)
                    return Outcome.Failure(Exception("Start date is required."))

                if (viewModel.info.value!!.isEndDateRequired && bindings.bEndDate.tag == null)
                    return Outcome.Failure(Exception("End date is required."))

                // Start and end are compared only when both tags are set. Both are parsed as
                // yyyy-MM-dd, and if either parse yields null the order check is skipped.
                if (bindings.bStartDate.tag != null && bindings.bEndDate.tag != null) {
                    val startDate =
                        (bindings.bStartDate.tag as String)
                            .toDate("yyyy-MM-dd")
                    val endDate =
                        (bindings.bEndDate.tag as String)
                            .toDate("yyyy-MM-dd")

                    if (startDate != null) {
                        // after is strict, so a start date equal to the end date passes.
                        if (endDate != null && startDate.after(endDate)) {
                            return Outcome.Failure(Exception("Start date should not be after End date."))
                        }
                    }
                }

                // The owned sku is checked only when the view model reports the field as visible.
                // A tag of zero or below then requires the typed owned-sku name.
                if (viewModel.isOwnedSkuVisible()) {
                    if (bindings.bOwnedSku.tag == null) {
                        return Outcome.Failure(Exception("Owned sku/s is required."))
                    } else {
                        val itemId = bindings.bOwnedSku.tag as Long
                        if (itemId <= 0L) {
                            val item = bindings.tietOtherOwnedItem.text.toString()
                            if (item.isEmpty()) return Outcome.Failure(Exception("Owned sku name is required."))
                        }
                    }
                }

                // These price checks only test for emptiness; saveTransaction later parses the
                // same text as numbers.
                if (bindings.cetPromoPrice.text.isNullOrEmpty()) return Outcome.Failure(Exception("Promo price is required"))

                if (bindings.cetSellingPrice.text.isNullOrEmpty()) return Outcome.Failure(Exception("Promo price is required"))
            }
            ActivityType.MerchDisplay -> {
                if (bindings.pillList.pills.isEmpty()) {
                    return Outcome.Failure(Exception("Competitor sku/s is required."))
                } else {
                    val firstId = bindings.pillList.pills[0].id
                    if (firstId <= 0L) {
                        val otherCompetitor = bindings.tietOtherCompetitorItem.text.toString()
                        if (otherCompetitor.isEmpty()) return Outcome.Failure(Exception("Competitor sku name is required."))
                    }
                }
            }
            ActivityType.NewProduct -> {
                if (bindings.cetSellingPrice.text.isNullOrEmpty()) return Outcome.Failure(Exception("Promo price is required"))
            }
            else -> {}
        }
    }

    if (bindings.bBrand.tag == null)
        return Outcome.Failure(Exception("Competitor brand is required."))

    val brandId = bindings.bBrand.tag as Long
    if (brandId <= 0L) {
        val otherBrand = bindings.tietOtherBrand.text.toString()
        if (otherBrand.isEmpty()) return Outcome.Failure(Exception("Competitor brand name is required."))
    }

    // The photo rule applies only when info is loaded and hasPhoto equals 1, and then photoAdapter
    // must hold at least one photo.
    viewModel.info.value?.let {
        if (it.hasPhoto == 1) {
            if (photoAdapter.currentList.isEmpty()) {
                return Outcome.Failure(Exception("At-least 1 photo is required"))
            }
        }
    }

    return Outcome.Success()
}

/**
 * Updates the existing header transaction with the form values, then writes one detail row for it
 * and uploads the photos. It does not create a header; it fails if none is found.
 */
private fun CompetitorPromoTransactionActivity.saveTransaction(visitId: Int): Outcome {
    val bindings = binding

    val typeId: Long?
    val company = bindings.bCompany.tag as Long
    // The typed company name is stored only for a negative id. An id of 0L passes validation as
    // typed-in but saves a null name here.
    val otherCompany: String? =
        if (company < 0L) bindings.tietOtherCompany.text.toString() else null
    val promoName = bindings.tietPromo.text.toString()
    val locationId = bindings.bLocation.tag as Long
    val activityTypeId = bindings.actActivityType.tag as Int
    if (ActivityType.fromId(activityTypeId) == ActivityType.Promotion) {
        typeId = bindings.bType.tag as Long
    } else {
        typeId = null
    }
    val mechanics =
        if (ActivityType.fromId(activityTypeId) == ActivityType.Promotion) bindings.tietMechanics.text.toString() else null

    val startDate =
        if (bindings.bStartDate.tag != null) bindings.bStartDate.tag as String else null

    val endDate = if (bindings.bEndDate.tag != null) bindings.bEndDate.tag as String else null

    // An unset headerId falls back to 0L before the repository lookup.
    val headerId = viewModel.headerId.value ?: 0L
    val header = viewModel.repository.getTransaction(headerId)
    val hId = header?.let {
        it.companyId = company
        it.companyName = otherCompany
        it.promoName = promoName
        it.promoLocation = locationId
        it.promoType = typeId
        it.activityType = activityTypeId
        it.mechanics = mechanics
        it.promoStartDate = startDate
        it.promoEndDate = endDate
        // The header's status field receives the visitId passed to proceedSaving.
        it.status = visitId
        viewModel.repository.updateTransaction(it)
        it.id
    }
        ?: return Outcome.Failure(Exception("Error in saving transaction. Please contact support."))

    val brand = bindings.bBrand.tag as Long

    val otherBrand: String? =
        if (brand < 0L) bindings.tietOtherBrand.text.toString() else null

    val competitorItems: String?
    if (ActivityType.fromId(activityTypeId) == ActivityType.Promotion || ActivityType.fromId(
            activityTypeId) == ActivityType.MerchDisplay) {
        val pillList = bindings.pillList.pills
        // joinToString uses the default ", " separator, so pills with ids -1 and 42 are stored as
        // the string "-1, 42".
        competitorItems = if (pillList.isEmpty()) null else pillList.joinToString { it.id.toString() }
    } else {
        competitorItems = null
    }

    val itemOwned: Long? =
        if (ActivityType.fromId(activityTypeId) == ActivityType.Promotion && viewModel.isOwnedSkuVisible()) {
            bindings.bOwnedSku.tag as Long
        } else {
            null
        }
    // A leading "-1" id marks a competitor sku typed in by hand
    val otherCompetitorItem: String?
    if ((ActivityType.fromId(activityTypeId) == ActivityType.Promotion || ActivityType.fromId(
            activityTypeId) == ActivityType.MerchDisplay) && competitorItems != null && competitorItems.isNotEmpty() && competitorItems.startsWith(
            "-1")
    ) {
        // With "-1, 42" from the example above, the string starts with "-1", so the typed
        // competitor sku name is saved alongside the ids.
        otherCompetitorItem = bindings.tietOtherCompetitorItem.text.toString()
    } else {
        otherCompetitorItem = null
    }
    val otherOwnedItem: String?
    if (ActivityType.fromId(activityTypeId) == ActivityType.Promotion && itemOwned != null && itemOwned < 0L) {
        // The typed owned-sku name is kept only for a negative owned id under Promotion; otherwise
        // it is null.
        otherOwnedItem = bindings.tietOtherOwnedItem.text.toString()
    } else {
        otherOwnedItem = null
    }

    val promoPrice: Double?
    if (ActivityType.fromId(activityTypeId) == ActivityType.Promotion) {
        promoPrice = bindings.cetPromoPrice.text.toString().replace(",", "").toDouble()
    } else {
        promoPrice = null
    }

    val actualPrice: Double?
    if (ActivityType.fromId(activityTypeId) == ActivityType.Promotion || ActivityType.fromId(
            activityTypeId) == ActivityType.NewProduct) {
        // The selling price fills regularPrice for both Promotion and NewProduct. MerchDisplay
        // saves no prices.
        actualPrice = bindings.cetSellingPrice.text.toString().replace(",", "").toDouble()
    } else {
        actualPrice = null
    }

    val remarks = bindings.tietRemarks.text.toString()

    val transactionId = hId

    val photos = photoAdapter.currentList

    // The detail is looked up by the header id and reused if found; otherwise a new one is
    // created. Either way hasUpdate and newEntry are set to 1. The id returned by insertDetail is
    // written back and becomes rowId.
    val rowId = viewModel.repository.run {
        var detail = getDetailById(transactionId)
        detail = (detail ?: CompetitorPromoTransactionDetail()).apply {
            this.headerId = transactionId
            this.brandId = brand
            this.brandName = otherBrand
            this.competitorItemId = competitorItems
            this.competitorItemName = otherCompetitorItem
            this.ownedItemId = itemOwned
            this.ownedItemName = otherOwnedItem
            this.promoPrice = promoPrice
            this.regularPrice = actualPrice
            this.remarks = remarks
            this.hasUpdate = 1
            this.newEntry = 1
        }

        val id = insertDetail(detail)
        detail.id = id
        detail.id
    }

    // The photos are sent tied to the detail row id from the insert above, so the upload must
    // follow that insert.
    if (photos != null) viewModel.repository.sendPromoFiles(this, 0L, rowId, photos)

    return Outcome.Success()
}
