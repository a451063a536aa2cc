/*
 * Encrypts UTF-8 text with AES/CBC/PKCS5Padding into lowercase hex, and decrypts that hex back
 * into text. Two helpers convert between bytes and hex for this. The key and IV strings are used
 * as their UTF-8 bytes, and encrypt and decrypt return null instead of throwing.
 */
package app.encryption

import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {
    const val ALGORITHM = "AES"
    const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    fun encrypt(data: String, aesKey: String, aesIv: String): String? {
        return try {
            // cipher.init rejects a key whose UTF-8 encoding is not 16, 24 or 32 bytes, or an IV
            // that is not 16 bytes, and that exception ends in the catch below.
            val secretKeySpec = SecretKeySpec(aesKey.toByteArray(StandardCharsets.UTF_8), ALGORITHM)
            val ivParameterSpec = IvParameterSpec(aesIv.toByteArray(StandardCharsets.UTF_8))
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
            val encrypted = cipher.doFinal(data.toByteArray(StandardCharsets.UTF_8))
            bytesToHex(encrypted)
        } catch (e: Exception) {
            null
        }
    }

    fun bytesToHex(bytes: ByteArray?): String? {
        if (bytes == null) return null
        var hex = ""
        for (b in bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and a value
            // below 16 gets a leading zero, so 10 becomes "0a".
            if ((b.toInt() and 0xFF) < 0x10) {
                hex += "0" + Integer.toHexString(b.toInt() and 0xFF)
            } else {
                hex += Integer.toHexString(b.toInt() and 0xFF)
            }
        }
        return hex
    }

    fun decrypt(hexData: String?, aesKey: String, aesIv: String): String? {
        return try {
            val secretKeySpec = SecretKeySpec(aesKey.toByteArray(StandardCharsets.UTF_8), ALGORITHM)
            val ivParameterSpec = IvParameterSpec(aesIv.toByteArray(StandardCharsets.UTF_8))
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
            // A null or one-character input gives null bytes here, and any exception from doFinal
            // makes decrypt return null.
            val bytes = hexToBytes(hexData)
            val decrypted = cipher.doFinal(bytes)
            String(decrypted, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    fun hexToBytes(hex: String?): ByteArray? {
        if (hex == null) return null
        if (hex.length < 2) return null
        // Each two characters make one byte, so an odd length leaves the last character unread,
        // and a non-hex pair makes toInt(16) throw NumberFormatException.
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return bytes
    }
}
