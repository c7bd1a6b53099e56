// Stand-in for the platform's "Crypto" security provider (Apache Harmony's CryptoProvider, gone from
// Android since API 28), which the project asks for its SHA1PRNG to derive AES keys from a seed. The
// JDK's SHA1PRNG serves it: seeded before first use, it is deterministic in the same way. The JVM
// registers it from stubs/security.properties (see pom.xml's argLine).
package org.apache.harmony.security.provider.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public final class CryptoProvider extends Provider {

	public CryptoProvider() {
		super("Crypto", "1.0", "SHA1PRNG");
		put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
	}

	public static final class Sha1Prng extends SecureRandomSpi {

		private final SecureRandom random;

		public Sha1Prng() throws NoSuchAlgorithmException, NoSuchProviderException {
			random = SecureRandom.getInstance("SHA1PRNG", "SUN");
		}

		@Override
		protected void engineSetSeed(final byte[] seed) {
			random.setSeed(seed);
		}

		@Override
		protected void engineNextBytes(final byte[] bytes) {
			random.nextBytes(bytes);
		}

		@Override
		protected byte[] engineGenerateSeed(final int numBytes) {
			return random.generateSeed(numBytes);
		}
	}
}
