/*
 * Adds to BaseEntityDao for Company a full listing and a nullable name lookup by company id.
 */
package app.inventory.dao

import com.zalvolia.inventorymoduleapi.entity.Company

abstract class CompanyDao : BaseEntityDao<Company>() {
    abstract fun getAll(): List<Company>

    abstract fun getName(companyId: Long): String?
}
