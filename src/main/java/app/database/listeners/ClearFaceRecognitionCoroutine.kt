/*
 * Clears the registered face through the handler's recognizer on the IO dispatcher.
 */
package app.database.listeners

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClearDataHandler.clearFaceRecognitionData() {
    withContext(Dispatchers.IO) {
        faceRecognitionUtil.clearRegisteredFace()
    }
}
