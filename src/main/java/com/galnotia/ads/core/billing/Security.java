package com.galnotia.ads.core.billing;

import android.text.TextUtils;

import com.galnotia.xml.error.Base64;
import com.galnotia.xml.error.XmlException;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Classe permettant de vérifier les achats réalisés sur Google Play.
 *
 */
public final class Security {

	/**
	 * Vérifie qu'un achat non consommable soit bien un achat légitime.
	 *
	 * @param publicKey la clé publique du compte du développeur dans la Google Developer Console.
	 * @param signedData les données retournées par le service de facturation.
	 * @param signature la signature des données de l'iem acheté
	 *
	 * @return		Vrai si la vérification est fructueuse, faux sinon.
	 */
	public static boolean verify(final String publicKey, final String signedData, final String signature) {
		// Mesure de sécurité
		if (signedData == null) return false;

		// Sans signature, l'achat ne peut pas être vérifié
		if (TextUtils.isEmpty(signature)) return false;

		// A null signedData or an empty signature has already returned false. A malformed key
		// throws IllegalArgumentException here instead of returning false.
		final PublicKey key = decodePublicKey(publicKey);
		return verifySignature(key, signedData, signature);
	}

	/**
	 * Génère une clé public à partir de la chaine entrée.
	 *
	 * @param publicKey la clé public en string.
	 */
	private static PublicKey decodePublicKey(final String publicKey) {
		try {
			// The key is Base64 of an X.509-encoded RSA public key; a decoding failure from this
			// Base64 class arrives as XmlException.
			final byte[] decodedKey = Base64.decode(publicKey);
			final KeyFactory keyFactory = KeyFactory.getInstance("RSA");

			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		}
		catch (final NoSuchAlgorithmException e) {
			// Mesure de sécurité, ça ne devrait jamais se produire.
			throw new RuntimeException(e);
		}
		catch (final InvalidKeySpecException e) {
			e.printStackTrace();
			// Bad key bytes and bad Base64 both end up as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
		catch (final XmlException e) {
			e.printStackTrace();
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Vérifie si les données achetées correspondent bien à la signature
	 *
	 * @param publicKey la clé publique servant à la vérification
	 * @param signedData les données signées, sous forme de string non encodée en base 64.
	 * @param signature Signature fournie par le service de facturation sous la forme d'une chaîne de caractères encodée en base 64.
	 *
	 * @return Vrai si la signature est valide, faux sinon.
	 */
	private static boolean verifySignature(final PublicKey publicKey, final String signedData, final String signature) {
		// Stays false unless verify succeeds; every crypto or Base64 failure below is printed and
		// reported as an invalid signature.
		boolean isValid = false;

		try {
			// Signatures are checked as SHA-1 with RSA; a signature made with another algorithm
			// will not verify.
			final Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(publicKey);
			// getBytes() uses the platform default charset, UTF-8 on Android, so the data is
			// verified as those bytes.
			sig.update(signedData.getBytes());

			if (sig.verify(Base64.decode(signature))) isValid = true;
		}
		catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		catch (final InvalidKeyException e) {
			e.printStackTrace();
		}
		catch (final SignatureException e) {
			e.printStackTrace();
		}
		catch (final XmlException e) {
			e.printStackTrace();
		}
		return isValid;
	}
}
