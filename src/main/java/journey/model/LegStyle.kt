/*
 * Gives each style of journey leg or shortcut slot a fixed string resource, drawable resource and
 * enabled flag, read through properties of singleton objects. Callers pick a style object and read
 * its three values; nothing is stored or changed at runtime. The companion maps saved and unsaved
 * home and work slots onto the Home, SetHome, Work and SetWork objects.
 */
package journey.model

import app.ids.DrawableResources
import app.ids.StringResources

sealed class LegStyle {
    /**
     * Every subtype implements these as getters that return resource constants, so no object holds
     * any state of its own.
     */
    abstract val labelRes: Int
    abstract val iconRes: Int
    abstract val isEnabled: Boolean

    object Primary : LegStyle() {
        override val labelRes: Int
            get() = StringResources.primaryLabel
        override val iconRes: Int
            get() = DrawableResources.primaryIcon
        override val isEnabled: Boolean
            get() = true
    }

    /**
     * Secondary returns exactly the same label, icon and enabled values as Primary, so only
     * comparing the objects themselves tells the two apart.
     */
    object Secondary : LegStyle() {
        override val labelRes: Int
            get() = StringResources.primaryLabel
        override val iconRes: Int
            get() = DrawableResources.primaryIcon
        override val isEnabled: Boolean
            get() = true
    }

    object Inactive : LegStyle() {
        override val labelRes: Int
            get() = StringResources.inactiveLabel
        override val iconRes: Int
            get() = DrawableResources.inactiveIcon
        override val isEnabled: Boolean
            get() = false
    }

    object Highlighted : LegStyle() {
        override val labelRes: Int
            get() = StringResources.highlightedLabel
        override val iconRes: Int
            get() = DrawableResources.highlightedIcon
        override val isEnabled: Boolean
            get() = true
    }

    object Muted : LegStyle() {
        override val labelRes: Int
            get() = StringResources.mutedLabel
        override val iconRes: Int
            get() = DrawableResources.inactiveIcon
        override val isEnabled: Boolean
            get() = false
    }

    /**
     * Home and work shortcut slots: saved ones pick the saved place, the Set ones open the editor.
     */
    object Home : LegStyle() {
        override val labelRes: Int
            get() = StringResources.home
        override val iconRes: Int
            get() = DrawableResources.primaryIcon
        override val isEnabled: Boolean
            get() = true
    }

    /**
     * Keeps Home's label but shows the inactive icon. It stays enabled, unlike Inactive, Muted and
     * Other, which use that same icon and are disabled.
     */
    object SetHome : LegStyle() {
        override val labelRes: Int
            get() = StringResources.home
        override val iconRes: Int
            get() = DrawableResources.inactiveIcon
        override val isEnabled: Boolean
            get() = true
    }

    object Work : LegStyle() {
        override val labelRes: Int
            get() = StringResources.work
        override val iconRes: Int
            get() = DrawableResources.primaryIcon
        override val isEnabled: Boolean
            get() = true
    }

    object SetWork : LegStyle() {
        override val labelRes: Int
            get() = StringResources.work
        override val iconRes: Int
            get() = DrawableResources.inactiveIcon
        override val isEnabled: Boolean
            get() = true
    }

    /**
     * Returns the same three values as Muted, so the two differ only by identity.
     */
    object Other : LegStyle() {
        override val labelRes: Int
            get() = StringResources.mutedLabel
        override val iconRes: Int
            get() = DrawableResources.inactiveIcon
        override val isEnabled: Boolean
            get() = false
    }

    companion object {
        /**
         * These are getters that return the existing objects, so HomeSaved is the same instance as
         * Home and no new styles are created.
         */
        val HomeSaved: LegStyle get() = Home
        val HomeNotSaved: LegStyle get() = SetHome
        val WorkSaved: LegStyle get() = Work
        val WorkNotSaved: LegStyle get() = SetWork
    }
}
