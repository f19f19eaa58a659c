/*
 * Plain holder, built from views already resolved, that exposes an input row's root layout and its
 * left and right images as final fields.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFieldBinding {
   @NonNull
   public final LinearLayout rootLayout;
   @NonNull
   public final ImageView leftImage;
   @NonNull
   public final ImageView rightImage;

   public InputFieldBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
      this.rootLayout = rootLayout;
      this.leftImage = leftImage;
      this.rightImage = rightImage;
   }
}
