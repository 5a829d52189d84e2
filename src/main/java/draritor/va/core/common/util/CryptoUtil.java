/*
 * Encrypts and decrypts strings, and BigDecimal values through their string form, with AES in CBC
 * mode with PKCS5 padding, carrying the ciphertext as Base64 text. Both directions derive the key
 * from secretKey through buildKey and use the shared salt array as the IV, so a value decrypts
 * only with the same key text and salt. decrypt hands back numeric text unchanged instead of
 * failing, both before and after a decryption attempt. main runs a Swing dialog loop for doing
 * either operation by hand.
 */
package draritor.va.core.common.util;

import draritor.va.core.validator.ValidatorUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.commons.codec.binary.Base64;

public class CryptoUtil {

    /**
     * Used as the IV by both encrypt and decrypt; changing its contents makes earlier ciphertexts
     * undecryptable.
     */
    private static byte[] salt = new byte[16];
    /**
     * Hashed by buildKey into the AES key, so any change to this text changes the key for every
     * call.
     */
    protected static String secretKey = "SECRET_KEY_PLACEHOLDER";

    /**
     * Encrypts a string value with AES encryption
     * 
     * @return encrypted string
     */
    public static String encrypt(String plainText) {
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(salt);
        try {
            Cipher ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            ecipher.init(Cipher.ENCRYPT_MODE, buildKey(), ivSpec);
            String charSet = "UTF-8";
            byte[] in = plainText.getBytes(charSet);
            // Example: a 5-byte UTF-8 input is padded to one 16-byte block, which Base64 turns
            // into 24 characters.
            byte[] out = ecipher.doFinal(in);
            return new String(Base64.encodeBase64(out), charSet);
        } catch (Exception e) {
            // A null plainText fails inside the try, so it too surfaces as IllegalStateException.
            throw new IllegalStateException("Encrypt error message: " + e.getMessage(), e);
        }
    }

    /**
     * decrypts an encrypted string value with AES encryption
     * 
     * @return decrypted string
     */
    public static String decrypt(String encryptedText) {
    	// Works on a copy with dots turned into spaces and the ends trimmed, so a trailing dot as
    	// in "100." is gone before ValidatorUtil.containsNumberOnly judges it. The original text
    	// is what gets returned, and a null argument throws NullPointerException here, outside the
    	// try.
    	String numberText = new String(encryptedText.getBytes());
    	numberText = numberText.replace('.', ' ');
    	numberText = numberText.trim();
        if (ValidatorUtil.containsNumberOnly(numberText)) {
        	return encryptedText;
        }
        
        AlgorithmParameterSpec ivSpec = new IvParameterSpec(salt);
        try {
            Cipher dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            dcipher.init(Cipher.DECRYPT_MODE, buildKey(), ivSpec);
            byte[] enc = Base64.decodeBase64(encryptedText.getBytes());
            byte[] utf8 = dcipher.doFinal(enc);
            String charSet = "UTF-8";
            return new String(utf8, charSet);

        } catch (Exception ex) {
        	// Decryption failed: if the raw text still parses as a BigDecimal, such as "1E3" or
        	// "-5", it is returned unchanged. Otherwise the cipher error is rethrown, wrapped in
        	// IllegalArgumentException.
        	try {
        		new BigDecimal(encryptedText);
        		return encryptedText;
        	} catch (Exception e) {
        		throw new IllegalArgumentException("decrypt error message: " + ex.getMessage(), ex);
        	}
        }
    }

    /**
     * decrypts an encrypted string value with AES encryption
     * 
     * @return decrypted string
     */
    public static String decrypt(BigDecimal value) {
        // Uses toString, which may give scientific notation such as "1E+3". If decryption fails,
        // the fallback returns that text, since it always parses as a BigDecimal.
        return decrypt(value.toString());
    }

    public static String encrypt(BigDecimal value) {
        return encrypt(value.toString());
    }

    /*
     * Derives the AES key from the secret key
     */
    private static Key buildKey() throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        MessageDigest digester = MessageDigest.getInstance("SHA-1");
        // Rebuilds the same string from its chars before taking UTF-8 bytes, so the digest covers
        // exactly secretKey's UTF-8 encoding.
        digester.update(String.valueOf(secretKey.toCharArray()).getBytes("UTF-8"));
        byte[] key = digester.digest();
        // SHA-1 yields 20 bytes; keeping the first 16 gives a 128-bit AES key.
        key = Arrays.copyOf(key, 16);
        return new SecretKeySpec(key, "AES");
    }

    public static void main(String[] args) {
        int loop = 0;
        // showConfirmDialog returns 0 for yes, 1 for no and 2 for cancel, so only cancel ends the
        // loop. Closing the window returns -1 and shows the choice again.
        while (loop != 2) {
        	loop = JOptionPane.showConfirmDialog(null, 
        			"pilih keperluan\n\nPilih yes untuk decrypt, no untuk encrypt, cancel untuk keluar",
        			"yes = decrypt, no = encrypt", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        	if (loop == JOptionPane.YES_OPTION) {
        		JOptionPane.showMessageDialog(null, 
        				new Object[]{new JLabel("hasil decrypt nya adalah = "),new JTextField(
        						decrypt(JOptionPane.showInputDialog(null, "input text untuk di decrypt", "decrypt", JOptionPane.QUESTION_MESSAGE)))}, 
        				"decrypt balance", JOptionPane.INFORMATION_MESSAGE);
        		
        	} else if (loop == JOptionPane.NO_OPTION) {
        		JOptionPane.showMessageDialog(null, 
        				new Object[]{new JLabel("hasil encrypt nya adalah = "),new JTextField(
        						encrypt(JOptionPane.showInputDialog(null, "input text untuk di encrypt", "decrypt", JOptionPane.QUESTION_MESSAGE)))}, 
        				"encrypt balance", JOptionPane.INFORMATION_MESSAGE);
        	}
        } 
        // Exits explicitly, since Swing may otherwise keep the JVM running after the last dialog
        // closes.
        System.exit(0);
    }
}
