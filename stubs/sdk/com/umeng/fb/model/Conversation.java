// Stand-in for the Umeng feedback SDK, which no registry serves: a feedback conversation, kept in
// memory only. There is no server, so no reply ever comes back.
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Conversation {

	/** Called by sync with the messages sent so far. */
	public interface SyncListener {
		void onSynced(List<String> sentMessages);
	}

	private static final Map<String, Conversation> conversations = new HashMap<String, Conversation>();
	private static Conversation defaultConversation;

	private final String id;
	private final List<String> sentMessages = new ArrayList<String>();

	private Conversation(String id) {
		this.id = id;
	}

	public static synchronized Conversation getDefault() {
		if (defaultConversation == null) {
			defaultConversation = get(UUID.randomUUID().toString());
		}
		return defaultConversation;
	}

	/** The conversation with this id; an id unknown to this process starts an empty one. */
	public static synchronized Conversation get(String id) {
		Conversation conversation = conversations.get(id);
		if (conversation == null) {
			conversation = new Conversation(id);
			conversations.put(id, conversation);
		}
		return conversation;
	}

	public String getId() {
		return id;
	}

	public void addUserMessage(String text) {
		sentMessages.add(text);
	}

	public List<String> getSentMessages() {
		return sentMessages;
	}

	/** Nothing to exchange with: only hands the listener, if any, the messages sent so far. */
	public void sync(SyncListener listener) {
		if (listener != null) {
			listener.onSynced(sentMessages);
		}
	}
}
