/*
 * deviceKeyPair loads or makes the X25519 pair once and caches it; publicKeyBase64 exports its
 * public half and unwrapRootKey uses its private half. unwrapRootKey returns the 32-byte root key,
 * which the caller passes back to decryptFile together with the fields of the BookManifest that
 * manifest() reads. Keys, nonces, tags and salts from the service and the manifest go through
 * BookParser.decodeBase64Url, while the key file uses plain Base64 without line breaks.
 */
package app.content;

import android.content.Context;
import android.util.Base64;
import app.reader.BookParser;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's licence key pair (X25519, kept in app storage) and the bundled full book it unlocks.
 * The licence service wraps the book's root key to the device public key; the root key opens the
 * encrypted files under assets "book/" that the manifest names.
 */
public final class LicenseKeyStore {
    public final Context context;
    public final File keyFile;
    public final File entriesFile;
    /**
     * Null until the first deviceKeyPair call, and read and written only under the instance lock.
     */
    private KeyPair keyPair;

    public LicenseKeyStore(Context context) {
        this.context = context;
        // Made here so the key file's parent exists before the first write; an existing folder is
        // left as it is.
        File dir = new File(context.getFilesDir(), "license");
        dir.mkdirs();
        this.keyFile = new File(dir, "device_x25519.key");
        this.entriesFile = new File(dir, "entries.json");
    }

    // The stored pair, made and stored on first use: line 1 the PKCS#8 private key, line 2 the X.509 public key.
    public synchronized KeyPair deviceKeyPair() throws GeneralSecurityException, IOException {
        if (keyPair != null) {
            return keyPair;
        }
        KeyFactory factory = KeyFactory.getInstance("X25519");
        if (keyFile.isFile()) {
            // trim drops a trailing newline; a file with fewer than two lines fails at lines[1].
            String[] lines = new String(Files.readAllBytes(keyFile.toPath()), StandardCharsets.UTF_8).trim().split("\n");
            PrivateKey privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(lines[0], Base64.NO_WRAP)));
            PublicKey publicKey = factory.generatePublic(new X509EncodedKeySpec(Base64.decode(lines[1], Base64.NO_WRAP)));
            keyPair = new KeyPair(publicKey, privateKey);
        } else {
            keyPair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            // Writes the private key first and the public key second, the order the read branch
            // expects.
            String text = Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP) + "\n" + Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
            try (FileOutputStream out = new FileOutputStream(keyFile)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        }
        return keyPair;
    }

    public String publicKeyBase64() throws GeneralSecurityException, IOException {
        // getEncoded gives the X.509 form, so the text carries the algorithm header and not only
        // the raw 32 key bytes.
        return Base64.encodeToString(deviceKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /**
     * X25519 agreement of the device private key with the server public key, HKDF-SHA256 of the
     * shared secret to a 256-bit key, then AES-GCM opening of the wrapped root key over the aad.
     */
    public byte[] unwrapRootKey(String wrappedRootKeyB64, String serverPublicKeyB64, String wrapNonceB64, String aad) throws GeneralSecurityException, IOException {
        // The server key must come in the same X.509 form.
        PublicKey serverKey = KeyFactory.getInstance("X25519").generatePublic(new X509EncodedKeySpec(BookParser.decodeBase64Url(serverPublicKeyB64)));
        KeyAgreement agreement = KeyAgreement.getInstance("X25519");
        agreement.init(deviceKeyPair().getPrivate());
        agreement.doPhase(serverKey, true);
        // The aad serves as both the HKDF info and the GCM associated data, so a different aad
        // gives a different wrap key and the tag check fails.
        byte[] wrapKey = hkdfSha256(agreement.generateSecret(), new byte[0], aad.getBytes(StandardCharsets.UTF_8), 32);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Uses a 128-bit tag; the wrapped text must end with the 16 tag bytes, as Java's GCM
        // decryption expects.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(wrapKey, "AES"), new GCMParameterSpec(128, BookParser.decodeBase64Url(wrapNonceB64)));
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        // A wrong key, nonce, aad or ciphertext makes this throw AEADBadTagException.
        byte[] rootKey = cipher.doFinal(BookParser.decodeBase64Url(wrappedRootKeyB64));
        if (rootKey.length != 32) {
            throw new GeneralSecurityException("Root key must be 32 bytes.");
        }
        return rootKey;
    }

    // RFC 5869 extract and expand with HMAC-SHA256.
    private static byte[] hkdfSha256(byte[] ikm, byte[] salt, byte[] info, int length) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        // An empty salt becomes 32 zero bytes, the HMAC-SHA256 output length.
        mac.init(new SecretKeySpec(salt.length == 0 ? new byte[32] : salt, "HmacSHA256"));
        byte[] prk = mac.doFinal(ikm);
        mac.init(new SecretKeySpec(prk, "HmacSHA256"));
        ByteArrayOutputStream okm = new ByteArrayOutputStream();
        byte[] block = new byte[0];
        // Each round hashes the previous block, the info and a counter byte. For 32 bytes it runs
        // once, with i = 1 and an empty previous block.
        for (int i = 1; okm.size() < length; i++) {
            mac.update(block);
            mac.update(info);
            mac.update((byte) i);
            block = mac.doFinal();
            okm.write(block, 0, block.length);
        }
        return java.util.Arrays.copyOf(okm.toByteArray(), length);
    }

    // PBKDF2-HMAC-SHA256 with the root key as the password, one 256-bit block.
    private static byte[] pbkdf2Sha256(byte[] password, byte[] salt, int iterations) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(password, "HmacSHA256"));
        mac.update(salt);
        // The first round is the HMAC of the salt followed by the big-endian block index 1.
        byte[] u = mac.doFinal(new byte[] {0, 0, 0, 1});
        byte[] result = u.clone();
        for (int i = 1; i < iterations; i++) {
            // doFinal resets the Mac to the password key, so each round is the HMAC of the
            // previous output.
            u = mac.doFinal(u);
            for (int j = 0; j < result.length; j++) {
                result[j] ^= u[j];
            }
        }
        return result;
    }

    // The manifest of the bundled full book, assets "book/manifest.json".
    public BookManifest manifest() {
        // The manifest is read anew on every call; nothing is cached.
        try (InputStream in = context.getAssets().open("book/manifest.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // A missing required field throws JSONException, which becomes the
            // IllegalStateException below. The media fields fall back to empty strings.
            return new BookManifest(json.getString("content_path"), json.getString("content_iv"), json.getString("content_tag"), json.optString("media_path", ""), json.optString("media_iv", ""), json.optString("media_tag", ""), json.getString("key_id"), json.getString("salt"), json.getInt("iterations"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The full book's manifest cannot be read.", e);
        }
    }

    /**
     * Opens one bundled file: the file key is PBKDF2 of the root key with the manifest's salt and
     * iterations; the file is AES-GCM with its nonce and tag, bound to "keyId|purpose".
     */
    public byte[] decryptFile(String path, byte[] rootKey, String purpose, String iv, String tag, String keyId, String salt, int iterations) {
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream sealed = new ByteArrayOutputStream();
            // The asset holds only the ciphertext. The manifest's tag is appended because GCM
            // decryption takes the ciphertext followed by the tag.
            sealed.write(in.readAllBytes());
            sealed.write(BookParser.decodeBase64Url(tag));
            // The file key is derived again on every call, so every file pays for all the
            // iterations.
            byte[] fileKey = pbkdf2Sha256(rootKey, BookParser.decodeBase64Url(salt), iterations);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(fileKey, "AES"), new GCMParameterSpec(128, BookParser.decodeBase64Url(iv)));
            // With key id k and purpose p, the associated data is the UTF-8 bytes of k|p; any
            // other purpose fails the tag check.
            cipher.updateAAD((keyId + "|" + purpose).getBytes(StandardCharsets.UTF_8));
            return cipher.doFinal(sealed.toByteArray());
        } catch (IOException | GeneralSecurityException e) {
            // A missing asset and a failed tag check both reach callers as an
            // IllegalStateException that names the path.
            throw new IllegalStateException("Book file " + path + " cannot be opened.", e);
        }
    }

    // Licence entries from their JSON array text (each entry an object).
    public List decodeEntries(byte[] bytes) throws JSONException {
        // Every element must be an object; any other element makes getJSONObject throw.
        JSONArray array = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
        List entries = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            entries.add(array.getJSONObject(i));
        }
        return entries;
    }

    // The entries kept in app storage; none when nothing is stored.
    public List loadStoredEntries() throws IOException, JSONException {
        // A missing file gives an empty mutable list, while a malformed file throws JSONException.
        return entriesFile.isFile() ? decodeEntries(Files.readAllBytes(entriesFile.toPath())) : new ArrayList();
    }
}
