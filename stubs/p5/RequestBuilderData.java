// Stand-in for the Google Mobile Ads SDK (not served here): the request builder's data.
package p5;

import java.util.HashSet;

public class RequestBuilderData {
    public final HashSet<String> testDeviceIds = new HashSet<>();
}
