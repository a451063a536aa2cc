/*
 * Carries one tracking event as a data class. actionID is the only field without a default, so
 * every construction must supply it; every other field starts null and sendNow starts false.
 * Because it is a data class, equals, hashCode, copy and toString cover all these constructor
 * properties, including the extend map.
 */
package com.calsario.data

import com.calsario.annotation.NotProguard

@NotProguard
data class WlbEvent(
        var actionID: String,                       // 事件，必须
        var type: String? = null,                   // 类型
        var pageName: String? = null,               // 页面
        var position: String? = null,               // 位置
        var adSource: String? = null,               // 广告来源
        var taskId: String? = null,
        var left: String? = null,
        var top: String? = null,
        var picId: String? = null,
        var requestType: String? = null,            // 请求类型
        var presentLink: String? = null,
        var lastLink: String? = null,
        var htmlVersion: String? = null,            // H5的版本
        var column1: String? = null,
        var column2: String? = null,
        var column3: String? = null,
        var column4: String? = null,
        var column5: String? = null,
        var extend: Map<String, String>? = null,    // 扩展属性
        var sendNow: Boolean = false                // 是否立即发送
)
