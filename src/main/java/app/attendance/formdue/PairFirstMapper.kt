/*
 * Maps an android.util.Pair to its first element, cast to CharSequence.
 */
package app.attendance.formdue

import android.util.Pair

val pairFirstMapper: (Pair<*, *>) -> CharSequence = { pair ->
    pair.first as CharSequence
}
