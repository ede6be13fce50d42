/*
 * Warning data for WarningViewInterface; severity and visibility stay private, and since it is not
 * a data class, equality is by identity.
 */
package viewdata

import com.obvovik.core.common.model.WarningType
import com.obvovik.core.common.model.WarningViewInterface
import com.obvovik.core.domain.model.Severity

class WarningViewData(
    override val body: String,
    override val title: String,
    private val severity: Severity,
    override val warningType: WarningType?,
    private val visible: Boolean
) : WarningViewInterface {
    companion object {
        private val EMPTY = WarningViewData("", "", Severity.NONE, null, false)
    }
}
