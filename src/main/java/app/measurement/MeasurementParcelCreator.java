package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MeasurementParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstLong = 0;
        long secondLong = 0;
        boolean flag = false;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        Bundle bundle = null;
        String fourthString = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case '\u0001':
                    firstLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0002':
                    secondLong = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\u0003':
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case '\u0004':
                    firstString = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0005':
                    secondString = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0006':
                    thirdString = SafeParcelReader.createString(parcel, header);
                    break;
                case '\u0007':
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case '\b':
                    fourthString = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MeasurementParams(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle, fourthString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MeasurementParams[size];
    }
}
