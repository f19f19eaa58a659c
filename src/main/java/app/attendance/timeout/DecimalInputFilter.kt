/*
 * Rejects any edit that would leave a TextView's text outside a signed decimal shape with at most
 * a given number of integer and fraction digits. For example, with limits of 3 and 2, "-", ".",
 * "12." and "12.50" pass, while "1234" and "1.234" are blocked.
 */
package app.attendance.timeout

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

internal class DecimalInputFilter(decimalInteger: Int?, decimalFraction: Int?) : InputFilter {
    private val pattern: Pattern

    init {
        pattern = Pattern.compile("-?[0-9]{0," + decimalInteger + "}+((\\.[0-9]{0," + decimalFraction + "})?)||(\\.)?")
    }

    override fun filter(source: CharSequence, sourceStart: Int, sourceEnd: Int, dest: Spanned, destStart: Int, destEnd: Int): CharSequence? {
        val sourcePart = source.subSequence(sourceStart, sourceEnd).toString()
        val destPart1 = dest.subSequence(0, destStart).toString()
        val destPart2 = dest.subSequence(destEnd, dest.length).toString()
        // This is the full text as it would read after the edit, so the check covers the result
        // and not just the typed characters.
        val resultText = destPart1 + sourcePart + destPart2
        val matcher = pattern.matcher(resultText)

        return when {
            matcher.matches() -> {
                null // null = accept
            }
            // An empty source is a deletion. Returning the removed span undoes it; for example,
            // deleting the "." from "123.45" would leave "12345", so the "." stays.
            TextUtils.isEmpty(source) -> {
                dest.subSequence(destStart, destEnd) // keep original
            }
            else -> {
                // prevent character entry.
                ""
            }
        }
    }
}
