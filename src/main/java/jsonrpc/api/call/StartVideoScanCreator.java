/*
 * Serves as ScraperCall.StartVideoScan.CREATOR, so Android can turn a Parcel back into a
 * StartVideoScan and make typed StartVideoScan arrays of a given size.
 */
package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ScraperCall.StartVideoScan through its Parcel constructor.
 */
final class StartVideoScanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ScraperCall.StartVideoScan(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ScraperCall.StartVideoScan[size];
    }
}
