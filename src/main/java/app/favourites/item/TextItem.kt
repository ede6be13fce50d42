/*
 * A plain text row drawn with the favourite-text layout that can never be swiped.
 */
package app.favourites.item

import com.obvovik.core.common.list.ListItem
import res.LayoutIds

class TextItem(val text: String): ListItem {
    override val layoutRes: Int = LayoutIds.favouriteText

    override val isSwipable: Boolean
        get() = false
}
