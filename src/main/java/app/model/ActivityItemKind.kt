package app.model

/**
 * The kinds of activity field, by the code their app_activity_field row carries. The order is the
 * activity list's: it picks a field's preview by ordinal (0 contacts ... 7 signature, 8 date).
 */
enum class ActivityItemKind(val code: String) {
    CONTACTS("CONTACTS"),
    REMARKS("REMARKS"),
    NUMERIC("NUMERIC"),
    MULTISELECT("MULTI_SELECT"),
    SINGLESELECT("SINGLE_SELECT"),
    PHOTO("PHOTOS"),
    FILE("FILES"),
    SIGNATURE("SIGNATURE"),
    DATE("DATE");

    companion object {
        /** The kind of a field code; an unknown code throws NoSuchElementException. */
        fun fromCode(code: String?): ActivityItemKind = values().first { it.code == code }
    }
}
