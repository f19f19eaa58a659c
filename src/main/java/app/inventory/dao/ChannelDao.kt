/*
 * Declares the DAO for Channel entities, adding no members to BaseEntityDao.
 */
package app.inventory.dao

import com.zalvolia.inventorymoduleapi.entity.Channel

abstract class ChannelDao : BaseEntityDao<Channel>()
