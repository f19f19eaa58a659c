/*
 * Turns a pill into its id as a decimal string; for example, id 42 gives "42".
 */
package app.promo.competitor.handlers

import app.cloud.PillItem as CompetitorSku

object PillIdMapper : (CompetitorSku) -> String {
    override fun invoke(sku: CompetitorSku): String = sku.id.toString()
}
