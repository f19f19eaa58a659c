/*
 * Base binding for a signature capture screen with a toolbar, a SignaturePad drawing view and two
 * floating buttons. Subclasses resolve the four views and pass them in, and the binding component,
 * root and observed-field count go straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SignatureBinding extends ViewDataBinding {
   @NonNull
   public final FloatingActionButton fabClear;
   @NonNull
   public final FloatingActionButton fabSave;
   @NonNull
   public final SignaturePad signaturePad;
   @NonNull
   public final Toolbar toolbar;

   public SignatureBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabClear, FloatingActionButton fabSave, SignaturePad signaturePad, Toolbar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.fabClear = fabClear;
      this.fabSave = fabSave;
      this.signaturePad = signaturePad;
      this.toolbar = toolbar;
   }
}
