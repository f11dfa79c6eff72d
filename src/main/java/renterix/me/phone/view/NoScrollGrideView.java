package renterix.me.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Lays out every row at full height, so the grid itself never scrolls.
 */
public class NoScrollGrideView extends GridView
{
    

    public NoScrollGrideView(Context context)
    {
        super(context);
    }

    
    public NoScrollGrideView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public NoScrollGrideView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
 
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    { 
        // The two leftmost bits in the height measure spec have 
        // a special meaning, hence we can't use them to describe height. 
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, 
                View.MeasureSpec.AT_MOST); 
        // AT_MOST with about 536 million px lets GridView report the height of all rows.
        super.onMeasure(widthMeasureSpec, expandSpec); 
    }
}
