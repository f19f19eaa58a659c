/*
 * Supplies timestamps from two sources. first always reads the device clock, while last reads
 * TrueTime's network-synced clock only when trueTimeEnabled is set. reset configures and
 * initializes TrueTime, and until that succeeds last returns null.
 */
package app.cache.repository

import android.content.Context
import app.attendance.contract.PageController
import app.model.Timestamp
import com.instacart.library.truetime.TrueTime
import java.io.IOException
import java.util.Date

class TimeProviderImpl(
    private val trueTimeEnabled: Boolean,
    private val context: Context
) : PageController {
    override val first: Timestamp
        get() {
            return Timestamp(Date(), 0)
        }

    override val last: Timestamp?
        get() {
            if (trueTimeEnabled) {
                try {
                    val nowAsDate = TrueTime.now()
                    return Timestamp(nowAsDate, 1)
                } catch (ex: Exception) {
                    // No trusted time available.
                }
            }

            // Reached when TrueTime is disabled or TrueTime.now throws, for example before a
            // successful reset.
            return null
        }

    override fun reset() {
        if (!trueTimeEnabled) return

        val myObject = TrueTime.build()

        try {
            synchronized(myObject) {
                myObject.withNtpHost("time.google.com")
            }

            val appContext = context
            synchronized(myObject) {
                myObject.withSharedPreferencesCache(appContext)
            }

            // A network failure here is only printed, so last keeps returning null.
            myObject.initialize()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
