package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VideoLibrary.RemoveTVShow from a Parcel. It is raw, so results are typed Object.
 */
final class RemoveTVShowCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.RemoveTVShow(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.RemoveTVShow[i];
			}

	RemoveTVShowCreator()
	{
		
	}
}
