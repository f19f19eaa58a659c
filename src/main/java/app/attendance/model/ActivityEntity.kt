package app.attendance.model

/** A row of app_activity: the same thing as ActivityInfo. */
typealias ActivityEntity = ActivityInfo
