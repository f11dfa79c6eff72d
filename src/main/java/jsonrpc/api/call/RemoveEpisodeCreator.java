package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VideoLibrary.RemoveEpisode from a Parcel. It is raw, so results are typed Object.
 */
final class RemoveEpisodeCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.RemoveEpisode(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.RemoveEpisode[i];
			}

	RemoveEpisodeCreator()
	{
		
	}
}
