package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.GetMovies.FilterGenre through its Parcel constructor, so
 * callers cast.
 */
final class GetMoviesFilterGenreCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new VideoLibrary.GetMovies.FilterGenre(parcel);
	}

	@Override
	public final Object[] newArray(int i) {
		return new VideoLibrary.GetMovies.FilterGenre[i];
	}

	GetMoviesFilterGenreCreator()
	{
		
	}
}
