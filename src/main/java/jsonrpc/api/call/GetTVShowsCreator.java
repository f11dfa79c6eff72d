package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VideoLibrary.GetTVShows from a Parcel. It is raw, so results are typed Object.
 */
final class GetTVShowsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.GetTVShows(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.GetTVShows[i];
			}

	GetTVShowsCreator()
	{
		
	}
}
