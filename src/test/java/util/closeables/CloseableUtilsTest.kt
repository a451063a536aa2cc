/*
 * Tests the infix use on AutoCloseable: it returns the body's value and closes the resource, and
 * on failure keeps the body's exception with the close failure suppressed.
 */
package util.closeables

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloseableUtilsTest {

    private class Resource(val closeFailure: Exception? = null) : AutoCloseable {
        var closed = false
        override fun close() {
            closed = true
            // closed is set before the throw, so the test can see close ran even when it fails.
            closeFailure?.let { throw it }
        }
    }

    @Test
    fun useClosesOnSuccessAndKeepsTheFirstFailure() {
        val ok = Resource()
        assertEquals("done", ok use { "done" })
        assertTrue(ok.closed)

        val closeFailure = IllegalStateException("close")
        val failing = Resource(closeFailure)
        val bodyFailure = RuntimeException("body")
        try {
            // Both the body and close throw here; the body's exception must reach the caller with
            // close's exception attached as suppressed.
            failing use { throw bodyFailure }
            // fail() throws AssertionError, not a RuntimeException, so it escapes the catch below.
            fail()
        } catch (e: RuntimeException) {
            assertSame(bodyFailure, e)
            assertSame(closeFailure, e.suppressed.single())
        }
        assertTrue(failing.closed)
    }
}
