/*
 * Represents a metadata binary version as a sequence of ints, with a current version that
 * compatibility is checked against, an empty invalid version, and a reader for the serialized
 * form.
 */
package metadata

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import versioning.BaseVersion

public class BinaryVersion(vararg numbers: Int) : BaseVersion(*numbers) {
    public companion object {
        @JvmField
        public val currentVersion: BinaryVersion = BinaryVersion(1, 0, 7)

        @JvmField
        public val invalidVersion: BinaryVersion = BinaryVersion()

        /**
         * Reads a big-endian int count, then that many ints; a count of zero or less yields an
         * empty version, and a truncated stream throws EOFException.
         */
        @Throws(IOException::class)
        public fun read(stream: InputStream): BinaryVersion {
            val dataInput = DataInputStream(stream)
            val size = dataInput.readInt()
            val version = ArrayList<Int>()
            for (i in 1..size) {
                version.add(dataInput.readInt())
            }
            return BinaryVersion(*version.toIntArray())
        }
    }

    public val isCompatible: Boolean get() {
        return isCompatibleWith(currentVersion)
    }
}
