// Stand-in for the device's "AndroidKeyStore" security provider: AES keys kept in this process's memory.
package androidkeystore;

import java.security.Provider;

/** Listed in java.security (see ../java.security), as the device's system lists its own. */
public final class AndroidKeyStoreProvider extends Provider {
    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "AndroidKeyStore stand-in");
        put("KeyStore.AndroidKeyStore", MemoryKeyStore.class.getName());
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }
}
