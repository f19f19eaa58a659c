package app.database.listeners

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

// Coroutine function to perform clearing data operations
suspend fun ClearDataHandler.clearData(callback: () -> Unit) {
    // Each withContext suspends until its block returns, so databases, preferences and files are
    // cleared strictly one after another.
    withContext(Dispatchers.IO) {
        clearDatabases()
    }

    withContext(Dispatchers.IO) {
        clearPreferences()
    }

    withContext(Dispatchers.IO) {
        clearFiles()
    }

    // Delete the Firebase Cloud Messaging token and wait for the task to complete
    suspendCoroutine<Unit> { continuation ->
        FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(ContinuationCompleteListener(continuation))
    }

    // Runs only after the token deletion task has completed.
    withContext(Dispatchers.IO) {
        clearFaceRecognitionData()
    }

    // After clearing all data, invoke the callback on the main thread
    withContext(Dispatchers.Main) {
        callback()
    }
}
