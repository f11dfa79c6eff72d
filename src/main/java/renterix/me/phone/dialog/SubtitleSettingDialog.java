/*
 * A popup that adjusts subtitle size, bottom offset and color, persists each setting in the
 * default SharedPreferences and reports it live to a SubtitleSettingListener. The seek bars report
 * on every progress change and save only when released. A single touch listener on the color strip
 * maps the tap x to a swatch index by summing widths, and the chosen swatch is drawn taller. The
 * constructor restores the saved values, and showAt uses the shown flag, which the dismiss
 * listener clears, to avoid a second show.
 */
package renterix.me.phone.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import renterix.me.phone.R;

public class SubtitleSettingDialog extends PopupWindow {
    private Context context;
    /**
     * Must be non-null once a seek bar moves, since the seek bar listeners call it directly; only
     * the color touch listener checks for null.
     */
    SubtitleSettingListener callback;
    SharedPreferences prefs;
    /**
     * Set by showAt and cleared by the dismiss listener; while it is true, showAt does nothing.
     */
    boolean shown;
    private SeekBar sizeSeekBar;
    private SeekBar bottomSeekBar;
    TextView sizeValue;
    TextView bottomValue;
    /**
     * Becomes the maximum of the bottom seek bar.
     */
    private int maxSize;
    private LinearLayout previewLayout;
    private TextView colorSwatch0; 
    private TextView colorSwatch1; 
    private TextView colorSwatch3; 
    private View colorSwatch2; 
    private View colorSwatch4; 
    protected int sizeOffset;

    /**
     * The index saved under "subcolor.index" selects from this array, in the same order as
     * swatches 0 to 4.
     */
    public static final int[] colors = new int[]{Color.WHITE, Color.YELLOW, 0xff0000ff, 0xff9fa0a0,0xff00ff00};
    private final SeekBar.OnSeekBarChangeListener sizeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is offset by 30 (progress 10 means size 40); the last argument true marks a
            // size change, while the bottom listener passes false.
            sizeValue.setText(String.valueOf(progress + 30));
            callback.onSubtitleSettingChange(true, progress + 30, true);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int size = seekBar.getProgress();
            // Saved as a float with the same 30 offset, matching the getFloat read in the
            // constructor.
            prefs.edit().putFloat("subtitlessize", size + 30).commit();
        }
    };

    private final SeekBar.OnSeekBarChangeListener bottomListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            bottomValue.setText(String.valueOf(progress));
            // The bottom offset is shown and reported without any offset.
            callback.onSubtitleSettingChange(true, progress, false);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int size = seekBar.getProgress();
            prefs.edit().putInt("subtitlebottom", size).commit();

        }
    };
    
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // x is relative to previewLayout, and the cumulative width checks assume the swatches
            // sit left to right in order 0 to 4 with no gaps.
            int eventX = (int) event.getX();
            switch (event.getAction()) {
                // Only lifting the finger picks a color; returning true for every event keeps
                // ACTION_DOWN consumed, which is what lets ACTION_UP arrive.
                case MotionEvent.ACTION_UP:
                    int idx = 0;
                    // Example: five swatches 100 px wide each map x 250 to index 2, and any x from
                    // 400 on maps to 4.
                    if(eventX < colorSwatch0.getWidth()) {
                        idx = 0;
                    }else if(eventX < colorSwatch0.getWidth()+colorSwatch1.getWidth()) {
                        idx = 1;
                    }else if(eventX < colorSwatch0.getWidth()+colorSwatch1.getWidth()+colorSwatch2.getWidth()) {
                        idx = 2;
                    }else if(eventX < colorSwatch0.getWidth()+colorSwatch1.getWidth()+colorSwatch2.getWidth()+colorSwatch3.getWidth()) {
                        idx = 3;
                    }else {
                        idx = 4;
                    }
                    // Saved before the callback and the redraw, so a listener reading preferences
                    // sees the new index.
                    prefs.edit().putInt("subcolor.index", idx).commit();
                    if (callback != null) {
                        callback.onColorChanged(idx);
                    }
                    highlightColor(idx);
                    break;

                default:
                    break;
            }

            return true;
        }
    };

    public SubtitleSettingDialog(Context context, int maxSize, SubtitleSettingListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.maxSize = maxSize;
        // Clears shown on every dismissal, including outside touches, so showAt can show the popup
        // again.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                shown = false;
            }
        });
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(this.context.getResources()));
        setOutsideTouchable(true);

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.setting_subtitle_popup, null);
        //private memebers
        sizeValue = (TextView) view.findViewById(R.id.subtitle_ui_size_value);
        sizeSeekBar = (SeekBar) view.findViewById(R.id.subtitle_ui_size_seek);
        sizeSeekBar.setOnSeekBarChangeListener(sizeListener);
        bottomValue = (TextView) view.findViewById(R.id.subtitle_ui_bottom_value);
        bottomSeekBar = (SeekBar) view.findViewById(R.id.subtitle_ui_bottom_seek);
        bottomSeekBar.setOnSeekBarChangeListener(bottomListener);
        //color previews
        previewLayout = (LinearLayout) view.findViewById(R.id.subtitle_ui_color_preview_layout);
        previewLayout.setOnTouchListener(touchListener);
        colorSwatch0 = (TextView) view.findViewById(R.id.subtitle_ui_color_0_swatch);
        colorSwatch0.setBackgroundColor(SubtitleSettingDialog.colors[0]);
        colorSwatch1 = (TextView) view.findViewById(R.id.subtitle_ui_color_1_swatch);
        colorSwatch1.setBackgroundColor(SubtitleSettingDialog.colors[1]);
        colorSwatch2 = (TextView) view.findViewById(R.id.subtitle_ui_color_2_swatch);
        colorSwatch2.setBackgroundColor(SubtitleSettingDialog.colors[2]);
        colorSwatch3 = (TextView) view.findViewById(R.id.subtitle_ui_color_3_swatch);
        colorSwatch3.setBackgroundColor(SubtitleSettingDialog.colors[3]);
        colorSwatch4 = (TextView) view.findViewById(R.id.subtitle_ui_color_4_swatch);
        colorSwatch4.setBackgroundColor(SubtitleSettingDialog.colors[4]);

        this.setContentView(view);
        
        // Defaults are 40 and 20 when nothing is saved; a size of 40 puts the size bar at progress
        // 10.
        float size = prefs.getFloat("subtitlessize", 40);
        int bottom = prefs.getInt("subtitlebottom", 20);
        sizeValue.setText(String.valueOf((int)size));
        sizeSeekBar.setProgress((int)(size - 30));
        bottomValue.setText(String.valueOf(bottom));
        // The max is set before the progress, because a saved bottom above the SeekBar default max
        // of 100 would otherwise be clamped.
        bottomSeekBar.setMax(maxSize);
        // Setting the progress here can fire the listeners and so the callback, which must
        // therefore already be set.
        bottomSeekBar.setProgress(bottom);

        int color = prefs.getInt("subcolor.index", 0);
        // An index outside 0 to 4 leaves every swatch with its layout params unchanged.
        highlightColor(color);
        
        
        int pwidth = (int)this.context.getResources().getDimension(R.dimen.subtitle_settiing_popup_width);
        int pheight = (int)this.context.getResources().getDimension(R.dimen.subtitle_settiing_popup_height);
        setHeight(pheight);
        setWidth(pwidth);        
    }

    public SubtitleSettingDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public final void showAt(View controlView) {
        // An anchor without a window token is not attached yet and PopupWindow cannot show against
        // it, so the call is skipped until the view is attached.
        if (!shown && controlView != null && controlView.getWindowToken() != null) {
            int xoff = 0;
            int yoff = (int)context.getResources().getDimension(R.dimen.subtitle_ui_y_offset);
            showAtLocation(controlView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, xoff, yoff);
            shown = true;
        }
    }

    /**
     * The chosen swatch gets the expanded height and the rest get the collapsed one; all of them
     * keep weight 1, so their width shares stay equal.
     */
    private void highlightColor(int idx) {
        switch (idx) {
        case 0:
            colorSwatch0.setLayoutParams(this.expandedParams());
            colorSwatch1.setLayoutParams(this.collapsedParams());
            colorSwatch2.setLayoutParams(this.collapsedParams());
            colorSwatch3.setLayoutParams(this.collapsedParams());
            colorSwatch4.setLayoutParams(this.collapsedParams());
            break;
        case 1:
            colorSwatch0.setLayoutParams(this.collapsedParams());
            colorSwatch1.setLayoutParams(this.expandedParams());
            colorSwatch2.setLayoutParams(this.collapsedParams());
            colorSwatch3.setLayoutParams(this.collapsedParams());
            colorSwatch4.setLayoutParams(this.collapsedParams());
            break;
        case 2:
            colorSwatch0.setLayoutParams(this.collapsedParams());
            colorSwatch1.setLayoutParams(this.collapsedParams());
            colorSwatch2.setLayoutParams(this.expandedParams());
            colorSwatch3.setLayoutParams(this.collapsedParams());
            colorSwatch4.setLayoutParams(this.collapsedParams());
            break;
        case 3:
            colorSwatch0.setLayoutParams(this.collapsedParams());
            colorSwatch1.setLayoutParams(this.collapsedParams());
            colorSwatch2.setLayoutParams(this.collapsedParams());
            colorSwatch3.setLayoutParams(this.expandedParams());
            colorSwatch4.setLayoutParams(this.collapsedParams());
            break;
        case 4:
            colorSwatch0.setLayoutParams(this.collapsedParams());
            colorSwatch1.setLayoutParams(this.collapsedParams());
            colorSwatch2.setLayoutParams(this.collapsedParams());
            colorSwatch3.setLayoutParams(this.collapsedParams());
            colorSwatch4.setLayoutParams(this.expandedParams());
            break;
        }
    }

    /**
     * Builds new params and reads the dimension on each call, because each swatch needs its own
     * params object.
     */
    private LinearLayout.LayoutParams expandedParams() {
        int h = (int) context.getResources().getDimension(R.dimen.subtitle_ui_color_expanded);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h, 1);
        return params;
    }

    private LinearLayout.LayoutParams collapsedParams() {
        int h = (int) context.getResources().getDimension(R.dimen.subtitle_ui_color_collapsed);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h, 1);
        return params;
    }
}
