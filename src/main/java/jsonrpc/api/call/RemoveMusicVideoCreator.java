package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Raw Creator that rebuilds VideoLibrary.RemoveMusicVideo from a Parcel, so results are typed
 * Object.
 */
final class RemoveMusicVideoCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.RemoveMusicVideo(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.RemoveMusicVideo[i];
			}

	RemoveMusicVideoCreator()
	{
		
	}
}
