package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.peldato.pplus2.migrated.R;

/**
 * Views of activity_scanner: the camera preview and the area inside it that is scanned.
 */
public final class ActivityScannerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final PreviewView viewFinder;
    public final View scanArea;

    private ActivityScannerBinding(FrameLayout rootView, PreviewView viewFinder, View scanArea) {
        this.rootView = rootView;
        this.viewFinder = viewFinder;
        this.scanArea = scanArea;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityScannerBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_scanner, null, false);
        return new ActivityScannerBinding(root, root.findViewById(R.id.viewFinder), root.findViewById(R.id.scanArea));
    }
}
