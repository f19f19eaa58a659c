/*
 * Mutable due-item entry tied to an attendanceId; dueDate is a string.
 */
package app.model

data class DueActivityForm(
    var id: Long,
    var attendanceId: Long,
    var type: Int,
    var name: String,
    var frequencyName: String,
    var dueDate: String
)
