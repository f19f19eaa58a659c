/*
 * Encrypts a string under a passphrase, hashing the passphrase into a 256-bit key. A fresh random
 * nonce is drawn on every call, so the same input gives different output each time.
 */
package app.cloud

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM encryption with a key taken from the SHA-256 of the secret.
 * The result is Base64 of the IV followed by the ciphertext.
*/
object SecretCipher {

    fun encrypt(plainText: String, secret: String): String {
        val plainTextBytes = plainText.toByteArray()
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(secret.toByteArray())
        val secretKey = SecretKeySpec(messageDigest.digest(), "AES")
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            secretKey,
            GCMParameterSpec(128, iv)
        )

        // doFinal appends the 128-bit tag, so 5 plaintext bytes give 12 + 5 + 16 = 33 bytes, which
        // is 44 Base64 characters.
        val encryptedBytes = cipher.doFinal(plainTextBytes)

        val encryptedIVBytes = ByteArray(iv.size + encryptedBytes.size)
        System.arraycopy(iv, 0, encryptedIVBytes, 0, iv.size)
        System.arraycopy(encryptedBytes, 0, encryptedIVBytes, iv.size, encryptedBytes.size)

        // Base64.DEFAULT wraps lines, so the result may contain newlines.
        return Base64.encodeToString(encryptedIVBytes, Base64.DEFAULT)
    }

}
