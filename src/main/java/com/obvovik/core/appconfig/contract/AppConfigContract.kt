/*
 * Declares fetching the app configuration as a Single from a chosen data source, optionally
 * refreshing first.
 */
package com.obvovik.core.appconfig.contract

import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.AppConfig
import io.reactivex.Single

interface AppConfigContract {
    fun getAppConfig(dataSource: DataSourceType, refreshFirst: Boolean = false): Single<AppConfig>
}
