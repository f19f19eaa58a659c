package app.cloud

/**
 * The user and sync events the app records in its crash log.
 */
enum class AnalyticsEvent {
    SYNC_START,
    INVENTORY_SYNC_START,
    INVENTORY_SYNC_FINISH,
    INVENTORY_SYNC_FAILED,
    INVENTORY_UPDATE_START,
    EOD_DIALOG,
    EOD_YES,
    EOD_NO,
    LOG_OVERTIME
}
