package comparisons

/**
 * Returns the greater of two values.
 */
public fun maxUShort(a: UShort, b: UShort): UShort = if (a < b) b else a

/**
 * Returns the greater of two values.
 */
public fun maxUInt(a: UInt, b: UInt): UInt = if (a < b) b else a

/**
 * Returns the greater of two values.
 */
public fun maxUByte(a: UByte, b: UByte): UByte = if (a < b) b else a

/**
 * Returns the largest of values taken from [first] and [other].
 */
@ExperimentalUnsignedTypes
public fun maxOfUInts(first: UInt, vararg other: UInt): UInt {
    // With no other values the loop never runs and first is returned as is.
    var max = first
    for (element in other) {
        // Compared as unsigned, so 4000000000u beats 1u even though its Int bits are negative.
        max = maxUInt(max, element)
    }
    return max
}

/**
 * Returns the largest of values taken from [first] and [other].
 */
@ExperimentalUnsignedTypes
public fun maxOfULongs(first: ULong, vararg other: ULong): ULong {
    // With no other values the loop never runs and first is returned as is.
    var max = first
    for (element in other) {
        // Unsigned order: ULong.MAX_VALUE, whose Long bits are -1, wins over every other value.
        max = maxULong(max, element)
    }
    return max
}

/**
 * Returns the largest of values taken from all the three arguments.
 */
public fun max3UShort(a: UShort, b: UShort, c: UShort): UShort = maxUShort(a, maxUShort(b, c))

/**
 * Returns the largest of values taken from all the three arguments.
 */
public fun max3UInt(a: UInt, b: UInt, c: UInt): UInt = maxUInt(a, maxUInt(b, c))

/**
 * Returns the largest of values taken from [first] and [other].
 */
@ExperimentalUnsignedTypes
public fun maxOfUBytes(first: UByte, vararg other: UByte): UByte {
    // With no other values the loop never runs and first is returned as is.
    var max = first
    for (element in other) {
        // Unsigned order: 200u beats 100u, though as a signed Byte 200 reads as -56.
        max = maxUByte(max, element)
    }
    return max
}

/**
 * Returns the largest of values taken from all the three arguments.
 */
public fun max3UByte(a: UByte, b: UByte, c: UByte): UByte = maxUByte(a, maxUByte(b, c))

/**
 * Returns the greater of two values.
 */
public fun maxULong(a: ULong, b: ULong): ULong = if (a < b) b else a

/**
 * Returns the largest of values taken from all the three arguments.
 */
public fun max3ULong(a: ULong, b: ULong, c: ULong): ULong = maxULong(a, maxULong(b, c))

/**
 * Returns the largest of values taken from [first] and [other].
 */
@ExperimentalUnsignedTypes
public fun maxOfUShorts(first: UShort, vararg other: UShort): UShort {
    // With no other values the loop never runs and first is returned as is.
    var max = first
    for (element in other) {
        // Ties keep the running max, since only a strict max < element replaces it.
        max = maxUShort(max, element)
    }
    return max
}

/**
 * Returns the smallest of two values.
 */
public fun minUShort(a: UShort, b: UShort): UShort = if (a > b) b else a

/**
 * Returns the smallest of two values.
 */
public fun minUInt(a: UInt, b: UInt): UInt = if (a > b) b else a

/**
 * Returns the smallest of two values.
 */
public fun minUByte(a: UByte, b: UByte): UByte = if (a > b) b else a

/**
 * Returns the smallest of values taken from [first] and [other].
 */
@ExperimentalUnsignedTypes
public fun minOfUInts(first: UInt, vararg other: UInt): UInt {
    // With no other values the loop never runs and first is returned as is.
    var min = first
    for (element in other) {
        // Unsigned order: 0u is the smallest possible result, never a negative value.
        min = minUInt(min, element)
    }
    return min
}

/**
 * Returns the smallest of values taken from [first] and [other].
 */
@ExperimentalUnsignedTypes
public fun minOfULongs(first: ULong, vararg other: ULong): ULong {
    // With no other values the loop never runs and first is returned as is.
    var min = first
    for (element in other) {
        min = minULong(min, element)
    }
    return min
}

/**
 * Returns the smallest of values taken from all the three arguments.
 */
public fun min3UShort(a: UShort, b: UShort, c: UShort): UShort = minUShort(a, minUShort(b, c))

/**
 * Returns the smallest of values taken from all the three arguments.
 */
public fun min3UInt(a: UInt, b: UInt, c: UInt): UInt = minUInt(a, minUInt(b, c))

/**
 * Returns the smallest of values taken from [first] and [other].
 */
@ExperimentalUnsignedTypes
public fun minOfUBytes(first: UByte, vararg other: UByte): UByte {
    // With no other values the loop never runs and first is returned as is.
    var min = first
    for (element in other) {
        min = minUByte(min, element)
    }
    return min
}

/**
 * Returns the smallest of values taken from all the three arguments.
 */
public fun min3UByte(a: UByte, b: UByte, c: UByte): UByte = minUByte(a, minUByte(b, c))

/**
 * Returns the smallest of two values.
 */
public fun minULong(a: ULong, b: ULong): ULong = if (a > b) b else a

/**
 * Returns the smallest of values taken from all the three arguments.
 */
public fun min3ULong(a: ULong, b: ULong, c: ULong): ULong = minULong(a, minULong(b, c))

/**
 * Returns the smallest of values taken from [first] and [other].
 */
@ExperimentalUnsignedTypes
public fun minOfUShorts(first: UShort, vararg other: UShort): UShort {
    // With no other values the loop never runs and first is returned as is.
    var min = first
    for (element in other) {
        // Ties keep the running min, since only a strict min > element replaces it.
        min = minUShort(min, element)
    }
    return min
}
