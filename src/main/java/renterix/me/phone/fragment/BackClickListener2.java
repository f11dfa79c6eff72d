/*
 * Click listener that closes the screen by calling the owning BaseFragment's overridable
 * finishActivity().
 */
package renterix.me.phone.fragment;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener
{
	final BaseFragment	owner;

	
	BackClickListener2(BaseFragment owner)
	{
		this.owner = owner;
	}

	
	@Override
	public final void onClick(View v)
	{
		owner.finishActivity();
	}
}
