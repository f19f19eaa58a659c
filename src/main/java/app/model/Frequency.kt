/*
 * Mutable frequency record with a code, name, status and Long version.
 */
package app.model

data class Frequency(
    var id: Long,
    var code: String,
    var name: String,
    var status: Int,
    var version: Long,
    var createdDate: String,
    var modifiedDate: String
)
