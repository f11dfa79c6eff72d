/*
 * Drop-down menu popup with three text options: select file, favorite and group. The constructor
 * inflates the layout, sizes a focusable popup to a fixed dimension resource, and registers itself
 * as the click handler for the three texts. onClick forwards the clicked view's id to the
 * MenuItemListener set through setListener. showAt places the popup under an anchor, offset so
 * that its right edge meets the screen edge when the anchor starts at the left.
 */
package renterix.me.phone.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import renterix.me.phone.R;

public final class SortMenuPopup implements android.view.View.OnClickListener {
  private int screenWidth; // 屏幕宽度
  private int popupWidth; // popup宽度

  private LayoutInflater inflater;
  private PopupWindow popupWindow; // 目录

  private TextView groupText; // 分组文字
  private TextView favoriteText; // 收藏
  private TextView selectFileText; // 选择文件
  private ImageView groupIcon; // 分组icon
  private ImageView orderIcon; // 排序icon

  private MenuItemListener listener; // 选项监听器

  /**
   * 构造
   * 
   * @param context
   *          上下文
   */
  public SortMenuPopup(final Context context) {
    // 拿到LayoutInflater
    inflater = LayoutInflater.from(context);
    // 拿到屏幕宽度
    final WindowManager wm =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // Width in pixels, paired with the popup width in showAt to compute the horizontal offset.
    screenWidth = wm.getDefaultDisplay().getWidth();
    popupWidth =
        (int) context.getResources().getDimension(
            R.dimen.dim_181dp_as_1280x720);
    // 拿到popup的view
    final View popupView = inflater.inflate(R.layout.popup, null);
    // 找到这个popup显示的各个控件
    popupWindow = new PopupWindow(popupView, popupWidth,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // A background drawable lets outside touches dismiss the popup; older platform versions ignore
    // them without one.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    groupText = (TextView) popupView.findViewById(R.id.group_text);
    favoriteText = (TextView) popupView.findViewById(R.id.favorite_text);
    groupIcon = (ImageView) popupView.findViewById(R.id.scan_native_icon);
    selectFileText = (TextView) popupView.findViewById(R.id.selectfile_text);
    orderIcon = (ImageView) popupView.findViewById(R.id.order_icon);

    // Only these three texts reach onClick; the icons get no click listener here.
    groupText.setOnClickListener(this);
    favoriteText.setOnClickListener(this);
    selectFileText.setOnClickListener(this);

  }

  /**
   * 重置标题
   */
  public final void resetLabels() {
    // 恢复分组文字和按钮
    favoriteText.setVisibility(View.VISIBLE);
    // Restores the default strings and makes the favorite text and group icon visible again.
    groupText.setText(R.string.popup_title_group);
    favoriteText.setText(R.string.popup_title_favorite);
    selectFileText.setText(R.string.popup_title_select);
    groupIcon.setVisibility(View.VISIBLE);
  }

  /**
   * 显示在特定view的下面
   */
  public final void showAt(final View anchor) {
    // Example: a 720 px screen and a 250 px popup give an x offset of 470 from the anchor's left
    // edge.
    popupWindow.showAsDropDown(anchor, screenWidth - popupWindow.getWidth(), 0);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);
    // Applies the focus and outside-touch flags that were set after showing.
    popupWindow.update();
  }

  /**
   * 清除popup
   */
  public final void dismissPopup() {
    // Does nothing when the popup is not showing.
    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  @Override
  public final void onClick(final View v) {
    // Clicks are dropped when no listener is set, and ids other than the three texts are ignored.
    if (listener != null) {
      switch (v.getId()) {
      case R.id.selectfile_text:
        listener.onOptionSelected(R.id.selectfile_text);
        break;
      case R.id.favorite_text:
        listener.onOptionSelected(R.id.favorite_text);
        break;
      case R.id.group_text:
        listener.onOptionSelected(R.id.group_text);
        break;
      }
    }
  }

  /**
   * 选择事件
   */
  public final void setListener(final MenuItemListener listener) {
    this.listener = listener;
  }
}
