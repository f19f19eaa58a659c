/*
 * Builds the face recognition setup screen. It binds the layout and replaces the toolbar's plain
 * title with a custom view that shows a title and a subtitle. Tapping the image starts
 * FaceRecognitionDetectorActivity.
 */
package com.peldato.pplus2.face_recognition.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import com.peldato.pplus2.face_recognition.viewmodel.FaceRecognitionSetupViewModel
import com.peldato.pplus2.migrated.R
import app.di.BaseActivity2
import app.ui.binding.ImageCardBinding

class FaceRecognitionSetupActivity : BaseActivity2() {
    private val viewModel: FaceRecognitionSetupViewModel by viewModels()
    private lateinit var binding: ImageCardBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before the toolbar is read from it on the next step.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_recognition_setup)

        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowCustomEnabled(true)
            // The built-in title is hidden so that only the custom view's two lines show.
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cancel)

            val inflater = LayoutInflater.from(this)
            // Inflated with no parent, because setCustomView below attaches it to the action bar;
            // the annotation silences the lint warning about the null root.
            @SuppressLint("InflateParams") val view = inflater.inflate(R.layout.toolbar_custom, null)
            val titleTextView = view.findViewById<TextView>(R.id.action_bar_title)
            val subtitleTextView = view.findViewById<TextView>(R.id.action_bar_subtitle)
            titleTextView.text = getString(R.string.face_recognition)
            subtitleTextView.text = getString(R.string.face_recognition_setup)
            actionBar.setCustomView(view)
        }
        binding.imageView.setOnClickListener {
            val intent = Intent(this, FaceRecognitionDetectorActivity::class.java)
            // Passes a fixed description string under the PARAM_DESCRIPTION key, and each tap
            // starts a new detector activity.
            intent.putExtra("PARAM_DESCRIPTION", "Test your face recognition credentials")
            startActivity(intent)
        }
    }
}
