package app.routedetails2

import app.ids.LayoutIds2
import com.obvovik.core.common.list.ListItem

/**
 * The spacer row before a route's PDF rows; it shows nothing.
 */
class EmptyItem : ListItem {
    override val layoutRes: Int = LayoutIds2.EMPTY
}
