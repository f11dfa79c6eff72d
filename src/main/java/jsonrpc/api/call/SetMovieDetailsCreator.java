package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.SetMovieDetails through its Parcel constructor, so
 * callers cast.
 */
final class SetMovieDetailsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.SetMovieDetails(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.SetMovieDetails[i];
			}

	SetMovieDetailsCreator()
	{
		
	}
}
