/*
 * Collects the attributes of a tracking event through chained setters and renders them as readable
 * text. Every setter returns this same builder, so calls can be chained in any order. A later call
 * for the same field overwrites the earlier value. getEventSummary formats the core attributes,
 * and toString starts from that summary and appends the link, source, task and extension data.
 */
package com.calsario.data

import android.text.TextUtils
import androidx.lifecycle.Lifecycle

/**
 * 辅助埋点统计的构造工具类
 */
class WlbEventBuilder {

    /**
     * Each property below can be read from outside but changed only through its matching setter,
     * which stores the argument unchanged, null included.
     */
    var propEvent: String? = null ; private set     // 属性事件
    var type: String? = null ; private set          // 标准埋点中的类型
    var pageName: String? = null ; private set      // 标准埋点中的页面
    var position: String? = null ; private set      // 标准埋点中的位置
    /**
     * setMaterial, setPicId and the picId getter all share this storage, so whichever of the two
     * setters runs last decides the value.
     */
    var material: String? = null ; private set
    var adSource: String? = null ; private set

    var lastLink: String? = null ; private set
    var presentLink: String? = null ; private set
    var taskId: String? = null ; private set
    var requestType: String? = null ; private set

    var column1: String? = null ; private set
    var column2: String? = null ; private set
    var column3: String? = null ; private set
    var column4: String? = null ; private set
    var column5: String? = null ; private set

    /**
     * Neither getEventSummary nor toString reads filterKey or lifecycle; they are only held here
     * for callers of their getters.
     */
    var filterKey: String? = null ; private set
    var lifecycle: Lifecycle? = null ; private set
    /**
     * setExtendProps keeps the caller's map reference as given instead of copying it.
     */
    var extendProps: Map<String, String>? = null ; private set

    // 旧名称，与 material 共用同一个值
    @Deprecated("")
    val picId: String?
        get() = material

    fun setPropEvent(propEvent: String?): WlbEventBuilder {
        this.propEvent = propEvent
        return this
    }

    fun setType(type: String?): WlbEventBuilder {
        this.type = type
        return this
    }

    fun setPageName(pageName: String?): WlbEventBuilder {
        this.pageName = pageName
        return this
    }

    fun setPosition(position: String?): WlbEventBuilder {
        this.position = position
        return this
    }

    fun setMaterial(material: String?): WlbEventBuilder {
        this.material = material
        return this
    }

    @Deprecated("")
    fun setPicId(picId: String?): WlbEventBuilder {
        this.material = picId
        return this
    }

    fun setAdSource(adSource: String?): WlbEventBuilder {
        this.adSource = adSource
        return this
    }

    fun setLastLink(lastLink: String?): WlbEventBuilder {
        this.lastLink = lastLink
        return this
    }

    fun setPresentLink(presentLink: String?): WlbEventBuilder {
        this.presentLink = presentLink
        return this
    }

    fun setTaskId(taskId: String?): WlbEventBuilder {
        this.taskId = taskId
        return this
    }

    fun setRequestType(requestType: String?): WlbEventBuilder {
        this.requestType = requestType
        return this
    }

    fun setColumn1(column1: String?): WlbEventBuilder {
        this.column1 = column1
        return this
    }

    fun setColumn2(column2: String?): WlbEventBuilder {
        this.column2 = column2
        return this
    }

    fun setColumn3(column3: String?): WlbEventBuilder {
        this.column3 = column3
        return this
    }

    fun setColumn4(column4: String?): WlbEventBuilder {
        this.column4 = column4
        return this
    }

    fun setColumn5(column5: String?): WlbEventBuilder {
        this.column5 = column5
        return this
    }

    fun setFilterKey(filterKey: String?): WlbEventBuilder {
        this.filterKey = filterKey
        return this
    }

    fun setLifecycle(lifecycle: Lifecycle?): WlbEventBuilder {
        this.lifecycle = lifecycle
        return this
    }

    fun setExtendProps(extend: Map<String, String>?): WlbEventBuilder {
        this.extendProps = extend
        return this
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so any field that is unset or empty is left out
     * entirely; if all fields are empty, the result is "". Example: propEvent="show",
     * pageName="home" gives "propEvent=show，pageName=home". With only type="click" set, the result
     * is "，type=click", because the separator belongs to each field after propEvent.
     */
    fun getEventSummary(): String {
        val sb = StringBuilder()
        // propEvent is the only field appended without a leading full-width comma.
        if (!TextUtils.isEmpty(propEvent)) sb.append("propEvent=").append(propEvent)
        if (!TextUtils.isEmpty(type)) sb.append("，type=").append(type)
        if (!TextUtils.isEmpty(pageName)) sb.append("，pageName=").append(pageName)
        if (!TextUtils.isEmpty(position)) sb.append("，position=").append(position)
        if (!TextUtils.isEmpty(material)) sb.append("，material=").append(material)
        if (!TextUtils.isEmpty(requestType)) sb.append("，requestType=").append(requestType)
        if (!TextUtils.isEmpty(column1)) sb.append("，column1=").append(column1)
        if (!TextUtils.isEmpty(column2)) sb.append("，column2=").append(column2)
        if (!TextUtils.isEmpty(column3)) sb.append("，column3=").append(column3)
        if (!TextUtils.isEmpty(column4)) sb.append("，column4=").append(column4)
        if (!TextUtils.isEmpty(column5)) sb.append("，column5=").append(column5)
        return sb.toString()
    }

    /**
     * The fields from getEventSummary always come first, followed by adSource, lastLink,
     * presentLink, taskId and extendProps in that fixed order, with the same skip-if-empty rule.
     * Example: propEvent="a", taskId="7" gives "propEvent=a，taskId=7".
     */
    override fun toString(): String {
        val sb = StringBuilder(getEventSummary())
        if (!TextUtils.isEmpty(adSource)) sb.append("，adSource=").append(adSource)
        if (!TextUtils.isEmpty(lastLink)) sb.append("，lastLink=").append(lastLink)
        if (!TextUtils.isEmpty(presentLink)) sb.append("，presentLink=").append(presentLink)
        if (!TextUtils.isEmpty(taskId)) sb.append("，taskId=").append(taskId)
        // An empty map is left out just like an empty string.
        if (!extendProps.isNullOrEmpty()) sb.append("，extendProps=").append(extendProps)
        return sb.toString()
    }
}
