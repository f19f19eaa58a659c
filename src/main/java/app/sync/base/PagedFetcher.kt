/*
 * Declares a single fetch operation whose result is reported as an Outcome.
 */
package app.sync.base

import app.result.Outcome

interface PagedFetcher<T> {
    fun fetch(): Outcome
}
