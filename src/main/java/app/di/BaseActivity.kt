package app.di

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.attendance.contract.PageController
import app.injection.splash.SplashActivityInjector
import com.peldato.data.cache.PplusDb
import com.peldato.pplus2.main.splash.SplashActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the start-up screen: injected through the graph before onCreate, it holds what
 * CheckStatesTask reads and the checks that task runs in order. A check that fails shows why and
 * stops the task.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    lateinit var timeProvider: PageController
    lateinit var _db: PplusDb

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!injected) {
            injected = true
            (generatedComponent() as SplashActivityInjector).injectSplashActivity(this as SplashActivity)
        }
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    abstract fun checkPermissions()
    abstract fun checkAppVersion()
    abstract suspend fun checkLicense()
    abstract suspend fun syncOnNetwork()
    abstract suspend fun syncOffline()
    abstract fun finishChecks()
}
