/*
 * Abstract data-binding base that keeps final references to the views of a screen with two Lottie
 * animations, a consent check box, a continue button, several text views and a CameraX preview. A
 * concrete subclass finds the views and hands them to the constructor once. The fields never
 * change after that, so callers read views straight from them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class CameraIntroBindingBase extends ViewDataBinding {
    public final LottieAnimationView animateScanning;
    public final LottieAnimationView animateSuccess;

    public final Button continueButton;

    public final CheckBox agreeCheckBox;

    public final LinearLayout topLayout;
    public final LinearLayout actionLayout;

    public final FrameLayout contentFrame;

    public final ScrollView scrollView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView tvLogs;
    public final TextView tvResult;
    public final PreviewView cameraPreview;

    /**
     * Parameter names differ from the fields they fill: introAnimation becomes animateScanning,
     * loadingAnimation becomes animateSuccess, footer becomes tvLogs and hint becomes tvResult, so
     * a subclass must pass views in exactly this order. The int goes to ViewDataBinding as its
     * local field count.
     */
    public CameraIntroBindingBase(Object bindingComponent, View root, int reuseBindingIndex
            , LottieAnimationView introAnimation, LottieAnimationView loadingAnimation
            , Button continueButton, CheckBox agreeCheckBox, CardView cardView2
            , LinearLayout linearLayout, LinearLayout linearLayout1, FrameLayout frameLayout
            , ScrollView scrollView, TextView title, TextView subtitle, TextView footer, TextView hint, PreviewView cameraPreview) {
        super(bindingComponent, root, reuseBindingIndex);
        this.animateScanning = introAnimation;
        this.animateSuccess = loadingAnimation;
        this.continueButton = continueButton;
        this.agreeCheckBox = agreeCheckBox;
        this.topLayout = linearLayout;
        this.actionLayout = linearLayout1;
        this.contentFrame = frameLayout;
        this.scrollView = scrollView;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.tvLogs = footer;
        this.tvResult = hint;
        this.cameraPreview = cameraPreview;
    }
}
