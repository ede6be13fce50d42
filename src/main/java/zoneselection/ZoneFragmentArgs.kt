package zoneselection

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvovik.core.regions.domain.model.Region

/** The zone screen's argument (zones_nav_graph): the region whose zones it lists. */
class ZoneFragmentArgs(val region: Region) : NavArgs {

    fun toBundle() = Bundle().apply { putParcelable("region", region) }

    class Builder(private val region: Region) {
        fun build() = ZoneFragmentArgs(region)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ZoneFragmentArgs(bundle.getParcelable("region")!!)
    }
}
