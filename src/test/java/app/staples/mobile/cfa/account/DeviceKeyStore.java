/*
 * Registers a JCA provider under the name "AndroidKeyStore" whose AES key generator and key store
 * read and write one static map from alias to secret key. The generator must first be initialised
 * with a KeyGenParameterSpec, whose alias later names the entry; generating then files a fresh AES
 * key under that alias. The store looks up, lists, replaces and deletes entries in the same map.
 * install() must run before either is requested by name, and it leaves the map empty.
 */
package app.staples.mobile.cfa.account;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The device's key store ("AndroidKeyStore"), which the JVM under Robolectric lacks: its AES key
 * generator makes a key under the alias of the KeyGenParameterSpec, and its key store hands it back.
 */
public final class DeviceKeyStore extends Provider {
  /**
   * Static, so every Generator and Store instance shares it, across threads; a test sees the keys
   * of the previous one unless install() clears them.
   */
  static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

  /**
   * Private, so install() makes the only instances. JCA builds Generator and Store from these
   * class names by reflection, so both stay public static classes with no-argument constructors.
   */
  private DeviceKeyStore() {
    super("AndroidKeyStore", "1.0", "The device's key store");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", Generator.class.getName());
  }

  /** Makes the key store the device's, in place of one from an earlier test. */
  static void install() {
    // Security.addProvider ignores a provider whose name is already installed, so the earlier
    // instance is removed first.
    Security.removeProvider("AndroidKeyStore");
    Security.addProvider(new DeviceKeyStore());
    KEYS.clear();
  }

  public static final class Generator extends KeyGeneratorSpi {
    private String alias;

    @Override
    protected void engineInit(SecureRandom random) {
      // The int-keysize form forwards here, so it is refused too.
      throw new UnsupportedOperationException("The key store needs a KeyGenParameterSpec");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
      // Any other spec type fails this cast with ClassCastException. Only the alias is read from
      // the spec, not its key size or purposes.
      alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
      engineInit(random);
    }

    @Override
    protected SecretKey engineGenerateKey() {
      try {
        // The key material comes from the JDK's SunJCE provider, at its default AES size.
        SecretKey key = KeyGenerator.getInstance("AES", "SunJCE").generateKey();
        // A second key under the same alias replaces the first. Without a spec-based init, alias
        // is null, which the map rejects; that exception is wrapped below.
        KEYS.put(alias, key);
        return key;
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * Holds only secret-key entries, so certificate queries answer null or false.
   */
  public static final class Store extends KeyStoreSpi {
    @Override
    public Key engineGetKey(String alias, char[] password) {
      return KEYS.get(alias);
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
      // The password is ignored; a key that is not a SecretKey fails the cast.
      KEYS.put(alias, (SecretKey) key);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) {
      throw new UnsupportedOperationException();
    }

    @Override
    public void engineDeleteEntry(String alias) {
      KEYS.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      // Enumerates the live key set, so entries added or removed meanwhile may or may not appear.
      return Collections.enumeration(KEYS.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return KEYS.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return KEYS.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException();
    }

    /**
     * KeyStore allows no other call before load, so this does nothing and callers can load(null).
     */
    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
  }
}
