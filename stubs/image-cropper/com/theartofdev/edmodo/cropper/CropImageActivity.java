// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), not served by Maven Central: shows the image with a Crop button that
// cuts the first crop window (the image less the options' padding) into a cache file and returns it.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Unlike the library's screen, the crop window can't be moved or resized. Pressing Crop always
 * cuts the image less initialCropWindowPaddingRatio on each side and writes it as a JPEG at
 * outputCompressQuality. The guidelines option is ignored.
 */
public class CropImageActivity extends Activity {

    private Uri source;
    private CropImageOptions options;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null)
            options = new CropImageOptions();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        layout.addView(crop);
        layout.addView(imageView);
        setContentView(layout);

        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            finishWith(null, new IOException("Failed to load the image " + source));
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    /** Cuts the crop window out of the image, writes it as a JPEG and hands back its Uri. */
    public void crop() {
        int padX = (int) (bitmap.getWidth() * options.initialCropWindowPaddingRatio);
        int padY = (int) (bitmap.getHeight() * options.initialCropWindowPaddingRatio);
        Bitmap cropped = Bitmap.createBitmap(bitmap, padX, padY, bitmap.getWidth() - 2 * padX, bitmap.getHeight() - 2 * padY);
        File out = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, options.outputCompressQuality, stream);
        } catch (IOException e) {
            finishWith(null, e);
            return;
        }
        finishWith(Uri.fromFile(out), null);
    }

    private void finishWith(Uri uri, Exception error) {
        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error));
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result);
        finish();
    }
}
