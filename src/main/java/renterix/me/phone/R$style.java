/*
 * Maps each style name to an int constant, covering 29 fields that hold the consecutive values
 * 2131361792 (AppTheme) to 2131361820 (subtitle_seekBar), each value used once. Like the string
 * constants, each is a compile-time constant copied into reading classes, so a changed value
 * reaches only recompiled code.
 */
package renterix.me.phone;

public final class R$style {
	public static final int AppTheme = 2131361792;
	public static final int CustomTabPageIndicator = 2131361814;
	public static final int CustomTabPageIndicator_Text = 2131361815;
	public static final int MediaPlayer_actionbar = 2131361808;
	public static final int MyDropDownNav = 2131361795;
	public static final int Theme_NoBackground_NoTitleBar = 2131361797;
	public static final int StyledIndicators = 2131361813;
	
	public static final int Widget = 2131361816;
	public static final int actionbar_style = 2131361800;
	public static final int actionbar_text_style = 2131361806;
	public static final int dialog_back_image_style = 2131361811;
	
	public static final int check_style = 2131361810;
	public static final int dialognoback = 2131361812;
	public static final int download_seekbar = 2131361801;
	public static final int dropDownListView_style = 2131361794;
	public static final int listview_style = 2131361809;
	
	public static final int main_style = 2131361793;
	public static final int media_actionbar_style = 2131361807;
	public static final int popupwindow_letfToright_animation = 2131361805;
	public static final int popupwindow_rightToleft_animation = 2131361804;
	public static final int setting_btn_style = 2131361819;
	public static final int roomRatingBar = 2131361802;
	public static final int servers_edit_style = 2131361803;
	public static final int subtitle_seekBar = 2131361820;
	public static final int swtich = 2131361799;
	public static final int title_button_style = 2131361817;
	public static final int thumbnailActivity_style = 2131361796;
	public static final int videosettingdialog_style = 2131361818;
	
	/**
	 * Declared last, yet its value 2131361798 falls between Theme_NoBackground_NoTitleBar at
	 * 2131361797 and swtich at 2131361799. The blank lines between groups of fields have no effect
	 * on the values.
	 */
	public static final int dialog_style = 2131361798;
}
