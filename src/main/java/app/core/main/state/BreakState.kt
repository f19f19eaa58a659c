package app.core.main.state

/** Which step the break dialog is on: starting a break, or ending the one in progress. */
enum class BreakState {
    BREAK_START,
    BREAK_END,
}
