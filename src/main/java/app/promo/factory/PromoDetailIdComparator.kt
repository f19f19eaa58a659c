package app.promo.factory

import app.promo.model.PromoModel

/**
 * Ascending by name; in the list observer, name holds the promo's description.
 */
class PromoDetailIdComparator : Comparator<PromoModel> {
    override fun compare(a: PromoModel, b: PromoModel): Int {
        return compareValues(a.name, b.name)
    }
}
