/*
 * Asks for the password that guards the encrypted file list and opens EncryptionListActivity when
 * it matches. onCreate inflates the layout and wires the two buttons. Cancel hides the keyboard
 * and closes the dialog. Confirm hashes the typed text with MD5 and compares it with the hash
 * stored under the encryption_password preference, which SetPasswordDialog writes. The context
 * must be a FragmentActivity, because a match starts the list activity for a result through it.
 */
package renterix.me.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import renterix.me.lib.util.Md5Utils;
import renterix.me.phone.R;
import renterix.me.phone.activity.EncryptionListActivity;
import renterix.me.phone.helper.Prefs;

/**
 * 查看加密文件需要密码框
 */
public final class EncryptionPasswordDialog extends Dialog implements
        View.OnClickListener {
    private Context context;

    private EditText passwordInput;
    private Button confirmButton, cancelButton;

    public EncryptionPasswordDialog(Context context) {
        super(context, R.style.NobackDialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.input_password_encryption_dialog);

        confirmButton = (Button) findViewById(R.id.encryption_ok_button);
        cancelButton = (Button) findViewById(R.id.encryption_cancel_button);
        passwordInput = (EditText) findViewById(R.id.password_encryption_id);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.encryption_cancel_button:
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden first so it does not stay up after the dialog closes.
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                dismiss();
                break;

            case R.id.encryption_ok_button:

                String password_new = passwordInput.getText().toString();

                // Empty input only shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(password_new)) {
                    Toast.makeText(context, R.string.password_empty, 1).show();
                } else {
                    // Only hashes are compared; the typed text itself is never stored.
                    String md5_password = Md5Utils.md5(password_new);
                    String local_password = Prefs.getString(
                            "encryption_password", "");
                    if (local_password.equals(md5_password)) {
                        Intent intent = new Intent(context,
                                EncryptionListActivity.class);
                        ((FragmentActivity)context).startActivityForResult(intent, 1);
                        dismiss();
                    } else {
                        // A wrong password clears the field and leaves the dialog open for another
                        // try.
                        passwordInput.setText(null);
                        Toast.makeText(context, R.string.password_wrong, 1)
                                .show();
                    }
                }

            default:
                break;
        }
    }
}
