package app.main.core.base;

import androidx.fragment.app.Fragment;

/**
 * The common base of the inventory module fragments (near expiry, not carried, share of shelf,
 * survey, reports).
 */
public class BaseFragment extends Fragment {
}
