package span

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import privacy.PrivacyClickListener

object PrivacySpannableBuilder {

    /**
     * The text of [textRes] with its titles in 《》 made clickable and drawn in [linkColor]: the
     * first is the user agreement, the second the privacy policy, each tap reaching [listener].
     */
    fun buildPrivacyContent(
        context: Context?,
        textRes: Int,
        listener: PrivacyClickListener?,
        linkColor: Int
    ): CharSequence {
        val text = context?.getString(textRes).orEmpty()
        val builder = SpannableStringBuilder(text)
        Regex("《[^》]*》").findAll(text).take(2).forEachIndexed { index, title ->
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (index == 0) listener?.onProtocolClick() else listener?.onPrivacyClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                }
            }
            builder.setSpan(span, title.range.first, title.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
