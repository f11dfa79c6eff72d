/*
 * Empty marker interface; LoadingDialog2 keeps one in a field.
 */
package renterix.me.phone.dialog;

public interface BackPressListener2 {
}
