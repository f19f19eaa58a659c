// Stand-in for the device's AndroidKeyStore AES key generator: makes a random key and files it under the spec's alias.
package androidkeystore;

import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesKeyGenerator extends KeyGeneratorSpi {
    private String alias;
    private int keySize = 256;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
        // android.security.keystore.KeyGenParameterSpec, read by name: it lives in the Android classes.
        try {
            alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            keySize = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        if (random != null) {
            this.random = random;
        }
    }

    @Override
    protected void engineInit(SecureRandom random) {
        throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(int keySize, SecureRandom random) {
        engineInit(random);
    }

    @Override
    protected SecretKey engineGenerateKey() {
        byte[] bytes = new byte[keySize / 8];
        random.nextBytes(bytes);
        // Unlike AndroidKeyStore keys, whose raw bytes are not exported, this SecretKeySpec
        // carries its key bytes, and the key is kept only in this process's map.
        SecretKey key = new SecretKeySpec(bytes, "AES");
        MemoryKeyStore.KEYS.put(alias, key);
        return key;
    }
}
