// Stand-in for the Umeng update SDK, which no registry serves: the result handed to an
// UmengUpdateListener. The app only passes it on to UmengUpdateAgent.showUpdateDialog.
package com.umeng.update;

public class UpdateResponse {
}
