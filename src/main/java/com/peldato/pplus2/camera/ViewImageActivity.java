/*
 * Shows one image full screen, with a toolbar whose up arrow acts as back and optional cancel and
 * OK controls. onCreate takes the image source from the launching intent. A parcelable Uri under
 * "paramUri" comes first; if none is found, a file name, an optional subdirectory and a cache flag
 * locate a file in app-private storage. Glide loads whichever source is found into imageView, and
 * if neither source resolves the activity shows a toast and finishes. Immersive mode is set again
 * by hideSystemUi each time the window gains focus, and a system UI visibility listener built
 * around this activity is attached at creation.
 */
package com.peldato.pplus2.camera;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.AppUtilsKt;
import app.camera.ViewImageCancelListener;
import app.camera.ViewImageConfirmListener;
import app.camera.ViewImageSystemUiListener;
import com.peldato.pplus2.migrated.R;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class ViewImageActivity extends AppCompatActivity {

    public static final int NO_VALUE = 0;

    /**
     * Assigned in onCreate right after setContentView, so it is null before that point.
     */
    public ImageView imageView;

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled after it has been turned into an ordinary
        // back press.
        onBackPressed();
        return true;
    }

    public final Uri getImageUri() {
        // The extra is checked before it is read. Any exception while reading it, such as a value
        // under that key that is not a Uri, yields null, so onCreate falls back to the file-name
        // lookup.
        if (getIntent().hasExtra("paramUri")) {
            try {
                return getIntent().getParcelableExtra("paramUri");
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }
    /**
     * Internal function: hide system ui (navigation bar and status bar)
     */
    public final void hideSystemUi() {
        // The window or decor view may not exist yet, and in either case the method does nothing
        // rather than throw.
        Window w = getWindow();
        if (w == null)
            return;

        View v = w.getDecorView();
        if (v == null)
            return;

        // IMMERSIVE_STICKY lets a swipe show the bars for a moment before they hide again, and the
        // LAYOUT_* flags lay the content out as if the bars were absent, so the image does not
        // jump when they appear.
        v.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        // hide system bar
        View decorView = getWindow().getDecorView();
        if (decorView != null)
            decorView.setOnSystemUiVisibilityChangeListener(new ViewImageSystemUiListener(this));

        Toolbar toolbar = findViewById(R.id.toolbarViewImage);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getIntent().getStringExtra("title"));

        imageView = findViewById(R.id.ivResultImage);
        LinearLayout llViewImageControls = findViewById(R.id.llViewImageControls);
        if (getIntent().getBooleanExtra("paramShowControls", false)) {
            llViewImageControls.setVisibility(View.VISIBLE);
        }

        TextView tvViewImageCancel = findViewById(R.id.tvViewImageCancel);
        TextView tvViewImageOk = findViewById(R.id.tvViewImageOk);
        tvViewImageCancel.setOnClickListener(new ViewImageCancelListener(this));
        tvViewImageOk.setOnClickListener(new ViewImageConfirmListener(this));

        // retrieve uri from intent
        Uri uri = getImageUri();
        if (uri != null) {
            if (uri.getScheme() == null) {
                String uriString = "file://" + uri.toString();
                Glide.with(imageView).load(uriString).into(imageView);
            } else {
                Glide.with(imageView).load(uri).into(imageView);
            }
        } else {
            String fileName = getIntent().getStringExtra("paramFileName");
            String internalDirectory = getIntent().getStringExtra("paramInternalDirectory");

            File internalDir;
            Boolean isCache = getIntent().getBooleanExtra("paramIsCache", false);
            // The flag picks the base directory: getCacheDir when true, getFilesDir when false or
            // absent.
            internalDir = isCache ? getCacheDir() : getFilesDir();

            // Without a file name there is nothing to locate, so the screen closes with the same
            // toast used when the file is missing.
            if (fileName == null) {
                AppUtilsKt.showShortToast(this, getString(R.string.unable_to_view_image));
                this.finish();
                return;
            }

            // check if data is inside dir parameter
            if (internalDirectory != null) {
                // The subdirectory is resolved under the chosen base, so "photos" with "a.jpg"
                // gives <files>/photos/a.jpg.
                internalDir = new File(internalDir, internalDirectory);
            }

            // check if data file exists
            File dataFile = new File(internalDir, fileName);
            if (!dataFile.exists()) {
                AppUtilsKt.showShortToast(this, getString(R.string.unable_to_view_image));
                this.finish();
                this.finish();
                return;
            }

            Glide.with(imageView).load(dataFile).into(imageView);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Focus loss is ignored. Each time focus returns, for example after a dialog or another
        // app, the bars are hidden again.
        if (hasFocus)
            hideSystemUi();
    }
}
