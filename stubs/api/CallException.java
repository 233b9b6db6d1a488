package api;

/** Stand-in for Play services' ApiException: a failed call and its status. */
public class CallException extends Exception {
    public final CallStatus status;

    public CallException(CallStatus status) {
        super(status.statusCode + "");
        this.status = status;
    }
}
