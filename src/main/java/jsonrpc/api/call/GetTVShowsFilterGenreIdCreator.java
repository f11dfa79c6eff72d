package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.GetTVShows.FilterGenreId through its Parcel constructor,
 * so callers cast.
 */
final class GetTVShowsFilterGenreIdCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.GetTVShows.FilterGenreId(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.GetTVShows.FilterGenreId[i];
			}

	GetTVShowsFilterGenreIdCreator()
	{
		
	}
}
