// Stand-in for Dorsalin (not served here): only the members this app calls; nothing is sent.
package com.dorsalin.sdk.models

/** The properties of an event or a customer. */
class PropertiesList(properties: HashMap<String, Any>)
