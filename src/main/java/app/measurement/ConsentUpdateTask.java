/*
 * Forwards a Bundle to the client's MeasurementService, choosing the call by kind: 0 sets a
 * conditional user property, and any other value sets consent. Both calls pass the timestamp
 * inherited from MeasurementTask.
 */
package app.measurement;

import android.os.Bundle;

import java.util.Objects;

public final class ConsentUpdateTask extends MeasurementTask {
    public final int kind;
    public final MeasurementClient owner;
    public final Bundle bundle;

    public ConsentUpdateTask(MeasurementClient client, Bundle bundle, int kind) {
        super(client, true);
        this.kind = kind;
        this.owner = client;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MeasurementService service = this.owner.service;
                // The service is read when the task runs, not at construction; if it is still
                // unset, this throws NullPointerException with "null reference".
                Objects.requireNonNull(service, "null reference");
                service.setConditionalUserProperty(this.bundle, this.timestamp);
                return;
            }
            default: {
                MeasurementService service = this.owner.service;
                Objects.requireNonNull(service, "null reference");
                service.setConsent(this.bundle, this.timestamp);
                return;
            }
        }
    }
}
