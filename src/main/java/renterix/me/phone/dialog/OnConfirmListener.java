package renterix.me.phone.dialog;

/**
 * SetPasswordDialog calls this with its selected index once a password is saved.
 */
public abstract interface OnConfirmListener {
    public abstract void onConfirm(int index);
}
