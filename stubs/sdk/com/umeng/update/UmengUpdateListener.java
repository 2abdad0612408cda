// Stand-in for the Umeng update SDK, which no registry serves: the listener that a check reports to.
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
