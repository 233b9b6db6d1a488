// Stand-in for the Google Mobile Ads SDK (not served here): the built request.
package p5;

public class BuiltRequest {
    public final RequestBuilderData a;

    public BuiltRequest(RequestBuilderData builder) {
        a = builder;
    }
}
