/*
 * Builds the dashboard's compliance summary and store list for one inventory cycle on the IO
 * dispatcher, then posts both to the view model's live data. The selected tab (inventoryTabId 1,
 * 2, 3, 4 or 6) decides which DAO supplies the status figure, the fallback store ids and the
 * transaction headers; any other tab id posts nothing. A first pass loads the cycle from
 * campaignRepository, collects schedule ids between its start and end dates and posts a
 * DashboardInventoryPercentageItem to complianceLiveData. A second pass, chosen by viewModel.mode,
 * then posts to storesLiveData either the stores with a transaction header in the cycle or the
 * stores without one.
 */
package app.inventory.dashboard

import app.inventory.model.DashboardInventoryComplianceModel
import app.inventory.model.DashboardInventoryPercentageItem
import com.peldato.pplus2.inventory.viewmodel.DashboardInventoryDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own: every query goes through the DAOs, repositories and preferences on
 * viewModel, and cycleId is the campaign id used both to load the cycle and to look up its
 * transactions.
 */
internal class LoadComplianceCoroutine(
    private val viewModel: DashboardInventoryDetailViewModel,
    private val cycleId: Long
) {
    /**
     * Suspends the caller until both passes have run and posted, so the compliance item is always
     * posted before the store list. An exception from any DAO call leaves the method, so nothing
     * after that point is posted.
     */
    suspend fun invokeSuspend() {
        // The repository and DAO calls below are called directly, without suspending, so the whole
        // body is moved onto the IO thread pool instead of the caller's dispatcher.
        withContext<Unit>(Dispatchers.IO) {
            // These locals are declared without values and assigned inside each branch; Kotlin's
            // definite-assignment check allows this because each one is read only after the branch
            // that sets it.
            var percentage: DashboardInventoryPercentageItem
            var status:Int
            var totalValidStoreCount:Int
            var totalStoreCount:Int
            var timeOut:Boolean
            var checkedStoreList:List<Long>?

            when (viewModel.inventoryTabId) {
                // Each tab branch follows the same steps with a different DAO: read the cutoff
                // setting, load the cycle, read a status figure, find checked stores, fall back to
                // a per-tab id list for the total, then post the item.
                1 -> { //OSA Monitoring
                    // A cycleId of zero or less skips every query and posts a default
                    // DashboardInventoryPercentageItem, so the summary is cleared rather than left
                    // stale.
                    percentage = if (cycleId > 0) {
                        // timeOut is true only when the DEDUCT_CANCELLED_VISIT preference is
                        // greater than zero; a missing preference reads as 0 and gives false.
                        timeOut = if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                            true
                        } else {
                            false
                        }

                        val inventory =
                            viewModel.campaignRepository.getById(cycleId)
                        // Here the figure shown as current is a count from getStatusCount for the
                        // cycle's own id, not a percentage; the view computes any ratio from
                        // current and the store totals.
                        status = viewModel.osaTransactionDao.getStatusCount(inventory.getId())

                        // The cycle's start and end dates bound the schedule ids, and timeOut is
                        // passed through so the schedule query can treat cancelled visits
                        // according to the setting.
                        val monthList = viewModel.monthlyScheduleDao.getIdsByRange(inventory.getStartDate(), inventory.getEndDate(), timeOut)
                        // The second argument to getStoreIds is the tab id (1 here) and the third
                        // is a store filter, fixed at 0 for every tab except 2.
                        checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 1, 0)

                        // A null result from getStoreIds counts as zero stores instead of
                        // throwing.
                        totalValidStoreCount = checkedStoreList?.size ?: 0
                        // When at least one checked store exists, the total equals the checked
                        // count; otherwise it falls back to the header ids for the cycle. For
                        // example, 12 checked stores give totalValidStore 12 and totalStore 12,
                        // while none checked and 8 header ids give 0 and 8.
                        totalStoreCount = if (totalValidStoreCount > 0) totalValidStoreCount else viewModel.osaTransactionDao.getIdsByHeader(
                            inventory.getId()
                        ).size

                        // The cycle's description is shown as the cutoff label, and inventoryTabId
                        // keeps its default in every tab except 2.
                        DashboardInventoryPercentageItem(
                            cutoff = inventory.getDescription(), current = status,
                            totalValidStore = totalValidStoreCount, totalStore = totalStoreCount
                        )
                    } else {
                        DashboardInventoryPercentageItem()
                    }

                    // complianceLiveData receives the value through postValue, so it reaches
                    // observers on the main thread after this background work hands it off.
                    viewModel.complianceLiveData.postValue(percentage)
                }

                // Tab 2 is the only tab whose store lookups are narrowed by
                // viewModel.storeFilterId.
                2 -> {
                    percentage = if (cycleId > 0) {
                        timeOut = if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                            true
                        } else {
                            false
                        }

                        val inventory = viewModel.campaignRepository.getById(cycleId)
                        // getStatus can return null here; the elvis turns that into 0 so current
                        // is never null.
                        status = viewModel.itemDao2.getStatus(inventory.getId()) ?: 0

                        val monthList = viewModel.monthlyScheduleDao.getIdsByRange(inventory.getStartDate(), inventory.getEndDate(), timeOut)
                        // Passes viewModel.storeFilterId through to getStoreIds, so the checked
                        // stores are limited to the current filter.
                        checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 2, viewModel.storeFilterId)

                        totalValidStoreCount = checkedStoreList?.size ?: 0

                        // The fallback total needs storeFilterId to be non-null; when no checked
                        // store is found and the filter is null, the !! throws before anything is
                        // posted.
                        totalStoreCount = if (totalValidStoreCount > 0) totalValidStoreCount else viewModel.itemDao2.getLinkedIds(
                            inventory.getId(), viewModel.storeFilterId!!
                        ).size

                        // The store filter id is stored in the item's inventoryTabId field, which
                        // the other tabs leave at its default.
                        DashboardInventoryPercentageItem(
                            cutoff = inventory.getDescription(), current = status,
                            totalValidStore = totalValidStoreCount,
                            totalStore = totalStoreCount, inventoryTabId = viewModel.storeFilterId
                        )
                    } else {
                        DashboardInventoryPercentageItem()
                    }

                    viewModel.complianceLiveData.postValue(percentage)
                }

                // Same steps as tab 1, using itemDao3 for the status and for the fallback store
                // ids.
                3 -> {
                    percentage = if (cycleId > 0) {
                        timeOut = if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                            true
                        } else {
                            false
                        }

                        val inventory = viewModel.campaignRepository.getById(cycleId)
                        // A null from getItemStatus becomes 0, as in tab 2.
                        status = viewModel.itemDao3.getItemStatus(inventory.getId()) ?: 0

                        val monthList = viewModel.monthlyScheduleDao.getIdsByRange(inventory.getStartDate(), inventory.getEndDate(), timeOut)

                        checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 3, 0)

                        totalValidStoreCount = checkedStoreList?.size ?: 0

                        // With no checked stores, the total is the number of ids getItemIdsByOwner
                        // returns for the cycle.
                        totalStoreCount = if (totalValidStoreCount > 0) totalValidStoreCount else viewModel.itemDao3.getItemIdsByOwner(
                            inventory.getId()
                        ).size

                        DashboardInventoryPercentageItem(
                            cutoff = inventory.getDescription(), current = status,
                            totalValidStore = totalValidStoreCount, totalStore = totalStoreCount
                        )
                    } else {
                        DashboardInventoryPercentageItem()
                    }

                    viewModel.complianceLiveData.postValue(percentage)
                }

                // Share of shelf reads its status from findVersion and its fallback stores from
                // getHeaderIds.
                4 -> {  //Share Of Shelf
                    percentage = if (cycleId > 0) {
                        timeOut = if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                            true
                        } else {
                            false
                        }

                        val inventory = viewModel.campaignRepository.getById(cycleId)
                        // A null from findVersion is stored as 0 in current.
                        status = viewModel.shareOfShelfDao.findVersion(inventory.getId()) ?: 0

                        val monthList = viewModel.monthlyScheduleDao.getIdsByRange(inventory.getStartDate(), inventory.getEndDate(), timeOut)

                        checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 4, 0)

                        totalValidStoreCount = checkedStoreList?.size ?: 0

                        totalStoreCount = if (totalValidStoreCount > 0) totalValidStoreCount else viewModel.shareOfShelfDao.getHeaderIds(
                            inventory.getId()
                        ).size

                        DashboardInventoryPercentageItem(
                            cutoff = inventory.getDescription(), current = status,
                            totalValidStore = totalValidStoreCount, totalStore = totalStoreCount
                        )
                    } else {
                        DashboardInventoryPercentageItem()
                    }

                    viewModel.complianceLiveData.postValue(percentage)
                }

                // Tab 6 is the last tab handled; an inventoryTabId of 5 or anything else matches
                // no branch and leaves complianceLiveData untouched.
                6 -> {  //Price Survey
                    percentage = if (cycleId > 0) {
                        timeOut = if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                            true
                        } else {
                            false
                        }

                        val inventory = viewModel.campaignRepository.getById(cycleId)
                        // countByCycle is used without an elvis, so its result is taken as a
                        // non-null count.
                        status = viewModel.priceSurveyDao.countByCycle(inventory.getId())

                        val monthList = viewModel.monthlyScheduleDao.getIdsByRange(inventory.getStartDate(), inventory.getEndDate(), timeOut)

                        checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 6, 0)

                        totalValidStoreCount = checkedStoreList?.size ?: 0

                        // Falls back to the ids from getIdsForCompany for the cycle when no
                        // checked store is found.
                        totalStoreCount = if (totalValidStoreCount > 0) totalValidStoreCount else viewModel.priceSurveyDao.getIdsForCompany(inventory.getId()).size

                        DashboardInventoryPercentageItem(
                            cutoff = inventory.getDescription(), current = status,
                            totalValidStore = totalValidStoreCount, totalStore = totalStoreCount
                        )
                    } else {
                        DashboardInventoryPercentageItem()
                    }

                    viewModel.complianceLiveData.postValue(percentage)
                }
            }


            // The second pass starts after the summary has been posted. It does not check whether
            // cycleId is positive, so it runs its queries even when the first pass posted the
            // default item.
            when (viewModel.mode) {
             // Mode 1 lists the stores that already have a transaction header in this cycle, with
             // the header's id, timestamp and status.
             1 ->
                when (viewModel.inventoryTabId) {
                    1 -> {  //OSA Monitoring
                        val items = ArrayList<DashboardInventoryComplianceModel>()

                        // One model is built per header returned for cycleId, so a store with two
                        // headers appears twice; storeDao.getName supplies the display name for
                        // each ownerId.
                        for (headerEntity in viewModel.osaTransactionDao.getHeadersByStore(cycleId)) {
                            items.add(
                                DashboardInventoryComplianceModel(
                                    headerEntity.ownerId, viewModel.storeDao.getName(
                                        headerEntity.ownerId, ""
                                    ), headerEntity.id, headerEntity.deviceCreatedDatetime, headerEntity.status
                                )
                            )
                        }
                        // An empty header list still posts an empty list, so the store view is
                        // cleared rather than left showing an earlier cycle.
                        viewModel.storesLiveData.postValue(items)
                    }

                    2 -> {
                        val items = java.util.ArrayList<DashboardInventoryComplianceModel>()
                        // The constructor order is store id, name, header id, creation time,
                        // status, the same in each tab of this mode.
                        for (transactionHeader in viewModel.itemDao2.getItemsByType(cycleId)) {
                            items.add(
                                DashboardInventoryComplianceModel(
                                    transactionHeader.ownerId, viewModel.storeDao.getName(
                                        transactionHeader.ownerId, ""
                                    ), transactionHeader.id,
                                    transactionHeader.deviceCreatedDatetime, transactionHeader.status
                                )
                            )
                        }
                        viewModel.storesLiveData.postValue(items)
                    }

                    3 -> {
                        val items = java.util.ArrayList<DashboardInventoryComplianceModel>()
                        // Headers come from getItemsByParent for the cycle; the device creation
                        // time is used as the timestamp.
                        for (headerEntity in viewModel.itemDao3.getItemsByParent(cycleId)) {
                            items.add(
                                DashboardInventoryComplianceModel(
                                    headerEntity.ownerId,
                                    viewModel.storeDao.getName(headerEntity.ownerId, ""),
                                    headerEntity.id, headerEntity.deviceCreatedDatetime, headerEntity.status)
                            )
                        }
                        viewModel.storesLiveData.postValue(items)
                    }

                    4 -> {  //Share Of Shelf
                        val items = java.util.ArrayList<DashboardInventoryComplianceModel>()
                        // Share of shelf headers carry their time in deviceCreatedTime, which is
                        // passed in the timestamp slot.
                        for (headerEntity in viewModel.shareOfShelfDao.getHeadersByStore(cycleId)) {
                            items.add(
                                DashboardInventoryComplianceModel(
                                    headerEntity.ownerId,
                                    viewModel.storeDao.getName(headerEntity.ownerId, ""),
                                    headerEntity.id, headerEntity.deviceCreatedTime, headerEntity.status
                                )
                            )
                        }
                        viewModel.storesLiveData.postValue(items)
                    }
                    6 -> {  //Price Survey
                        val items = java.util.ArrayList<DashboardInventoryComplianceModel>()
                        // Price survey rows use serverCreatedDatetime as the timestamp, unlike the
                        // device time used by the other tabs.
                        for (headerEntity in viewModel.priceSurveyDao.getHeadersByParent(cycleId)) {
                            items.add(
                                DashboardInventoryComplianceModel(
                                    headerEntity.ownerId,
                                    viewModel.storeDao.getName(
                                        headerEntity.ownerId, ""
                                    ), headerEntity.id, headerEntity.serverCreatedDatetime, headerEntity.status
                                )
                            )
                        }
                        // With no else branch for the tab id, a tab outside 1, 2, 3, 4 and 6 posts
                        // no store list in this mode.
                        viewModel.storesLiveData.postValue(items)
                    }
                }

                else -> {
                    // Stores that have no transaction in the cycle
                    when (viewModel.inventoryTabId) {
                        // Every mode other than 1 lists the stores without a transaction: each is
                        // built with null header id, null time and status 0.
                        1 -> { //OSA Monitoring
                            val inventory = viewModel.campaignRepository.getById(cycleId)

                            val items = java.util.ArrayList<DashboardInventoryComplianceModel>()

                            // The cutoff setting is read again here because this pass may run
                            // without the first pass having set timeOut, for example when cycleId
                            // is not positive.
                            timeOut = if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                                true
                            } else {
                                false
                            }

                            // This pass collects schedule ids with getIdsByDate instead of the
                            // getIdsByRange call used for the summary, with the same dates and
                            // timeOut.
                            val monthList = viewModel.monthlyScheduleDao.getIdsByDate(inventory.getStartDate(), inventory.getEndDate(), timeOut)

                            // Unlike the summary pass, a null result is not turned into zero here:
                            // the !! makes getStoreIds' result required, and a null throws before
                            // a list is posted.
                            checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 1, 0)!!

                            // If no store was checked, every store linked to the cycle is listed
                            // as missing without asking hasTransaction; otherwise only checked
                            // stores are tested.
                            if (checkedStoreList?.isEmpty() == true) {
                                // Uses the same header ids that gave the summary's fallback total,
                                // so the list length matches totalStore in that case.
                                for (storeId in viewModel.osaTransactionDao.getIdsByHeader(inventory.getId())) {
                                    items.add(
                                        DashboardInventoryComplianceModel(
                                            storeId,
                                            viewModel.storeDao.getName(storeId, ""),
                                            null,
                                            null,
                                            0
                                        )
                                    )
                                }
                                viewModel.storesLiveData.postValue(items)
                            } else {
                                // Filters the checked stores one by one. For example, checked
                                // stores 10, 11 and 12 where only 11 has a transaction give a list
                                // of 10 and 12.
                                for (storeId in checkedStoreList!!) {
                                    // hasTransaction is asked with the store id first and the
                                    // cycle id second.
                                    if (!viewModel.osaTransactionDao.hasTransaction(storeId, cycleId)) {
                                        items.add(
                                            DashboardInventoryComplianceModel(
                                                storeId,
                                                viewModel.storeDao.getName(storeId, ""), null, null, 0
                                            )
                                        )
                                    }
                                }
                                viewModel.storesLiveData.postValue(items)
                            }
                        }

                        // Same steps as tab 1, with storeFilterId passed to getStoreIds and needed
                        // again for the fallback ids.
                        2 -> {
                            val inventory = viewModel.campaignRepository.getById(
                                cycleId
                            )
                            val items =
                                java.util.ArrayList<DashboardInventoryComplianceModel>()

                            timeOut = if (viewModel.preferences.getIntValue(
                                    "DEDUCT_CANCELLED_VISIT",
                                    0
                                ) > 0
                            ) {
                                true
                            } else {
                                false
                            }

                            val monthList = viewModel.monthlyScheduleDao.getIdsByDate(
                                inventory.getStartDate(),
                                inventory.getEndDate(),
                                timeOut
                            )

                            // The filter id narrows the checked stores, and as in tab 1 a null
                            // result throws through the !!.
                            checkedStoreList =
                                viewModel.filterRepository.visitDao().getStoreIds(
                                    monthList,
                                    2,
                                    viewModel.storeFilterId
                                )!!

                            if (checkedStoreList?.isEmpty() == true) {
                                // Fallback ids come from getLinkedIds for the cycle and the
                                // non-null store filter, matching the summary's fallback total for
                                // tab 2.
                                for (linkedId in viewModel.itemDao2.getLinkedIds(
                                    inventory.getId(),
                                    viewModel.storeFilterId!!
                                )) {
                                    items.add(
                                        DashboardInventoryComplianceModel(
                                            linkedId,
                                            viewModel.storeDao.getName(linkedId, ""),
                                            null,
                                            null,
                                            0
                                        )
                                    )
                                }
                                viewModel.storesLiveData.postValue(items)
                            } else {
                                // Keeps only checked stores for which itemDao2.hasTransaction is
                                // false for this cycle.
                                for (storeId in checkedStoreList!!) {
                                    if (!viewModel.itemDao2.hasTransaction(
                                            storeId,
                                            cycleId
                                        )
                                    ) {
                                        items.add(
                                            DashboardInventoryComplianceModel(
                                                storeId,
                                                viewModel.storeDao.getName(storeId, ""), null, null, 0
                                            )
                                        )
                                    }
                                }
                                viewModel.storesLiveData.postValue(items)
                            }
                        }

                        // Same steps with itemDao3; its fallback list comes from
                        // getItemIdsByOwner.
                        3 -> {
                            val inventory = viewModel.campaignRepository.getById(cycleId)
                            val items = java.util.ArrayList<DashboardInventoryComplianceModel>()

                            timeOut =
                                if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                                    true
                                } else {
                                    false
                                }

                            val monthList = viewModel.monthlyScheduleDao.getIdsByDate(inventory.getStartDate(), inventory.getEndDate(), timeOut)

                            checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 3, 0)!!

                            if (checkedStoreList?.isEmpty() == true) {
                                for (storeId in viewModel.itemDao3.getItemIdsByOwner(inventory.getId())) {
                                    items.add(
                                        DashboardInventoryComplianceModel(
                                            storeId,
                                            viewModel.storeDao.getName(storeId, ""), null, null, 0
                                        )
                                    )
                                }
                                viewModel.storesLiveData.postValue(items)
                            } else {
                                // Here hasTransaction receives cycleId first and the store id
                                // second, the reverse of tabs 1, 2 and 4.
                                for (storeId in checkedStoreList!!) {
                                    if (!viewModel.itemDao3.hasTransaction(
                                            cycleId,
                                            storeId
                                        )
                                    ) {
                                        items.add(
                                            DashboardInventoryComplianceModel(
                                                storeId,
                                                viewModel.storeDao.getName(storeId, ""), null, null, 0
                                            )
                                        )
                                    }
                                }
                                viewModel.storesLiveData.postValue(items)
                            }
                        }

                        // Share of shelf uses getHeaderIds for the fallback list and
                        // shareOfShelfDao.hasTransaction for the filter.
                        4 -> {  //Share Of Shelf
                            val inventory = viewModel.campaignRepository.getById(cycleId)
                            val items = java.util.ArrayList<DashboardInventoryComplianceModel>()

                            timeOut = if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                                    true
                            } else {
                                    false
                            }

                            val monthList = viewModel.monthlyScheduleDao.getIdsByDate(inventory.getStartDate(), inventory.getEndDate(), timeOut)

                            checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 4, 0)!!

                            if (checkedStoreList?.isEmpty() == true) {
                                // Each header id returned is used as the store id for both the
                                // model and the name lookup.
                                for (storeId in viewModel.shareOfShelfDao.getHeaderIds(inventory.getId())) {
                                    items.add(
                                        DashboardInventoryComplianceModel(
                                            storeId,
                                            viewModel.storeDao.getName(storeId, ""), null, null, 0
                                        )
                                    )
                                }
                                viewModel.storesLiveData.postValue(items)
                            } else {
                                // Argument order here is store id then cycle id, as in tab 1.
                                for (storeId in checkedStoreList!!) {
                                    if (!viewModel.shareOfShelfDao.hasTransaction(storeId, cycleId)) {
                                        items.add(
                                            DashboardInventoryComplianceModel(
                                                storeId,
                                                viewModel.storeDao.getName(storeId, ""), null, null, 0
                                            )
                                        )
                                    }
                                }
                                viewModel.storesLiveData.postValue(items)
                            }
                        }

                        // Price survey lists missing stores from getIdsForCompany when none are
                        // checked, and otherwise checks each store with hasRecords.
                        6 ->  {  //Price Survey
                            val inventory = viewModel.campaignRepository.getById(cycleId)
                            val items = java.util.ArrayList<DashboardInventoryComplianceModel>()

                            timeOut = if (viewModel.preferences.getIntValue("DEDUCT_CANCELLED_VISIT", 0) > 0) {
                                true
                            } else {
                                false
                            }

                            val monthList = viewModel.monthlyScheduleDao.getIdsByDate(inventory.getStartDate(), inventory.getEndDate(), timeOut)

                            checkedStoreList = viewModel.filterRepository.visitDao().getStoreIds(monthList, 6, 0)!!

                            if (checkedStoreList?.isEmpty() == true) {
                                // These ids are the same list that gave the price survey summary's
                                // fallback total.
                                for (storeId in viewModel.priceSurveyDao.getIdsForCompany(inventory.getId())) {
                                    items.add(
                                        DashboardInventoryComplianceModel(
                                            storeId, viewModel.storeDao.getName(
                                                storeId, ""
                                            ), null, null, 0)
                                    )
                                }
                                // Posting here and in the branch below ends the pass; nothing runs
                                // after the store list is posted.
                                viewModel.storesLiveData.postValue(items)
                            } else {
                                // Same per-store check as tab 1, against priceSurveyDao with
                                // cycleId (hasRecords' SQL binds its first argument to cycle_id).
                                for (storeId in checkedStoreList!!) {
                                    if (!viewModel.priceSurveyDao.hasRecords(cycleId, storeId)) {
                                        items.add(
                                            DashboardInventoryComplianceModel(storeId,
                                                viewModel.storeDao.getName(storeId, ""), null, null, 0)
                                        )
                                    }
                                }
                                // The list may be empty when every checked store already has
                                // records, and an empty list is still posted.
                                viewModel.storesLiveData.postValue(items)
                            }
                        }
                    }
                }
            }
        }
    }
}
