package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VideoLibrary.RemoveMovie from a Parcel. It is raw, so results are typed Object.
 */
final class RemoveMovieCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.RemoveMovie(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.RemoveMovie[i];
			}

	RemoveMovieCreator()
	{
		
	}
}
