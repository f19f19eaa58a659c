package app.model

/** The kinds of activity field, by the code their app_activity_field row carries. */
enum class ActivityItemKind(val code: String) {
    CONTACTS("CONTACTS"),
    REMARKS("REMARKS"),
    NUMERIC("NUMERIC"),
    SINGLE_SELECT("SINGLE_SELECT"),
    MULTI_SELECT("MULTI_SELECT"),
    PHOTOS("PHOTOS"),
    FILES("FILES"),
    SIGNATURE("SIGNATURE")
}
