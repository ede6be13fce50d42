/*
 * Describes a transit operator by id, hex color, joint-operator flag and optional logo resource,
 * with placeholder defaults and a fixed catalogue of known brands. Both lookup helpers pass the
 * raw id to the enum's valueOf, so an id must match a constant name exactly, case included, and
 * any other id yields null instead of an exception.
 */
package com.obvovik.core.domain.model

import androidx.annotation.DrawableRes
import com.obvovik.core.R

data class Operator(
    val id: String,
    val color: String,
    val isJoinedOperator: Boolean,
    @DrawableRes val logo: Int? = null,
) {
    companion object {
        const val DEFAULT_NAME = ""
        const val DEFAULT_ID = ""
        const val DEFAULT_COLOR = "#008789"
        /**
         * Placeholder operator whose color equals ARRIVA's and whose logo stays null.
         */
        val EMPTY_OPERATOR = Operator(
            id = DEFAULT_ID,
            color = DEFAULT_COLOR,
            isJoinedOperator = false
        )

        /**
         * Returns null both for unknown ids and for known brands without a logo: "ARRIVA" and
         * "STAGECOACH" give null, while "SAPPHIRE" gives its drawable, so callers cannot tell the
         * cases apart.
         */
        fun getOperatorDrawable(operatorId: String): Int? {
            return try {
                // valueOf throws for names such as "sapphire" in lowercase; the catch below turns
                // that into null.
                OperatorBrand.valueOf(operatorId).logo
            } catch (exception: Exception) {
                null
            }
        }

        fun getOperator(operatorId: String): OperatorBrand? {
            return try {
                OperatorBrand.valueOf(operatorId)
            } catch (exception: Exception) {
                null
            }
        }

        /**
         * Each constant pairs a display name, an optional logo and a hex color string.
         */
        enum class OperatorBrand(
            val brandName: String,
            @DrawableRes val logo: Int?,
            val color: String,
        ) {

            ARRIVA(
                "Northway",
                null,
                "#008789"
            ),

            SAPPHIRE(
                "Bluegem",
                R.drawable.ic_transporter_logo_sapphire,
                "#0C547E"
            ),

            GREENLINE(
                "Meadow Route",
                R.drawable.ic_transporter_logo_greenline,
                "#2E6C35"
            ),

            YORKSHIRE_TIGER(
                "Moorland Cat",
                R.drawable.ic_transporter_logo_tiger,
                "#F79646"
            ),
            STAGECOACH(
                "Stagecoach",
                null,
                "#FFFFFF"
            ),
            /**
             * This constant has an empty display name.
             */
            JOINT_OPERATOR(
                "",
                null,
                "#C0C0C0"
            )
        }
    }
}
