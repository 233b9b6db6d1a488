package api;

/** Stand-in for Play services' ResolvableApiException: a failure the user can fix through status.resolution. */
public class ResolvableCallException extends CallException {
    public ResolvableCallException(CallStatus status) {
        super(status);
    }
}
