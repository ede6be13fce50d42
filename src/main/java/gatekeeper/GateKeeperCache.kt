/*
 * Caches gatekeepers per app id in nested concurrent maps; getGateKeepers returns null for an
 * unknown app, otherwise a new list copied from the stored values.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {

    private val gateKeepersByApp: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        val gateKeepers = gateKeepersByApp[appId] ?: return null
        return ArrayList(gateKeepers.values)
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gateKeepers: ConcurrentHashMap<String, GateKeeper> = ConcurrentHashMap()
        for (gateKeeper in gateKeeperList) {
            // The map is keyed by name, so a later entry with a duplicate name replaces the
            // earlier one.
            gateKeepers[gateKeeper.name] = gateKeeper
        }
        gateKeepersByApp[appId] = gateKeepers
    }

}
