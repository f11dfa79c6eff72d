package jsonrpc.api.call;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds VideoLibrary.GetYears from a Parcel. It is raw, so results are typed Object.
 */
final class GetYearsCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
			{
				return new VideoLibrary.GetYears(parcel);
			}

	@Override
	public final Object[] newArray(int i)
			{
				return new VideoLibrary.GetYears[i];
			}

	GetYearsCreator()
	{
		
	}
}
