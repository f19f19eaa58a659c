/*
 * Extends BaseEntityDao for VendorEntity with one Int-returning query, countRows, keyed by an id.
 */
package app.inventory.dao

import app.inventory.model2.VendorEntity

abstract class CountDao : BaseEntityDao<VendorEntity>() {
    abstract fun countRows(id: Long): Int
}
