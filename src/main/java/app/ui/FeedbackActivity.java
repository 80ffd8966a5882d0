/*
 * Survey screen that keeps a static pointer to its live instance, reads the session details from
 * the intent and builds both radio groups at runtime. submit checks that both questions are
 * answered, turns the choices into server codes, then ends the session through WebchatClient with
 * a ResultCallback. submitFeedback is the second request, posting the answers with its own
 * callback. WebchatClient keeps its callback and parameters in static state, so each request
 * installs its callback and fresh parameters before posting.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import com.talvarel.bima.tablet.R;

/**
 * The satisfaction survey after a chat: was the problem solved, how good was the service, and a
 * remark. Submitting ends the chat session (operation 4), then sends the answers (operation 5).
 */
public class FeedbackActivity extends BaseActivity2 {
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null when no survey is
	 * showing.
	 */
	private static FeedbackActivity instance;

	String sessionId, userNumber, userName, workNo;
	/** The user's number, name and chat session, as the session-ending request takes them. */
	String requestToken, requestKey, requestId;
	/** The answers: solved (1 solved, 2 other solution, 3 not solved), rating (5 best to 1) and remark. */
	String text, contact, attachment;

	private RadioGroup solvedGroup, ratingGroup;
	private EditText remarkInput;

	public static FeedbackActivity getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_feedback);
		sessionId = getIntent().getStringExtra("sessionId");
		userNumber = getIntent().getStringExtra("userNumber");
		userName = getIntent().getStringExtra("userName");
		workNo = getIntent().getStringExtra("workNo");
		// The request fields copy the user number, name and session id, which endRequest takes in
		// token, key, id order.
		requestToken = userNumber;
		requestKey = userName;
		requestId = sessionId;

		((TextView) findViewById(R.id.feedback_title)).setText(labels.getSatisfactionSurveyTitle());
		((TextView) findViewById(R.id.feedback_prompt)).setText(labels.getEvaluatePrompt());
		((TextView) findViewById(R.id.feedback_solved_question)).setText(labels.getSolvedQuestion());
		((TextView) findViewById(R.id.feedback_rating_question)).setText(labels.getEvaluationQuestion());
		solvedGroup = (RadioGroup) findViewById(R.id.feedback_solved);
		ratingGroup = (RadioGroup) findViewById(R.id.feedback_rating);
		remarkInput = (EditText) findViewById(R.id.feedback_remark);
		addChoices(solvedGroup, labels.getSolvedLabel(), labels.getOtherSolutionsLabel(), labels.getNotSolvedLabel());
		addChoices(ratingGroup, labels.getExcellentLabel(), labels.getGoodLabel(), labels.getAverageLabel(), labels.getBelowLabel(), labels.getDissatisfiedLabel());
		Button submit = (Button) findViewById(R.id.feedback_submit);
		submit.setText(labels.getSendLabel());
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void addChoices(RadioGroup group, String... choices) {
		for (int i = 0; i < choices.length; i++) {
			RadioButton button = new RadioButton(this);
			// Each button needs a unique id for getCheckedRadioButtonId to work. generateViewId
			// needs API level 17.
			button.setId(View.generateViewId());
			button.setText(choices[i]);
			// The tag holds the 0-based position of the choice, read back by chosen.
			button.setTag(i);
			group.addView(button);
		}
	}

	private static int chosen(RadioGroup group) {
		View button = group.findViewById(group.getCheckedRadioButtonId());
		// With nothing checked the id is -1, findViewById finds no view, and -1 is returned.
		return button == null ? -1 : (Integer) button.getTag();
	}

	private void submit() {
		int solved = chosen(solvedGroup), rating = chosen(ratingGroup);
		// Both questions must be answered, but the remark may be empty.
		if (solved < 0 || rating < 0) {
			NavigationHelper.getInstance(getParent()).showDialog(null, -1, 2, labels.getFormCheckMessage(), null);
			return;
		}
		// Positions are 0-based and codes start at 1: solved (0) becomes "1" and not solved (2)
		// becomes "3".
		text = String.valueOf(solved + 1);
		// Ratings are listed best first, so position 0 becomes "5" and position 4 (dissatisfied)
		// becomes "1".
		contact = String.valueOf(5 - rating);
		attachment = remarkInput.getText().toString();
		showErrorDialog();
		// ResultCallback receives requestKey before requestToken, the reverse of the order
		// endRequest takes them.
		WebchatClient.getInstance(new ResultCallback(this, 0, requestKey, requestToken));
		WebchatClient.endRequest(requestToken, requestKey, requestId);
	}

	/** Sends the survey answers for the ended session; the reply thanks the user. */
	static void submitFeedback(final FeedbackActivity owner, String text, String contact, String key, String token, String attachment) {
		WebchatClient.getInstance(new ResponseHandler.Callback() {
			public void onResponse(JSONObject response) {
				NavigationHelper.dismissProgress();
				// DialogConfirmListener2 handles the OK on the thanks dialog.
				NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, owner.labels.getFeedbackThanksMessage(), new DialogConfirmListener2(owner));
			}
			public void onProgress(String message, int code) {
				// The code is ignored, and progress reports are shown like an error message.
				loadBackgroundFrames(message);
			}
			public void loadBackgroundFrames(String message) {
				NavigationHelper.dismissProgress();
				NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, message, null);
			}
			public void stopAnims() {
				loadBackgroundFrames(owner.labels.getTryAgainMessage());
			}
			public void buildStandbyAnim() {
				showProgress(owner);
			}
		});
		try {
			// A new JSONObject replaces the static parameters, so nothing left from the
			// session-ending request is posted again.
			WebchatClient.requestParams = new JSONObject();
			WebchatClient.requestParams.put("userNumber", token);
			WebchatClient.requestParams.put("userName", key);
			// Operation 5 marks the survey answers, and channelId "015" is sent as given.
			WebchatClient.requestParams.put("operationType", "5");
			WebchatClient.requestParams.put("channelId", "015");
			WebchatClient.requestParams.put("sessionId", owner.sessionId);
			WebchatClient.requestParams.put("workNo", owner.workNo);
			// The Java names differ from the keys: text is sent as solved, contact as evaluation
			// and attachment as remark.
			WebchatClient.requestParams.put("solved", text);
			WebchatClient.requestParams.put("evaluation", contact);
			WebchatClient.requestParams.put("remark", attachment);
			WebchatClient.postRequest(WebchatClient.serverUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** No connection: the loading dialog closes and the user is told. */
	static void showProgress(FeedbackActivity owner) {
		NavigationHelper.dismissProgress();
		NavigationHelper.getInstance(owner.getParent()).showDialog(null, -1, 2, owner.labels.getNoInternetMessage(), null);
	}

	/** After the thanks: back to the chat form. */
	static void returnToChatForm(FeedbackActivity owner) {
		// current is a static reference. When it is set, the chat home refreshes. Otherwise this
		// screen just closes.
		if (ChatHomeActivity.current != null)
			ChatHomeActivity.current.refresh();
		else
			owner.finish();
	}

	@Override
	public final ImageView getImageView() {
		// This screen supplies no image view to the base class.
		return null;
	}

	@Override
	public final void update() {
	}
}
