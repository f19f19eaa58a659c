package app.core.ui.base;

import androidx.fragment.app.Fragment;

/**
 * The plain Fragment base that every Hilt_*Fragment extends.
 */
public abstract class OkDialogListener extends Fragment {
}
