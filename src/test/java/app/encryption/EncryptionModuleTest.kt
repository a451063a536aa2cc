/*
 * Checks the Encryption module, run through TestHost without an activity. The checks are a fixed
 * known answer, a round trip with non-ASCII text, and the error codes for bad input.
 */
package app.encryption

import com.draviren.EncryptionModule
import com.ixdatra.host.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptionModuleTest {
    /**
     * Both are 16 ASCII characters, which gives a 128-bit key and a one-block IV.
     */
    private val key = "0123456789abcdef"
    private val iv = "fedcba9876543210"

    private val module = TestHost.startWithoutActivity().module<EncryptionModule>("Encryption")

    /**
     * Passes a fresh RecordingPromise to the call and returns it, so the result is read right
     * after the call returns.
     */
    private fun settled(call: (TestHost.RecordingPromise) -> Unit) = TestHost.RecordingPromise().also(call)

    @Test
    fun encryptGivesTheKnownAnswerAndDecryptGivesTheInputBack() {
        // AES-128-CBC with PKCS#7 padding, as hex
        assertEquals("7bedceb0655f38941069789f36462091", settled { module.encrypt("hello", key, iv, it) }.value)
        val hex = settled { module.encrypt("hello 你好", key, iv, it) }.value as String
        assertEquals("hello 你好", settled { module.decrypt(hex, key, iv, it) }.value)
    }

    @Test
    fun aKeyOfTheWrongLengthOrCipherTextThatIsNotHexRejects() {
        // A 5-character key is not a valid AES key length, so encrypt rejects.
        val encrypted = settled { module.encrypt("hello", "short", iv, it) }
        val decrypted = settled { module.decrypt("not hex!", key, iv, it) }
        assertEquals(listOf("ENCRYPT_ERROR", "DECRYPT_ERROR"), listOf(encrypted.code, decrypted.code))
    }
}
