/*
 * Drives the inbox, web chat, leave-a-message, contact and tips screens under Robolectric against
 * the local HTTP server that AppDriver starts, then checks both the views and the server's
 * recorded JSON state. Every test signs in through Main with signedIn, which sets the attached
 * number with an admin call, builds MainTabActivity from the intent Main starts, and waits for the
 * home screen's promo load so later requests don't overlap it. Screens inside tab groups are
 * reached through each ActivityGroup's LocalActivityManager, and dialogs are awaited through
 * ShadowDialog. Server-side effects are read back from AppDriver.state() and polled with
 * AppDriver.waitFor, because requests finish on other threads. Tabs opened by chatTab are kept in
 * a static list and torn down by closeChats after each test.
 */
package com.talvarel.bima.tablet;

import static com.talvarel.bima.tablet.AppDriver.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.ui.AnimHost;
import app.ui.AppManager;
import app.ui.ChatActivity;
import app.ui.ChatActivity2;
import app.ui.ChatHomeActivity;
import app.ui.ContactCache;
import app.ui.ContactInfoActivity;
import app.ui.FeedbackActivity;
import app.ui.HistoryCache;
import app.ui.InquiryActivity;
import app.ui.LocalizedStrings2;
import app.ui.MainTabActivity;
import app.ui.NotificationListActivity;
import app.ui.TipsActivity;
import app.ui.TipsFragment;
import app.ui.TipsGroup;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Inbox, web chat, leave a message, contact us and tips against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {
    /**
     * One LocalizedStrings2 is shared by all tests and supplies the expected prompt and message
     * texts, so these assertions use the app's own strings instead of repeating literals.
     */
    private static final LocalizedStrings2 TEXTS = new LocalizedStrings2();

    /**
     * Holds only the controllers created through chatTab. The list is static, so it must be
     * emptied after every test, which closeChats does. Tests that call signedIn directly are not
     * added and are not torn down here.
     */
    private static final java.util.List<ActivityController<MainTabActivity>> opened = new java.util.ArrayList<>();

    /** Signs in and opens the chat tab; the tabs a test opens are closed after it, as leaving the app would. */
    private static ChatHomeActivity chatTab() throws Exception {
        ActivityController<MainTabActivity> tabs = signedIn();
        opened.add(tabs);
        // ChatHomeActivity.current is read straight after navigateTo, so it has to be set by the
        // time that call returns.
        tabs.get().navigateTo(ChatHomeActivity.class.getName());
        return ChatHomeActivity.current;
    }

    @org.junit.After
    public void closeChats() {
        // Pause, stop and destroy follow the lifecycle order. Clearing the list afterwards keeps a
        // later test from tearing down the same controller a second time.
        for (ActivityController<MainTabActivity> tabs : opened) tabs.pause().stop().destroy();
        opened.clear();
    }

    @Before
    public void setUp() {
        AppDriver.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Tab groups start their screens through ActivityThread.startActivityNow, which asks the
        // system context (not set up under Robolectric) whether the intent is an SDK-sandbox one.
    }

    /** Signs in subscriber 1 (Indonesian) through Main and opens the tabs. */
    private static ActivityController<MainTabActivity> signedIn() throws Exception {
        // The admin call sets the number the server reports as attached, so Main signs in by
        // itself instead of waiting on the login form.
        AppDriver.admin("/stub/attach", "{\"msisdn\":\"089611110001\"}");
        Robolectric.buildActivity(Main.class).setup();
        // Main starts the next activity only after its sign-in reply arrives. Peek does not
        // consume the intent, so the getNextStartedActivity call that follows still returns it.
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The current promos object is captured so that the wait after setup can compare by
        // reference. That wait ends only once the home screen has stored a different object. Its
        // result is not asserted, so a timeout only delays the test.
        Object promos = app.ui.ProfileDataProvider.getPromos();
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        // The home screen's load (profile, then promo/gets) ends before a test's own requests.
        AppDriver.waitFor(() -> app.ui.ProfileDataProvider.getPromos() != promos, 15000);
        return tabs;
    }

    /**
     * Looks up a group's child activity by its local id, such as "inbox" or "Chat".
     * LocalActivityManager returns null when no activity has that id.
     */
    private static Activity child(ActivityGroup group, String id) {
        return group.getLocalActivityManager().getActivity(id);
    }

    /**
     * Waits up to 15 s for a showing dialog that is not a ProgressDialog, so a spinner shown
     * during a request is passed over. The wait result is not asserted, so on a timeout the cast
     * or the later view lookups are what fail.
     */
    private static AlertDialog dialog() {
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog), 15000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String dialogText() {
        // The standard android.R.id.message view is read, so this works only for dialogs whose
        // text was set as the AlertDialog message.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A ListView has row views only after a measure and layout pass. Forcing an exact 480x800 size
     * gives getChildAt and getTop real rows and coordinates for the taps and the swipe.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /**
     * Scans the subscribers for the msisdn, then that subscriber's inbox for the id. Ids are
     * compared through String.valueOf, so a numeric id 2 matches "2". Returns null when either the
     * subscriber or the message is missing, and the delete check relies on that.
     */
    private static JSONObject subscriberInbox(String msisdn, String id) throws Exception {
        JSONArray subs = state().getJSONArray("subscribers");
        for (int i = 0; i < subs.length(); i++)
            if (subs.getJSONObject(i).getString("msisdn").equals(msisdn)) {
                JSONArray inbox = subs.getJSONObject(i).getJSONArray("inbox");
                for (int j = 0; j < inbox.length(); j++)
                    if (String.valueOf(inbox.getJSONObject(j).get("id")).equals(id)) return inbox.getJSONObject(j);
            }
        return null;
    }

    @Test
    public void inboxExpandsReadsAndDeletes() throws Exception {
        ActivityController<MainTabActivity> tabs = signedIn();
        tabs.get().navigateTo(HistoryCache.class.getName());
        // The inbox is the "inbox" child of the HistoryCache group, reached through its static
        // instance.
        NotificationListActivity inbox = (NotificationListActivity) child(HistoryCache.instance, "inbox");
        ListView list = inbox.findViewById(R.id.notification_swipe_list);
        // The adapter appears only after the list has loaded from the server, and this
        // subscriber's inbox must then hold three messages.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 15000));
        layout(list);

        // Tapping the first row makes its hidden full-message view visible, with the text below.
        list.performItemClick(list.getChildAt(0), 0, 0);
        TextView full = list.getChildAt(0).findViewById(R.id.notif_full_message);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals("Selamat datang - Terima kasih telah menggunakan layanan kami.", full.getText().toString());

        // The swipe is aimed at the vertical middle of the second row. The events run from x=400
        // to x=100 over 150 ms, a 300 px drag to the left, which must leave that row's back view
        // with its delete button showing.
        float y = list.getChildAt(1).getTop() + list.getChildAt(1).getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y, 0));
        View back = list.getChildAt(1).findViewById(R.id.swipe_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.findViewById(R.id.swipe_delete).performClick();
        // The delete drops the adapter from 3 rows to 2 at once. The server-side removal is
        // checked later by polling.
        assertEquals(2, list.getAdapter().getCount());
        // The row now at the deleted one's place expands on a tap (no stale open row).
        layout(list);
        // A new layout pass rebuilds the row views after the deletion, so position 1 now holds the
        // message that was third. It must expand on a tap.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.notif_full_message).getVisibility());
        // Message "2" must vanish from the server state. An exception while reading the state
        // counts as not yet, so polling continues for up to 15 s.
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return subscriberInbox("089611110001", "2") == null;
            } catch (Exception e) {
                return false;
            }
        }, 15000));
        // Expanding message "1" does not mark it read on the server at once. The read flag reaches
        // the server only after the tabs are paused, which the next poll checks.
        assertFalse(subscriberInbox("089611110001", "1").getBoolean("read"));
        tabs.pause();
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return subscriberInbox("089611110001", "1").getBoolean("read");
            } catch (Exception e) {
                return false;
            }
        }, 15000));
    }

    @Test
    public void failedInboxLoadShowsMessageAndOkClosesInbox() throws Exception {
        ActivityController<MainTabActivity> tabs = signedIn();
        // The home tab's profile sections hold rows tagged with AnimHost.MenuTag. The notification
        // row is awaited because these rows are filled after the home load.
        ViewGroup sections = AppManager.instance.getLocalActivityManager().getActivity("home").findViewById(R.id.profile_sections);
        assertTrue(AppDriver.waitFor(() -> findTag(sections, "notification") != null, 15000));
        // Clearing the attached number before the tap makes the inbox request return the
        // session-ended message, while the inbox screen itself still opens.
        AppDriver.admin("/stub/attach", "{\"msisdn\":null}");
        findTag(sections, "notification").performClick();
        assertTrue(AppDriver.top(AppManager.instance) instanceof NotificationListActivity);
        assertEquals("Sesi berakhir", dialogText());
        // OK on that dialog leaves the inbox, and the top of the AppManager group must become an
        // AnimHost within 5 s.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.top(AppManager.instance) instanceof AnimHost, 5000));
    }

    /** The home screen's profile section row of that key. */
    private static View findTag(ViewGroup rows, String key) {
        // Returns the first child whose tag is a MenuTag with this key. Rows with another tag or
        // no tag are skipped, and null means no row matches yet.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).getTag() instanceof AnimHost.MenuTag && key.equals(((AnimHost.MenuTag) rows.getChildAt(i).getTag()).key)) return rows.getChildAt(i);
        return null;
    }

    /** Fills the chat tab's form with the demo number and this name, and taps Send. */
    private static void sendChatForm(ChatHomeActivity home, String name) {
        // The form is the "Chat" child of the chat tab. The name is typed into the R.id.message
        // field, and the server stores it as the session's userName.
        InquiryActivity form = (InquiryActivity) child(home, "Chat");
        fill(form, R.id.msisdn, "089611110001");
        fill(form, R.id.message, name);
        form.findViewById(R.id.send).performClick();
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void chatSendsReceivesEndsAndReachesSurvey() throws Exception {
        ChatHomeActivity home = chatTab();
        ChatActivity chat = chat(home);
        JSONObject sessions = state().getJSONObject("webchat").getJSONObject("sessions");
        // Takes the first key of the sessions object, so this chat's session has to be the only
        // one in the server state at this point.
        String session = sessions.keys().next();
        assertEquals("Budi", sessions.getJSONObject(session).getString("userName"));

        fill(chat, R.id.text_input, "Paket saya tidak aktif");
        chat.findViewById(R.id.send_button).performClick();
        ListView messages = chat.findViewById(R.id.messages);
        // The list must reach two rows before the agent's line is injected, so that the reply
        // lands as the third row.
        assertTrue(AppDriver.waitFor(() -> messages.getAdapter().getCount() == 2, 15000));
        // The /stub/agent admin call adds an agent line to this session with workno A7, which the
        // survey later reports as workNo.
        AppDriver.admin("/stub/agent", "{\"session\":\"" + session + "\",\"text\":\"Baik, kami periksa dulu.\",\"workno\":\"A7\"}");
        // The agent's line arrives only through work scheduled on the main looper. Each pass moves
        // the looper clock on by 2 s and then waits up to 0.5 s, for at most 20 passes, stopping
        // once the third row is there.
        for (int i = 0; i < 20 && messages.getAdapter().getCount() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            AppDriver.waitFor(() -> messages.getAdapter().getCount() == 3, 500);
        }
        assertEquals(3, messages.getAdapter().getCount());
        assertEquals("Baik, kami periksa dulu.", ((app.ui.StatusInfo) messages.getAdapter().getItem(2)).message);
        // On the server side, the user's own text is the first stored line of the session.
        assertEquals("Paket saya tidak aktif", sessions(session).getJSONArray("lines").getJSONObject(0).getString("text"));

        // End chat asks for confirmation first. Yes switches the chat tab's group to
        // FeedbackActivity.
        chat.findViewById(R.id.endChat).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> home.getLocalActivityManager().getCurrentActivity() instanceof FeedbackActivity, 5000));
        FeedbackActivity survey = (FeedbackActivity) home.getLocalActivityManager().getCurrentActivity();
        RadioGroup solved = survey.findViewById(R.id.feedback_solved), rating = survey.findViewById(R.id.feedback_rating);
        // The first solved button and the second rating button are picked. The server records them
        // as "1" and "4", so these asserts pin the app's mapping from button index to sent value.
        solved.check(solved.getChildAt(0).getId());
        rating.check(rating.getChildAt(1).getId());
        survey.findViewById(R.id.feedback_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return sessions(session).has("survey");
            } catch (Exception e) {
                return false;
            }
        }, 15000));
        JSONObject done = sessions(session);
        assertTrue(done.getBoolean("ended"));
        assertEquals("A7", done.getJSONObject("survey").getString("workNo"));
        assertEquals("1", done.getJSONObject("survey").getString("solved"));
        assertEquals("4", done.getJSONObject("survey").getString("evaluation"));
        // waitFor with a condition that is always false is a plain 300 ms pause. It lets the
        // thank-you dialog from the submit reply replace the earlier one before its text is read.
        AppDriver.waitFor(() -> false, 300);
        assertEquals(TEXTS.getFeedbackThanksMessage(), dialogText());
    }

    // Back on the chat asks, Yes leads to the survey; Back on the survey asks, Yes ends the session and closes it.
    @Test
    public void backOnChatAndSurveyAsksFirst() throws Exception {
        ChatHomeActivity home = chatTab();
        chat(home);
        // Back is sent to the chat tab's group while the chat is its current child. The first Yes
        // leads to the survey, and the second Yes returns the group to the InquiryActivity form.
        home.onBackPressed();
        assertEquals(TEXTS.getExitChatPrompt(), dialogText());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> home.getLocalActivityManager().getCurrentActivity() instanceof FeedbackActivity, 5000));
        home.onBackPressed();
        assertEquals(TEXTS.getExitChatPrompt(), dialogText());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> home.getLocalActivityManager().getCurrentActivity() instanceof InquiryActivity, 5000));
    }

    private static JSONObject sessions(String id) throws Exception {
        // Throws a JSONException while the session id is absent, and the polling lambdas catch
        // that as not yet.
        return state().getJSONObject("webchat").getJSONObject("sessions").getJSONObject(id);
    }

    @Test
    public void chatWithEmptyNameShowsMessageAndSendsNothing() throws Exception {
        // The sessions are counted before signing in, so any session created by the form would
        // show up as a difference.
        int before = state().getJSONObject("webchat").getJSONObject("sessions").length();
        ChatHomeActivity home = chatTab();
        sendChatForm(home, "");
        assertEquals(TEXTS.getFormCheckMessage(), dialogText());
        // The pause gives any request triggered by the send time to reach the server before the
        // count is compared.
        AppDriver.waitFor(() -> false, 300);
        assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof InquiryActivity);
        assertEquals(before, state().getJSONObject("webchat").getJSONObject("sessions").length());
    }

    /** The chat tab's chat, started from its form. */
    private static ChatActivity chat(ChatHomeActivity home) {
        // Sends the form with a non-empty name and waits up to 15 s for the group to switch to
        // ChatActivity. That switch happens only after the server has created the session.
        sendChatForm(home, "Budi");
        assertTrue(AppDriver.waitFor(() -> home.getLocalActivityManager().getCurrentActivity() instanceof ChatActivity, 15000));
        return (ChatActivity) home.getLocalActivityManager().getCurrentActivity();
    }

    /** The chat's menu button asks for a session, whose reply opens the leave-a-message form. */
    private static ChatActivity2 leaveMessageForm() throws Exception {
        ChatHomeActivity home = chatTab();
        // The menu button's request must come back with the leave-a-message screen as the group's
        // current activity.
        chat(home).findViewById(R.id.menu_popup).performClick();
        assertTrue(AppDriver.waitFor(() -> home.getLocalActivityManager().getCurrentActivity() instanceof ChatActivity2, 15000));
        return (ChatActivity2) home.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void chatMenuWithAgentsBusySaysSoAndStaysInChat() throws Exception {
        ChatHomeActivity home = chatTab();
        ChatActivity chat = chat(home);
        // Agents are set offline only after the chat is open, so only the menu's request sees them
        // as busy. The screen must stay on the chat.
        AppDriver.admin("/stub/agents", "{\"online\":false}");
        chat.findViewById(R.id.menu_popup).performClick();
        assertEquals(TEXTS.getAgentBusyMessage(), dialogText());
        assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof ChatActivity);
    }

    @Test
    public void leaveMessageIsSentAndConfirmed() throws Exception {
        // The count taken before sending gives the index at which the new message must appear.
        int before = state().getJSONObject("webchat").getJSONArray("left_messages").length();
        ChatActivity2 form = leaveMessageForm();
        fill(form, R.id.leave_contact_input, "Budi Santoso");
        fill(form, R.id.leave_reply_input, "budi@example.invalid");
        fill(form, R.id.leave_title_input, "Kuota hilang");
        fill(form, R.id.leave_body_input, "Kuota saya berkurang tanpa pemakaian.");
        form.findViewById(R.id.leave_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> {
            try {
                return state().getJSONObject("webchat").getJSONArray("left_messages").length() == before + 1;
            } catch (Exception e) {
                return false;
            }
        }, 15000));
        JSONObject m = state().getJSONObject("webchat").getJSONArray("left_messages").getJSONObject(before);
        assertEquals("Kuota hilang", m.getString("title"));
        assertEquals("Kuota saya berkurang tanpa pemakaian.", m.getString("content"));
        assertEquals("budi@example.invalid", m.getString("emailId"));
        assertEquals("Budi Santoso", m.getString("linkMan"));
        // Field names, including messagePrupose, are matched exactly as the server records them.
        assertEquals("3", m.getString("messagePrupose"));
        assertEquals("S2", m.getString("sessionId"));
        AppDriver.waitFor(() -> false, 300);
        assertEquals(TEXTS.getFeedbackReceivedMessage(), dialogText());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> false, 300);
        // After OK, the chat tab must still be selected and its group back on the InquiryActivity
        // form.
        assertEquals(ChatHomeActivity.class.getName(), MainTabActivity.getInstance().tabHost.getCurrentTabTag());
        assertTrue(ChatHomeActivity.current.getLocalActivityManager().getCurrentActivity() instanceof InquiryActivity);
    }

    // Another tab while the leave-a-message form is open: asks first; Yes ends the chat session and switches.
    @Test
    public void leavingChatByTabAsksThenEndsSessionAndSwitches() throws Exception {
        ChatActivity2 form = leaveMessageForm();
        MainTabActivity tabs = MainTabActivity.getInstance();
        // Tapping tab 0 while the form is open does not switch at once. The current tab tag stays
        // on the chat tab until Yes is pressed on the prompt.
        tabs.tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        assertEquals(TEXTS.getExitChatPrompt(), dialogText());
        assertEquals(ChatHomeActivity.class.getName(), tabs.tabHost.getCurrentTabTag());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> tabs.tabHost.getCurrentTab() == 0, 5000));
        // Yes must also finish the leave-a-message activity, as part of ending the session.
        assertTrue(form.isFinishing());
    }

    @Test
    public void leaveMessageWithEmptyBodyMarksItAndSendsNothing() throws Exception {
        int before = state().getJSONObject("webchat").getJSONArray("left_messages").length();
        ChatActivity2 form = leaveMessageForm();
        fill(form, R.id.leave_contact_input, "Budi Santoso");
        fill(form, R.id.leave_reply_input, "budi@example.invalid");
        fill(form, R.id.leave_title_input, "Kuota hilang");
        // Only the body is left empty; the other three fields are filled.
        form.findViewById(R.id.leave_submit).performClick();
        assertEquals(TEXTS.getFormCheckMessage(), dialogText());
        // getCreatedFromResId tells which drawable resource a background came from. The empty body
        // must get the error background, while a filled field keeps input_normal.
        assertEquals(R.drawable.indicator_input_error,
                shadowOf(form.findViewById(R.id.leave_body_input).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.input_normal,
                shadowOf(form.findViewById(R.id.leave_title_input).getBackground()).getCreatedFromResId());
        AppDriver.waitFor(() -> false, 300);
        assertEquals(before, state().getJSONObject("webchat").getJSONArray("left_messages").length());
    }

    @Test
    public void contactUsShowsServerPageAndRowsDialAndBrowse() throws Exception {
        ActivityController<MainTabActivity> tabs = signedIn();
        tabs.get().navigateTo(ContactCache.class.getName());
        ContactInfoActivity contact = (ContactInfoActivity) child(ContactCache.instance, "contact");
        TextView title = contact.findViewById(R.id.package_text);
        // The title comes from the server's contact page, which loads asynchronously.
        assertTrue(AppDriver.waitFor(() -> "Hubungi Kami".contentEquals(title.getText()), 15000));

        TextView phone = (TextView) ((android.view.ViewGroup) contact.findViewById(R.id.contact_phones)).getChildAt(0).findViewById(R.id.contact_row_text);
        assertEquals("021-555-0100", phone.getText().toString());
        phone.performClick();
        // Tapping a phone row starts an ACTION_CALL intent with a tel: URI of the shown number.
        // getNextStartedActivity consumes that intent, so the next check sees only the web row's
        // intent.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:021-555-0100", call.getDataString());

        ((android.view.ViewGroup) contact.findViewById(R.id.contact_webs)).getChildAt(0).findViewById(R.id.contact_row_text).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.example.invalid", web.getDataString());
    }

    @Test
    public void contactUsFirstOpenedWithoutNewerPageShowsDefaultText() throws Exception {
        // The server's page is at version 1, the version sent when nothing is stored: its reply carries no data.
        JSONObject server = ReflectionHelpers.getField(AppDriver.server, "state");
        // The server's state object is reached by reflection. The lock is taken on that object, so
        // this edit cannot interleave with other code that synchronizes on it.
        synchronized (server) { server.getJSONObject("contact_us").put("version", 1); }
        ActivityController<MainTabActivity> tabs = signedIn();
        tabs.get().navigateTo(ContactCache.class.getName());
        ContactInfoActivity contact = (ContactInfoActivity) child(ContactCache.instance, "contact");
        TextView info = contact.findViewById(R.id.contact_info_text);
        assertTrue(AppDriver.waitFor(() -> TEXTS.getContactUsMessage().contentEquals(info.getText()), 15000));
    }

    @Test
    public void tipOpensItsPage() throws Exception {
        ActivityController<MainTabActivity> tabs = signedIn();
        // findText returns the clickable tab view rather than just its label, so the tap is
        // handled as a tab switch.
        findText(tabs.get().tabHost.getTabWidget(), "Tips").performClick();
        assertEquals(TipsGroup.class.getName(), tabs.get().tabHost.getCurrentTabTag());
        TipsFragment tips = (TipsFragment) TipsGroup.instance.getLocalActivityManager().getCurrentActivity();
        View row = findText(tips.getWindow().getDecorView(), "Hemat kuota data");
        assertNotNull(row);
        row.performClick();
        assertTrue(TipsGroup.instance.getLocalActivityManager().getCurrentActivity() instanceof TipsActivity);
        TipsActivity tip = (TipsActivity) TipsGroup.instance.getLocalActivityManager().getCurrentActivity();
        WebView web = tip.findViewById(R.id.tips_web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The tip page is loaded from the local server's own port, with the post path and the
        // profile's lang=id.
        assertEquals("http://127.0.0.1:" + AppDriver.server.getPort() + "/pro/api/selfcare/posts/index/41?lang=id", url);
    }

    /** The clickable view (or the view itself) that shows this text. */
    private static View findText(View v, String text) {
        // Searches depth-first, checking children in order, and the first match wins. On a match
        // it climbs the parents to the nearest view with a click listener, and falls back to the
        // TextView itself when none has one.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners()) return p;
            return v;
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
