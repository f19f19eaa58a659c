package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Base for the crop screen, holding seven image views, the crop view, a frame and two text views,
 * all final.
 */
public abstract class BaseCropImageBinding extends ViewDataBinding {

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final CropImageView cropImageView;
    public final FrameLayout frameLayout;
    public final ImageView imageSix;
    public final TextView textOne;
    public final ImageView imageSeven;
    public final TextView textTwo;

    /**
     * Arguments are positional, and nine of them are ImageViews in a row. A reordered call still
     * compiles but binds the wrong images, so the order must match the mapped slots exactly.
     */
    public BaseCropImageBinding(
            Object object,
            View view,
            int value,
            ImageView imageOne,
            ImageView imageTwo,
            ImageView imageThree,
            ImageView imageFour,
            ImageView imageFive,
            CropImageView cropImageView,
            FrameLayout frameLayout,
            RelativeLayout relativeLayout,
            LinearLayout linearLayout,
            ImageView imageSix,
            TextView textOne,
            ImageView imageSeven,
            TextView textTwo) {
        super(object, view, value);

        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.cropImageView = cropImageView;
        this.frameLayout = frameLayout;

        this.imageSix = imageSix;
        this.textOne = textOne;

        this.imageSeven = imageSeven;
        this.textTwo = textTwo;
    }
}
