/*
 * Robolectric tests that show CustomPmsPrivacyDialog over the TestHost activity and check its
 * content text, spans and buttons. Each test calls show(), which sets the bold text and a listener
 * that appends "protocol" or "privacy" to taps, then asserts the dialog is showing. links() turns
 * the content's clickable spans into the text they cover, in text order. JUnit makes a new
 * instance for each test, so taps starts empty and each test gets its own host.
 */
package com.zenberix

import android.graphics.Typeface
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.ixdatra.R
import com.ixdatra.host.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import privacy.PrivacyClickListener

@RunWith(RobolectricTestRunner::class)
class CustomPmsPrivacyDialogTest {

    /**
     * Records listener calls in the order they happen, so a test can check both which callbacks
     * ran and their order.
     */
    private val taps = mutableListOf<String>()
    private val host = TestHost.start()

    private fun show(bold: String = ""): CustomPmsPrivacyDialog {
        val dialog = CustomPmsPrivacyDialog()
        dialog.setBoldText(bold)
        dialog.setClickListener(object : PrivacyClickListener {
            override fun onProtocolClick() { taps += "protocol" }
            override fun onPrivacyClick() { taps += "privacy" }
        })
        dialog.show(host.activity.supportFragmentManager, "privacy")
        // DialogFragment.show commits its fragment transaction asynchronously, so the looper must
        // run before dialog is read or asserted showing.
        TestHost.idle()
        assertTrue(dialog.dialog!!.isShowing)
        return dialog
    }

    /**
     * getSpans does not promise text order, so sorting by span start makes the list comparable to
     * a fixed expected order.
     */
    private fun links(content: TextView): List<String> {
        val text = content.text as Spanned
        return text.getSpans(0, text.length, ClickableSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    @Test
    fun showingBindsTheContentWithClickableLinksThatCallTheListenerAndTheBoldText() {
        // The bold text passed in is the same phrase as the second link, so the later checks see a
        // bold span and a clickable span over the same range.
        val content: TextView = show("《隐私政策》").dialog!!.findViewById(R.id.pms_privacy_content_tv)!!
        assertEquals(
            host.activity.getString(com.galdetix.epermission.R.string.pms_privacy_content),
            content.text.toString()
        )
        // Exactly two links, with the user agreement before the privacy policy in the content.
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links(content))
        assertTrue(content.movementMethod is LinkMovementMethod)

        val text = content.text as Spanned
        // single() also asserts there is exactly one StyleSpan, so only the given phrase is
        // styled.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals("《隐私政策》", text.substring(text.getSpanStart(bold), text.getSpanEnd(bold)))
        // Clicking in reverse text order makes the expected ["privacy", "protocol"] tie each span
        // to its own callback; clicking in text order would give the reverse list.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .sortedByDescending { text.getSpanStart(it) }
            .forEach { it.onClick(content) }
        assertEquals(listOf("privacy", "protocol"), taps)
    }

    @Test
    fun agreeAndDisagreeCloseTheDialog() {
        // Each button gets a fresh dialog, because the first click closes the one before.
        for (button in listOf(R.id.pms_positive_btn, R.id.pms_negative_btn)) {
            val dialog = show()
            assertTrue(dialog.dialog!!.findViewById<TextView>(button)!!.performClick())
            TestHost.idle()
            // isAdded is false once the dismiss transaction has run, which the idle above allows.
            assertFalse(dialog.isAdded)
        }
        // Neither button calls the link listener.
        assertTrue(taps.isEmpty())
    }
}
