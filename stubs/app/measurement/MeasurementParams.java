package app.measurement;

import android.os.Bundle;

/** Stand-in for the measurement SDK's initialization parameters, as read from a parcel. */
public final class MeasurementParams {
    public final long firstLong;
    public final long secondLong;
    public final boolean flag;
    public final String firstString;
    public final String secondString;
    public final String thirdString;
    public final Bundle bundle;
    public final String fourthString;

    public MeasurementParams(long firstLong, long secondLong, boolean flag, String firstString, String secondString,
            String thirdString, Bundle bundle, String fourthString) {
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.flag = flag;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.bundle = bundle;
        this.fourthString = fourthString;
    }
}
