/*
 * Application class that stores itself in a static field in onCreate so getApp can return it,
 * gives CameraX the default Camera2 configuration, and starts Firebase after the base class has
 * run its own onCreate.
 */
package com.peldato.pplus2.base

import androidx.annotation.Keep
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import app.attendance.contract.PageController
import AppPreferences.PreferenceStore
import app.di.BaseApplication
import com.google.firebase.FirebaseApp

@Keep
class PPlusApplication : BaseApplication(), CameraXConfig.Provider {

    companion object {
        private lateinit var app: PPlusApplication

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate has assigned app.
         */
        fun getApp(): PPlusApplication {
            return app
        }
    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    lateinit var timeProvider: PageController

    lateinit var preferences: PreferenceStore

    override fun onCreate() {
        super.onCreate()
        app = this
        FirebaseApp.initializeApp(this)
    }
}
