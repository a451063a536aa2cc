package app.encryption

import com.draviren.EncryptionModule
import com.ixdatra.host.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EncryptionModuleTest {
    private val key = "0123456789abcdef"
    private val iv = "fedcba9876543210"

    @Test
    fun encryptThenDecryptGivesTheInputBack() {
        val module = TestHost.startWithoutActivity().module<EncryptionModule>("Encryption")
        val encrypted = TestHost.RecordingPromise()
        module.encrypt("hello 你好", key, iv, encrypted)
        val hex = encrypted.value as String
        assertTrue(hex.matches(Regex("[0-9a-f]+")))
        assertNotEquals("hello 你好", hex)

        val decrypted = TestHost.RecordingPromise()
        module.decrypt(hex, key, iv, decrypted)
        assertEquals("hello 你好", decrypted.value)
    }

    @Test
    fun aKeyOfTheWrongLengthRejects() {
        val module = TestHost.startWithoutActivity().module<EncryptionModule>("Encryption")
        val promise = TestHost.RecordingPromise()
        module.encrypt("hello", "short", iv, promise)
        assertTrue(promise.rejected)
        assertEquals("ENCRYPT_ERROR", promise.code)
    }
}
