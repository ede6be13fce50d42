package viewdata

import com.obvovik.core.common.model.WarningType
import com.obvovik.core.common.model.WarningViewInterface
import com.obvovik.core.domain.model.Severity

class WarningViewData(
    private val body: String,
    private val title: String,
    private val severity: Severity,
    private val warningType: WarningType?,
    private val visible: Boolean
) : WarningViewInterface {
    override fun getBody() = body

    override fun getTitle() = title

    override fun getWarningType() = warningType

    companion object {
        /**
         * Blank texts, Severity.NONE, no warning type, not visible.
         */
        private val EMPTY = WarningViewData("", "", Severity.NONE, null, false)
    }
}
