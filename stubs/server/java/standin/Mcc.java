// Stand-in for the MCC GraphQL backend (POST .../graphql, Apollo's {"operationName", "query",
// "variables"}): the paging profile (contact, devices, plans), contacts, devices and plans, tickets
// with comments, engagements, holds and synopsis, event engagements (which page a contact) and
// readiness risks. Each root field of the operation's document is resolved on the in-memory data
// and the answer holds just the fields the document selects (fragments, __typename included), with
// Timestamp scalars as ISO-8601 strings; failures are GraphQL errors with extensions.code.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Mcc {
    /**
     * The tokenizer has no rule for # comments or for block strings. A query containing them is
     * split into stray tokens, where GraphQL skips comments and reads a block string as one value.
     */
    private static final Pattern TOKEN = Pattern.compile("\\.\\.\\.|[{}():!\\[\\]=@$]|\"(?:[^\"\\\\]|\\\\.)*\"|[-\\w.]+");
    /** GraphQL type of the objects a field holds, for __typename. */
    private static final Map<String, String> TYPES = Map.ofEntries(Map.entry("status", "TicketStatus"),
            Map.entry("description", "Message"), Map.entry("message", "Message"), Map.entry("ticket", "TicketyIncident"),
            Map.entry("comments", "TicketComment"), Map.entry("engagements", "TicketEngagement"),
            Map.entry("synopsis", "Synopsis"), Map.entry("draftSynopsis", "SynopsisDocument"),
            Map.entry("publishedSynopsis", "SynopsisDocument"), Map.entry("contacts", "DescribeContact"));
    private static final List<String> STATUSES = List.of("Assigned", "Work in Progress", "Researching", "Pending", "Closed", "Resolved");

    private final StandInServer s;

    Mcc(StandInServer s) {
        this.s = s;
    }

    /** A selection: a field (with its arguments and sub-selections), a fragment spread, or an inline fragment. */
    private record Sel(String name, String alias, Map<String, String> args, List<Sel> sub, String spread) {}

    private static final class GraphQlError extends RuntimeException {
        final String code;

        GraphQlError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    StandInServer.Reply handle(JSONObject request, String caller) throws JSONException {
        List<String> t = new ArrayList<>();
        Matcher m = TOKEN.matcher(request.getString("query"));
        while (m.find()) t.add(m.group());
        Map<String, List<Sel>> fragments = new HashMap<>();
        List<Sel> operation = null;
        for (int[] i = {0}; i[0] < t.size(); ) {
            if (t.get(i[0]).equals("fragment")) {
                String name = t.get(i[0] + 1);
                // The fragment's type condition is skipped along with "on", so its fields are
                // applied to any object the fragment is spread into.
                i[0] += 4;
                fragments.put(name, selections(t, i));
            } else {
                while (!t.get(i[0]).equals("{")) i[0]++;
                List<Sel> op = selections(t, i);
                // Only the first operation in the document is run, and the request's operationName
                // is never read. GraphQL executes the operation that operationName names when a
                // document holds several.
                if (operation == null) operation = op;
            }
        }
        JSONObject variables = request.optJSONObject("variables") == null ? new JSONObject() : request.getJSONObject("variables");
        JSONObject data = new JSONObject();
        JSONArray errors = new JSONArray();
        for (Sel field : operation) {
            JSONObject args = new JSONObject();
            // Literal arguments keep their raw token text, so a string literal still carries its
            // quotes. Unlike GraphQL, nothing is coerced to the argument's declared type.
            for (Map.Entry<String, String> a : field.args().entrySet()) args.put(a.getKey(), a.getValue().startsWith("$") ? variables.opt(a.getValue().substring(1)) : a.getValue());
            try {
                data.put(key(field), project(resolve(field.name(), args, caller), field.sub(), TYPES.get(field.name()), fragments));
            } catch (GraphQlError e) {
                // A failed field becomes null in data whether or not the schema marks it non-null.
                // GraphQL would instead propagate the null to the nearest nullable parent.
                data.put(key(field), JSONObject.NULL);
                errors.put(new JSONObject().put("message", e.getMessage()).put("path", new JSONArray().put(key(field)))
                        .put("extensions", new JSONObject().put("code", e.code)));
            }
        }
        JSONObject out = new JSONObject().put("data", data);
        return StandInServer.Reply.json(200, errors.length() == 0 ? out : out.put("errors", errors));
    }

    private static List<Sel> selections(List<String> t, int[] i) {
        List<Sel> list = new ArrayList<>();
        i[0]++; // {
        // Directives such as @include and @skip are not applied. The loop reads their tokens as if
        // they were ordinary selections.
        while (!t.get(i[0]).equals("}")) {
            String tok = t.get(i[0]++);
            if (tok.equals("...")) {
                if (t.get(i[0]).equals("on")) {
                    // The type name after "on" is dropped, and fill later merges the fragment's
                    // fields into every object. GraphQL applies an inline fragment only when the
                    // object's type matches.
                    i[0] += 2;
                    list.add(new Sel(null, null, Map.of(), selections(t, i), null));
                } else {
                    list.add(new Sel(null, null, Map.of(), null, t.get(i[0]++)));
                }
                continue;
            }
            String alias = null;
            if (t.get(i[0]).equals(":")) {
                alias = tok;
                tok = t.get(i[0] + 1);
                i[0] += 2;
            }
            Map<String, String> args = new LinkedHashMap<>();
            if (t.get(i[0]).equals("(")) {
                // Each argument is read as exactly a name, a colon and one value token, so list
                // and object literals are not parsed as GraphQL defines them.
                for (i[0]++; !t.get(i[0]).equals(")"); i[0] += 3) {
                    String name = t.get(i[0]), value = t.get(i[0] + 2);
                    if (value.equals("$")) value = "$" + t.get(++i[0] + 2);
                    args.put(name, value);
                }
                i[0]++;
            }
            list.add(new Sel(tok, alias, args, t.get(i[0]).equals("{") ? selections(t, i) : null, null));
        }
        i[0]++; // }
        return list;
    }

    private static String key(Sel field) {
        return field.alias() != null ? field.alias() : field.name();
    }

    /** The selected fields of a value; times become ISO-8601 strings. */
    private static Object project(Object value, List<Sel> sels, String type, Map<String, List<Sel>> fragments) throws JSONException {
        if (value == null || value == JSONObject.NULL) return JSONObject.NULL;
        if (value instanceof List<?> l) value = new JSONArray(l);
        if (value instanceof JSONArray a) {
            JSONArray out = new JSONArray();
            for (Object v : StandInServer.items(a)) out.put(project(v, sels, type, fragments));
            return out;
        }
        if (!(value instanceof JSONObject o) || sels == null) return value;
        JSONObject out = new JSONObject();
        fill(o, sels, o.optString("__typename", type != null ? type : ""), fragments, out);
        return out;
    }

    private static void fill(JSONObject o, List<Sel> sels, String type, Map<String, List<Sel>> fragments, JSONObject out) throws JSONException {
        for (Sel sel : sels) {
            if (sel.spread() != null || sel.name() == null) {
                fill(o, sel.spread() != null ? fragments.get(sel.spread()) : sel.sub(), type, fragments, out);
            } else if (sel.name().equals("__typename")) {
                out.put(key(sel), type);
            } else {
                // A field name is never checked against a schema, so a missing key simply gives
                // null. GraphQL validation rejects a field that the type does not define.
                Object v = o.opt(sel.name());
                if (v instanceof Number n && StandInServer.TIME_KEYS.contains(sel.name())) v = StandInServer.iso(n.longValue());
                // Unless the object carries its own __typename, any field missing from TYPES
                // reports TicketIdentity. A GraphQL server reports each object's actual type.
                out.put(key(sel), project(v, sel.sub(), TYPES.getOrDefault(sel.name(), "TicketIdentity"), fragments));
            }
        }
    }

    // ---- resolvers ----

    private Object resolve(String field, JSONObject args, String caller) throws JSONException {
        JSONObject req = args.optJSONObject("request") == null ? new JSONObject() : args.getJSONObject("request");
        switch (field) {
            case "sosProfile": {
                JSONObject c = contact(req.optString("contactArn"));
                return new JSONObject().put("contact", c).put("devices", s.devicesOf(c.getString("arn")))
                        .put("plans", s.plans.values().stream().filter(p -> c.opt("arn").equals(p.opt("contactArn"))).toList());
            }
            case "listContacts": {
                String prefix = req.optString("aliasPrefix", ""), owner = req.optString("ownerIdentifier", null);
                String tenant = req.optString("tenantName", null), ownerType = req.optString("ownerType", null);
                List<JSONObject> found = s.contacts.values().stream()
                        .filter(c -> c.optString("alias").startsWith(prefix))
                        .filter(c -> tenant == null || c.optString("arn").contains("contact/" + tenant + ":"))
                        .filter(c -> owner == null || Sos.list(c.optJSONArray("owners")).stream().anyMatch(o ->
                                owner.equals(o.optString("identifier")) && (ownerType == null || ownerType.equals(o.optString("type")))))
                        .toList();
                int start = Integer.parseInt(req.optString("nextToken", "0")), end = Math.min(found.size(), start + req.optInt("maxResults", 25));
                return ok("Found " + found.size()).put("contacts", found.subList(Math.min(start, end), end))
                        .put("nextToken", end < found.size() ? String.valueOf(end) : null);
            }
            case "createDevice": {
                JSONObject c = contact(req.optString("contactArn"));
                String arn = c.getString("arn").replace(":contact/", ":device/") + "/" + StandInServer.newId();
                s.devices.put(arn, new JSONObject().put("arn", arn).put("contactArn", c.get("arn")).put("name", req.optString("name"))
                        .put("type", StandInServer.str(req, "type", "deviceType")).put("deliveryAddress", req.optString("deliveryAddress"))
                        .put("status", "NOT_ACTIVATED").put("versionNumber", 1));
                newActivationCode(arn);
                return ok("Device created").put("arn", arn);
            }
            case "activateDevice": {
                JSONObject d = device(StandInServer.str(req, "arn", "deviceArn"));
                if (!d.optString("activationCode").equals(req.optString("activationCode"))) {
                    return ok("Activation code does not match").put("code", "400").put("success", false);
                }
                d.put("status", "ACTIVATED").put("versionNumber", d.getInt("versionNumber") + 1).remove("activationCode");
                return ok("Device activated");
            }
            case "resetActivationCode":
                newActivationCode(device(StandInServer.str(req, "arn", "deviceArn")).getString("arn"));
                return ok("Activation code sent");
            case "updateDevice": {
                JSONObject d = device(StandInServer.str(req, "arn", "deviceArn"));
                for (String k : List.of("name", "type", "deliveryAddress")) if (StandInServer.str(req, k) != null) d.put(k, req.get(k));
                d.put("versionNumber", d.getInt("versionNumber") + 1);
                return ok("Device updated");
            }
            case "deleteDevice": {
                String arn = device(StandInServer.str(req, "arn", "deviceArn")).getString("arn");
                s.devices.remove(arn);
                s.takePushes(arn);
                for (JSONObject p : s.plans.values()) {
                    for (JSONObject stage : Sos.list(p.optJSONArray("stages"))) {
                        JSONArray kept = new JSONArray();
                        for (JSONObject target : Sos.list(stage.optJSONArray("targets"))) {
                            if (!arn.equals(target.optJSONObject("targetInfo") == null ? null : target.getJSONObject("targetInfo").optString("deviceArn"))) kept.put(target);
                        }
                        stage.put("targets", kept);
                    }
                }
                return ok("Device deleted");
            }
            case "updatePlan": {
                JSONObject p = s.plans.get(req.optString("arn"));
                if (p == null) throw new GraphQlError("NOT_FOUND/plan", "No plan " + req.optString("arn"));
                if (req.has("name")) p.put("name", req.get("name"));
                Object stages = req.opt("stages");
                if (stages != null) p.put("stages", stages instanceof String str ? new JSONArray(str) : stages);
                p.put("versionNumber", p.getInt("versionNumber") + 1);
                return ok("Plan updated");
            }
            case "getTicket":
                return ok("OK").put("ticket", readable(ticket(req)));
            case "getTicketMetadata": {
                JSONObject t = ticket(req);
                return ok("OK").put("ticket", isPrivate(t) ? new JSONObject().put("ticketId", t.get("ticketId"))
                        .put("accessLevel", t.get("accessLevel")) : t);
            }
            case "getTicketComments": {
                JSONObject t = readable(ticket(req));
                JSONArray threads = req.optJSONArray("threadNames");
                List<JSONObject> found = Sos.list(t.optJSONArray("comments")).stream()
                        .filter(c -> threads == null || StandInServer.items(threads).contains(c.optString("threadName")))
                        .sorted(Comparator.comparingLong((JSONObject c) -> c.optLong("createdAt")).reversed()).toList();
                int start = Integer.parseInt(req.optString("nextToken", "0"));
                int end = Math.min(found.size(), start + req.optInt("maxResults", req.optInt("maxPageSize", 35)));
                return ok("OK").put("comments", found.subList(Math.min(start, end), end))
                        .put("nextToken", end < found.size() ? String.valueOf(end) : null);
            }
            case "getTicketEngagements":
                return ok("OK").put("engagements", readable(ticket(req)).get("engagements"));
            case "getTicketHoldDetails": {
                JSONObject t = readable(ticket(req));
                boolean active = Sos.list(t.optJSONArray("holds")).stream().anyMatch(h -> "ALARM".equals(h.optString("state")));
                return ok("OK").put("holds", t.get("holds")).put("errors", t.opt("holdErrors")).put("hasActiveHolds", active);
            }
            case "getTicketSynopsis":
                return ok("OK").put("synopsis", synopsis(readable(ticket(req))));
            case "generateTicketSynopsis": {
                JSONObject t = readable(ticket(req));
                if (Sos.list(t.optJSONArray("comments")).isEmpty()) return ok("Nothing to summarize").put("code", "400");
                synopsisOf(t).put("generationState", "GENERATION_IN_PROGRESS");
                return ok("Generation started");
            }
            case "publishTicketSynopsis": {
                JSONObject t = readable(ticket(req)), syn = synopsisOf(t), draft = syn.optJSONObject("draftSynopsis");
                if (draft == null && !req.has("content")) throw new GraphQlError("NOT_FOUND/synopsis", "No draft synopsis");
                syn.put("publishedSynopsis", new JSONObject().put("synopsisType", "PUBLISHED").put("author", caller)
                        .put("content", req.optString("content", draft == null ? "" : draft.optString("content")))
                        .put("createdAt", StandInServer.now()));
                return ok("Synopsis published");
            }
            case "createTicketComment": {
                JSONObject t = readable(ticket(req)), message = req.optJSONObject("message");
                String type = StandInServer.str(message, "type", "contentType");
                JSONObject comment = new JSONObject().put("ticketId", t.get("ticketId")).put("commentId", StandInServer.newId())
                        .put("threadName", req.optString("threadName", "CORRESPONDENCE")).put("author", identity("MIDWAY", caller))
                        .put("message", new JSONObject().put("content", StandInServer.str(message, "content")).put("type", type == null ? "PLAINTEXT" : type))
                        .put("createdAt", StandInServer.now()).put("lastUpdatedAt", StandInServer.now());
                t.append("comments", comment).put("lastUpdatedAt", StandInServer.now());
                return ok("Comment created").put("commentId", comment.get("commentId"));
            }
            case "checkInIdentityToTicket": {
                JSONObject t = readable(ticket(req));
                JSONObject id = req.optJSONObject("identity") != null ? req.getJSONObject("identity") : req.optJSONObject("ticketIdentityInput");
                engage(t, identity(StandInServer.str(id, "namespace", "identityNamespace"), StandInServer.str(id, "value", "identityValue")),
                        "CHECKED_IN", null).put("lastCheckedInBy", identity("MIDWAY", caller));
                return ok("Checked in");
            }
            case "updateTicket": {
                JSONObject t = readable(ticket(req));
                for (JSONObject u : Sos.list(req.optJSONArray("updates"))) {
                    String value = StandInServer.str(u, "val", "value");
                    switch (u.getString("key")) {
                        case "STATUS" -> t.getJSONObject("status").put("value", STATUSES.stream().filter(v -> v.equalsIgnoreCase(value)).findFirst().orElse(value));
                        case "PENDING_REASON" -> t.getJSONObject("status").put("reason", value);
                        case "SEVERITY" -> {
                            if (!value.matches("SEV_(1|2|2_5|3|4|5)")) throw new GraphQlError("BAD_REQUEST/severity", "Unknown severity " + value);
                            t.put("severity", value);
                        }
                        case "ASSIGNEE" -> t.put("assignee", identity("MIDWAY", value));
                        case "ASSIGNED_GROUP" -> t.put("assignedGroup", identity("RESOLVER_GROUP", value));
                        default -> throw new GraphQlError("BAD_REQUEST/update", "Unknown update " + u.getString("key"));
                    }
                }
                t.put("lastUpdatedAt", StandInServer.now());
                return ok("Ticket updated");
            }
            case "initiateEventEngagement": {
                JSONObject c = s.contact(req.optString("recipient"));
                if (c == null) throw new GraphQlError("NOT_FOUND/contact", "No contact " + req.optString("recipient"));
                JSONObject context = req.optJSONObject("engagementContext") == null ? new JSONObject() : req.getJSONObject("engagementContext");
                JSONObject accept = req.optJSONObject("acceptPageContext");
                if (accept != null) s.sos.accept(accept.getString("pageArn"), accept.getString("ackCode"), "READ", accept.optString("deviceArn", null));
                String ticketId = req.optString("ticketId", null);
                JSONObject page = s.sos.create(c, caller, context.optString("subject", null), context.optString("content", null), ticketId);
                if (ticketId != null && s.tickets.containsKey(ticketId)) {
                    engage(s.tickets.get(ticketId), identity("MIDWAY", c.getString("alias")), "NOTIFIED", context.optString("subject", null));
                }
                return ok("Engaged " + c.getString("alias") + " with page " + page.getString("arn"));
            }
            case "getRisks": {
                JSONObject c = contact(req.optString("arn"));
                long active = s.devicesOf(c.getString("arn")).stream().filter(d -> "ACTIVATED".equals(d.optString("status"))).count();
                return new JSONObject().put("risks", new JSONArray().put(new JSONObject().put("relatedResourceArn", c.get("arn"))
                        .put("riskType", "not_enough_devices").put("readinessStatus", active == 0 ? "not_pageable" : active == 1 ? "at_risk" : "pageable")));
            }
            case "getDeviceRisks": {
                String maker = req.optString("manufacturer");
                int os = req.optInt("osVersion");
                return Sos.list(s.seed.optJSONArray("deviceRisks")).stream()
                        .filter(r -> r.optString("manufacturer", "*").equals("*") || r.optString("manufacturer").equalsIgnoreCase(maker))
                        .filter(r -> os >= r.optInt("minOsVersion", 0) && os <= r.optInt("maxOsVersion", Integer.MAX_VALUE)).toList();
            }
            default:
                // Unknown root fields are reported one by one as errors while the other fields
                // still resolve. A GraphQL server rejects the whole document during validation and
                // returns no data.
                throw new GraphQlError("BAD_REQUEST/field", "Field not supported: " + field);
        }
    }

    /** Seed tickets: each comment learns its ticket id. */
    String loadTicket(JSONObject t) throws JSONException {
        for (String k : List.of("comments", "engagements", "holds")) if (!t.has(k)) t.put(k, new JSONArray());
        for (JSONObject c : Sos.list(t.getJSONArray("comments"))) c.put("ticketId", t.get("ticketId"));
        return t.getString("ticketId");
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("code", "200").put("message", message).put("success", true);
    }

    private static JSONObject identity(String namespace, String value) throws JSONException {
        return new JSONObject().put("namespace", namespace).put("value", value);
    }

    private JSONObject contact(String arn) throws JSONException {
        JSONObject c = s.contact(arn);
        if (c == null) throw new GraphQlError("NOT_FOUND/contact", "No contact " + arn);
        return c;
    }

    private JSONObject device(String arn) {
        JSONObject d = arn == null ? null : s.devices.get(arn);
        if (d == null) throw new GraphQlError("NOT_FOUND/device", "No device " + arn);
        return d;
    }

    /** A new code for the device; a push channel gets it in an ACTIVATE command. */
    private void newActivationCode(String deviceArn) throws JSONException {
        String code = String.format("%06d", StandInServer.RANDOM.nextInt(1_000_000));
        s.devices.get(deviceArn).put("activationCode", code);
        s.deviceCommand(deviceArn, "ACTIVATE", code);
    }

    private JSONObject ticket(JSONObject req) {
        JSONObject t = s.tickets.get(req.optString("ticketId"));
        if (t == null) throw new GraphQlError("NOT_FOUND/ticket", "No ticket " + req.optString("ticketId"));
        return t;
    }

    private static boolean isPrivate(JSONObject t) {
        return t.optString("accessLevel").startsWith("PRIVATE");
    }

    /** Private tickets are read through the ticket REST API, not here. */
    private static JSONObject readable(JSONObject t) throws JSONException {
        if (isPrivate(t)) throw new GraphQlError("FORBIDDEN/ticket", "Ticket " + t.get("ticketId") + " is private");
        return t;
    }

    /** Adds or updates the ticket's engagement of an identity. */
    static JSONObject engage(JSONObject t, JSONObject who, String status, String message) throws JSONException {
        JSONObject e = Sos.list(t.optJSONArray("engagements")).stream()
                .filter(x -> who.toString().equals(String.valueOf(x.optJSONObject("engagementId")))).findFirst().orElse(null);
        if (e == null) {
            e = new JSONObject().put("engagementId", who).put("engagedEmailAddress", who.getString("value").contains("@")
                    ? who.getString("value") : who.getString("value") + "@" + t.optString("emailDomain", "corp.example"));
            t.append("engagements", e);
        }
        if (message != null) e.put("engagementMessage", message);
        return e.put("status", status).put("lastUpdatedAt", StandInServer.now());
    }

    private static JSONObject synopsisOf(JSONObject t) throws JSONException {
        if (!t.has("synopsis")) t.put("synopsis", new JSONObject().put("generationState", "GENERATION_AVAILABLE"));
        return t.getJSONObject("synopsis");
    }

    /** A generation in progress completes when it is next read: a draft summing up the ticket's comments. */
    private static JSONObject synopsis(JSONObject t) throws JSONException {
        JSONObject syn = synopsisOf(t);
        List<JSONObject> comments = Sos.list(t.optJSONArray("comments"));
        long now = StandInServer.now();
        if ("GENERATION_IN_PROGRESS".equals(syn.optString("generationState"))) {
            StringBuilder text = new StringBuilder("**" + t.optString("title") + "** (" + t.optJSONObject("status").optString("value")
                    + ", " + t.optString("severity") + "), " + comments.size() + " comments.");
            comments.stream().sorted(Comparator.comparingLong(c -> c.optLong("createdAt"))).forEach(c -> text.append("\n- ")
                    .append(c.optJSONObject("author").optString("value")).append(": ").append(c.optJSONObject("message").optString("content")));
            syn.put("generationState", "GENERATION_AVAILABLE").put("lastGeneratedAt", now).put("draftSynopsis", new JSONObject()
                    .put("synopsisType", "DRAFT").put("content", text.toString()).put("createdAt", now).put("author", "assistant"));
        }
        for (String kind : List.of("Draft", "Published")) {
            JSONObject doc = syn.optJSONObject(kind.toLowerCase() + "Synopsis");
            syn.put("numOfNewCommentsSince" + kind, doc == null ? null
                    : comments.stream().filter(c -> c.optLong("createdAt") > doc.optLong("createdAt")).count());
        }
        return syn;
    }
}
