/*
 * Subclass of FreshnessDetail whose protected no-argument constructor passes zero or null for
 * every field.
 */
package app.inventory.ocr

import app.inventory.model2.FreshnessDetail

class DefaultTransactionOcrRequest protected constructor() : FreshnessDetail(0L, 0L, 0L, null, null, null, 0L, null, null, 0, null, null, null, 0L) {
}
