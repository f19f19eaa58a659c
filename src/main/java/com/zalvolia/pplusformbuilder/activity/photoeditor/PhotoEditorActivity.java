/*
 * Hosts an image editor over a PhotoEditorView. onCreate decodes the image at the path passed in
 * the intent, and loadBitmap shows a bitmap and builds a fresh PhotoEditor around it. Every
 * toolbar click goes through onClick, which drives undo, redo, brush, eraser, text, crop, reset,
 * close and save on the current editor. Crop and save write the editor's output to the intent path
 * and hand the outcome to callback objects. A crop result that comes back in onActivityResult is
 * decoded and fed back through loadBitmap, so later actions work on the newest editor.
 */
package com.zalvolia.pplusformbuilder.activity.photoeditor;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.shape.CropResultCallback;
import app.editor.shape.EditorActivityHolder;
import app.editor.shape.SaveResultCallback;
import app.editor.shape.ShapeBottomSheet;
import com.editor.text.TextEditorDialogFragment;

import com.peldato.pplus2.migrated.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

import java.io.File;






public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener, ShapeBottomSheet.ShapeDialogListener {

    public static final int DEFAULT_VALUE = 0;

    public PhotoEditorView photoEditorView;

    /**
     * Replaced by each loadBitmap call, and onClick always reads this field, so its actions reach
     * the latest instance.
     */
    public PhotoEditor editor;

    /**
     * Created anew on each brush click; applyBrush changes its shape type and passes it to the
     * editor again.
     */
    public ShapeBuilder brush;

    public ShapeBottomSheet brushDialog;

    /**
     * Decoded once in onCreate and reused by the reset button, so crops never overwrite it.
     */
    public Bitmap originalBitmap;

    /**
     * Holds the latest decoded crop result; reset loads originalBitmap instead of this.
     */
    public Bitmap croppedBitmap;

    ///----------------- Internal Functions ---------------//

    public final String getImageDirectory() {
        // The same extra is decoded as the source image in onCreate and given as the target path
        // to saveAsFile for both crop and save.
        return getIntent().getStringExtra("PARAM_IMAGE_DIRECTORY");
    }

    // Applies the chosen shape type to the current brush
    public void applyBrush(ShapeType style) {

        // Relies on brush having been created in the btnBrush case before the bottom sheet was
        // shown.
        brush.withShapeType(style);
        editor.setShape(brush);

        TextView tv = findViewById(R.id.tvToolTip);
        tv.setText("Brush");
    }

    @SuppressLint("MissingPermission")
    public final void loadBitmap(Bitmap bitmap) {

        // The source image is set before the builder is made, so the new editor wraps the view
        // that already shows this bitmap.
        photoEditorView.getSource().setImageBitmap(bitmap);

        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, photoEditorView);

        builder.isTextPinchScalable = true;
        builder.clipSourceImage = true;

        // Each call creates a new editor, and any shape set on the previous one is not carried
        // over.
        editor = builder.build();
    }

    ///----------------- Overridden Methods ---------------//
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the cropper library's request code is handled; other results go only to the
        // superclass call above.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            CropImageView.CropResult result = null;

            // The result is read only when an intent came back.
            if (data != null)
                result = (CropImage.ActivityResult) data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);

            if (resultCode == RESULT_OK) {

                // Follows the result URI's path to a file, decodes it, and makes it the editor's
                // new source through loadBitmap.
                Uri croppedUri = result.getUri();
                String path = croppedUri.getPath();

                File croppedImageFile = new File(path);
                String imagePath = croppedImageFile.getPath();

                Bitmap resultBitmap = BitmapFactory.decodeFile(imagePath);

                croppedBitmap = resultBitmap;

                loadBitmap(croppedBitmap);

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                // On the library's error code the message is shown in a short toast; other codes,
                // such as a cancel, do nothing.
                Toast.makeText(this, result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    ///----------------- Lifecycle Methods ---------------//
    @Override
    public void onBackPressed() {

        PhotoEditorActivity.super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivUndo: {
                editor.undo();
            }
            break;

            case R.id.ivRedo: {
                editor.redo();
            }
            break;

            case R.id.btnBrush: {
                // Turns drawing on and gives the editor a new default ShapeBuilder, so each brush
                // click starts from a fresh shape.
                editor.setBrushDrawingMode(true);

                brush = new ShapeBuilder();
                editor.setShape(brush);

                // The isAdded check keeps the sheet from being shown again while it is already
                // attached.
                if (brushDialog != null && !brushDialog.isAdded())
                    brushDialog.show(getSupportFragmentManager(), brushDialog.getTag());
            }
            break;

            case R.id.btnText: {
                Bundle arguments = new Bundle();
                // The text dialog opens with empty text, white text and a transparent background
                // taken from the colour resources.
                arguments.putString("extra_input_text", "");
                arguments.putInt("extra_color_code", getColor(R.color.white));
                arguments.putInt("extra_color_background_code", getColor(R.color.transparent));

                TextEditorDialogFragment textEditorDialogFragment = new TextEditorDialogFragment();
                textEditorDialogFragment.setArguments(arguments);
                textEditorDialogFragment.show(getSupportFragmentManager(), TextEditorDialogFragment.TAG);
                // The listener is assigned after show has been called on the dialog rather than
                // before.
                textEditorDialogFragment.textEditorListener = new EditorActivityHolder(this);
            }
            break;

            case R.id.btnEraser: {
                editor.brushEraser();

                TextView tv = findViewById(R.id.tvToolTip);
                tv.setText("Eraser");
            }
            break;

            case R.id.btnCrop: {
                // The edited image is first written to the intent path, and CropResultCallback
                // receives the outcome of that save.
                editor.saveAsFile(getImageDirectory(), new CropResultCallback(this));
            }
            break;

            case R.id.btnReset: {
                // Clears added views and rebuilds the editor over the bitmap decoded at start,
                // dropping any crop.
                editor.clearAllViews();
                loadBitmap(originalBitmap);
            }
            break;

            case R.id.ivClose: {
                // Close goes through the same path as the back key.
                PhotoEditorActivity.this.onBackPressed();
            }
            break;

            case R.id.ivSave: {
                editor.saveAsFile(getImageDirectory(), new SaveResultCallback(this));
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_editor);

        // Created and given this activity as its listener once, then reused on every brush click.
        brushDialog = new ShapeBottomSheet();
        brushDialog.setListener(this);

        String baseURI = getImageDirectory();
        originalBitmap = BitmapFactory.decodeFile(new File(baseURI).getPath());

        photoEditorView = findViewById(R.id.photoEditorView);

        // Must come after photoEditorView is looked up, since loadBitmap reads that field;
        // decodeFile gives null if the file cannot be decoded.
        loadBitmap(originalBitmap);

        // Each control reports to onClick, which chooses the action by view id.
        findViewById(R.id.ivUndo).setOnClickListener(this);
        findViewById(R.id.ivRedo).setOnClickListener(this);

        findViewById(R.id.btnBrush).setOnClickListener(this);
        findViewById(R.id.btnEraser).setOnClickListener(this);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnCrop).setOnClickListener(this);
        findViewById(R.id.btnReset).setOnClickListener(this);

        findViewById(R.id.ivClose).setOnClickListener(this);
        findViewById(R.id.ivSave).setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items.
        return true;
    }
}
