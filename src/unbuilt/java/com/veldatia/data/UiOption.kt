/*
 * Holds button, back-icon and title settings as a Kotlin data class, with defaults taken from app
 * resources, and maps chosen values onto a UcDefaultConfig.UiOption through its chained setters.
 */
package com.veldatia.data

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.usercenter2345.R
import com.usercenter2345.config.UcDefaultConfig

/**
 * UI配置
 */
data class UiOption(
    @DrawableRes var buttonResId: Int = R.drawable.login_default_btn_bg,
    @ColorInt var buttonTextColor: Int = Color.parseColor("#ffffff"),
    var needLoginBackIcon: Boolean = true,
    var titleAlignLeft: Boolean = false
) {
    /**
     * Reads only its parameters, never this instance's properties, so callers pass values
     * themselves, such as uiOption.buttonResId.
     */
    fun createDefault(
        buttonResId: Int, buttonTextColor: Int,
        needLoginBackIcon: Boolean,
        titleAlignLeft: Boolean
    ):UcDefaultConfig.UiOption {
        // The result of the final setter in the chain is returned as the configured option.
        return UcDefaultConfig.UiOption().setButtonResId(buttonResId).setButtonTextColor(buttonTextColor)
            .setNeedLoginBackIcon(needLoginBackIcon)
            .setTitleAlignLeft(titleAlignLeft)
    }
}
