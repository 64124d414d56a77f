// Stand-in for the ticket REST API that the app's Retrofit interfaces MaxisClient and CrtnMaxisClient
// call: GET authorization (a permission decision), GET issues/{id} (a ticket), POST issues/{id}/edits
// (path edits: status, impact, engagements...) and POST issues (a new ticket, e.g. feedback). It works
// on the same tickets as the MCC stand-in, in the REST shape: kerberos identities, "tt" extensions,
// ISO-8601 dates. Errors are {"message"} with 4xx statuses.
package standin;

import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Tickets {
    private static final Map<String, String> ENGAGEMENT_STATUS = Map.of("CHECKED_IN", "Engaged", "NOTIFIED", "Notified",
            "CHECKED_OUT", "CheckedOut", "REMOVED", "Removed");
    private final StandInServer s;

    Tickets(StandInServer s) {
        this.s = s;
    }

    StandInServer.Reply handle(String method, String path, Map<String, String> query, String body, String caller) throws JSONException {
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1); // the app's SigV4 signer ends each path with '/'
        if (path.endsWith("/authorization")) {
            JSONObject t = ticket(query.get("resource"));
            String level = t.optString("accessLevel", "PUBLIC");
            boolean allowed = !level.equals("PRIVATE_LOCKED") && !("CAN_EDIT".equals(query.get("operation")) && level.equals("READ_ONLY"));
            return StandInServer.Reply.json(200, new JSONObject().put("authorization", allowed ? "ALLOW" : "DENY"));
        }
        String[] parts = path.substring(path.indexOf("/issues") + 7).split("/");
        if (parts.length <= 1 && method.equals("POST")) return create(new JSONObject(body));
        JSONObject t = ticket(parts.length > 1 ? parts[1] : null);
        if (parts.length == 2 && method.equals("GET")) return StandInServer.Reply.json(200, view(t));
        if (parts.length == 3 && parts[2].equals("edits") && method.equals("POST")) {
            for (JSONObject edit : Sos.list(new JSONObject(body).optJSONArray("pathEdits"))) edit(t, edit, caller);
            t.put("lastUpdatedAt", StandInServer.now());
            return StandInServer.Reply.json(200, new JSONObject());
        }
        throw new StandInServer.Failure(405, "MethodNotAllowed", method + " " + path);
    }

    private JSONObject ticket(String id) {
        JSONObject t = id == null ? null : s.tickets.get(id);
        if (t == null) throw new StandInServer.Failure(404, "ResourceNotFound", "No issue " + id);
        return t;
    }

    private static JSONObject view(JSONObject t) throws JSONException {
        JSONObject description = t.optJSONObject("description"), status = t.optJSONObject("status");
        JSONObject tt = new JSONObject().put("impact", t.optString("severity", "SEV_5").substring(4).replace('_', '.'))
                .put("status", status == null ? null : status.optString("value")).put("confCallDetails", t.opt("confCallDetails"))
                .put("migrationStatus", t.opt("migrationStatus"));
        JSONArray engagements = new JSONArray();
        for (JSONObject e : Sos.list(t.optJSONArray("engagements"))) {
            engagements.put(new JSONObject().put("id", maxisId(e.optJSONObject("engagementId"))).put("email", e.opt("engagedEmailAddress"))
                    .put("status", ENGAGEMENT_STATUS.get(e.optString("status"))).put("pagingText", e.opt("engagementMessage"))
                    .put("lastCheckedInByIdentity", maxisId(e.optJSONObject("lastCheckedInBy")))
                    .put("lastUpdatedDate", StandInServer.iso(e.optLong("lastUpdatedAt", t.getLong("lastUpdatedAt")))));
        }
        return new JSONObject().put("id", t.get("ticketId")).put("title", t.opt("title"))
                .put("description", description == null ? null : description.opt("content"))
                .put("descriptionContentType", description == null ? null : description.opt("type"))
                .put("lastUpdatedDate", StandInServer.iso(t.getLong("lastUpdatedAt"))).put("createDate", StandInServer.iso(t.getLong("createdAt")))
                .put("submitterIdentity", maxisId(t.optJSONObject("submitter"))).put("assigneeIdentity", maxisId(t.optJSONObject("assignee")))
                .put("extensions", new JSONObject().put("tt", tt)).put("engagementList", engagements)
                .put("aliases", t.has("shortId") ? new JSONArray().put(new JSONObject().put("id", t.get("shortId"))) : null)
                .put("next_step", t.opt("next_step"));
    }

    private static String maxisId(JSONObject identity) {
        if (identity == null) return null;
        String value = identity.optString("value");
        return identity.optString("namespace").equals("RESOLVER_GROUP") ? "group:" + value
                : value.startsWith("kerberos:") ? value : "kerberos:" + value + "@CORP.EXAMPLE";
    }

    /** "kerberos:jdoe@CORP.EXAMPLE" is the MIDWAY identity jdoe. */
    private static JSONObject identity(String maxisId) throws JSONException {
        String value = maxisId.substring(maxisId.indexOf(':') + 1);
        return new JSONObject().put("namespace", "MIDWAY").put("value", value.contains("@") ? value.substring(0, value.indexOf('@')) : value);
    }

    private static void edit(JSONObject t, JSONObject edit, String caller) throws JSONException {
        String op = StandInServer.str(edit, "editAction", "operation", "op"), path = edit.getString("path");
        Object data = edit.has("data") ? edit.get("data") : edit.opt("value");
        if (!"PUT".equals(op)) throw new StandInServer.Failure(400, "ValidationException", "Unsupported edit " + op + " " + path);
        if (path.equals("/status") || path.equals("/extensions/tt/status")) {
            t.getJSONObject("status").put("value", data.toString());
        } else if (path.equals("/extensions/tt/impact")) {
            t.put("severity", "SEV_" + data.toString().replace('.', '_'));
        } else if (path.startsWith("/engagementList/")) {
            JSONObject e = data instanceof JSONObject o ? o : new JSONObject();
            String status = ENGAGEMENT_STATUS.entrySet().stream().filter(x -> x.getValue().equals(e.optString("status")))
                    .map(Map.Entry::getKey).findFirst().orElse("NOTIFIED");
            JSONObject engagement = Mcc.engage(t, identity(path.substring(16)), status, e.optString("pagingText", null));
            if (e.has("email")) engagement.put("engagedEmailAddress", e.get("email"));
            if (status.equals("CHECKED_IN")) engagement.put("lastCheckedInBy", new JSONObject().put("namespace", "MIDWAY").put("value", caller));
        } else {
            t.put(path.substring(path.lastIndexOf('/') + 1), data);
        }
    }

    /** A new ticket from the request (feedback or a feature request); the request is kept as received. */
    private StandInServer.Reply create(JSONObject req) throws JSONException {
        String id = StandInServer.newId();
        JSONObject tt = req.optJSONObject("extensions") == null ? null : req.getJSONObject("extensions").optJSONObject("tt");
        JSONObject requester = identity(req.optString("requesterIdentity", "kerberos:unknown"));
        long now = StandInServer.now();
        JSONObject t = new JSONObject().put("ticketId", id).put("shortId", "T" + (10000 + s.tickets.size())).put("title", req.optString("title"))
                .put("description", new JSONObject().put("content", req.optString("description")).put("type", "PLAINTEXT"))
                .put("status", new JSONObject().put("value", "Assigned")).put("severity", "SEV_" + (tt == null ? "5" : tt.optString("impact", "5")))
                .put("requester", requester).put("submitter", requester)
                .put("assignedGroup", new JSONObject().put("namespace", "RESOLVER_GROUP")
                        .put("value", tt != null && tt.has("assignedGroup") ? tt.getString("assignedGroup") : req.optString("assignedFolder")))
                .put("createdAt", now).put("lastUpdatedAt", now).put("accessLevel", "PUBLIC").put("next_step", req.opt("next_step"))
                .put("labels", req.opt("labels"));
        s.tickets.put(s.mcc.loadTicket(t), t);
        s.record("issues", new JSONObject(req.toString()).put("id", id));
        return StandInServer.Reply.json(201, new JSONObject().put("id", id));
    }
}
