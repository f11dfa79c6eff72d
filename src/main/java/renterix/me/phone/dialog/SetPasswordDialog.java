/*
 * Lets the user set or change the password for encrypted files by typing it twice. The constructor
 * stores the callback and the title resource, and onCreate inflates the layout and shows that
 * title. On confirm, two matching non-empty entries are hashed with MD5 and saved under the
 * encryption_password preference. The keyboard is then hidden, the dialog closes, and the callback
 * receives the index set through setSelectedIndex.
 */
package renterix.me.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import renterix.me.lib.util.Md5Utils;
import renterix.me.phone.R;
import renterix.me.phone.helper.Prefs;

/**
 * 设置和修改密码框
 */
public final class SetPasswordDialog extends Dialog implements
        View.OnClickListener {
    private Context context;

    private EditText passwordInput, confirmInput;
    private Button confirmButton, cancelButton;
    private OnConfirmListener callback;

    /**
     * selectedIndex stays -1 unless setSelectedIndex runs before confirm; it is only passed on to
     * the callback.
     */
    private int titleResId, selectedIndex = -1;

    public SetPasswordDialog(Context context, OnConfirmListener callback,
            int titleResId) {
        super(context, R.style.NobackDialog);
        this.context = context;
        this.callback = callback;
        this.titleResId = titleResId;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_dialog_setpassword);

        confirmButton = (Button) findViewById(R.id.password_confirm);
        cancelButton = (Button) findViewById(R.id.password_cancel);
        passwordInput = (EditText) findViewById(R.id.password_new);
        confirmInput = (EditText) findViewById(R.id.password_confirm_new);
        TextView title = (TextView) findViewById(R.id.set_password_title);

        title.setText(titleResId);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_cancel:
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                dismiss();
                break;

            case R.id.password_confirm:

                String password_new = passwordInput.getText().toString();
                String confirm_new = confirmInput.getText().toString();

                // If either field is empty, a toast is shown and both entries are kept.
                if (TextUtils.isEmpty(password_new)
                        || TextUtils.isEmpty(confirm_new)) {
                    Toast.makeText(context, R.string.password_empty, 1000)
                            .show();
                } else {
                    if (confirm_new.equals(password_new)) {
                        String md5_confirm = Md5Utils
                                .md5(password_new);
                        // Only the MD5 hash is stored, under the key that EncryptionPasswordDialog
                        // reads.
                        Prefs.putString("encryption_password",
                                md5_confirm);
                        InputMethodManager imm2 = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(
                                passwordInput.getWindowToken(), 0);
                        // The dialog is dismissed before the callback, so the callback runs with
                        // it already closed; callback must be non-null here.
                        dismiss();
                        callback.onConfirm(selectedIndex);
                    } else {
                        // On a mismatch both fields are cleared and focus returns to the first, so
                        // both must be typed again.
                        passwordInput.setText(null);
                        passwordInput.requestFocus();
                        confirmInput.setText(null);
                        Toast.makeText(context, R.string.password_confirm_fail,
                                1000).show();
                    }
                }

            default:
                break;
        }
    }
}
