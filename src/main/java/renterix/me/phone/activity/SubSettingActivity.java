/*
 * Full-screen preview where the user styles a sample subtitle. It loads typeface, font style,
 * size, color and bottom offset from the default shared preferences and applies them to a TextView
 * pinned to the parent's bottom. A one-finger drag moves the text vertically, and a two-finger
 * pinch changes its size in 0.5 steps within 18 to 50. Both values are written back to preferences
 * whenever a finger lifts. Three buttons open SubtitleStylePopup rows for typeface, font and
 * color, and Back returns result code 15.
 */
package renterix.me.phone.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.util.Logger;
import renterix.me.lib.util.MediaUtils;
import renterix.me.lib.util.ScreenUtils;
import renterix.me.phone.R;
import renterix.me.phone.dialog.SubtitleStylePopup;

public class SubSettingActivity extends Activity implements View.OnClickListener {

	private TextView subtitleView;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	/**
	 * Raw Y of the previous drag event, updated after each move, so every move shifts the text by
	 * the change since the last event.
	 */
	private int touchStartY;
	/**
	 * 0 idle, 1 one-finger drag, 2 pinch that started with the fingers more than 30 dp apart.
	 */
	private int touchMode = 0;
	/**
	 * 设置控件
	 */
	private ImageView typeButton,fontButton,colorButton;

	/**
	 * Reduced in onCreate by the action bar and status bar heights; onTouchEvent uses its own
	 * full-height local instead.
	 */
	int screenHeight;
	int screenWidth;
	float density;
	
	//字体大小
	private float textSize;
	/**
	 * 记录两个手指之间的距离
	 */
	private double lastSpacing;
	/**
	 * 缩放时每次字体大小的变化量
	 */
	private float textSizeStep = 0.5F;
	
	private int actionBarHeight = 0;
	/**
	 * Pixels from the subtitle's bottom to the screen bottom; saved as subtitlebottom and applied
	 * as bottomMargin.
	 */
	private int subtitleBottom = 0;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 打开屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.sub_setting_activity);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Kept as a field because onTouchEvent commits through it on every finger lift.
		prefsEditor = prefs.edit();
		final TypedArray styledAttributes = this
				.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
		// The theme's actionBarSize in pixels, truncated to int, or 0 when the attribute is not
		// set.
		actionBarHeight = (int) styledAttributes.getDimension(0, 0F);
		styledAttributes.recycle();
		subtitleView = (TextView) findViewById(R.id.title);
		String subtitle = getResources().getString(R.string.subtitle_example);
		subtitleView.setText(subtitle);
		int typefaceIndex = prefs.getInt("subtypeface.index", 0);
		int fontIndex = prefs.getInt("subfonts.index", 0);
		// The stored indexes select entries of the MediaUtils arrays; fontIndex sets both the
		// typeface style and the paint effects below.
		subtitleView.setTypeface(MediaUtils.TYPEFACES[typefaceIndex], MediaUtils.TYPEFACE_INDEXES[fontIndex]);
		// 1 fake bold, 2 skew -0.5, 3 both; any other index clears both effects.
		switch (fontIndex) {
		case 1:
			subtitleView.getPaint().setFakeBoldText(true);
			break;
		case 2:
			subtitleView.getPaint().setTextSkewX(-0.5F);
			break;
		case 3:
			subtitleView.getPaint().setTextSkewX(-0.5F);
			subtitleView.getPaint().setFakeBoldText(true);
			break;
		default:
			subtitleView.getPaint().setTextSkewX(0F);
			subtitleView.getPaint().setFakeBoldText(false);
			break;
		}
		// 22 is the default size, in sp, because setTextSize(float) uses sp.
		textSize = prefs.getFloat("subtitlessize", 22F);
		Logger.info("SubSettingActivity", "size"+textSize);
		subtitleView.setTextSize(textSize);
		int colorIndex = prefs.getInt("subcolor.index", 0);
		subtitleView.setTextColor(MediaUtils.COLORS[colorIndex]);
		subtitleBottom=prefs.getInt("subtitlebottom",0);
		// Full-width, bottom-aligned params with bottomMargin subtitleBottom place the text that
		// many pixels above the parent's bottom; the pinch branches rebuild the same params.
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.bottomMargin=subtitleBottom;
		Logger.info("SubSettingActivity", "location"+subtitleBottom);
		subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
		subtitleView.setLayoutParams(params);
		Logger.info("SubSettingActivity", "textSize"+textSize);
		typeButton = (ImageView) findViewById(R.id.first);
		fontButton = (ImageView) findViewById(R.id.second);
		colorButton = (ImageView) findViewById(R.id.third);
		
		typeButton.setOnClickListener(this);
		fontButton.setOnClickListener(this);
		colorButton.setOnClickListener(this);

		ImageButton buttonClose = (ImageButton) findViewById(R.id.close);
		buttonClose.setOnClickListener(new SettingCloseListener(this));
		
		screenHeight=ScreenUtils.getScreenHeight(this);
		screenWidth=ScreenUtils.getScreenWidth(this);
		density=ScreenUtils.getDensity(this);
		Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top of the visible display frame is taken as the status bar height.
        int statusBarHeight = frame.top;
		// For example, 1920 - 112 - 0 gives 1808.
		screenHeight=screenHeight-actionBarHeight-statusBarHeight;
		Logger.info("jdoe", "screenHeight = "+screenHeight);
	}

	@Override
	public void onBackPressed() {
		// 15 is the result code the opening activity receives when Back is pressed.
		setResult(15,new Intent());
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:

			break;
		}
		return true;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int actionMask = event.getAction();
		// This local shadows the field, so the drag clamp below uses the full screen height.
		int screenHeight=ScreenUtils.getScreenHeight(this);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		float density=ScreenUtils.getDensity(this);
		Logger.info("SubSettingActivity", "screenHeight"+screenHeight);
		// Masking strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match for
		// any finger.
		switch (actionMask & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchStartY=(int) event.getRawY();
			touchMode = 1;
			break;
		case MotionEvent.ACTION_UP:
		// Any lifted finger saves position and size and resets to idle, so lifting one finger of a
		// pinch ends resizing.
		case MotionEvent.ACTION_POINTER_UP:
			 
			prefsEditor.putInt("subtitlebottom", subtitleBottom);
			prefsEditor.putFloat("subtitlessize", textSize);
			prefsEditor.commit();
			lastSpacing = 0;
			touchMode = 0;
			Logger.info("SubSettingActivity", "up");
			MobclickAgent.onEvent(this, "setting", "font_size");
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastSpacing = spacing(event);
			// For example, at density 3 the fingers must be more than 90 px apart to start a
			// pinch.
			if (lastSpacing > 30F * density) {
				touchMode = 2;
			} else {
				touchMode = 0;
			}
			Logger.info("SubSettingActivity", "ACTION_POINTER_DOWN" + "--spacting" + lastSpacing);
			break;
		case MotionEvent.ACTION_MOVE:
			if(touchMode==1){
				Logger.info("SubSettingActivity", "move");
				// load is the vertical movement since the last event. The shifted box is clamped
				// so top stays at or above 0 and bottom at or below screenHeight. With
				// screenHeight 1920, height 100, bottom 1900 and load 50, bottom becomes 1920 and
				// top 1820.
				int load=(int) event.getRawY()-touchStartY;
				int top=subtitleView.getTop()+load;
				int bottom=subtitleView.getBottom()+load;
				if(top<0){
					top=0;
					bottom=subtitleView.getHeight();
				}
				Logger.info("SubSettingActivity", "bottom"+bottom);
				if(bottom>screenHeight){
					bottom=screenHeight;
					top=screenHeight-subtitleView.getHeight();
				}
				// layout() moves the view without touching its LayoutParams, so subtitleBottom
				// records the offset for params rebuilt later and for saving.
				subtitleView.layout(subtitleView.getLeft(), top, subtitleView.getRight(), bottom);
				subtitleBottom=screenHeight-subtitleView.getBottom();
				touchStartY=(int) event.getRawY();
			}else if(touchMode==2){
				double newDistance = spacing(event);
				// Changes of 2.5 px or less are ignored; each larger outward move adds one step,
				// for example 22 to 22.5, capped at 50.
				if (newDistance > lastSpacing && newDistance - lastSpacing > (double) 2.5){
					Logger.info("SubSettingActivity", "textSize_out_befter" + textSize);
					textSize = (float)textSize + textSizeStep;
					if(textSize > 50){
						textSize = 50;
					}
					Logger.info("SubSettingActivity", "textSize_out_after" + textSize);
					subtitleView.setTextSize(textSize);
					// Rebuilding the params reapplies subtitleBottom as bottomMargin, so the
					// resized text keeps its dragged offset.
					LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.bottomMargin=subtitleBottom;
					Logger.info("SubSettingActivity", "location"+subtitleBottom);
					subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
					subtitleView.setLayoutParams(params);
				}
				// Each larger inward move removes one step, with a floor of 18.
				if (newDistance < lastSpacing && lastSpacing - newDistance > (double) 2.5) { //向内滑动
					Logger.info("SubSettingActivity", "textSize_in_befter" + textSize);
					textSize = (float)textSize - textSizeStep;
					if(textSize < 18){
						textSize = 18;
					}
					Logger.info("SubSettingActivity", "textSize_in_after" + textSize);
					subtitleView.setTextSize(textSize);
					LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					params.bottomMargin=subtitleBottom;
					Logger.info("SubSettingActivity", "location"+subtitleBottom);
					subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
					subtitleView.setLayoutParams(params);
				}
				Logger.info("SubSettingActivity", "newDistance" + newDistance + "oldDistance" + lastSpacing);
				// The baseline resets after every move, so the change is measured from one event
				// to the next and not from the pinch start.
				lastSpacing = spacing(event);
			}
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.first:
			MobclickAgent.onEvent(this, "setting", "type_face");
			// The popup row is 0, 1 or 2 for typeface, font or color. The tapped button gets
			// c_3b3b3b and the other two get c_2d2d2d.
			new SubtitleStylePopup(this, 0, subtitleView).showAtFirstRow(typeButton);
			typeButton.setBackgroundResource(R.drawable.c_3b3b3b);
			fontButton.setBackgroundResource(R.drawable.c_2d2d2d);
			colorButton.setBackgroundResource(R.drawable.c_2d2d2d);
			break;
		case R.id.second:
			MobclickAgent.onEvent(this, "setting", "font");
			new SubtitleStylePopup(this, 1, subtitleView).showAtSecondRow(fontButton);
			typeButton.setBackgroundResource(R.drawable.c_2d2d2d);
			fontButton.setBackgroundResource(R.drawable.c_3b3b3b);
			colorButton.setBackgroundResource(R.drawable.c_2d2d2d);
			break;
		case R.id.third:
			MobclickAgent.onEvent(this, "setting", "color");
			new SubtitleStylePopup(this, 2, subtitleView).showAtThirdRow(colorButton);
			typeButton.setBackgroundResource(R.drawable.c_2d2d2d);
			fontButton.setBackgroundResource(R.drawable.c_2d2d2d);
			colorButton.setBackgroundResource(R.drawable.c_3b3b3b);
			break;
		default:
			break;
		}
	}
	/**
	 * Euclidean distance between pointers 0 and 1; the event must hold at least two pointers.
	 */
	private static double spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return Math.sqrt(x * x + y * y);
	}

}
