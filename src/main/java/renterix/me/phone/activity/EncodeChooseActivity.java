/*
 * Lets the user pick one charset name from MediaUtils.getCharsetNames and hands the choice back to
 * the caller. The intent's code.type.entry preselects a row, and code.type decides the result. Add
 * mode returns code 1 with no data; edit mode returns code 2 with the current selectedCode under
 * code.type.entry. Row taps and the confirm button are handled by listener objects that are given
 * this activity.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.ListView;

import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;
import renterix.me.phone.adapter.StringListAdapter4;

public class EncodeChooseActivity extends BaseTitleActivity {
	String selectedCode;
	String codeType;
	SharedPreferences preferences;

	private ImageButton confirmButton;
	private ListView listView;
	StringListAdapter4 adapter;
	/**
	 * Row index of selectedCode in the charset list; it is 0 when the code is not found.
	 */
	int selectedIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.encode_choose_activity_layout);
		
		selectedCode = this.getIntent().getStringExtra("code.type.entry");
		codeType = this.getIntent().getStringExtra("code.type");
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		confirmButton = (ImageButton) findViewById(R.id.confirm_button);
		listView = (ListView) findViewById(R.id.coder_list);
		adapter = new StringListAdapter4(this);
		adapter.setItemsArray(MediaUtils.getCharsetNames(), false);
		// position of the chosen charset, the first one if it is not in the list
		String[] charsetNames = MediaUtils.getCharsetNames();
		int index = 0;
		for (int n = 0; n < charsetNames.length; n++) {
			if (this.selectedCode.equals(charsetNames[n])) {
				index = n;
				break;
			}
		}
		selectedIndex = index;
		adapter.selectPosition(selectedIndex);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EncodeItemClickListener(this));

		confirmButton.setOnClickListener(new EncodeConfirmClickListener(this));
	}
	
	/**
	 * Confirm and back close the same way. A codeType other than add or edit sets no result, so
	 * the caller receives the platform's cancelled result.
	 */
	@Override
	protected final void finishEditing() {
		if ("code.type.add".equals(codeType)) {
			this.setResult(1);
		} else if ("code.type.edit".equals(codeType)) {
			Intent intent = new Intent();
			intent.putExtra("code.type.entry", this.selectedCode);
			this.setResult(2, intent);
		}

		finish();
	}
	
	@Override
	public void onBackPressed() {
		if ("code.type.add".equals(codeType)) {
			this.setResult(1);
		} else if ("code.type.edit".equals(codeType)) {
			Intent intent = new Intent();
			intent.putExtra("code.type.entry", this.selectedCode);
			this.setResult(2, intent);
		}

		finish();
	}

}
