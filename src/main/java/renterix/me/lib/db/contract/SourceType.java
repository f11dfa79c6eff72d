/*
 * Holds four boxed Integer type codes, 0 to 3, next to the _ID and _COUNT column names inherited
 * from BaseColumns.
 */
package renterix.me.lib.db.contract;

import android.provider.BaseColumns;

public abstract class SourceType implements BaseColumns {
	public static final Integer TYPE_LOCAL = 0;  
	public static final Integer TYPE_SERVER = 1;
	public static final Integer TYPE_RENTERIX = 2;
	public static final Integer TYPE_REMOTE = 3;
	
}
