/*
 * Describes the service a leg runs on: line, name, ids, direction and operator. The companion
 * gives empty defaults and a ready-made blank instance built from them.
 */
package com.obvovik.core.domain.model

data class Service(
    val line: String?,
    val name: String,
    val lineId: String?,
    val id: String,
    val operator:Operator,
    val direction: String,
){
    companion object {
        const val DEFAULT_NAME = ""
        const val DEFAULT_LINE: String = ""
        const val DEFAULT_ID: String = ""
        const val DEFAULT_DIRECTION: String = ""
        val DEFAULT_OPERATOR: Operator = Operator.EMPTY_OPERATOR

        const val DEFAULT_LINE_ID: String = ""
        /**
         * Every string here is empty rather than null. DEFAULT_OPERATOR is declared above this
         * instance, so it is initialized before the instance is built.
         */
        val EMPTY_SERVICE: Service = Service(
            line = DEFAULT_LINE,
            direction = DEFAULT_DIRECTION,
            id =DEFAULT_ID ,
            name = DEFAULT_NAME,
            operator = DEFAULT_OPERATOR,
            lineId = DEFAULT_LINE_ID
        )
    }
}
