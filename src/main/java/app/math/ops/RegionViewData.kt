package app.math.ops

data class RegionViewData(val regionCode: String, val name: String) : Comparable<RegionViewData> {
    // Regions are ordered by their name
    override fun compareTo(other: RegionViewData): Int {
        // Names are compared by character codes, so equal names tie even when region codes differ.
        return if (other.name < name) 1 else if (other.name > name) -1 else 0
    }
}
