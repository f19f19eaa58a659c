/*
 * Each function takes a row's fields in the order the downloads pass them and forwards them,
 * reordered, to the model class's constructor. For example, AttendanceOut's storeId arrives fifth
 * and becomes the third constructor argument, and reason moves from fourteenth to fifth.
 */
package app.cache.load

import app.attendance.model.AttendanceBreak
import app.attendance.model.AttendanceOut

// The row constructors the downloads call by name; a row from the server is no new entry here
// (isAttendanceEdited is its new_entry flag).

internal fun AttendanceOut(
    id: Long, hostId: Long, attendanceInId: Long, status: Int, storeId: Long, comments: String?,
    isServerTime: Int, isMocked: Int, Latitude: Double?, Longitude: Double?, CreatedDate: String,
    ModifiedDate: String, computedDistance: Double, reason: Int, attendanceType: Long,
    location: String?, isAttendanceEdited: Int
) = AttendanceOut(
    id, hostId, storeId, attendanceInId, reason, comments, attendanceType, location, Latitude,
    Longitude, isMocked, status, CreatedDate, ModifiedDate, isServerTime, computedDistance,
    isAttendanceEdited
)

/**
 * Only the start point's fields change place: they arrive as longitude, latitude, location and
 * leave as location, latitude, longitude. Every other argument keeps its position, the end point's
 * included. Both coordinates are Double?, so a swapped pair still compiles.
 */
internal fun AttendanceBreak(
    id: Long, hostId: Long, attendanceID: Long, startTime: String, startLongitude: Double?,
    startLatitude: Double?, startLocation: String?, startIsMocked: Int, startBreakReason: Int,
    startComments: String?, startIsServerTime: Int, endTime: String?, endLocation: String?,
    endLatitude: Double?, endLongitude: Double?, endIsMocked: Int, endBreakReason: Int,
    endComments: String?, endIsServerTime: Int, status: Int, CreatedDate: String,
    ModifiedDate: String, isAttendanceEdited: Int
) = AttendanceBreak(
    id, hostId, attendanceID, startTime, startLocation, startLatitude, startLongitude,
    startIsMocked, startBreakReason, startComments, startIsServerTime, endTime, endLocation,
    endLatitude, endLongitude, endIsMocked, endBreakReason, endComments, endIsServerTime, status,
    CreatedDate, ModifiedDate, isAttendanceEdited
)
