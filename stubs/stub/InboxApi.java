/*
 * STAND-IN SERVER (inbox, contact us, tips and the web chat servlet). A plain local stand-in for the
 * operator's backend, for runs and tests only. The web chat is a relay: what the user sends is
 * stored, and the agent's lines are those an operator (a run or test) posts to POST /stub/agent
 * {session, text[, workno]}; nothing is answered on the agent's behalf. POST /stub/agents {online}
 * says whether an agent can take a new session.
 */
package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InboxApi {
    private static final String SELFCARE = "/pro/api/selfcare/";

    static JSONObject handle(StubServer s, String path, JSONObject req, String host) throws JSONException {
        if (path.equals("/csp-magent-client/WebchatServerlet")) return webchat(s, req);
        if (path.equals("/stub/agent")) return agent(s, req);
        if (path.equals("/stub/agents")) return agents(s, req);
        if (!path.startsWith(SELFCARE)) return null;
        String op = path.substring(SELFCARE.length());
        if (op.equals("contactus/get")) return contactUs(s, req);
        if (!op.startsWith("notification/")) return null;
        JSONObject sub = s.attached();
        if (sub == null) return StubServer.err(208, "id".equals(req.optString("lang")) ? "Sesi berakhir" : "Session expired");
        JSONArray inbox = sub.optJSONArray("inbox");
        if (inbox == null) sub.put("inbox", inbox = new JSONArray());
        switch (op) {
            case "notification/inbox": {
                JSONArray out = new JSONArray();
                for (int i = 0; i < inbox.length(); i++) {
                    JSONObject m = inbox.getJSONObject(i);
                    String date = m.optString("date");
                    out.put(new JSONObject().put("id", String.valueOf(m.opt("id"))).put("status", m.optBoolean("read") ? 1 : 0)
                            .put("date", date.length() == 10 ? date + " 00:00:00" : date)
                            .put("message", m.optString("title") + " - " + m.optString("body")));
                }
                return new JSONObject().put("code", 200).put("message", "OK").put("data", out);
            }
            case "notification/read": {
                JSONArray ids = req.optJSONArray("notification_id");
                for (int j = 0; ids != null && j < ids.length(); j++)
                    for (int i = 0; i < inbox.length(); i++)
                        if (String.valueOf(inbox.getJSONObject(i).opt("id")).equals(ids.optString(j))) inbox.getJSONObject(i).put("read", true);
                return StubServer.ok("OK", new JSONObject());
            }
            case "notification/delete": {
                for (int i = 0; i < inbox.length(); i++)
                    if (String.valueOf(inbox.getJSONObject(i).opt("id")).equals(req.optString("id"))) {
                        inbox.remove(i);
                        return StubServer.ok("OK", new JSONObject());
                    }
                return StubServer.err(404, "id".equals(req.optString("lang")) ? "Pesan tidak ditemukan" : "No such message");
            }
            default:
                return null;
        }
    }

    /** The contact page; its content is sent only when the app's copy (request "version") is older. */
    private static JSONObject contactUs(StubServer s, JSONObject req) throws JSONException {
        JSONObject c = s.state.getJSONObject("contact_us");
        JSONObject reply = new JSONObject().put("code", 200).put("message", "OK");
        if (req.optInt("version", 1) < c.optInt("version"))
            reply.put("data", new JSONObject().put("content", new JSONObject(c.toString())));
        return reply;
    }

    /** The page of one tip (posts/index/{id}?lang=xx), as the tips screen's web view shows it. */
    static String postPage(StubServer s, String path, String query) {
        synchronized (s.state) {
            JSONObject post = s.state.optJSONObject("posts").optJSONObject(path.substring(path.lastIndexOf('/') + 1));
            if (post == null) return "<html><body><h1>404</h1></body></html>";
            String lang = query != null && query.contains("lang=id") ? "_id" : "";
            return "<html><body><h1>" + post.optString("title" + lang, post.optString("title")) + "</h1><p>"
                    + post.optString("body" + lang, post.optString("body")) + "</p></body></html>";
        }
    }

    // ---- web chat ----

    private static JSONObject chat(int code, String desc) throws JSONException {
        return new JSONObject().put("resultCode", code).put("resultDesc", desc);
    }

    private static JSONObject webchat(StubServer s, JSONObject req) throws JSONException {
        JSONObject chat = s.state.getJSONObject("webchat");
        JSONObject sessions = chat.getJSONObject("sessions");
        String op = req.optString("operationType");
        if (op.equals("1")) {
            if (req.optString("userNumber").isEmpty() || req.optString("userName").isEmpty()) return chat(1, "userNumber and userName are required");
            if (!chat.optBoolean("agents_online")) return chat(1, "No agent available");
            int n = chat.optInt("next_session", 1);
            chat.put("next_session", n + 1);
            String id = "S" + n;
            sessions.put(id, new JSONObject().put("userNumber", req.optString("userNumber")).put("userName", req.optString("userName"))
                    .put("serviceType", req.optString("serviceType")).put("clientIp", req.optString("clientIp"))
                    .put("lines", new JSONArray()).put("pending", new JSONArray()).put("workno", "").put("ended", false));
            return chat(0, "OK").put("sessionId", id);
        }
        if (op.equals("6")) {
            JSONObject m = new JSONObject();
            for (String k : new String[] {"userNumber", "userName", "sessionId", "linkMan", "emailId", "messagePrupose", "replyVia", "title", "content"})
                m.put(k, req.optString(k));
            chat.getJSONArray("left_messages").put(m);
            return chat(0, "OK");
        }
        JSONObject session = sessions.optJSONObject(req.optString("sessionId"));
        if (session == null) return chat(1, "No such session");
        switch (op) {
            case "2":
                if (session.optBoolean("ended")) return chat(1, "Session ended");
                session.getJSONArray("lines").put(new JSONObject().put("from", "user").put("text", req.optString("sendMessge")));
                return chat(0, "OK");
            case "3": {
                if (session.optBoolean("ended")) return chat(1, "Session ended");
                JSONArray pending = session.getJSONArray("pending");
                String text = "";
                if (pending.length() > 0) {
                    text = pending.getString(0);
                    pending.remove(0);
                    session.getJSONArray("lines").put(new JSONObject().put("from", "agent").put("text", text));
                }
                return chat(0, "OK").put("receiveMessage", text).put("workno", session.optString("workno"));
            }
            case "4":
                session.put("ended", true);
                return chat(0, "OK");
            case "5":
                session.put("survey", new JSONObject().put("workNo", req.optString("workNo")).put("solved", req.optString("solved"))
                        .put("evaluation", req.optString("evaluation")).put("remark", req.optString("remark")));
                return chat(0, "OK");
            default:
                return chat(1, "Unknown operation");
        }
    }

    /** Admin: whether an agent can take a new session (operation 1); without one it is refused. */
    private static JSONObject agents(StubServer s, JSONObject req) throws JSONException {
        s.state.getJSONObject("webchat").put("agents_online", req.optBoolean("online"));
        return StubServer.ok("OK", s.state.getJSONObject("webchat"));
    }

    /** Admin: an agent's line for a session, handed to the app on its next poll. */
    private static JSONObject agent(StubServer s, JSONObject req) throws JSONException {
        JSONObject session = s.state.getJSONObject("webchat").getJSONObject("sessions").optJSONObject(req.optString("session"));
        if (session == null) return StubServer.err(404, "No such session");
        session.getJSONArray("pending").put(req.optString("text"));
        if (req.has("workno")) session.put("workno", req.optString("workno"));
        return StubServer.ok("OK", session);
    }
}
