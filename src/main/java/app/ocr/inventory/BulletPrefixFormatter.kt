/*
 * Prepends a bullet and space to a string through CommonHelpers.concatStrings.
 */
package app.ocr.inventory

import app.db.util.CommonHelpers

object BulletPrefixFormatter : (String) -> String {
    override fun invoke(value: String): String {
        return CommonHelpers.concatStrings(
            "• ",
            value
        )
    }
}
