// Stand-in for the Umeng feedback SDK, which no registry serves. There is no feedback server: the
// default conversation keeps the messages sent in memory for as long as the process lives.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public Conversation getDefaultConversation() {
		return Conversation.getDefault();
	}
}
