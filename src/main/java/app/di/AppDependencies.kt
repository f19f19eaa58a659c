package app.di

import android.content.Context
import AppPreferences.PreferenceStore

// Dependencies for the app
class AppDependencies(
    val appContext: Context,
    val preferences: PreferenceStore
)
