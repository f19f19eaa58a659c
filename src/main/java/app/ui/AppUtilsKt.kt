/*
 * Groups standalone helpers used across the UI: view tweaks, toasts and snackbars, date and
 * duration parsing and formatting, claim lookup in dot-separated tokens, connectivity checks,
 * database key setup, Cognito pool creation and bitmap compression. JvmName and JvmMultifileClass
 * compile these top-level functions into one AppUtilsKt facade, which other files with the same
 * name can also add to, so Java callers reach them as static methods. The functions share no
 * fields. Lasting state goes through preference stores, reached either through the Hilt entry
 * point in getPreferences or through AppPreferences. The database helpers and the connectivity
 * probe block the calling thread, and getOrCreateDatabase calls assertNotMainThread before its
 * transaction.
 */
@file:JvmName("AppUtilsKt")
@file:JvmMultifileClass

package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Looper
import android.os.StrictMode
import android.provider.Settings
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cloud.AmplifyUtil
import app.cloud.AnimationEndAdapter
import app.cloud.AppEntryPoint
import app.cloud.MaskTextWatcher
import app.cloud.PreferencesEntryPoint
import app.cloud.ResultCallbackAdapter
import app.cloud.StringResultCallback
import app.data.security.RekeyRunnable
import AppPreferences.PreferenceStore
import app.forms.data.initializeFormsApi
import app.pdf.AppPreferences
import com.amazonaws.ClientConfiguration
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool
import com.amazonaws.regions.Regions
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.migrated.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.math.absoluteValue
import kotlin.math.max
import org.json.JSONException
import org.json.JSONObject

fun getPreferences(context: Context): PreferenceStore {
    // Looks the store up through the Hilt entry point attached to the application, which is why
    // the application context is passed rather than the caller's.
    return EntryPointAccessors.fromApplication(context.applicationContext, PreferencesEntryPoint::class.java).getPreferences()
}

/**
 * Measures text width.
 * @param y The text to measure.
 * @param context The text view whose text size is used.
 * @return Max of compared length (fixed text view length 150f and measured text length)
 */
fun measureTextWidth(y: String, context: TextView): Float {
    // Measures with a fresh Paint that carries only the view's text size, so the view's typeface
    // is not applied. The result is the measured width when it exceeds 150 and 150 otherwise: a 90
    // px text gives 150, and a 200 px text gives 200.
    val paint = Paint()
    paint.textSize = context.textSize
    var length = paint.measureText(y, 0, y.length)
    val widthPivot = 150f
    if(length > 150f)
    {
        length = paint.measureText(y, 0, y.length)
    }
    else{
        length = widthPivot;
    }
    return max(length.toDouble(), widthPivot.toDouble()).toFloat()
}

/**
 * Re-applies the hints of text inputs on Meizu devices.
 * @param view The view or view group to walk.
 */
fun fixHintColorForMeizu(view: View) {

    // Only devices whose manufacturer string, in upper case, contains the name are touched; on
    // others the call returns without walking the tree. Groups are walked recursively, so nested
    // inputs at any depth are reached, and views of other types are skipped.
    val manufacturer = Build.MANUFACTURER.toUpperCase(Locale.getDefault())
    if (manufacturer.contains("MEIZU")) {
        if (view is TextInputEditText) {
            // Color 0 is fully transparent ARGB, and assigning the same hint again makes the view
            // redraw it.
            view.setHintTextColor(0)
            view.hint = view.hint //repaints the hint
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                fixHintColorForMeizu(child)
            }
        }
    }
}

fun hasInternetAccess(context: Context): Boolean {
    // Local connectivity is checked first, so without a network false is returned and no request
    // is made.
    if (isNetworkConnected(context)) {
        return try {
            // Probes the backend's con-check endpoint, blocking for up to 1.5 s to connect and 3 s
            // to read.
            val url = URL(app.sync.network.backendUrl(context) + "con-check")
            val urlc: HttpURLConnection = url.openConnection() as HttpURLConnection
            try {
            urlc.setRequestProperty("User-Agent", "Test")
            urlc.setRequestProperty("Connection", "close")
            urlc.connectTimeout = 1500
            urlc.readTimeout = 3000
            urlc.connect()

            val NoIntResponseFound = urlc.responseCode;
            // Only 200, 201, 202 and 204 count as reachable; redirects and error codes give false.
            if (
                NoIntResponseFound == HttpURLConnection.HTTP_OK ||
                NoIntResponseFound == HttpURLConnection.HTTP_CREATED ||
                NoIntResponseFound == HttpURLConnection.HTTP_ACCEPTED ||
                NoIntResponseFound == HttpURLConnection.HTTP_NO_CONTENT
            ) {
                true
            } else {
                false
            }
            } finally {
                // Disconnects in finally, so the connection is released whether the status check
                // returns or connect throws.
                urlc.disconnect()
            }

        } catch (e: IOException) {
            // Timeouts and other I/O failures arrive as IOException and map to false instead of
            // propagating.
            e.printStackTrace()
            false
        }
    }
    return false
}


fun configureDatabaseHashes(
    context: Context,
    dbName: String,
    dbPassword: String,
    inventoryDb: String,
    inventoryDbPassword: String
) {
    // Resolves both names to absolute paths in the app's database directory; the files need not
    // exist yet.
    val callingAppDbFile = context.getDatabasePath(dbName)
    val callingAppDbFilePath = callingAppDbFile.absolutePath
    val toolkitDbPasswordFile = context.getDatabasePath(inventoryDb)
    val callAppKioskDbPath = toolkitDbPasswordFile.absolutePath

    //construct database connection string model
    val callingAppDbHashMap = HashMap<String, String>()
    // Each entry joins a path and its password with a caret, so path a.db and key k become
    // "a.db^k". Gson then writes the map as a JSON object keyed EDTR and INVENTORY.
    callingAppDbHashMap["EDTR"] =
        callingAppDbFilePath + "^" + dbPassword
    callingAppDbHashMap["INVENTORY"] = (callAppKioskDbPath + "^" + inventoryDbPassword)

    val callingAppDbConnectionJson = Gson().toJson(callingAppDbHashMap)

    //store it in shared prefs
    val appPreferences = AppPreferences.getInstance(context)
    // The JSON, the main database path and its password go under three separate keys; only the
    // JSON carries the inventory entry.
    appPreferences.putString("CALL_APP_DB_HASH" , callingAppDbConnectionJson)
    appPreferences.putString("CALLING_APP_DB_NAME" , callingAppDbFilePath)
    appPreferences.putString("CALLING_APP_DB_KEY" , dbPassword)

    // launch background work on the IO dispatcher
    CoroutineScope(Dispatchers.IO).launch { initializeFormsApi(context) }

    // allow all operations on the current thread
    val policy =
        StrictMode.ThreadPolicy.Builder().permitAll().build()
    // The policy applies only to the calling thread and lifts all strict-mode thread checks on it
    // from here on. The coroutine launched above runs on an IO worker and is not affected.
    StrictMode.setThreadPolicy(policy)
}

/**
 * Returns true only when the start is strictly later than the end. Equal instants and unparseable
 * input both give false, and a parse error is printed.
 */
fun isDateAfter(dateFormat: String?, startDateString: String?, endDateString: String?): Boolean {
    val df = SimpleDateFormat(dateFormat, Locale.getDefault())
    try {
        val startDate: Date = df.parse(startDateString)
        val endDate: Date = df.parse(endDateString)

        if (startDate.after(endDate)) {
            return true
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return false
}


/**
 * SimpleDateFormat is lenient by default and parse(String) needs only a leading match.
 * Out-of-range month or day values therefore roll over and trailing text is ignored, so false
 * comes only when no yyyy-MM-dd prefix parses.
 */
fun String.isValidDate(timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Boolean {
    val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    format.timeZone = timeZone
    return try {
        format.parse(this)
        true
    } catch (e: java.lang.Exception) {
        false
    }
}

fun isWifiEnabled(context: Context): Boolean {
    // A missing Wi-Fi service yields false.
    val wifiManager = context.applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager?
    return wifiManager?.isWifiEnabled ?: false
}

fun ViewModel.launchIOBlock(block: suspend CoroutineScope.() -> Unit): Job {
    // The block runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
    // ViewModel is cleared. The returned Job lets callers cancel or join it sooner.
    return viewModelScope.launch {
        withContext(Dispatchers.IO, block)
    }
}

fun getAwsConfiguration(context: Context): AWSConfiguration {
    // Reads the JSON in the raw aws_configuration resource on every call.
    return AWSConfiguration(context, R.raw.aws_configuration)
}

fun createCognitoUserPool(context: Context): CognitoUserPool {
    val awsConfig = getAwsConfiguration(context)
    val cognitoConfig = awsConfig.optJsonObject("CognitoUserPool")
    // The pool id, client id and secret come from the CognitoUserPool section, and getString
    // throws JSONException if any of them is missing.
    val userPoolId = cognitoConfig.getString("PoolId")
    val clientId = cognitoConfig.getString("AppClientId")
    val clientSecret = cognitoConfig.getString("AppClientSecret")
    val clientConfiguration = ClientConfiguration()
    val preferences = getPreferences(context)
    preferences.getInt("USE_SPONSORED_ACCESS", -1)
    // The region is fixed in code rather than read from the configuration.
    val appCognito = Regions.AP_SOUTHEAST_1
    return CognitoUserPool(context, userPoolId, clientId, clientSecret, clientConfiguration, appCognito)
}

/**
 * Parses in the default locale and time zone and reports only the time of day, so any date part is
 * dropped.
 */
fun formatHoursMinutes(myformat : String,sourceDate: String): String? {
    val outputDate: String?
    val inputFormat = SimpleDateFormat(myformat)
    var sourceGregorianDate: Date?
    try {
        sourceGregorianDate = inputFormat.parse(sourceDate)

        val gCalendar = Calendar.getInstance()
        gCalendar.time = sourceGregorianDate

        val hrs = gCalendar.get(Calendar.HOUR_OF_DAY)
        val min = gCalendar.get(Calendar.MINUTE)

        // Hours are unpadded and minutes appear only when nonzero: 09:30 gives "9 Hours 30 Minutes
        // " and 14:00 gives "14 Hours ", both with a trailing space. A parse failure gives null.
        outputDate = if (min > 0) {
            gCalendar.get(Calendar.HOUR_OF_DAY).toString() + " Hours " + gCalendar[Calendar.MINUTE] + " Minutes "
        } else {
            gCalendar.get(Calendar.HOUR_OF_DAY).toString() + " Hours "
        }
    } catch (e: ParseException) {
        e.printStackTrace()
        return null
    }
return outputDate
}

/**
 * Removes every character that is not a letter, a digit or a space.
 */
fun removeSpecialCharacters(text: String?): String? {
    // Null stays null. Accented and other non-ASCII letters are removed too, so "a-b_c 1!" becomes
    // "abc 1".
    return text?.replace(Regex("[^a-zA-Z0-9 ]"), "")
}

/**
 * Expands all groups in list.
 */
fun ExpandableListView.expandAll() {
    // An adapter must already be set. The group count is read once, so groups added later stay
    // collapsed.
    val listAdapter = this.expandableListAdapter

    for (groupPosition in 0 until listAdapter.groupCount){
        this.expandGroup(groupPosition)
    }
}

/**
 * Register callback.
 * @deprecated Do not use.
 */
@Deprecated("Use other Kotlin function.")
fun registerCallback(context: Context, callback: StringResultCallback) {
    // Adapts the callback to the type fetchIdToken expects and leaves delivery of the token to
    // AmplifyUtil.
    AmplifyUtil.fetchIdToken(context, ResultCallbackAdapter(callback))
}

/**
 * Applies rotation animation to view.
 *
 * @param v The view to apply animation.
 * @param angle The angle to apply.
 */
fun animateRotation(v: View, angle: Float) {
    // rotation() animates to an absolute angle, not by a delta, so a second call with the same
    // angle leaves the view where it is.
    v.animate().rotation(angle).setListener(
        AnimationEndAdapter()
    )
}

/**
 * Gets app entry point.
 *
 * @param context The context.
 * @return The app entry point instance.
 */
fun getAppEntryPoint(context: Context): AppEntryPoint {
    // Uses the same application-scoped lookup as getPreferences.
    return EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
}

/**
 * Get error message for dispatched JAVA error or empty string. (Removes detail when available.)
 *
 * @param e The dispatched exception or error.
 * @return The Error message.
 */
fun getErrorMessage(e: Throwable?): String? {
    if (null == e) {
        return ""
    }
    val message = e.message
    if (null != message && message.isNotEmpty()) {
        // Keeps the text before the first parenthesis, including any space before it: "Timeout
        // (code 5)" gives "Timeout ", and a message starting with "(" gives "". No path returns
        // null.
        val splitMessage = message.split("(").toTypedArray()
        return splitMessage[0]
    }
    return ""
}


/**
 * Wraps the edit text in a frame layout with horizontal and vertical margins.
 */
fun EditText.extendWidgetEditText(): FrameLayout {
    // The EditText must have no parent yet, because addView throws when the child is already
    // attached elsewhere.
    val context = this.context

    // wrap edit text
    val frameLayout = FrameLayout(context)

    // layout params
    val horizontalMargin = context.dpToPx(16)
    val verticalMargin = context.dpToPx(4)
    // Margins of 16 and 4 go through dpToPx and are set on the EditText as LinearLayout params.
    // The returned FrameLayout gets no params, so the caller decides how it is placed.
    val layoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    layoutParams.setMargins(
        horizontalMargin,
        verticalMargin,
        horizontalMargin,
        verticalMargin
    )
    this.layoutParams = layoutParams

    // add views
    frameLayout.addView(this)
    return frameLayout
}

fun getOrCreateDatabase(context: Context, preferences: PreferenceStore): PplusDb {
    // When no password is found, a random UUID becomes the new key. The database is opened with
    // the fixed initial key and rekeyed inside a transaction.
    var password: String? = PplusDb.getPassword(preferences)
    if (password == null) {
        password = UUID.randomUUID().toString()
        val database = PplusDb.getInstance(context, "password")
        val rekey = RekeyRunnable(database, password)
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            rekey.run()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // The new password is stored only after the transaction ends without throwing. If rekeying
        // throws, nothing is stored, so the next call takes this branch again.
        preferences.putString("db-pplus2-password", password)
    }
    // Opens with whichever password now applies: the one found or the one just set.
    return PplusDb.getInstance(context, password)
}

fun showLongToast(context: Context, message: String?) {
    try {
        // The application context lets the toast be shown from any context. A BadTokenException
        // from the window manager is logged at debug level and swallowed.
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_LONG).show()
    } catch (e: WindowManager.BadTokenException) {
        Timber.d(e)
    }
}

fun showLongToastResource(context: Context, stringResource: Int) {
    showLongToast(context, context.getString(stringResource))
}



/**
 * The first attempt is a PNG; the later ones are JPEGs, whose size the quality lowers.
 * The loop stops when the output is at most maxKbSize, when quality would drop to 5, or after 10
 * attempts. Quality steps 95, 90, … so it never goes below 50; the count > 5 bound is never
 * reached first. Sizes use whole kilobytes, so 1023 bytes counts as 0.
 */
fun Bitmap.compressToByteBuffer(maxKbSize: Int): Pair<ByteBuffer, Bitmap> {
    val outputStream = ByteArrayOutputStream()
    var count = 100
    compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    var dataSize = outputStream.toByteArray().size / 1024
    var attempt = 1

    while (dataSize > maxKbSize && count > 5) {
        // Reset drops the previous attempt, so the stream holds only the newest encoding.
        outputStream.reset()
        count -= 5
        this.compress(Bitmap.CompressFormat.JPEG, count, outputStream)
        dataSize = outputStream.toByteArray().size / 1024

        if (attempt == 10) { // we try 10 times to resize
            break
        }
        attempt++
    }

    val compressedBytes = outputStream.toByteArray()
    // Decoding the final bytes gives a bitmap that carries the JPEG loss. ByteBuffer.wrap shares
    // that same array without copying it.
    val bitmap = BitmapFactory.decodeByteArray(compressedBytes, 0, compressedBytes.size)
    val byteBuffer = ByteBuffer.wrap(compressedBytes)

    return Pair(byteBuffer, bitmap)
}


fun disableButton(button: Button) {
    button.isEnabled = false
    button.isClickable = false
    // A plain color replaces any background drawable, ripple or shape included. enableButton
    // restores colorPrimary, not the earlier background.
    button.setBackgroundColor(button.context.getColor(R.color.gray))
}

fun enableButton(button: Button) {
    button.isEnabled = true
    button.isClickable = true
    button.setBackgroundColor(button.context.getColor(R.color.colorPrimary))
}

/**
 * Shows snackbar.
 *
 * @param view The view to show snackbar.
 * @param str The string message.
 */
fun showSnackbar(view: View?, str: String?) {
    try {
        // A null view makes !! throw, and Snackbar.make throws when it finds no suitable parent.
        // Both are caught and logged, so nothing is shown. Null text shows an empty message.
        Snackbar.make(view!!, str ?: "", Snackbar.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Timber.d(e)
    }
}

/**
 * Shows snackbar.
 *
 * @param view The view to show snackbar.
 * @param stringResource The string resource message.
 */
fun showSnackbarResource(view: View, stringResource: Int) {
    showSnackbar(view, view.context.getString(stringResource))
}

fun TextInputEditText.addDateMask(pattern: String) {
    val separator = if (pattern.contains("/")) '/' else '-'
    // Slash patterns use '-' as the mask; all others use '-' as the separator and '_' as the mask.
    // So "dd/MM/yyyy" becomes "--/--/----" and "yyyy-MM-dd" becomes "____-__-__".
    val maskChar = if (separator == '-') '_' else '-'
    // Inside the class, the leading ^ negates and a lone '-' is literal, so only separator
    // characters survive the replacement.
    val pat = Pattern.compile("[^$separator]")
    val matcher = pat.matcher(pattern) // Match every character of the pattern except the separator
    val maskDate = matcher.replaceAll(maskChar.toString()) // Replace every character except the separator with the mask character
    this.apply {
        setText(maskDate, TextView.BufferType.NORMAL)
        // The cursor starts at 0, and the watcher receives the separator, the mask character and
        // the template.
        setSelection(0)
        addTextChangedListener(MaskTextWatcher(this, separator, maskChar, maskDate))
    }
}

@Deprecated("Use other Kotlin function.")
@JvmOverloads
fun getTokenClaim(token: String?, payloadName: String?, defaultVal: String? = null): String? {
    // name starts as the default, so a missing claim leaves the default in place.
    var name = defaultVal
    // A null token or claim name returns null even when a default is given.
    if (token == null || payloadName == null) {
        return null
    }

    if (defaultVal == null) {
        // The second dot-separated segment is decoded as base64url JSON. A token without a dot, or
        // with invalid base64, throws from these lines because they sit outside the try; JSON
        // errors and missing claims are only logged.
        val chunks = token.split(".")
        val decoded: ByteArray = Base64.decode(chunks[1], Base64.URL_SAFE)
        try {
            val payload = JSONObject(String(decoded, Charsets.UTF_8))
            name = payload.getString(payloadName)
        } catch (e: Exception) {
            Timber.d(
                String.format(
                    "getPayloadProperty: Unable to parse token: No value for %s",
                    payloadName
                )
            )
        }
    } else {
        val chunks = token.split(".")
        val decoded: ByteArray = Base64.decode(chunks[1], Base64.URL_SAFE)
        try {
            val payload = JSONObject(String(decoded, Charsets.UTF_8))
            name = payload.getString(payloadName)
        } catch (e: Exception) {
            Timber.d(
                String.format(
                    "getPayloadProperty: Unable to parse token: No value for %s",
                    payloadName
                )
            )
        }
        if (name == null) {
            name = defaultVal
        }
    }

    return name
}

fun String?.getIntPayloadProperty(payloadName: String): Int? {
    if (this == null) {
        return null
    }
    val chunks = this.split(".")
    // A null receiver has already returned null, and the bytes are read with the platform default
    // charset.
    val decoded: ByteArray = Base64.decode(chunks[1], Base64.URL_SAFE)
    try {
        val payload = JSONObject(String(decoded))
        // getString also renders numeric claims as text, so 42 and "42" both give 42, while 4.5 or
        // words fail toInt and give null. A missing claim is logged and gives null.
        val name = payload.getString(payloadName)
        try {
            return name.toInt()
        } catch (e: NumberFormatException) {
            // not a number
        }
    } catch (e: JSONException) {
        Timber.d("getPayloadProperty: Unable to parse token: No value for %s", payloadName)
    }
    return null
}

fun parseDateMillis(dateFormat: String, dateString: String): Long {
    // Returns epoch milliseconds in the default time zone. A parse failure gives 0, the same value
    // as the epoch itself.
    val df = SimpleDateFormat(dateFormat, Locale.getDefault())
    return try {
        // Parse the datetime string
        df.parse(dateString)?.time ?: 0
    } catch (e: ParseException) {
        0 // Return 0 milliseconds if parsing fails
    }
}

fun formatMillisAsHms(millis: Long): String {
    // Hours do not wrap at 24: 3,723,000 ms gives "01:02:03", and 90,000,000 ms gives "25:00:00".
    val hours = TimeUnit.HOURS.convert(millis, TimeUnit.MILLISECONDS)
    val minutes = TimeUnit.MINUTES.convert(millis - TimeUnit.HOURS.toMillis(hours), TimeUnit.MILLISECONDS)
    val seconds = TimeUnit.SECONDS.convert(millis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes),
        TimeUnit.MILLISECONDS)
    return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
}

fun formatTimeDifference(start: String, end: String): String? {
    // hh with aa reads 12-hour times with a marker in the default locale, so 09:00 AM to 10:30 AM
    // on the same day gives 5,400,000 ms, or "01:30:00".
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.getDefault())

    var startDate: Date? = null
    var endDate: Date? = null
    try {
        startDate = dateFormat.parse(start)
        endDate = dateFormat.parse(end)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    var output: String? = null
    try {
        // Time in milliseconds
        val difference = endDate!!.time - startDate!!.time
        if (difference > 0) {
            output = formatMillisAsHms(difference)
        }
    } catch (e: NullPointerException) {
        output = null
    }
    return output;
}

fun formatSecondsAsHoursMinutes(seconds: Long): String {
    // Leftover seconds are dropped: 3,725 s gives 1 hour and a 125 s remainder, which is 2
    // minutes, so the result is "01:02".
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)
}



fun isAirplaneModeOn(context: Context): Boolean {
    // Reads the global setting with a default of 0, and any nonzero value means airplane mode is
    // on.
    return Settings.Global.getInt(
        context.contentResolver,
        Settings.Global.AIRPLANE_MODE_ON, 0
    ) != 0
}
