package app.warning

import app.ids.LayoutIds
import com.obvovik.core.common.list.ListItem

/**
 * The row that journey details shows above a cancelled journey's warnings and segments.
 */
class PlaceholderItem : ListItem {
    override val layoutRes: Int = LayoutIds.placeholder
}
