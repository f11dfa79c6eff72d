package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.SetPrivVideoDetails through its Parcel constructor, so
 * callers cast.
 */
final class SetPrivVideoDetailsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.SetPrivVideoDetails(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.SetPrivVideoDetails[i];
			}

	SetPrivVideoDetailsCreator()
	{
		
	}
}
