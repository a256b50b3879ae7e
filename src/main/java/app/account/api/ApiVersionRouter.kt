package app.account.api

import app.account.V3AccountApiDataSource
import app.api.remote.AccountApiDataSource
import api.core.request.params.ApiVersion
import app.data.account.AccountRepository as EapiAccountApiDataSource

class ApiVersionRouter constructor(
    private val eapiAccountApiDataSource: EapiAccountApiDataSource,
    private val v3AccountApiDataSource: V3AccountApiDataSource
) {
    /**
     * Servers at VERSION_16 or later use the eapi source, and older ones use the v3 source.
     */
    fun selectSource(apiVersion: String): AccountApiDataSource =
        if (ApiVersion.fromVersionName(apiVersion).isAtLeast(ApiVersion.VERSION_16)) eapiAccountApiDataSource else v3AccountApiDataSource
}
