package app.attendance.notify

import app.cache.dao.SettingDao
import app.cache.dao.ShiftSegmentBuilder
import AppPreferences.PreferenceStore as AppPreferences
import app.attendance.contract.PageController as TimeProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets AutoTimeOutScheduler, which is built by hand rather than injected, pull its dependencies
 * from the singleton component, where each getter returns that component's binding.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AutoTimeOutSchedulerEntryPoint {
    fun getTimeOutRepository(): SessionRepository
    fun getSettingsDao(): SettingDao
    fun getTaskDao(): ShiftSegmentBuilder
    fun getPreferences(): AppPreferences
    fun getTimeOutPolicy(): WorkScheduleProvider
    fun getTimeProvider(): TimeProvider
}
