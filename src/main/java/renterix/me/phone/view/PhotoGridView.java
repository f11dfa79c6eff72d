/*
 * A plain GridView subclass with only the Context constructor.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.widget.GridView;

public class PhotoGridView extends GridView
{

    public PhotoGridView(Context context)
    {
        super(context);
    }
}
