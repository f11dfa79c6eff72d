/*
 * Click handler that ends the given title activity through its finishWithResult method, whatever
 * view was clicked.
 */
package renterix.me.phone.activity;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener{
    
	final BaseTitleActivity activity;
	
	ActivityClickListener(BaseTitleActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finishWithResult();
	}
}
