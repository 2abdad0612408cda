// Stand-in for the Umeng update SDK, which no registry serves: the listener for the update
// dialog's buttons.
package com.umeng.update;

public interface UmengDialogButtonListener {

	void onClick(int status);
}
