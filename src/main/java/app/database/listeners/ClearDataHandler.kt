/*
 * Holds the Android context, preference store and face recognizer that this package's clearing
 * extension functions act on.
 */
package app.database.listeners

import android.content.Context
import AppPreferences.PreferenceStore
import app.face.recognition.FaceRecognizer

class ClearDataHandler constructor(val context: Context,
                                   val preferences: PreferenceStore,
                                   val faceRecognitionUtil: FaceRecognizer)
