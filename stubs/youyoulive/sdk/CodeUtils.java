// Stand-in for the urine-test SDK (youyoulive.sdk): the check value that signs a request to the
// check service, an MD5 of the app key, the time in seconds and the user's token.
package youyoulive.sdk;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CodeUtils {

    public static String getAppKey() {
        return "zhenlian";
    }

    public static String getCheck(long atime, String usertoken) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((getAppKey() + atime + usertoken).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
