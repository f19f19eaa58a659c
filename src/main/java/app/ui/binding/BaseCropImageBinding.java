/*
 * Abstract binding base for an image crop screen: a crop view, a loading overlay frame, several
 * image controls and two text controls are each held as public final fields assigned in the
 * constructor. A subclass maps its layout and passes the views in, and callers then reach every
 * control through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class BaseCropImageBinding extends ViewDataBinding {

    public final ImageView ai;
    public final ImageView crop;
    public final ImageView enhance;
    public final ImageView exit;
    public final ImageView flip;
    public final CropImageView imageView;
    public final FrameLayout loading;
    public final ImageView retake;
    public final TextView revert;
    public final ImageView rotate;
    public final TextView save;

    /**
     * Arguments are assigned by position. The five leading ImageViews become ai, crop, enhance,
     * exit and flip in that order, so a subclass must pass its mapped views in exactly this
     * sequence, because same-typed views swapped by mistake still compile.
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

        this.ai = imageOne;
        this.crop = imageTwo;
        this.enhance = imageThree;
        this.exit = imageFour;
        this.flip = imageFive;
        this.imageView = cropImageView;
        this.loading = frameLayout;

        this.retake = imageSix;
        this.revert = textOne;

        this.rotate = imageSeven;
        this.save = textTwo;
    }
}
