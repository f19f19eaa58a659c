package app.core.main.state

import com.peldato.pplus2.migrated.R

/** Which step the break dialog is on: starting a break, or ending the one in progress. */
enum class BreakState(
    /** The break button's label in this step. */
    val description: Int,
) {
    BREAK_START(R.string.start_break),
    BREAK_END(R.string.end_break),
}
