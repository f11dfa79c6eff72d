/*
 * Base fragment for screens with a shared header: initHeader looks up the header layout, back
 * button, menu button and title in a given view, sets their background and icon, and routes the
 * back button to finishActivity, which subclasses may override to navigate instead of closing the
 * activity.
 */
package renterix.me.phone.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import renterix.me.phone.R;

public abstract class BaseFragment extends Fragment
{
	protected ImageButton	backButton;
	protected TextView		titleView;

	protected LinearLayout	headerLayout;

	protected ImageButton	menuButton;


	public final void initHeader(View v)
	{
		// The view must contain header, header_back, header_menu and header_textView_title, or
		// findViewById returns null and the calls that follow throw NullPointerException.
		this.headerLayout = ((LinearLayout) v.findViewById(R.id.header));
		this.headerLayout.setBackgroundResource(R.drawable.cover_header);
		this.backButton = ((ImageButton) v.findViewById(R.id.header_back));
		backButton.setOnClickListener(backClickListener);
		this.menuButton = ((ImageButton) v.findViewById(R.id.header_menu));
		this.menuButton.setImageResource(R.drawable.ic_menu);
		this.titleView = ((TextView) v.findViewById(R.id.header_textView_title));
	}

	/**
	 * Created during instance initialization, so it already exists when initHeader attaches it.
	 */
	private View.OnClickListener backClickListener = new BackClickListener2(this);


	public void finishActivity()
	{
		getActivity().finish();
	}
}
