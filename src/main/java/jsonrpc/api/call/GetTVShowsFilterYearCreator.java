package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.GetTVShows.FilterYear through its Parcel constructor, so
 * callers cast.
 */
final class GetTVShowsFilterYearCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.GetTVShows.FilterYear(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.GetTVShows.FilterYear[i];
			}

	GetTVShowsFilterYearCreator()
	{
		
	}
}
