/*
 * Lists the transport modes a journey segment can have. Each mode is a singleton object that
 * returns its own drawable resource as iconRes.
 */
package journey.model

import app.ids.DrawableResources

sealed class SegmentTransportMode {
    abstract val iconRes: Int
    object Bus : SegmentTransportMode() {
        override val iconRes: Int
            get() = DrawableResources.busIcon
    }

    object Other : SegmentTransportMode() {
        override val iconRes: Int
            get() = DrawableResources.otherIcon
    }

    object Train : SegmentTransportMode() {
        override val iconRes: Int
            get() = DrawableResources.trainIcon
    }

    object Walk : SegmentTransportMode() {
        override val iconRes: Int
            get() = DrawableResources.walkIcon
    }
}
