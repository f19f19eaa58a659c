package app.util

/** A timestamp in the pattern [to], called on the stamp itself (the attendance rows' form); null gives "". */
fun String?.convertTimestampFormat(to: String): String = convertTimestampFormat(this, to)
