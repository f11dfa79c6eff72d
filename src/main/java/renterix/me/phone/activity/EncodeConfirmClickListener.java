/*
 * A click listener that ends EncodeChooseActivity through its finishWithResult.
 */
package renterix.me.phone.activity;

import android.view.View;

/**
 * Confirms the chosen charset: the screen hands it back and ends.
 */
final class EncodeConfirmClickListener implements View.OnClickListener {

    final EncodeChooseActivity activity;

    EncodeConfirmClickListener(EncodeChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
