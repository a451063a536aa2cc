/*
 * Replaces a permission SDK's privacy dialog with the app's own layout and builds the content text
 * with PrivacySpannableBuilder from a click listener and bold text. The views are looked up in
 * i(), and the overrides hand those button views back, so they hold nothing until i() has run. Any
 * failure while building the content is swallowed, leaving the dialog without that text.
 */
package com.zenberix

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.galdetix.permissionsdk.ui.dialog.PmsPrivacyDialog
import com.ixdatra.R
import privacy.PrivacyClickListener
import span.PrivacySpannableBuilder

class CustomPmsPrivacyDialog : PmsPrivacyDialog() {

    private lateinit var mTvNegative: TextView
    private lateinit var mTvPositive: TextView
    private lateinit var mTvContent: TextView
    private var clickListener: PrivacyClickListener? = null
    private var boldText: String = ""

    /**
     * Returns the app's own layout id in place of the SDK's.
     */
    override fun h(): Int {
        return R.layout.layout_privacy
    }

    /**
     * Returns the negative button assigned in i(); reading it before then throws
     * UninitializedPropertyAccessException, as does e() for the positive button.
     */
    override fun d(): View {
        return mTvNegative
    }

    override fun e(): View {
        return mTvPositive
    }

    override fun i(view: View, bundle: Bundle?) {
        try {
            mTvPositive = view.findViewById(R.id.pms_positive_btn)
            mTvNegative = view.findViewById(R.id.pms_negative_btn)
            mTvContent = view.findViewById(R.id.pms_privacy_content_tv)
            // The listener and the bold text are read here, so only those set before i() runs
            // reach the content.
            val content = PrivacySpannableBuilder.buildPrivacyContent(
                context,
                com.galdetix.epermission.R.string.pms_privacy_content,
                clickListener,
                boldText
            )
            // A transparent highlight keeps a tapped link span from showing a colored background.
            mTvContent.highlightColor = Color.TRANSPARENT
            mTvContent.text = content
            // LinkMovementMethod is needed for clickable spans in the content to respond to taps.
            mTvContent.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Throwable) {

        }
    }

    fun setClickListener(clickListener: PrivacyClickListener?) {
        this.clickListener = clickListener
    }

    fun setBoldText(boldText: String) {
        this.boldText = boldText
    }
}
