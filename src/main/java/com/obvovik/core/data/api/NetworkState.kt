/*
 * Three shared instances wrap a Status, and the private constructor permits no others.
 */
package com.obvovik.core.data.api

data class NetworkState private constructor(val status: Status) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
        val NONE = NetworkState(Status.NONE)
    }
}
