/*
 * A planned store visit with agenda, optional cancel remarks, nullable VisitStatus, and linked
 * attendance id and date.
 */
package app.model

import app.attendance.state.VisitStatus

data class StoreVisit(
     val id:Long,
     val storeId:Long,
     val storeName:String,
     val timestamp:String,
     val agenda:String,
     val cancelRemarks:String?,
      val state: VisitStatus?,
     val attendanceId:Long,/* attendance id */
     val attendanceDate:String?,
)
