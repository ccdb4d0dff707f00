package ir.galvolia.sepehr.ui.features.mafatih.data.repository

import ir.galvolia.sepehr.ui.features.mafatih.data.dao.MafatihDao
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihContent
import ir.galvolia.sepehr.ui.features.mafatih.data.entity.MafatihMenu

/**
 * Holds no cache or state of its own; each call goes straight through to mafatihDao, so repeated
 * calls repeat the lookup.
 */
class MafatihRepository(private val mafatihDao: MafatihDao) {

    /**
     * Fetches all categories for a given parent ID.
     * @param parentId The ID of the parent category.
     * @return A list of menu items.
     */
    suspend fun getCategories(parentId: Int): List<MafatihMenu> {
        return mafatihDao.getMenuForCategory(parentId)
    }

    /**
     * Fetches the content for a specific menu item.
     * @param menuId The ID of the menu item whose content is requested.
     * @return A list of content items.
     */
    suspend fun getContent(menuId: Int): List<MafatihContent> {
        return mafatihDao.getContentForMenu(menuId)
    }
}
