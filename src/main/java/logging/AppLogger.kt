package logging

import timber.log.Timber

/** The app's log of what a screen does; the lines go to Timber. */
class AppLogger private constructor() {

    fun log(message: String) = Timber.d(message)

    companion object {
        val instance = AppLogger()
    }
}
