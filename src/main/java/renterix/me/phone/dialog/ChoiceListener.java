/*
 * Callback for SingleChoiceDialog: a chosen row position, or a cancel.
 */
package renterix.me.phone.dialog;

public abstract interface ChoiceListener {
    public abstract void onChoose(int position);

    public abstract void onCancel();
}
