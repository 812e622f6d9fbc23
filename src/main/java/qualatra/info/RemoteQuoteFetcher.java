/*
 * Downloads a response body and decrypts it: readUrl collects the text, decrypt treats it as
 * Base64 of AES ciphertext, and fetchDecrypted chains the two for callers.
 */
package qualatra.info;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class RemoteQuoteFetcher {

  /**
   * Its default-charset bytes form the AES key, so it must encode to 16, 24 or 32 bytes.
   */
  private static String cipherKey = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";

    // The quote API's address; the system property qualatra.api points every request elsewhere.
    public static String apiUrl() {
        return System.getProperty("qualatra.api", "https://api.example/api/v2/api.php");
    }


    // decrypt method
    private static String decrypt(String encrypted)
    {
        byte[] raw = null;
        try{
            SecretKeySpec skeySpec = new SecretKeySpec(cipherKey.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The text is Base64-decoded first; with PKCS5 padding the resulting ciphertext must
            // be a whole number of 16-byte blocks.
            raw = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
        } catch (Exception e){
            System.out.println(e.toString());
        }

        return new String(raw);
    }


    private static String readUrl(String urlString) throws IOException {

        StringBuilder sb = new StringBuilder();
        URL url = new URL(urlString);
        URLConnection con = url.openConnection();
        BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "utf8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are appended without separators, so line breaks in the response are
                // dropped before decoding.
                sb.append(line);
            }
        }finally {
            reader.close();
        }
        return sb.toString();
    }

    public static String fetchDecrypted(String url) throws IOException {
        return decrypt(readUrl(url));
    }
}
