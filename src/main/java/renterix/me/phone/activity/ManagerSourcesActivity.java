package renterix.me.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import renterix.me.lib.model.Subtitle;
import renterix.me.phone.R;
import renterix.me.phone.backup.MediaSourceForm;

/**
 * Adds a share to the server passed as "server": name, folder (ManagerSourcesPathActivity) and
 * content type (ManagerSourcesTypeActivity), through MediaSourceForm. The title bar's right button
 * saves it.
 */
public class ManagerSourcesActivity extends BaseTitleActivity {
	private MediaSourceForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_sources_activity);
		initTitleBar();
		titleView.setText(R.string.add_media_sources);
		form = new MediaSourceForm(this, new Handler());
		form.bindSource((Subtitle) getIntent().getSerializableExtra("server"), null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		form.registerService();
	}

	@Override
	protected void onPause() {
		super.onPause();
		form.unregisterService();
		MediaSourceForm.reset();
	}

	@Override
	protected final void showConfirmDialog() {
		form.save();
	}

	/**
	 * Both pickers answer request 0: the type picker with "extra.type", the folder picker with
	 * "path".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			if (data.hasExtra("extra.type")) {
				form.selectType(data.getIntExtra("extra.type", 0));
			} else {
				form.onPathSelected(data.getStringExtra("path"));
			}
		}
	}
}
