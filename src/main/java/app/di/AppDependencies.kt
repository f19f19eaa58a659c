package app.di

import android.content.Context
import app.data.security.AppPreferences.PreferenceStore

// Dependencies for the app
class AppDependencies(
    val appContext: Context,
    val preferences: PreferenceStore
)
