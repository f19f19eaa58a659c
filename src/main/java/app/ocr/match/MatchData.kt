package app.ocr.match

/**
 * One entry a recognised cell can be assigned to.
 */
data class MatchData(
    val id: Long,
    val name: String,
    val code: String?
)
