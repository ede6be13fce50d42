package zone

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvovik.core.regions.domain.model.Region
import com.obvovik.core.regions.domain.model.Zone

/** The coverage screen's arguments, under the keys ZoneFragmentDirections writes: the region and the zone. */
class CoverageFragmentArgs(val region: Region?, val zone: Zone) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CoverageFragmentArgs(bundle.getParcelable("region"), bundle.getParcelable("zone")!!)
    }
}
