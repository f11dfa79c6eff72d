/*
 * Tracks a pull with a four-state machine (DONE, PULL, RELEASE, REFRESHING). onTouchEvent drives
 * it from the finger's vertical travel, and showState alone turns each state into the header's
 * text, spinner and padding. The header is hidden by a negative top padding equal to its measured
 * height and revealed by raising that padding. After the listener's work the owner calls
 * onRefreshComplete to return to DONE. Touches always go on to ListView as well, so scrolling
 * keeps working.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import renterix.me.phone.R;

/**
 * A list with a header at position 0 that refreshes it: pulled down from the top past the
 * header's height and let go, the header shows the refresh running and the listener is told;
 * onRefreshComplete hides the header again.
 */
public class PullToRefreshListView extends ListView {

    /**
     * DONE hides the header, PULL and RELEASE show it pulled short of or past its height, and
     * REFRESHING shows it whole until onRefreshComplete.
     */
    static final int DONE = 0;
    static final int PULL = 1;
    static final int RELEASE = 2;
    static final int REFRESHING = 3;

    private final View headerView;
    private final TextView headerText;
    private final ProgressBar headerProgress;
    private final int headerHeight;
    private int tipResId = R.string.pull_to_refresh;
    private PlayerActionListener refreshListener;
    private int state = DONE;
    /**
     * Y of the finger when the pull began; -1 while no pull is tracked.
     */
    private float startY = -1;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
        headerText = (TextView) headerView.findViewById(R.id.refresh_text);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.refresh_progress);
        // Measured with unspecified bounds before any layout, so headerHeight is the header's
        // natural height and can hide it from the start.
        headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = headerView.getMeasuredHeight();
        // Added with no data and not selectable, so it sits at position 0 and can't be chosen as
        // an item.
        addHeaderView(headerView, null, false);
        showState(DONE);
    }

    /**
     * The hint the header shows while it is pulled.
     */
    public void setTipText(int resId) {
        tipResId = resId;
        // RELEASE and REFRESHING show their own texts; the new id shows when showState next
        // reaches PULL or DONE.
        if (state == DONE || state == PULL) {
            headerText.setText(resId);
        }
    }

    public void setonRefreshListener(PlayerActionListener listener) {
        refreshListener = listener;
    }

    /**
     * Shows the header refreshing, without telling the listener.
     */
    public void setRefreshing() {
        showState(REFRESHING);
    }

    /**
     * Shows the header refreshing and scrolls it into view.
     */
    public void showRefreshing() {
        setRefreshing();
        setSelection(0);
    }

    public void onRefreshComplete() {
        showState(DONE);
    }

    /**
     * The height of the refreshing header.
     */
    public int getViewHeight() {
        return headerHeight;
    }

    private void showState(int newState) {
        state = newState;
        // PULL and RELEASE keep the padding onTouchEvent set, so the header follows the finger;
        // only DONE and REFRESHING set padding here.
        headerProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        if (state == REFRESHING) {
            headerText.setText(R.string.refreshing_str);
            headerView.setPadding(0, 0, 0, 0);
        } else if (state == RELEASE) {
            headerText.setText(R.string.release_to_refresh);
        } else {
            headerText.setText(tipResId);
            if (state == DONE) {
                headerView.setPadding(0, -headerHeight, 0, 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Position 0 is the header, so a pull is only tracked when the list is at its top.
                startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that reaches the top part way through starts the pull from there.
                if (startY < 0 && getFirstVisiblePosition() == 0) {
                    startY = ev.getY();
                }
                if (startY >= 0 && state != REFRESHING) {
                    // The header follows half of the finger's way down.
                    int pulled = (int) ((ev.getY() - startY) / 2);
                    if (pulled > 0) {
                        // Example: with headerHeight 100, a finger 160 px down gives pulled 80,
                        // padding -20 and PULL; 220 px gives pulled 110, padding 10 and RELEASE.
                        headerView.setPadding(0, pulled - headerHeight, 0, 0);
                        int pulledState = pulled >= headerHeight ? RELEASE : PULL;
                        if (pulledState != state) {
                            showState(pulledState);
                        }
                    } else if (state != DONE) {
                        showState(DONE);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                // Only a release past the header's height starts a refresh and calls the listener,
                // once; a shorter pull snaps back.
                if (state == RELEASE) {
                    showState(REFRESHING);
                    if (refreshListener != null) {
                        refreshListener.onPlayerAction();
                    }
                } else if (state == PULL) {
                    showState(DONE);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
