package com.obvovik.core.util.event

/**
 * A value sent once through LiveData: [consume] hands it out the first time only, so an observer
 * that re-subscribes (a rotation, a returning screen) does not act on it again; [peek] reads it
 * whether consumed or not.
 */
open class Event<out T>(private val content: T) {

    var consumed = false
        private set

    /**
     * The content the first time; null once consumed.
     */
    fun consume(): T? =
        if (consumed) {
            null
        } else {
            consumed = true
            content
        }

    fun peek(): T = content
}
