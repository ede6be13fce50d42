/*
 * Turns an API app configuration, whose fields may be missing, into a domain AppConfig. The public
 * convert method fills scalar fields with fixed fallbacks and hands contents, FAQ links and
 * passenger types to private helpers, each substituting empty strings or empty lists for absent
 * values. Passenger types fall back to a built-in two-entry list only when the whole list is
 * absent.
 */
package com.obvovik.core.appconfig.data.mapper

import com.obvovik.core.data.model.ApiAppConfig
import com.obvovik.core.data.model.ApiContentItem
import com.obvovik.core.data.model.ApiFaqLinks
import com.obvovik.core.data.model.ApiPassengerType
import com.obvovik.core.domain.model.AppConfig
import com.obvovik.core.domain.model.Content
import com.obvovik.core.domain.model.FaqLinks
import com.obvovik.core.domain.model.PassengerType
import com.obvovik.core.domain.model.Screen

class ApiAppConfigMapper {

    private fun convertApiContentsToContents(apiContents: List<ApiContentItem>?): List<Content> {
        return apiContents?.map {
            Content(
                name = it.name ?: "",
                url = it.url ?: "",
            )
        } ?: emptyList()
    }

    private fun convertApiFaqLinksToFaqLinks(apiFaqLinks: ApiFaqLinks?): FaqLinks {
        // A missing FAQ block and a block with both fields missing give the same empty FaqLinks.
        return if (apiFaqLinks == null) {
            FaqLinks(
                baseUrl = "",
                screens = emptyList()
            )
        } else {
            FaqLinks(
                baseUrl = apiFaqLinks.baseUrl ?: "",
                screens = apiFaqLinks.screens?.map {
                    Screen(
                        endpoint = it.endpoint ?: "",
                        section = it.section ?: ""
                    )
                } ?: emptyList()
            )
        }
    }

    private fun convertApiPassengerTypeToPassengerType(apiPassengerType: List<ApiPassengerType>?): List<PassengerType> {
        // Only null gives the two defaults; an empty list maps to an empty result.
        return if (apiPassengerType == null) {
            defaultPassengerTypeList()
        } else {
            apiPassengerType.map {
                PassengerType(
                    passengerKey = it.key ?: "",
                    name = it.name ?: "",
                    description = it.description ?: "",
                    color = it.color ?: "#009DA9"
                )
            }
        }
    }

    private fun defaultPassengerTypeList() =
        listOf(
            PassengerType(
                "ADULT",
                "Adult",
                "",
                "#009DA9"
            ),
            PassengerType(
                "CHILD",
                "Child",
                "",
                "#009DA9"
            )
        )

    fun convertApiAppConfigToAppConfig(apiAppConfig: ApiAppConfig): AppConfig {
        // Example: a response holding only version "2.1" yields version "2.1", the default
        // passenger list, maxTicketsInBasket 10, and empty contents and FAQ links.
        return AppConfig(
            version = apiAppConfig.version ?: "0.0",
            passengerTypes = convertApiPassengerTypeToPassengerType(apiAppConfig.passengerTypes),
            maxTicketsInBasket = apiAppConfig.maxTicketsInBasket ?: 10,
            faqLinks = convertApiFaqLinksToFaqLinks(apiAppConfig.faqLinks),
            termsAndConditionsUrl = apiAppConfig.termsAndConditionsUrl
                ?: "https://www.bus-operator.example/website-terms-of-use/",
            contents = convertApiContentsToContents(apiAppConfig.contents)
        )
    }
}
