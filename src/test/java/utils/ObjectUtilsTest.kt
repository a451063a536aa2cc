/*
 * Checks that ifNull runs its block only for null, and that safeCast gives null when the value is
 * not of the requested type.
 */
package utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObjectUtilsTest {

    @Test
    fun ifNullAndSafeCast() {
        assertEquals("fallback", ifNull(null as String?) { "fallback" })
        // A block that throws proves it is not run for a non-null value.
        assertEquals("x", ifNull("x") { throw AssertionError("block ran") })
        assertEquals("s", "s".safeCast<String>())
        assertNull("s".safeCast<Int>())
    }
}
