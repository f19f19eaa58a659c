/*
 * Holds the views of a camera capture layout: a CameraX PreviewView, a capture image, a reset
 * button, a progress bar with its text, a status text and an error card with its message. The base
 * receives the component, root and observed-field count. Subclasses locate the views and pass them
 * in the constructor's parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FaceCaptureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final Button btnReset;

  /**
   * Receives the animationContainer argument.
   */
  @NonNull
  public final LinearLayout ivAnimationContainer;

  @NonNull
  public final ConstraintLayout mScreenMain;

  /**
   * Receives the cardView argument.
   */
  @NonNull
  public final CardView cvErrorNotification;

  @NonNull
  public final View mViewFinderBox;

  @NonNull
  public final ProgressBar progressCompletion;

  @NonNull
  public final TextView mProgressbarText;

  @NonNull
  public final TextView tvCurrentFaceCapturing;

  @NonNull
  public final TextView tvErrorNotification;

  /**
   * Receives the viewFinder argument, the live camera preview.
   */
  @NonNull
  public final PreviewView mViewFinderBlank;

  /**
   * Parameter names differ from field names, and the assignments below set the pairing. Reordering
   * arguments of the same type, such as the two CardView or the four TextView parameters, silently
   * swaps which view each field holds.
   */
  public FaceCaptureBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout animationContainer,
      @NonNull ImageView captureImage, @NonNull Button btnReset,
      @NonNull ConstraintLayout mScreenMain, @NonNull CardView cardView,
      @NonNull CardView mViewFinderBorder, @NonNull View mViewFinderBox,
      @NonNull ProgressBar progressCompletion, @NonNull TextView mProgressbarText,
      @NonNull TextView tvCurrentFaceCapturing, @NonNull TextView tvErrorNotification,
      @NonNull TextView tvHelp, @NonNull PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAnimationContainer = animationContainer;
    this.btnCapture = captureImage;
    this.btnReset = btnReset;
    this.mScreenMain = mScreenMain;
    this.cvErrorNotification = cardView;
    this.mViewFinderBox = mViewFinderBox;
    this.progressCompletion = progressCompletion;
    this.mProgressbarText = mProgressbarText;
    this.tvCurrentFaceCapturing = tvCurrentFaceCapturing;
    this.tvErrorNotification = tvErrorNotification;
    this.mViewFinderBlank = viewFinder;
  }
}
