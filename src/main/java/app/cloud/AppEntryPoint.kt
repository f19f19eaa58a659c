package app.cloud

/** The app graph as reached from code that is not injected (AppUtilsKt.getAppEntryPoint). */
interface AppEntryPoint
