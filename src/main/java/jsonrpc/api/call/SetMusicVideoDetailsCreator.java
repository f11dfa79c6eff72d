package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.SetMusicVideoDetails through its Parcel constructor, so
 * callers cast.
 */
final class SetMusicVideoDetailsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.SetMusicVideoDetails(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.SetMusicVideoDetails[i];
			}

	SetMusicVideoDetailsCreator()
	{
		
	}
}
