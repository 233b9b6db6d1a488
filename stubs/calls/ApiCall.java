package calls;

/** Stand-in for Play services' TaskApiCall and its builder: the remote call and its method key. */
public class ApiCall {
    public final Object remoteCall;
    public final int methodKey;

    ApiCall(Object remoteCall, int methodKey) {
        this.remoteCall = remoteCall;
        this.methodKey = methodKey;
    }

    public static class Builder<T> {
        public Object remoteCall;
        public int methodKey;

        public ApiCall build() {
            return new ApiCall(remoteCall, methodKey);
        }
    }
}
