/*
 * Mutable, all-null-by-default holder for a draft destination: names, ids and location type.
 */
package com.obvovik.core.data.model

data class ApiDraftDestinationLegData(
    var name: String? = null,
    var to: String? = null,
    var id: String? = null,
    var toId: String? = null,
    var locationType: ApiLocationType? = null
)
