/*
 * Callback interface that receives the ResolveInfo of an application the user selects.
 */
package renterix.me.phone.view;

import android.content.pm.ResolveInfo;

public interface AppSelectListener {
  void onAppSelected(ResolveInfo resolveInfo);
}
