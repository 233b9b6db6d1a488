package b7;

import java.util.Map;

/** Stand-in for the measurement service's network-response callback (obfuscated name). */
public interface s3_2 {
    void b(String name, int responseCode, Throwable error, byte[] response, Map headers);
}
