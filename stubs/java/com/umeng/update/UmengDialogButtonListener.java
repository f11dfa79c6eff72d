// Stand-in for the Umeng update SDK's dialog listener: told which button of the update dialog was pressed.
package com.umeng.update;

public interface UmengDialogButtonListener {

	void onClick(int status);
}
