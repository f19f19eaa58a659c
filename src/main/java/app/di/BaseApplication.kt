package app.di

import android.app.Application
import com.peldato.pplus2.base.PPlusApplication
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application's injection base: it owns the one dependency graph that every
 * generatedComponent() in the app hands on, and fills the application's own fields before
 * onCreate goes on.
 */
abstract class BaseApplication : Application(), GeneratedComponentManager<Any> {

    val graph: AppGraph by lazy { AppGraph(this) }

    override fun generatedComponent(): Any = graph

    override fun onCreate() {
        graph.injectPPlusApplication(this as PPlusApplication)
        super.onCreate()
    }
}
