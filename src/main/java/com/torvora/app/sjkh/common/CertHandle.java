/*
 * Makes an RSA 2048 key pair in the Android key store and builds its PKCS#10 request by hand from
 * DER pieces, signing the request info with the new private key. Issued certificates are kept as
 * strings in private shared preferences, keyed by serial number. sign later loads the key back
 * from the key store under the same alias, so createCsr must have run first, and each createCsr
 * replaces the key under that alias.
 */
package com.torvora.app.sjkh.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * The customer's signing certificate for account opening: makes the key pair (kept in the Android
 * key store) and its PKCS#10 request, keeps the certificate the server issues, and signs with the key.
 */
public class CertHandle {

	private static final String KEY_STORE = "AndroidKeyStore";
	/**
	 * All certificates share this single key alias.
	 */
	private static final String KEY_ALIAS = "sjkh_cert_key";
	private static final String PREFS = "sjkh_cert";

	private final Context context;

	public CertHandle(Context context) {
		this.context = context;
	}

	/**
	 * Makes a new key pair and returns the Base64 PKCS#10 request for it, with the given common name
	 * as subject.
	 */
	public String createCsr(String commonName) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
		generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
				.setKeySize(2048)
				.setDigests(KeyProperties.DIGEST_SHA256)
				.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
				.build());
		KeyPair keyPair = generator.generateKeyPair();

		// CertificationRequestInfo: version 0, subject CN, public key, no attributes
		byte[] cn = der(0x0c, (commonName == null ? "" : commonName).getBytes("UTF-8"));
		// The subject holds one name with one attribute: the common-name identifier paired with
		// the UTF-8 string.
		byte[] subject = der(0x30, der(0x31, der(0x30, concat(der(0x06, new byte[] { 0x55, 0x04, 0x03 }), cn))));
		// getEncoded of the public key already gives the encoded key info, so it goes in without
		// further wrapping.
		byte[] info = der(0x30, concat(new byte[] { 0x02, 0x01, 0x00 }, subject, keyPair.getPublic().getEncoded(),
				new byte[] { (byte) 0xa0, 0x00 }));
		byte[] signature = signBytes(keyPair.getPrivate(), info);
		// sha256WithRSAEncryption 1.2.840.113549.1.1.11
		byte[] algorithm = der(0x30, concat(der(0x06, new byte[] { 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7,
				0x0d, 0x01, 0x01, 0x0b }), new byte[] { 0x05, 0x00 }));
		// The signature goes in a bit string, led by a zero byte that says no bits are unused.
		byte[] request = der(0x30, concat(info, algorithm, der(0x03, concat(new byte[] { 0 }, signature))));
		return Base64.encodeToString(request, Base64.NO_WRAP);
	}

	/** Keeps the issued certificate under its serial number. */
	public void saveCert(String sn, String cert) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// last_sn records the serial number of the latest save; apply writes in the background.
		prefs.edit().putString("cert_" + sn, cert).putString("last_sn", sn).apply();
	}

	/** The certificate kept under the serial number, or "" when there is none. */
	public String getCert(String sn) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("cert_" + sn, "");
	}

	/** Signs the text (UTF-8) with the certificate's key; Base64 SHA256withRSA signature. */
	public String sign(String data) throws Exception {
		KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
		// The Android key store must be loaded with null before its entries can be read.
		keyStore.load(null);
		PrivateKey key = (PrivateKey) keyStore.getKey(KEY_ALIAS, null);
		// A missing key means no request has been made under this alias on this device.
		if (key == null) {
			throw new IllegalStateException("no certificate key");
		}
		return Base64.encodeToString(signBytes(key, data.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	private static byte[] signBytes(PrivateKey key, byte[] data) throws Exception {
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(key);
		signature.update(data);
		return signature.sign();
	}

	/** DER element: tag, definite length, content. */
	private static byte[] der(int tag, byte[] content) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		int len = content.length;
		// Short form below 128; longer lengths use 0x81 to 0x83 followed by one to three length
		// bytes. Example: 200 bytes give 81 c8, 300 bytes give 82 01 2c.
		if (len < 0x80) {
			out.write(len);
		} else if (len < 0x100) {
			out.write(0x81);
			out.write(len);
		} else if (len < 0x10000) {
			out.write(0x82);
			out.write(len >> 8);
			out.write(len & 0xff);
		} else {
			out.write(0x83);
			out.write(len >> 16);
			out.write((len >> 8) & 0xff);
			out.write(len & 0xff);
		}
		out.write(content, 0, len);
		return out.toByteArray();
	}

	/**
	 * Joins the arrays in order into one new array.
	 */
	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}
}
