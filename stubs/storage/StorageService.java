// Compile-only stand-in for firebase-installations' FirebaseInstallationsApi, as the Dagger module of
// firebase-perf provides it. No job reaches it.
package storage;

/**
 * Declares none of FirebaseInstallationsApi's methods (getId, getToken, delete).
 */
public interface StorageService {
}
