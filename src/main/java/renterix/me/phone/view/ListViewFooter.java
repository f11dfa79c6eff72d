/*
 * A RelativeLayout that inflates listview_footer into itself and keeps an integer status for
 * callers to set and read. Nothing in this class reads the status itself.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import renterix.me.phone.R;

public class ListViewFooter extends RelativeLayout{

	private Context context;
	private RelativeLayout m_view_content;
	private int status;
	
	public ListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public ListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context){
		this.context = context;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Inflated without a parent, so the layout's own root params are dropped and the
		// MATCH_PARENT params above apply. The layout's root must be a RelativeLayout or the cast
		// fails.
		m_view_content = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.listview_footer, null);
		this.addView(m_view_content, layoutParams);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
