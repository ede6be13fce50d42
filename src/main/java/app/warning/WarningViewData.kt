/*
 * List item holding a warning's title, body and type, always bound to the fixed
 * itemJourneyDetailsWarning layout from LayoutIds2.
 */
package app.warning

import app.ids.LayoutIds2
import com.obvovik.core.common.list.ListItem
import com.obvovik.core.common.model.WarningType
import com.obvovik.core.common.model.WarningViewInterface

data class JourneyDetailsWarningViewData(
    override val title: String,
    override val body: String,
    override val warningType: WarningType
) : WarningViewInterface, ListItem {
    override val layoutRes: Int = LayoutIds2.itemJourneyDetailsWarning
}
