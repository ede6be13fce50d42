package favourites

import android.content.Context

/**
 * Tells the splash screen whether to announce the favourites feature: true the first time it is
 * asked on an install, false from then on.
 */
class FavouriteAddComponent(private val context: Context) {

    fun checkSession(): Boolean {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (preferences.getBoolean(KEY_ANNOUNCED, false)) {
            return false
        }
        preferences.edit().putBoolean(KEY_ANNOUNCED, true).apply()
        return true
    }

    private companion object {
        const val PREFERENCES = "favourites_feature"
        const val KEY_ANNOUNCED = "favourites_feature_announced"
    }
}
