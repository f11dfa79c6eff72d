// Stand-in for the Umeng update SDK's listener: told the outcome of an update check (0 an update exists, 1 none).
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int status, UpdateResponse response);
}
