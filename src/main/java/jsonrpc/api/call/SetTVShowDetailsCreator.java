package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.SetTVShowDetails through its Parcel constructor, so
 * callers cast.
 */
final class SetTVShowDetailsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.SetTVShowDetails(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.SetTVShowDetails[i];
			}

	SetTVShowDetailsCreator()
	{
		
	}
}
