/*
 * Navigation click handler that asks the host to open its drawer with false; the host activity
 * must be a MainActivity for the cast to work.
 */
package app.inventory.compliance;

import android.view.View;

import com.peldato.pplus2.inventory.fragment.NotCarriedItemsFragment;
import com.peldato.pplus2.main.MainActivity;

public final class NotCarriedNavClickListener implements View.OnClickListener {
   public final NotCarriedItemsFragment fragment;

   public NotCarriedNavClickListener(NotCarriedItemsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ((MainActivity) this.fragment.getActivity()).openDrawer(false);
   }
}
