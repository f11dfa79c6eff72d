package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VideoLibrary.Scan from a Parcel. It is raw, so callers cast.
 */
final class ScanCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.Scan(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.Scan[i];
			}

	ScanCreator()
	{
		
	}
}
