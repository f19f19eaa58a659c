/*
 * Pairs a generated report zip file with its string metadata map.
 */
package app.database.listeners

import java.io.File

data class ErrorReport constructor(val file: File, val metadata: Map<String, String>)
