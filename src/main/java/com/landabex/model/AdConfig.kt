package com.landabex.model

import com.google.gson.annotations.SerializedName

/**
 * @desc: 广告配置
 */
data class AdConfig(
    @SerializedName("ad_timeout")
    var adTimeout: Int = 0,//广告拉取超时
    @SerializedName("ad_start_interval")
    var adStartInterval: Int = 0,//多久打开一次
    //广告列表
    @SerializedName("ad_configs")
    var adConfigs: List<AdConfigs>? = null
)
