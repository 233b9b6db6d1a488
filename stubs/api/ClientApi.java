package api;

import calls.ApiCall;
import tasks.ResultTask;

/** Stand-in for a Play services API client: runs a call and gives its task. */
public interface ClientApi {
    ResultTask<?> submitCall(int type, ApiCall call);
}
