/*
 * Holds a flat set of string settings, each mutable and defaulting to an empty string.
 */
package com.veldatia.data

/**
 * As a data class, it compares, hashes and copies by the values of all thirteen fields.
 */
data class UserConfigData(
    var app_project_id: String = "",
    var app_sign_key: String = "",
    var app_aes_key: String = "",
    var app_aes_lv: String = "",
    var app_aliAuth_key: String = "",
    var app_yidun_key: String = "",
    var protocol: String = "",
    var protocolContentType: String = "",
    var statement: String = "",
    var statementContentType: String = "",
    var promise: String = "",
    var promiseContentType: String = "",
    var operatorProtocol: String = ""
)
