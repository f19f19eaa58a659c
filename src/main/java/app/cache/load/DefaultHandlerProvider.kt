/*
 * Implements PagedFetcher with a fetch that always returns NullErrorOutcome.
 */
package app.cache.load

import app.result.Outcome
import app.sync.base.PagedFetcher

class DefaultHandlerProvider : PagedFetcher<Any> {
    override fun fetch(): Outcome {
        return Outcome.NullErrorOutcome()
    }
}
