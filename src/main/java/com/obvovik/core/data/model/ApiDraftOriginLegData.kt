/*
 * Mutable, all-null-by-default holder for a draft origin: names, ids and location type.
 */
package com.obvovik.core.data.model

data class ApiDraftOriginLegData(
    var name: String? = null,
    var from: String? = null,
    var id: String? = null,
    var fromId: String? = null,
    var locationType: ApiLocationType? = null
)
