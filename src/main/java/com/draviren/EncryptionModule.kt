/*
 * Backs the JS encrypt and decrypt calls: each passes data, key and iv to AesCrypto and turns a
 * null result into a rejected promise with its own code.
 */
package com.draviren

import app.encryption.AesCrypto
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod

/**
 * Bridge module exposed to JS as "Encryption": AES/CBC through AesCrypto, hex cipher text.
 */
class EncryptionModule(reactContext: ReactApplicationContext) : NativeEncryptionSpec(reactContext) {

    @ReactMethod
    override fun encrypt(data: String, key: String, iv: String, promise: Promise) {
        // A null from AesCrypto is the only failure this method reports; any other result resolves
        // the promise.
        val result = AesCrypto.encrypt(data, key, iv)
        if (result == null) {
            promise.reject("ENCRYPT_ERROR", "encrypt failed")
        } else {
            promise.resolve(result)
        }
    }

    @ReactMethod
    override fun decrypt(data: String, key: String, iv: String, promise: Promise) {
        val result = AesCrypto.decrypt(data, key, iv)
        if (result == null) {
            promise.reject("DECRYPT_ERROR", "decrypt failed")
        } else {
            promise.resolve(result)
        }
    }
}
