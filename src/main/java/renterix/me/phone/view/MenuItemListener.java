/*
 * Callback interface that receives the view id of the chosen menu option.
 */
package renterix.me.phone.view;

public interface MenuItemListener {
  void onOptionSelected(int id);
}
