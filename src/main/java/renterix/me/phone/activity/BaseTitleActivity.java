/*
 * Base class for screens that share the title bar. initTitleBar looks up the bar's three views,
 * wires the back button through ActivityClickListener and wires the right button to
 * showConfirmDialog, which subclasses override. The fields stay null until initTitleBar runs, so
 * subclasses must call it right after setContentView and before they touch the fields.
 */
package renterix.me.phone.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import renterix.me.phone.R;

/**
 * A screen under a title bar (layout title_bar, included in the screen's layout): its back button
 * ends the screen through finishEditing, its right button asks showConfirmDialog.
 */
public class BaseTitleActivity extends FragmentActivity {

    protected TextView titleView;
    protected ImageButton backButton;
    protected ImageButton rightButton;

    /**
     * Finds the title bar of the content view; call after setContentView.
     */
    protected void initTitleBar() {
        titleView = (TextView) findViewById(R.id.header_textView_title);
        backButton = (ImageButton) findViewById(R.id.header_back);
        rightButton = (ImageButton) findViewById(R.id.header_menu);
        backButton.setOnClickListener(new ActivityClickListener(this));
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
    }

    /**
     * A final entry point for callers in this package that runs whatever finishEditing the
     * subclass provides.
     */
    final void finishWithResult() {
        finishEditing();
    }

    /**
     * Ends the screen; screens that hand a result back override this.
     */
    protected void finishEditing() {
        finish();
    }

    /**
     * The right button's action; none by default.
     */
    protected void showConfirmDialog() {
    }
}
