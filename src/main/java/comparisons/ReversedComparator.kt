/*
 * Inverts a comparator by swapping arguments; reversing it again returns the wrapped comparator.
 */
package comparisons

import java.util.Comparator

internal class ReversedComparator<T>(val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int = comparator.compare(b, a)
    override fun reversed(): Comparator<T> = comparator
}
