// Stand-in for the Umeng feedback SDK's screen, which no registry serves: a support-v4 Fragment,
// built in code, listing the messages sent so far in a conversation above a text field and a send
// button. Sending only adds the message to the in-memory conversation (there is no server).
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.fb.model.Conversation;

public class FeedbackFragment extends Fragment {

	public static final String BUNDLE_KEY_CONVERSATION_ID = "conversation_id";

	private Conversation conversation;
	private ArrayAdapter<String> adapter;

	public static FeedbackFragment newInstance(String conversationId) {
		FeedbackFragment fragment = new FeedbackFragment();
		Bundle args = new Bundle();
		args.putString(BUNDLE_KEY_CONVERSATION_ID, conversationId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		conversation = Conversation.get(getArguments().getString(BUNDLE_KEY_CONVERSATION_ID));

		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);

		ListView messageList = new ListView(getActivity());
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
				conversation.getSentMessages());
		messageList.setAdapter(adapter);
		root.addView(messageList, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout inputRow = new LinearLayout(getActivity());
		inputRow.setOrientation(LinearLayout.HORIZONTAL);
		final EditText input = new EditText(getActivity());
		input.setHint("请输入您的意见或建议");
		inputRow.addView(input, new LinearLayout.LayoutParams(
				0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(getActivity());
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() == 0) {
					return;
				}
				conversation.addUserMessage(text);
				input.setText("");
				refresh();
			}
		});
		inputRow.addView(send, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(inputRow, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return root;
	}

	/** Shows the conversation's messages again (before the view exists there is nothing to show). */
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
