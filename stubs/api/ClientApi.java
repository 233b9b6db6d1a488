package api;

import calls.ApiCall;
import com.google.android.gms.tasks.Task;

/** Stand-in for a Play services API client: runs a call and gives its task. */
public interface ClientApi {
    Task<?> submitCall(int type, ApiCall call);
}
