package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.GetTVShows.FilterStudio through its Parcel constructor,
 * so callers cast.
 */
final class GetTVShowsFilterStudioCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.GetTVShows.FilterStudio(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.GetTVShows.FilterStudio[i];
			}

	GetTVShowsFilterStudioCreator()
	{
		
	}
}
