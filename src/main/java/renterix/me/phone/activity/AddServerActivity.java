/*
 * Builds a ServerConfigForm for the protocol in "type.extra" and starts the matching task.
 * "SelveVel" gets the FTP task, and every other value, null included, gets the SMB task. The
 * form's listeners are attached on each resume and its tasks are stopped on stop. A charset chosen
 * in another screen comes back through onActivityResult and is shown in the form.
 */
package renterix.me.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import renterix.me.phone.R;
import renterix.me.phone.backup.ServerConfigForm;

/**
 * Adds a server of the kind given as "type.extra" ("smb", "ftp" or "SelveVel") through
 * ServerConfigForm; the form's save button checks and saves it.
 */
public class AddServerActivity extends BaseTitleActivity {
	private ServerConfigForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_server_activity);
		initTitleBar();
		titleView.setText(R.string.add_server);
		rightButton.setVisibility(View.GONE);
		String protocol = getIntent().getStringExtra("type.extra");
		form = new ServerConfigForm(this, protocol);
		// The constant comes first, so a missing extra (null) takes the else branch instead of
		// throwing.
		if ("SelveVel".equals(protocol)) {
			form.startFtpTask();
			form.updateFtpStatus(protocol);
		} else {
			// The smb task connects both smb and ftp servers.
			form.startSmbTask();
			form.updateSmbStatus(protocol);
		}
		form.loadEncodingFromPrefs();
		// The charset chooser hands the chosen name back (result 2).
		form.setEncodingTag("code.type.edit");
	}

	@Override
	protected void onResume() {
		super.onResume();
		form.attachListeners();
	}

	@Override
	protected void onStop() {
		super.onStop();
		form.stopTasks();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2 with data carries a charset; any other answer leaves the field as it
		// was.
		if (resultCode == 2 && data != null) {
			form.setEncodingText(data.getStringExtra("code.type.entry"));
		}
	}
}
