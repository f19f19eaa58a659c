/*
 * Names the id-to-FaceEntry map and gives Gson a TypeToken carrying that generic type.
 */
package app.face.recognition

import com.google.gson.reflect.TypeToken
import java.util.HashMap

typealias FaceRegistry = HashMap<String, FaceEntry>

class FaceRegistryType : TypeToken<FaceRegistry>()
