/*
 * Gathers stateless top-level helpers: Date extensions that move a date to day, week, month,
 * quarter or year bounds, parse it or format it; Volley cache and charset header parsing; Glide
 * image-header probing; WorkManager enum and int converters; sRGB color blending; Lottie keyframe
 * wrappers; and mappers that turn DAO rows of one status into API post models. Each Date helper
 * builds its own Calendar in the default time zone, and each parser builds its own
 * SimpleDateFormat. Several helpers chain: endOfWeek ends through add, convertTimestampTo and
 * convertDateTo go through the nullable toDate and formatTo, interpolateColor goes through
 * srgbToLinear and linearToSrgb, parseCacheHeaders uses parseDateAsEpoch, and getImageType and
 * getOrientation hand their parser loop to the Internal variants. The file-level Suppress lets the
 * inline Lottie wrappers compile against library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
@file:JvmName("AppUtilsKt")

package app.util

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.work.BackoffPolicy
import androidx.work.ContentUriTriggers
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import app.cache.dao.CompetitorPromoDao
import app.cache.dao.CompetitorPromoDetailDao
import app.cache.dao.PopTransactionDao
import app.cache.dao.PopTransactionDetailDao
import app.cache.dao.PromoTransactionDao
import app.cache.dao.PromoTransactionDetailDao
import app.model.ItineraryFilter
import app.model.Location2 as LocationInfo
import app.model.StoreVisit
import app.attendance.state.VisitStatus
import app.attendance.contract.PageController as TimeProvider
import com.airbnb.lottie.parser.ValueParser as j0
import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.bumptech.glide.load.ImageHeaderParser
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransaction
import com.peldato.data.remote.model.ApiPostCompetitorPromoTransactionDetail
import com.peldato.data.remote.model.ApiPostPopTransaction
import com.peldato.data.remote.model.ApiPostPopTransactionDetail
import com.peldato.data.remote.model.ApiPostPromoTransaction
import com.peldato.data.remote.model.ApiPostPromoTransactionDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.pow

fun Date.sameMonth(date: Date): Boolean {
    val calFirst = Calendar.getInstance()
    val calLast = Calendar.getInstance()
    calFirst.time = this
    calLast.time = date
    return calFirst[Calendar.MONTH] == calLast[Calendar.MONTH]
}

/**
 * Returns midnight of the same calendar day in the default time zone; the hour is set to 0 and the
 * minute, second and millisecond fields are cleared, so they compute as 0 when the time is read
 * back.
 */
fun Date.startOfDay(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.HOUR_OF_DAY] = 0
    c.clear(Calendar.MINUTE)
    c.clear(Calendar.SECOND)
    c.clear(Calendar.MILLISECOND)
    return c.time
}

/**
 * Midnight of the first day of this date's month; getActualMinimum gives 1 for DAY_OF_MONTH in the
 * Gregorian calendar.
 */
fun Date.startOfMonth(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.HOUR_OF_DAY] = 0
    c.clear(Calendar.MINUTE)
    c.clear(Calendar.SECOND)
    c.clear(Calendar.MILLISECOND)
    c[Calendar.DAY_OF_MONTH] = c.getActualMinimum(Calendar.DAY_OF_MONTH)
    return c.time
}

fun Date.startOfQuarter(): Date {
    val c = Calendar.getInstance()
    c.time = this
    // Day is set to 1 before the month changes so that the get on the next line, and the month it
    // moves to, are not pushed into a later month by a day number the target month lacks.
    c[Calendar.DAY_OF_MONTH] = 1
    // Integer division maps each month index to the first month of its quarter: index 7 gives 7 /
    // 3 * 3 = 6, and index 11 gives 9. The time of day is kept from this date.
    c[Calendar.MONTH] = (c[Calendar.MONTH] / 3) * 3
    return c.time
}

/**
 * Moves to the first of January in year 1, keeping the time of day; a lower bound for ranges that
 * should match any date.
 */
fun Date.startOfTime(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.DAY_OF_MONTH] = 1
    c[Calendar.MONTH] = 0
    c[Calendar.YEAR] = 1
    return c.time
}

/**
 * firstDayOfWeek is matched against English weekday names in any case; "-1" or any other text
 * leaves the locale's default first day in place.
 */
fun Date.startOfWeek(firstDayOfWeek: String): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.HOUR_OF_DAY] = 0
    c.clear(Calendar.MINUTE)
    c.clear(Calendar.SECOND)
    c.clear(Calendar.MILLISECOND)
    if (firstDayOfWeek != "-1") {
        if (firstDayOfWeek.equals("Sunday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.SUNDAY
        } else if (firstDayOfWeek.equals("Monday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.MONDAY
        } else if (firstDayOfWeek.equals("Tuesday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.TUESDAY
        } else if (firstDayOfWeek.equals("Wednesday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.WEDNESDAY
        } else if (firstDayOfWeek.equals("Thursday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.THURSDAY
        } else if (firstDayOfWeek.equals("Friday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.FRIDAY
        } else if (firstDayOfWeek.equals("Saturday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.SATURDAY
        }
    }
    // Setting DAY_OF_WEEK to the first day moves to that weekday inside the calendar's current
    // week. With a Monday start, a Wednesday becomes the Monday two days earlier, at midnight.
    c[Calendar.DAY_OF_WEEK] = c.firstDayOfWeek
    return c.time
}

/**
 * First of January of the same year; the time of day is kept from this date.
 */
fun Date.startOfYear(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.DAY_OF_MONTH] = 1
    c[Calendar.MONTH] = 0
    return c.time
}

/**
 * Last millisecond of the same day, so an inclusive range that ends here takes in every instant of
 * that day.
 */
fun Date.endOfDay(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.HOUR_OF_DAY] = 23
    c[Calendar.MINUTE] = 59
    c[Calendar.SECOND] = 59
    c[Calendar.MILLISECOND] = 999
    return c.time
}

/**
 * Returns midnight at the start of the month's last day, not 23:59; getActualMaximum gives 28, 29,
 * 30 or 31 for the month in question.
 */
fun Date.endOfMonth(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.HOUR_OF_DAY] = 0
    c.clear(Calendar.MINUTE)
    c.clear(Calendar.SECOND)
    c.clear(Calendar.MILLISECOND)
    c[Calendar.DAY_OF_MONTH] = c.getActualMaximum(Calendar.DAY_OF_MONTH)
    return c.time
}

fun Date.endOfQuarter(): Date {
    val c = Calendar.getInstance()
    c.time = this
    // Day 1 first: from the 31st of May (month 4) the quarter end is month 5, and without this
    // step June 31 would normalise to July 1, so getActualMaximum would measure July.
    c[Calendar.DAY_OF_MONTH] = 1
    c[Calendar.MONTH] = (c[Calendar.MONTH] / 3) * 3 + 2
    c[Calendar.DAY_OF_MONTH] = c.getActualMaximum(Calendar.DAY_OF_MONTH)
    return c.time
}

/**
 * Moves to the thirty-first of December in year 9999, keeping the time of day; the upper partner
 * of startOfTime.
 */
fun Date.endOfTime(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.DAY_OF_MONTH] = 31
    c[Calendar.MONTH] = 11
    c[Calendar.YEAR] = 9999
    return c.time
}

fun Date.endOfWeek(firstDayOfWeek: String): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.HOUR_OF_DAY] = 0
    c.clear(Calendar.MINUTE)
    c.clear(Calendar.SECOND)
    c.clear(Calendar.MILLISECOND)
    if (firstDayOfWeek != "-1") {
        if (firstDayOfWeek.equals("Sunday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.SUNDAY
        } else if (firstDayOfWeek.equals("Monday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.MONDAY
        } else if (firstDayOfWeek.equals("Tuesday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.TUESDAY
        } else if (firstDayOfWeek.equals("Wednesday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.WEDNESDAY
        } else if (firstDayOfWeek.equals("Thursday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.THURSDAY
        } else if (firstDayOfWeek.equals("Friday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.FRIDAY
        } else if (firstDayOfWeek.equals("Saturday", ignoreCase = true)) {
            c.firstDayOfWeek = Calendar.SATURDAY
        }
    }
    // Same weekday resolution as startOfWeek; the extension add then moves six days on, so a
    // Monday start gives the Sunday of that week at midnight.
    c[Calendar.DAY_OF_WEEK] = c.firstDayOfWeek
    return c.time.add(Calendar.DAY_OF_MONTH, 6)
}

/**
 * Thirty-first of December of the same year, with the time of day kept from this date.
 */
fun Date.endOfYear(): Date {
    val c = Calendar.getInstance()
    c.time = this
    c[Calendar.DAY_OF_MONTH] = 31
    c[Calendar.MONTH] = 11
    return c.time
}

/**
 * Works on a copy, so the receiver is unchanged. Calendar.add carries into larger fields, so
 * adding 1 to MONTH on the 31st of January lands on the last day of February.
 */
fun Date.add(type: Int, amount: Int): Date {
    val c = Calendar.getInstance().apply { time = this@add }
    c.add(type, amount)
    return c.time
}

fun Date.isBetween(minDate: Date, maxDate: Date): Boolean {
    // Inclusive at both ends by whole day: a date on the same day as minDate or maxDate counts
    // even if its time is before minDate or after maxDate.
    return ((after(minDate) && before(maxDate)) || isOnSameDay(minDate) || isOnSameDay(maxDate))
}

fun Date.isBetweenStrictExcludedExact(minDate: Date, maxDate: Date): Boolean {
    // Exclusive: a date equal to either bound, or on the bound day but outside the instants,
    // returns false.
    return (after(minDate) && before(maxDate))
}

fun Date.isOnSameDay(date: Date): Boolean {
    // Comparing yyyyMMdd strings matches calendar days in the default time zone, ignoring the time
    // of day.
    val formatter = SimpleDateFormat("yyyyMMdd")
    val stringDate2 = formatter.format(date)
    val stringDate1 = formatter.format(this)
    return stringDate1 == stringDate2
}

/**
 * Uses the device locale, so month and weekday names follow the user's language; toString below
 * fixes Locale.US instead.
 */
fun Date.formatTo(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

fun Date.formatDateDefault(format: String): String {
    return SimpleDateFormat(format, Locale.getDefault()).format(this)
}

/**
 * Takes a pattern argument, so it is an extension separate from Any.toString(), which still runs
 * when called with no arguments.
 */
fun Date.toString(format: String): String {
    return SimpleDateFormat(format, Locale.US).format(this)
}

/**
 * Returns the list unchanged when no filter is given; otherwise narrows it by store, then by
 * status.
 */
fun filterByCriteria(
        list: List<StoreVisit>,
        itineraryFilter: ItineraryFilter?
): List<StoreVisit> {
    if (itineraryFilter == null) {
        return list
    }
    var filteredList = list

    val filterByStoreId = itineraryFilter.storeId
    if (filterByStoreId!=null){
        // storeId is converted with toLong before the comparison, so only visits whose storeId
        // equals that number remain.
        filteredList= filteredList.filter { it.storeId == filterByStoreId.toLong() }
    }

    val filterByStatus = itineraryFilter.statuses
    // Each status code left out of statuses removes one state: 1 OPEN, 2 ATTENDED, 3 DEVIATION, 4
    // MISSED, 5 CANCELLED. With statuses [1, 2] only OPEN and ATTENDED visits remain, and an empty
    // set removes all five states.
    if (!filterByStatus.contains(5)) filteredList = filteredList.filter { it.state!=VisitStatus.CANCELLED }
    if (!filterByStatus.contains(3)) filteredList = filteredList.filter { it.state!=VisitStatus.DEVIATION }
    if (!filterByStatus.contains(1)) filteredList = filteredList.filter { it.state!=VisitStatus.OPEN }
    if (!filterByStatus.contains(2)) filteredList = filteredList.filter { it.state!=VisitStatus.ATTENDED }
    if (!filterByStatus.contains(4)) filteredList = filteredList.filter { it.state!=VisitStatus.MISSED }
    return filteredList
}

inline fun<T> parseList(
   networkResponse: com.airbnb.lottie.parser.moshi.JsonReader,
   request: com.airbnb.lottie.LottieComposition,
   parser: j0<T>
): List<com.airbnb.lottie.value.Keyframe<T>> {
    // Reads Lottie keyframes with the given value parser and a scale of 1, so values are kept as
    // read; the final false is passed as Lottie's multi-dimensional flag.
    return com.airbnb.lottie.parser.KeyframesParser.parse(networkResponse, request, 1f, parser, false)
}

inline fun parseStringList(networkResponse: com.airbnb.lottie.parser.moshi.JsonReader, request: com.airbnb.lottie.LottieComposition): com.airbnb.lottie.model.animatable.AnimatableColorValue {
    // Keyframes are read through ColorParser and wrapped as an AnimatableColorValue, whatever the
    // function name suggests.
    return com.airbnb.lottie.model.animatable.AnimatableColorValue(parseList(networkResponse, request, com.airbnb.lottie.parser.ColorParser.INSTANCE))
}

inline fun parseObject(networkResponse: com.airbnb.lottie.parser.moshi.JsonReader, request: com.airbnb.lottie.LottieComposition): com.airbnb.lottie.model.animatable.AnimatableIntegerValue {
    // Keyframes are read through IntegerParser and wrapped as an AnimatableIntegerValue.
    return com.airbnb.lottie.model.animatable.AnimatableIntegerValue(parseList(networkResponse, request, com.airbnb.lottie.parser.IntegerParser.INSTANCE))
}

inline fun parseDefaultBitmap(networkResponse: com.airbnb.lottie.parser.moshi.JsonReader, request: com.airbnb.lottie.LottieComposition): com.airbnb.lottie.model.animatable.AnimatableFloatValue {
    // Calls parseBitmap with true, so every float read is multiplied by Utils.dpScale().
    return parseBitmap(networkResponse, request, true)
}

inline fun parseBitmap(
   networkResponse: com.airbnb.lottie.parser.moshi.JsonReader,
   request: com.airbnb.lottie.LottieComposition,
        fitCenter: Boolean
): com.airbnb.lottie.model.animatable.AnimatableFloatValue {
    // Float keyframes are scaled by Utils.dpScale() when fitCenter is true and by 1 otherwise,
    // then wrapped as an AnimatableFloatValue.
    return com.airbnb.lottie.model.animatable.AnimatableFloatValue(
            com.airbnb.lottie.parser.KeyframesParser.parse(
                    networkResponse,
                    request,
                    if (fitCenter) com.airbnb.lottie.utils.Utils.dpScale() else 1f,
                    com.airbnb.lottie.parser.FloatParser.INSTANCE,
                    false
            )
    )
}

inline fun parseBytes(networkResponse: com.airbnb.lottie.parser.moshi.JsonReader, request: com.airbnb.lottie.LottieComposition): com.airbnb.lottie.model.animatable.AnimatablePointValue {
    // Point keyframes are always scaled by Utils.dpScale(), and true is passed as the
    // multi-dimensional flag, unlike the other wrappers.
    return com.airbnb.lottie.model.animatable.AnimatablePointValue(
            com.airbnb.lottie.parser.KeyframesParser.parse(
                    networkResponse,
                    request,
                    com.airbnb.lottie.utils.Utils.dpScale(),
                    com.airbnb.lottie.parser.PointFParser.INSTANCE,
                    true
            )
    )
}

/**
 * Returns null when the text does not match the pattern; the overload below throws ParseException
 * instead. A call with only a pattern resolves here, because Kotlin prefers the overload that
 * needs no default arguments.
 */
fun String.toDate(format: String): Date? {
    return try {
        val sdf = SimpleDateFormat(format, Locale.getDefault())
        sdf.parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * Defaults to the ISO pattern with a literal Z and parses it as UTC; a mismatch throws
 * ParseException rather than returning null.
 */
fun String.toDate(
        dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        timeZone: TimeZone = TimeZone.getTimeZone("UTC")
): Date {
    val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
    parser.timeZone = timeZone
    return parser.parse(this)
}

/**
 * Parses in the device's default time zone, so the same text can give a different instant than
 * toDate with its UTC default.
 */
fun String.toDateWithoutUTC(dateFormat: String): Date {
    val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
    return parser.parse(this)
}

fun String.convertTimestampTo(to: String): String {
    // Tries "yyyy-MM-dd HH:mm:ss" first; on failure result stays equal to the input, which
    // triggers the ISO pattern next. Both calls use the nullable toDate, so the ISO text is read
    // in the default time zone, not UTC.
    var result = this.toDate("yyyy-MM-dd HH:mm:ss")?.formatTo(to) ?: this
    // A formatted first result that happens to equal the input also retries; if both parses fail,
    // the input comes back unchanged.
    if (result == this) result = this.toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")?.formatTo(to)
            ?: this
    return result
}

/** A timestamp ("yyyy-MM-dd HH:mm:ss" or ISO) in the pattern [to]; null gives "". */
fun convertTimestampFormat(timestamp: String?, to: String): String = timestamp?.convertTimestampTo(to) ?: ""

fun String.convertDateTo(to: String): String {
    // Reformats a yyyy-MM-dd string, or returns the input as is when it does not parse.
    return this.toDate("yyyy-MM-dd")?.formatTo(to) ?: this
}

/**
 * Throws IllegalArgumentException with errorMessage when expression is false; otherwise does
 * nothing.
 */
fun checkArgument(expression: Boolean, errorMessage: String) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

fun newRequestQueue(
   context: Context,
        stack: BaseHttpStack?,
): RequestQueue {
    // A null stack falls back to HurlStack, so callers pass null for the default HTTP transport.
    val network = if (stack == null) BasicNetwork(HurlStack()) else BasicNetwork(stack)
    // Responses are cached on disk under a volley folder inside the app's cache directory.
    val cache = DiskBasedCache(File(context.cacheDir, "volley"))

    return RequestQueue(cache, network).apply {
        // The queue is started before it is returned, so requests added by the caller are
        // dispatched at once.
        start()
    }
}

fun isWithinLimits(width: Int, height: Int): Boolean {
    // Either dimension equal to Int.MIN_VALUE fails; otherwise both bounds are inclusive, so 512
    // by 384 passes and 513 by 1 does not.
    return !(width == Int.MIN_VALUE || height == Int.MIN_VALUE) &&
            width <= 512 &&
            height <= 384
}

/**
 * Standard sRGB decoding from an encoded channel in 0..1 to linear light; 0.5 gives ((0.555) /
 * 1.055)^2.4, about 0.214.
 */
fun srgbToLinear(value: Float): Float {
    return if (value <= 0.04045f) {
        value / 12.92f
    } else {
        ((value + 0.055f) / 1.055f).pow(2.4f)
    }
}

/**
 * Inverse of srgbToLinear: about 0.214 encodes back to about 0.5, and values at or below 0.0031308
 * use the linear segment.
 */
fun linearToSrgb(value: Float): Float {
    return if (value <= 0.0031308f) {
        value * 12.92f
    } else {
        (value.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
    }
}

fun interpolateColor(ratio: Float, color1: Int, color2: Int): Int {
    // Equal colors return early, which skips eight transfer-function calls.
    if (color1 == color2) return color1

    // Retrieve alpha, red, green, blue values from first color in floating point.
    val a1 = (color1 ushr 24 and 0xFF) / 255f
    val r1 = srgbToLinear((color1 ushr 16 and 0xFF) / 255f)
    val g1 = srgbToLinear((color1 ushr 8 and 0xFF) / 255f)
    val b1 = srgbToLinear((color1 and 0xFF) / 255f)

    // Retrieve alpha, red, green, blue values from second color in floating point.
    val a2 = (color2 ushr 24 and 0xFF) / 255f
    val r2 = srgbToLinear((color2 ushr 16 and 0xFF) / 255f)
    val g2 = srgbToLinear((color2 ushr 8 and 0xFF) / 255f)
    val b2 = srgbToLinear((color2 and 0xFF) / 255f)

    // Interpolate, and convert back to sRGB8.
    val a = a1 + ratio * (a2 - a1)
    // Blending in linear light makes the midpoint of black and white, at ratio 0.5, 0.5^(1/2.4) *
    // 1.055 - 0.055, about 0.735, so 255 times that rounds to 188 (0xBC), not 128.
    val r = linearToSrgb(r1 + ratio * (r2 - r1)) * 255f
    val g = linearToSrgb(g1 + ratio * (g2 - g1)) * 255f
    val b = linearToSrgb(b1 + ratio * (b2 - b1)) * 255f

    // Channels are rounded and packed back as ARGB; with alpha 1, 255 shl 24 sets the sign bit,
    // which is how an opaque color looks as an Int. A ratio outside 0..1 can push a channel beyond
    // 0..255, and the shift then spills into the neighboring bits.
    return (Math.round(a * 255f) shl 24) or
            (Math.round(r) shl 16) or
            (Math.round(g) shl 8) or
            Math.round(b)
}

/**
 * Searches each direct child's subtree in order and returns the first match; the receiver's own id
 * is never checked, and a view that is not a ViewGroup always gives null.
 */
fun <T : View> View.findId(id: Int): T? {
    var result: View? = null
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            result = this.getChildAt(i).findViewById(id)
            if (result != null) break
        }
    }
    // The cast is unchecked under erasure, so a wrong T surfaces as a ClassCastException where the
    // caller uses the result.
    @Suppress("UNCHECKED_CAST")
    return result as T?
}

/**
 * Known table names map to fixed labels; any other name gets a derived title.
 */
fun getTableDisplayName(tableName: String): String {
    return when (tableName) {
        "app_activity" -> "Activities"
        "app_activity_field" -> "Activity Fields"
        "app_activity_field_mapping" -> "Activity Field Mappings"
        "app_activity_mapping_v2" -> "Activity Mapping"
        "app_cutoff" -> "Cut-offs"
        "app_data_version" -> "Data Versions"
        "app_dayoff" -> "Day Offs"
        "app_failed_sync" -> "Failed Syncs"
        "app_form" -> "Forms"
        "app_form_field" -> "Form Fields"
        "app_form_field_type" -> "Form Field Types"
        "app_form_mapping_v2" -> "Form Mapping"
        "app_frequency" -> "Frequencies"
        "app_historical_dayoff" -> "Historical Day Offs"
        "app_holiday" -> "Holidays"
        "app_leave_type" -> "Leave Types"
        "app_promo" -> "Promos"
        "app_promo_item_mapping" -> "Promo Item Mappings"
        "app_promo_location" -> "Promo Locations"
        "app_promo_mapping" -> "Promo Mappings"
        "app_promo_status" -> "Promo Statuses"
        "app_promo_type" -> "Promo Types"
        "app_reason" -> "Reasons"
        "app_recipient" -> "Recipients"
        "app_schedule" -> "Schedules"
        "app_settings" -> "Settings"
        "app_sponsored_access_error" -> "Sponsored Access"
        "app_store" -> "Stores"
        "app_store_allocation" -> "Store Allocations"
        "app_store_area" -> "Store Areas"
        "app_sync_date" -> "Sync Dates"
        "app_user" -> "Users"
        "app_user_matrix" -> "User Matrix"
        "txn_activity_item" -> "Activity Transactions"
        "txn_activity_item_detail" -> "Activity Transaction Details"
        "txn_attachment" -> "Attachments"
        "txn_attendance_in" -> "Attendance In"
        "txn_attendance_out" -> "Attendance Out"
        "txn_break" -> "Breaks"
        "txn_dayoff_request" -> "Day Off Requests"
        "txn_form_transaction" -> "Form Transactions"
        "txn_form_transaction_details" -> "Form Transaction Details"
        "txn_gps_tagging" -> "GPS Tagging"
        "txn_itinerary" -> "Itineraries"
        "txn_last_change_password" -> "Last Change Password"
        "txn_leave" -> "Leaves"
        "txn_manual_overtime" -> "Overtimes"
        "txn_message" -> "Messages"
        "txn_promo" -> "Promo Transactions"
        "txn_promo_detail" -> "Promo Transaction Details"
        "txn_schedule_request" -> "Schedule Requests"
        "txn_swap_schedule_request" -> "Swap Schedule Requests"
        else -> {
            // replace removes "txn_" and "app_" wherever they occur in the name, not only as a
            // prefix, then turns underscores into spaces.
            val words = tableName.replace("txn_", "")
                    .replace("app_", "")
                    .replace("_", " ")
            // Upper-case the first letter of every word
            val builder = StringBuilder()
            // Starts true so the first character is upper-cased; only whitespace sets it again,
            // and other letters keep their case, so "stock_count" gives "Stock Count" and
            // "SKU_list" gives "SKU List".
            var capitalizeNext = true
            for (ch in words.toCharArray()) {
                var letter = ch
                if (Character.isWhitespace(letter)) {
                    capitalizeNext = true
                } else if (capitalizeNext) {
                    letter = Character.toUpperCase(letter)
                    capitalizeNext = false
                }
                builder.append(letter)
            }
            builder.toString()
        }
    }
}

fun getPromoTransactionDetailsForPost(
        dao: PromoTransactionDetailDao,
        status: Int
): List<ApiPostPromoTransactionDetail> {
    // One DAO lookup per detail resolves its header's server transaction id; rows keep the order
    // getByStatus returns.
    val list = ArrayList<ApiPostPromoTransactionDetail>()
    for (detail in dao.getByStatus(status)) {
        list.add(
                ApiPostPromoTransactionDetail(
                        detail.id, dao.getServerTransactionId(detail.headerId), detail.promoId,
                        detail.bundles, detail.status, detail.dateExecuted, detail.reasonId, detail.remarks
                )
        )
    }
    return list
}

@Throws(IOException::class)
fun getImageType(
        parsers: List<ImageHeaderParser>,
        stream: InputStream?,
        arrayPool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
): ImageHeaderParser.ImageType {
    // A null stream is reported as UNKNOWN instead of throwing.
    if (stream == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }
    var input: InputStream = stream
    if (!input.markSupported()) {
        // Streams that cannot mark are wrapped in a buffered stream drawn from arrayPool, so each
        // parser can read from the same start.
        input = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(input, arrayPool)
    }
    // Marks up to 5242880 bytes (5 MiB) for reset; a parser that reads past that limit can make
    // reset fail.
    input.mark(5242880)
    // reset in finally rewinds the stream after each parser, even when one throws, so the next
    // parser sees the header from byte 0.
    return getImageTypeInternal(parsers) { try { it.getType(input) } finally { input.reset() } }
}

@Throws(IOException::class)
fun getImageTypeInternal(parsers: List<ImageHeaderParser>, reader: (ImageHeaderParser) -> ImageHeaderParser.ImageType): ImageHeaderParser.ImageType {
    val size = parsers.size
    for (i in 0 until size) {
        val type = reader(parsers[i])
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

@Throws(IOException::class)
fun getOrientation(
        parsers: List<ImageHeaderParser>,
        stream: InputStream?,
        arrayPool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
): Int {
    if (stream == null) {
        // -1 means no orientation was found, the same value the loop below treats as no answer.
        return -1
    }
    var input: InputStream = stream
    if (!input.markSupported()) {
        input = com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(input, arrayPool)
    }
    input.mark(5242880)
    // Same mark, reset and fallback pattern as getImageType, with -1 as the empty result in place
    // of UNKNOWN.
    return getOrientationInternal(parsers) { try { it.getOrientation(input, arrayPool) } finally { input.reset() } }
}

@Throws(IOException::class)
fun getOrientationInternal(parsers: List<ImageHeaderParser>, reader: (ImageHeaderParser) -> Int): Int {
    val size = parsers.size
    for (i in 0 until size) {
        val orientation = reader(parsers[i])
        if (orientation != -1) {
            return orientation
        }
    }
    return -1
}

/**
 * Int codes for WorkManager settings; any code outside the mapped set throws
 * IllegalArgumentException.
 */
fun intToBackoffPolicy(value: Int): BackoffPolicy {
    return when (value) {
        0 -> BackoffPolicy.EXPONENTIAL
        1 -> BackoffPolicy.LINEAR
        else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
    }
}

fun intToNetworkType(value: Int): NetworkType {
    return when (value) {
        0 -> NetworkType.NOT_REQUIRED
        1 -> NetworkType.CONNECTED
        2 -> NetworkType.UNMETERED
        3 -> NetworkType.NOT_ROAMING
        4 -> NetworkType.METERED
        else -> {
            // Code 5 maps to TEMPORARILY_UNMETERED only on API 30 or later; below 30, or for any
            // other code, it throws.
            if (Build.VERSION.SDK_INT < 30 || value != 5) {
                throw IllegalArgumentException("Could not convert $value to NetworkType")
            }
            NetworkType.TEMPORARILY_UNMETERED
        }
    }
}

/**
 * 0 runs the request as non-expedited work and 1 drops it; anything else throws.
 */
fun intToOutOfQuotaPolicy(value: Int): OutOfQuotaPolicy {
    return when (value) {
        0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
        1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
        else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
    }
}

/**
 * Codes 0 to 5 follow WorkInfo.State in declaration order, so this is the inverse of stateToInt.
 */
fun intToState(value: Int): WorkInfo.State {
    return when (value) {
        0 -> WorkInfo.State.ENQUEUED
        1 -> WorkInfo.State.RUNNING
        2 -> WorkInfo.State.SUCCEEDED
        3 -> WorkInfo.State.FAILED
        4 -> WorkInfo.State.BLOCKED
        5 -> WorkInfo.State.CANCELLED
        else -> throw IllegalArgumentException("Could not convert $value to State")
    }
}

fun stateToInt(state: WorkInfo.State): Int {
    // Uses the enum ordinal, so a round trip with intToState holds only while WorkInfo.State keeps
    // the order ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED.
    return when (state.ordinal) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> throw IllegalArgumentException("Could not convert $state to int")
    }
}

fun concat(first: LongArray, second: LongArray): LongArray {
    // Elements of first come before those of second; the result length is the sum of both, and
    // each value is boxed and unboxed along the way.
    return (first.asList() + second.asList()).toLongArray()
}

fun isMediaStoreUri(uri: Uri?): Boolean {
    // True only for a content URI whose authority is exactly media; null and other schemes give
    // false.
    return uri != null && "content" == uri.scheme && "media" == uri.authority
}

// Builds a cache entry from the Date, Cache-Control, Expires, Last-Modified and ETag headers
fun parseCacheHeaders(response: NetworkResponse): Cache.Entry? {
    val now = System.currentTimeMillis()
    // Without headers no entry can be built, so the caller gets null.
    val headers = response.headers ?: return null

    var serverDate = 0L
    var lastModified = 0L
    var serverExpires = 0L
    var softExpire = 0L
    var finalExpire = 0L
    var maxAge = 0L
    var staleWhileRevalidate = 0L
    var hasCacheControl = false
    var mustRevalidate = false

    var headerValue = headers["Date"]
    if (headerValue != null) {
        serverDate = parseDateAsEpoch(headerValue)
    }

    headerValue = headers["Cache-Control"]
    if (headerValue != null) {
        hasCacheControl = true
        val tokens = headerValue.split(",")
        for (rawToken in tokens) {
            // Trim removes spaces and control characters; directives are matched case-sensitively,
            // so a token such as Max-Age=60 is not recognised.
            val token = rawToken.trim { it <= ' ' }
            if (token == "no-cache" || token == "no-store") {
                // no-cache or no-store makes the whole response uncacheable, even if other
                // directives came earlier.
                return null
            } else if (token.startsWith("max-age=")) {
                try {
                    // A malformed number is ignored and maxAge stays 0, which makes the entry
                    // soft-expire at once.
                    maxAge = token.substring(8).toLong()
                } catch (e: Exception) {
                }
            } else if (token.startsWith("stale-while-revalidate=")) {
                try {
                    staleWhileRevalidate = token.substring(23).toLong()
                } catch (e: Exception) {
                }
            } else if (token == "must-revalidate" || token == "proxy-revalidate") {
                mustRevalidate = true
            }
        }
    }

    headerValue = headers["Expires"]
    if (headerValue != null) {
        serverExpires = parseDateAsEpoch(headerValue)
    }

    headerValue = headers["Last-Modified"]
    if (headerValue != null) {
        lastModified = parseDateAsEpoch(headerValue)
    }

    val serverEtag = headers["ETag"]

    if (hasCacheControl) {
        softExpire = now + maxAge * 1000
        // For "max-age=60, stale-while-revalidate=30": softTtl is now + 60000 ms and ttl now +
        // 90000 ms; adding must-revalidate makes ttl now + 60000 ms too.
        finalExpire = if (mustRevalidate) softExpire else softExpire + staleWhileRevalidate * 1000
    } else if (serverDate > 0 && serverExpires >= serverDate) {
        softExpire = now + (serverExpires - serverDate)
        finalExpire = softExpire
    }

    val entry = Cache.Entry()
    entry.data = response.data
    entry.etag = serverEtag
    entry.softTtl = softExpire
    entry.ttl = finalExpire
    entry.serverDate = serverDate
    entry.lastModified = lastModified
    entry.responseHeaders = headers
    entry.allResponseHeaders = response.allHeaders
    return entry
}

fun parseCharset(headers: Map<String, String>, defaultCharset: String): String {
    // Parameters after the first semicolon are scanned, so "text/html; charset=UTF-8" gives UTF-8.
    val contentType = headers["Content-Type"]
    if (contentType != null) {
        val params = contentType.split(";")
        for (i in 1 until params.size) {
            // dropLastWhile removes trailing empty parts, so "charset=" has one part and is
            // skipped; the key must be exactly charset, in lower case.
            val pair = params[i].trim { it <= ' ' }.split("=").dropLastWhile { it.isEmpty() }
            if (pair.size == 2 && pair[0] == "charset") {
                return pair[1]
            }
        }
    }
    return defaultCharset
}

fun parseDateAsEpoch(dateStr: String): Long {
    return try {
        // Parses RFC 1123 HTTP dates with US month and day names, read in GMT.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        format.parse(dateStr).time
    } catch (e: ParseException) {
        com.android.volley.VolleyLog.e("Unable to parse dateStr: %s, falling back to 0", dateStr)
        // Unparsable text becomes 0, and parseCacheHeaders treats 0 as no usable date.
        0L
    }
}

suspend fun getLocationInfo(
        location: Location,
        geocoder: Geocoder,
        timeProvider: TimeProvider
): LocationInfo {
    val latitude = location.latitude
    val longitude = location.longitude
    // Address lookup runs off the calling thread
    val address = withContext(Dispatchers.IO) {
        // Only the first address line of at most one match is kept; no result, or a null list,
        // gives an empty string.
        geocoder.getFromLocation(latitude, longitude, 1)?.firstOrNull()?.getAddressLine(0).orEmpty()
    }
    // The time is read after the geocoder returns, so it reflects when the lookup finished, not
    // when the fix was taken.
    val date = timeProvider.currentTime().date
    val fromMockProvider = location.isFromMockProvider
    return LocationInfo(latitude, longitude, address, date, fromMockProvider)
}

/**
 * Reads the layout of an int count, then for each entry a UTF string URI and a boolean for
 * descendants; null bytes give an empty set.
 */
fun byteArrayToContentUriTriggers(bytes: ByteArray?): ContentUriTriggers {
    val triggers = ContentUriTriggers()
    if (bytes == null) {
        return triggers
    }
    val inputStream = ByteArrayInputStream(bytes)
    var objectInputStream: ObjectInputStream? = null
    try {
        objectInputStream = ObjectInputStream(inputStream)
        // A count of 0 or less runs no iterations and leaves the set empty.
        for (i in objectInputStream.readInt() downTo 1) {
            val uri = Uri.parse(objectInputStream.readUTF())
            val triggerForDescendants = objectInputStream.readBoolean()
            triggers.add(uri, triggerForDescendants)
        }
    } catch (e: IOException) {
        // On an IOException the triggers read so far are kept and returned; the error is only
        // printed.
        e.printStackTrace()
    } finally {
        // Both streams are closed separately, so a failure closing one still lets the other close.
        if (objectInputStream != null) {
            try {
                objectInputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return triggers
}

fun getCompetitorPromoTransactionsForPost(
        dao: CompetitorPromoDao,
        status: Int
): List<ApiPostCompetitorPromoTransaction> {
    val list = ArrayList<ApiPostCompetitorPromoTransaction>()
    // Header rows copy their own fields, including id and version, in the order getByStatus
    // returns.
    for (transaction in dao.getByStatus(status)) {
        list.add(
                ApiPostCompetitorPromoTransaction(
                        transaction.id, transaction.transactionCode, transaction.storeId, transaction.transactionDate,
                        transaction.companyId, transaction.companyName, transaction.promoName, transaction.promoLocation,
                        transaction.activityType, transaction.promoType, transaction.mechanics,
                        transaction.promoStartDate, transaction.promoEndDate, transaction.userId,
                        transaction.createdDate, transaction.modifiedBy, transaction.modifiedDate,
                        transaction.status, transaction.version
                )
        )
    }
    return list
}

fun getCompetitorPromoTransactionDetailsForPost(
        dao: CompetitorPromoDetailDao,
        status: Int
): List<ApiPostCompetitorPromoTransactionDetail> {
    val list = ArrayList<ApiPostCompetitorPromoTransactionDetail>()
    for (detail in dao.getByStatus(status)) {
        list.add(
                ApiPostCompetitorPromoTransactionDetail(
                        detail.id, dao.getServerTransactionId(detail.headerId), detail.brandId,
                        detail.brandName, detail.competitorItemId, detail.competitorItemName, detail.ownedItemId,
                        detail.ownedItemName, detail.promoPrice, detail.regularPrice, detail.remarks
                )
        )
    }
    return list
}

fun getPopTransactionsForPost(dao: PopTransactionDao, status: Int): List<ApiPostPopTransaction> {
    val list = ArrayList<ApiPostPopTransaction>()
    // Same header mapping as the competitor version, with fewer fields.
    for (transaction in dao.getByStatus(status)) {
        list.add(
                ApiPostPopTransaction(
                        transaction.id, transaction.transactionCode, transaction.storeId, transaction.transactionDate,
                        transaction.userId, transaction.createdDate, transaction.modifiedBy, transaction.modifiedDate,
                        transaction.status, transaction.version
                )
        )
    }
    return list
}

fun getPopTransactionDetailsForPost(
        dao: PopTransactionDetailDao,
        status: Int
): List<ApiPostPopTransactionDetail> {
    val list = ArrayList<ApiPostPopTransactionDetail>()
    for (detail in dao.getByStatus(status)) {
        list.add(
                ApiPostPopTransactionDetail(
                        detail.id, dao.getServerTransactionId(detail.headerId), detail.promoId,
                        detail.materialId, detail.allocation, detail.type, detail.referenceNo, detail.quantity,
                        detail.date, detail.remarks, detail.receivedBy, detail.reasonId
                )
        )
    }
    return list
}

fun getPromoTransactionsForPost(dao: PromoTransactionDao, status: Int): List<ApiPostPromoTransaction> {
    val list = ArrayList<ApiPostPromoTransaction>()
    // Promo headers map field for field like POP headers, in DAO order.
    for (transaction in dao.getByStatus(status)) {
        list.add(
                ApiPostPromoTransaction(
                        transaction.id, transaction.transactionCode, transaction.storeId, transaction.transactionDate,
                        transaction.userId, transaction.createdDate, transaction.modifiedBy, transaction.modifiedDate,
                        transaction.status, transaction.version
                )
        )
    }
    return list
}
