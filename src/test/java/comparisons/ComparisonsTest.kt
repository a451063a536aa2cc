/*
 * Tests the unsigned min and max helpers on values beyond the signed range, and checks that
 * reversing a ReversedComparator gives back the comparator it wraps.
 */
package comparisons

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalUnsignedTypes::class)
class ComparisonsTest {

    @Test
    fun unsignedMaxAndMinCompareAboveTheSignedRange() {
        // 4000000000 is above Int.MAX_VALUE (2147483647), so its bits read as a negative Int; a
        // signed comparison would return 7u instead.
        assertEquals(4000000000u, maxOfUInts(1u, 4000000000u, 7u))
        assertEquals(1u, minOfUInts(4000000000u, 1u, 7u))
        assertEquals(3uL, minOfULongs(ULong.MAX_VALUE, 3uL, 5uL))
        // ULong.MAX_VALUE has the bits of -1 as a Long, so only an unsigned comparison ranks it
        // highest.
        assertEquals(ULong.MAX_VALUE, max3ULong(3uL, ULong.MAX_VALUE, 5uL))
        assertEquals(200.toUByte(), maxOfUBytes(100u, 200u))
        assertEquals(65535.toUShort(), max3UShort(1u, 65535u, 2u))
        assertEquals(0.toUByte(), min3UByte(255u, 0u, 9u))
    }

    @Test
    fun reversingAReversedComparatorGivesTheWrappedOneBack() {
        val natural = naturalOrder<Int>()
        val reversed = ReversedComparator(natural)
        assertEquals(listOf(3, 2, 1), listOf(3, 1, 2).sortedWith(reversed))
        // assertSame requires the very same comparator object, not an equivalent new one.
        assertSame(natural, reversed.reversed())
    }
}
