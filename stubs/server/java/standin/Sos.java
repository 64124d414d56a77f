// Stand-in for the SOS JSON API (AWS JSON 1.1: POST "/", X-Amz-Target AwsSOSInterfaceService.<Op>)
// that the app's AWSSimpleOncallServiceClient calls: pages and their receipts, devices, device
// commands, contacts and plans, answered in the shapes its unmarshallers read (times as epoch
// seconds, errors as {"__type", "message"}). Pages created elsewhere (an engagement to a contact)
// are made here and pushed to the contact's paged devices.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Sos {
    private final StandInServer s;
    /** The devices each page made here was paged to, by page id. */
    private final java.util.Map<String, Set<String>> paged = new java.util.LinkedHashMap<>();

    Sos(StandInServer s) {
        this.s = s;
    }

    StandInServer.Reply handle(String op, JSONObject req) throws JSONException {
        JSONObject out = new JSONObject();
        switch (op) {
            case "AcceptPage" -> accept(req.getString("arn"), req.optString("acceptCode"), req.getString("receiptType"),
                    req.optString("deviceArn", null));
            case "DescribePage" -> out = render(page(req.getString("arn")));
            case "ListPages" -> {
                JSONObject range = req.optJSONObject("timeRange");
                double from = range == null ? 0 : range.optDouble("fromTime", 0), to = range == null ? Double.MAX_VALUE : range.optDouble("toTime", Double.MAX_VALUE);
                List<JSONObject> found = s.pages.values().stream()
                        .filter(p -> p.optString("contactArn").equals(req.optString("contactArn")))
                        .filter(p -> p.optLong("sentTime") / 1000.0 >= from && p.optLong("sentTime") / 1000.0 <= to)
                        .sorted(Comparator.comparingLong((JSONObject p) -> p.optLong("sentTime")).reversed()).toList();
                int start = Integer.parseInt(req.optString("nextToken", "0")), end = Math.min(found.size(), start + req.optInt("maxResults", 100));
                JSONArray list = new JSONArray();
                for (JSONObject p : found.subList(Math.min(start, end), end)) list.put(render(p)).getJSONObject(list.length() - 1).remove("receipts");
                out.put("pages", list);
                if (end < found.size()) out.put("nextToken", String.valueOf(end));
            }
            case "DescribeDevice" -> out = device(device(req.getString("arn")));
            case "ListDevices" -> {
                JSONArray list = new JSONArray();
                for (JSONObject d : s.devicesOf(req.getString("contactArn"))) list.put(device(d));
                out.put("devices", list);
            }
            case "UpdateDevice" -> {
                JSONObject d = device(req.getString("arn"));
                checkVersion(d, req);
                for (String k : List.of("name", "type", "deliveryAddress")) if (req.has(k)) d.put(k, req.get(k));
                d.put("versionNumber", d.getInt("versionNumber") + 1);
            }
            case "SendDeviceCommand" -> s.deviceCommand(device(req.getString("deviceArn")).getString("arn"),
                    req.getString("commandType"), req.optString("commandPayload"));
            case "DescribeContact" -> {
                JSONObject c = s.contact(req.getString("arn"));
                if (c == null) throw notFound("contact", req.getString("arn"));
                out.put("arn", c.get("arn")).put("alias", c.get("alias")).put("contactName", c.opt("name"))
                        .put("contactType", c.opt("type")).put("owners", c.opt("owners"))
                        .put("defaultPlanArn", c.opt("defaultPlanArn")).put("versionNumber", c.opt("versionNumber"));
            }
            case "DescribePlan" -> out = plan(plan(req.getString("arn")));
            case "UpdatePlan" -> {
                JSONObject p = plan(req.getString("arn"));
                checkVersion(p, req);
                if (req.has("name")) p.put("name", req.get("name"));
                if (req.has("stages")) p.put("stages", req.get("stages"));
                p.put("versionNumber", p.getInt("versionNumber") + 1);
            }
            case "ListPlans" -> {
                JSONArray list = new JSONArray();
                for (JSONObject p : s.plans.values()) if (p.getString("contactArn").equals(req.optString("contactArn"))) list.put(plan(p));
                out.put("plans", list);
            }
            default -> throw new StandInServer.Failure(400, "UnknownOperationException", "Not supported: " + op);
        }
        return StandInServer.Reply.json(200, out);
    }

    /** Seed pages give "id" and "contactArn"; the ARNs follow the forms the app builds from a push. */
    String loadPage(JSONObject p) throws JSONException {
        String id = p.getString("id");
        String contactArn = p.getString("contactArn"), prefix = contactArn.substring(0, contactArn.indexOf("contact"));
        p.put("arn", prefix + "page/" + contactArn.substring(contactArn.indexOf("contact/") + 8) + "/" + id);
        if (!p.has("engagementArn")) p.put("engagementArn", prefix + "engagement/" + s.seed.getString("tenant") + "/" + StandInServer.newId());
        if (!p.has("acceptCode")) p.put("acceptCode", String.valueOf(1000 + StandInServer.RANDOM.nextInt(9000)));
        if (!p.has("receipts")) p.put("receipts", new JSONArray());
        p.put("originalRegion", s.seed.getString("region"));
        return id;
    }

    /** A page for a contact, pushed to the devices its default plan targets first (or to all its active ones). */
    JSONObject create(JSONObject contact, String sender, String subject, String content, String incidentId) throws JSONException {
        JSONObject p = new JSONObject().put("id", StandInServer.newId()).put("contactArn", contact.getString("arn"))
                .put("planArn", contact.opt("defaultPlanArn")).put("sender", sender).put("subject", subject)
                .put("content", content).put("incidentId", incidentId).put("sentTime", StandInServer.now());
        s.pages.put(loadPage(p), p);
        paged.put(p.getString("id"), pagedDevices(contact));
        push(p);
        return p;
    }

    /** Pushes the page to the devices it was paged to. */
    private void push(JSONObject p) throws JSONException {
        String engagementId = p.getString("engagementArn").substring(p.getString("engagementArn").lastIndexOf('/') + 1);
        for (String deviceArn : paged.get(p.getString("id"))) {
            s.push(deviceArn, StandInServer.pushData("PAGE", deviceArn).put("pageId", p.getString("id"))
                    .put("ackCode", p.getString("acceptCode")).put("engagementId", engagementId)
                    .put("incidentId", p.opt("incidentId")).put("senderAlias", p.opt("sender")).put("subject", p.opt("subject"))
                    .put("content", p.opt("content")).put("timestamp", p.getLong("sentTime")).put("awsRegion", s.seed.getString("region")));
        }
    }

    /** The retry of a plan's stage: each page paged here that has no READ receipt yet is pushed again to its devices. */
    int retryUnread() throws JSONException {
        int retried = 0;
        for (String id : paged.keySet()) {
            JSONObject p = s.pages.get(id);
            if (p.has("readTime")) continue;
            push(p);
            retried++;
        }
        return retried;
    }

    private Set<String> pagedDevices(JSONObject contact) throws JSONException {
        Set<String> arns = new LinkedHashSet<>();
        JSONObject plan = s.plans.get(contact.optString("defaultPlanArn"));
        JSONArray stages = plan == null ? new JSONArray() : plan.optJSONArray("stages");
        JSONArray targets = stages == null || stages.length() == 0 ? null : stages.getJSONObject(0).optJSONArray("targets");
        for (int i = 0; targets != null && i < targets.length(); i++) {
            JSONObject t = targets.getJSONObject(i);
            String deviceArn = t.optJSONObject("targetInfo") == null ? null : t.getJSONObject("targetInfo").optString("deviceArn", null);
            if ("DEVICE_TARGET".equals(t.optString("type")) && deviceArn != null) arns.add(deviceArn);
            if (!"ALL_DEVICES_TARGET".equals(t.optString("type"))) continue;
            for (JSONObject d : s.devicesOf(contact.getString("arn"))) arns.add(d.getString("arn"));
        }
        if (targets == null) for (JSONObject d : s.devicesOf(contact.getString("arn"))) arns.add(d.getString("arn"));
        arns.removeIf(a -> !s.devices.containsKey(a) || !"ACTIVATED".equals(s.devices.get(a).optString("status")));
        return arns;
    }

    /** A receipt for the page: the accept code must match; DELIVERY and READ stamp their times once. */
    void accept(String pageArn, String acceptCode, String receiptType, String deviceArn) throws JSONException {
        JSONObject p = page(pageArn);
        if (!p.getString("acceptCode").equals(acceptCode)) {
            throw new StandInServer.Failure(400, "ValidationException", "Accept code does not match page " + pageArn);
        }
        long now = StandInServer.now();
        p.put(receiptType.equals("READ") ? "readTime" : "deliveryTime", p.optLong(receiptType.equals("READ") ? "readTime" : "deliveryTime", now));
        JSONObject receipt = new JSONObject().put("receiptType", receiptType).put("receiptTime", now);
        p.getJSONArray("receipts").put(deviceArn == null ? receipt : receipt.put("deviceArn", deviceArn));
    }

    /** By full ARN or by the page id that ends it. */
    JSONObject page(String arn) {
        JSONObject p = s.pages.get(arn.substring(arn.lastIndexOf('/') + 1));
        if (p == null) throw notFound("page", arn);
        return p;
    }

    private JSONObject render(JSONObject page) throws JSONException {
        JSONObject out = (JSONObject) StandInServer.render(page, false);
        out.remove("id");
        return out;
    }

    private JSONObject device(String arn) {
        JSONObject d = s.devices.get(arn);
        if (d == null) throw notFound("device", arn);
        return d;
    }

    private static JSONObject device(JSONObject d) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : List.of("arn", "name", "type", "deliveryAddress", "status", "versionNumber")) out.put(k, d.opt(k));
        return out;
    }

    private JSONObject plan(String arn) {
        JSONObject p = s.plans.get(arn);
        if (p == null) throw notFound("plan", arn);
        return p;
    }

    private static JSONObject plan(JSONObject p) throws JSONException {
        return new JSONObject().put("arn", p.get("arn")).put("name", p.opt("name")).put("stages", p.opt("stages"))
                .put("versionNumber", p.opt("versionNumber"));
    }

    private static void checkVersion(JSONObject current, JSONObject req) throws JSONException {
        if (req.has("versionNumber") && req.getInt("versionNumber") != current.getInt("versionNumber")) {
            throw new StandInServer.Failure(409, "ConflictException", "Version " + req.get("versionNumber")
                    + " is not the current version " + current.get("versionNumber"));
        }
    }

    static StandInServer.Failure notFound(String what, String id) {
        return new StandInServer.Failure(400, "ResourceNotFoundException", "No " + what + " " + id);
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }
}
