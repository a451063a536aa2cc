/*
 * Holds one ad entry that Gson fills from JSON keys, and isOpen turns its integer enable flag into
 * a yes-or-no answer.
 */
package com.landabex.model

import com.google.gson.annotations.SerializedName

data class AdConfigs(
    @SerializedName("ad_type")
    var adType: Int = 0,
    @SerializedName("ad_scenes")
    var adScene: Int = 0,//广告场景
    @SerializedName("ad_id")
    var adId: String,//广告id
    var enable: Int = 0,//是否开启广告 0关闭  1 开启
    @SerializedName("ad_request_timing")
    var adQuestTimeGas: Long = 0L,//触发请求时机
    @SerializedName("frequency")
    var frequency: Int = 0,
    var ad_gap_video:Int=0
) {
    /**
     * Only an enable value of exactly 1 returns true; 0, 2 or any negative value returns false.
     */
    fun isOpen(): Boolean {
        return enable == 1
    }
}
