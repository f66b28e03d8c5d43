/*
 * verifyPurchase first rejects missing input, then has generatePublicKey turn the Base64 X.509 key
 * text into an RSA public key, and passes that key to verify. verify decodes the Base64 signature
 * and checks it as SHA1withRSA over the data's bytes. A signature that does not decode, an
 * unusable key or a malformed signature all give false rather than throwing. An invalid key spec
 * is rethrown as IOException, and a missing algorithm as RuntimeException.
 */
package app.billing

import android.text.TextUtils
import android.util.Base64
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks a purchase's signature (SHA1withRSA over its JSON) against the app's public license key.
 * The key is not part of this source tree, so the key below is empty and no purchase verifies.
 */
object PurchaseVerifier {
    private const val BASE_64_ENCODED_PUBLIC_KEY = ""

    @Throws(IOException::class)
    fun verifyPurchase(signedData: String, signature: String): Boolean {
        // Missing data, key or signature never counts as verified.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(BASE_64_ENCODED_PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            return false
        }
        // The key is rebuilt from its text on every call; nothing is cached between purchases.
        return verify(generatePublicKey(BASE_64_ENCODED_PUBLIC_KEY), signedData, signature)
    }

    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo; any other layout raises
            // InvalidKeySpecException.
            return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            // The declared IOException is how verifyPurchase's callers learn of an unusable key.
            throw IOException("Invalid key specification: $e")
        }
    }

    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes = try {
            // A signature that is not valid Base64 counts as a failed check, not an error.
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }
        return try {
            val signatureAlgorithm = Signature.getInstance("SHA1withRSA")
            signatureAlgorithm.initVerify(publicKey)
            // Kotlin's toByteArray encodes as UTF-8, so the signature must have been made over the
            // UTF-8 bytes of the JSON.
            signatureAlgorithm.update(signedData.toByteArray())
            signatureAlgorithm.verify(signatureBytes)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            // A key that cannot verify, or a signature of the wrong form, is reported as not
            // verified.
            false
        } catch (e: SignatureException) {
            false
        }
    }
}
