/*
 * Holds one gatekeeper, a name paired with its boolean value.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
