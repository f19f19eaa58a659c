/*
 * Groups the four mutable sales metric models of a sellout summary.
 */
package app.sellout.summary

class SelloutSummary(
    var totalSalesModel: SalesMetricModel,
    var averageDailySalesModel: SalesMetricModel,
    var salesTodayModel: SalesMetricModel,
    var percentageVsTargetModel: SalesMetricModel
)
