package com.landabex.model

import com.google.gson.annotations.SerializedName

/**
 * @desc: 首页配置
 */
data class DTOHomeConfig(
    @SerializedName("ad_config")
    var adConfig: AdConfig? = null//广告配置
)
