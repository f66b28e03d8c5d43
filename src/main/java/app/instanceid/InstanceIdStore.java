/*
 * Turns an RSA public key kept in the app's shared preferences into a short hash string, and
 * derives appId from the FirebaseApp options. The constructor sets the preferences handle and
 * appId once. getInstallationId reads the key while holding a lock on that preferences object, so
 * callers in this class read it one at a time.
 */
package app.instanceid;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import com.google.firebase.FirebaseApp;

public final class InstanceIdStore {
    public static final String[] subtypes = {"*", "FCM", "GCM", ""};

    public final String appId;
    @GuardedBy("iidPrefs")
    public final SharedPreferences prefs;

    public InstanceIdStore(@NonNull FirebaseApp app) {
        app.checkNotDeleted();
        this.prefs = app.context.getSharedPreferences("com.google.android.gms.appid", 0);
        app.checkNotDeleted();
        // A non-null senderId is used as is. Only a null one falls back to the application id, and
        // an application id not starting with "1:" or "2:" is kept whole.
        String str = app.options.senderId;
        if (str == null) {
            app.checkNotDeleted();
            str = app.options.applicationId;
            // A "1:" or "2:" application id has four parts; the second one is used.
            if (str.startsWith("1:") || str.startsWith("2:")) {
                String[] split = str.split(":");
                // Example: "1:1234:android:ab" yields "1234". Three or five parts, or an empty
                // second part as in "1::android:ab", leave appId null.
                if (split.length != 4) {
                    str = null;
                } else {
                    str = split[1];
                    if (str.isEmpty()) {
                        str = null;
                    }
                }
            }
        }
        this.appId = str;
    }

    @Nullable
    public final String getInstallationId() {
        synchronized (this.prefs) {
            String str = null;
            String string = this.prefs.getString("|S||P|", null);
            // Null also comes back below when the stored text fails to decode or parse as a key.
            if (string == null) {
                return null;
            }
            Key PublicKey = null;
            try {
                // Flag 8 is Base64.URL_SAFE; malformed text throws IllegalArgumentException, which
                // is caught below.
                byte[] decode = Base64.decode(string, 8);
                PublicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
            } catch (IllegalArgumentException | InvalidKeySpecException | NoSuchAlgorithmException e) {
                e.toString();
            }
            if (PublicKey == null) {
                return null;
            }
            byte[] encoded = PublicKey.getEncoded();
            try {
                // First 8 bytes of the key's SHA-1, with the high nibble of the first byte forced to 0x7.
                byte[] digest = MessageDigest.getInstance("SHA1").digest(encoded);
                digest[0] = (byte) (((digest[0] & 15) + 112) & 255);
                // Flag 11 is URL-safe, no padding and no wrap, so the 8 bytes (64 bits) become 11
                // characters. A first byte of 0xA3 becomes 0x73.
                str = Base64.encodeToString(digest, 0, 8, 11);
            } catch (NoSuchAlgorithmException e2) {
            }
            return str;
        }
    }
}
