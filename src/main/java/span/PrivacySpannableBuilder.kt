package span

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import privacy.PrivacyClickListener

object PrivacySpannableBuilder {

    /**
     * The text of [textRes] with each [boldText] in bold and its titles in 《》 made clickable: the
     * first is the user agreement, the second the privacy policy, each tap reaching [listener].
     */
    fun buildPrivacyContent(
        context: Context?,
        textRes: Int,
        listener: PrivacyClickListener?,
        boldText: String
    ): CharSequence {
        val text = context?.getString(textRes).orEmpty()
        val builder = SpannableStringBuilder(text)
        if (boldText.isNotEmpty()) {
            Regex.fromLiteral(boldText).findAll(text).forEach {
                builder.setSpan(StyleSpan(Typeface.BOLD), it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        Regex("《[^》]*》").findAll(text).take(2).forEachIndexed { index, title ->
            val span = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (index == 0) listener?.onProtocolClick() else listener?.onPrivacyClick()
                }
            }
            builder.setSpan(span, title.range.first, title.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
