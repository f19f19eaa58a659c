/*
 * A password transformation that returns the source unchanged, so text is shown without masking.
 */
package app.ui.widget

import android.text.method.PasswordTransformationMethod
import android.view.View

internal class PlainPasswordTransformation : PasswordTransformationMethod() {
    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        return source
    }
}
