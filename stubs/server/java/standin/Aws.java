// Stand-in for the AWS services the app calls besides SOS: STS AssumeRoleWithWebIdentity (query
// protocol, XML answer as the SDK's STS unmarshaller reads it) issuing temporary credentials for a
// web-identity token this server signed; and CloudWatch Logs (Logs_20140328.CreateLogStream,
// PutLogEvents), Kinesis (Kinesis_20131202.PutRecords) and Pinpoint (PUT /v1/apps/{app}/endpoints/{id},
// POST /v1/apps/{app}/events), which keep what they receive for StandInServer.received(service).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Aws {
    private final StandInServer s;
    private final Map<String, String> subjects = new HashMap<>();
    private final Map<String, JSONArray> logStreams = new HashMap<>();
    private long sequence;

    Aws(StandInServer s) {
        this.s = s;
    }

    /** The user whose web identity the access key id was issued for, or null. */
    String subjectOf(String accessKeyId) {
        return subjects.get(accessKeyId);
    }

    StandInServer.Reply sts(Map<String, String> p) throws JSONException {
        // Only AssumeRoleWithWebIdentity is answered here. Any other STS action, including ones
        // real STS supports such as AssumeRole or GetCallerIdentity, gets an InvalidAction error.
        if (!"AssumeRoleWithWebIdentity".equals(p.get("Action"))) return stsError("InvalidAction", "Not supported: " + p.get("Action"));
        JSONObject claims = s.sso.verify(p.get("WebIdentityToken"));
        if (claims == null) return stsError("InvalidIdentityToken", "The web identity token was not issued by this provider");
        if (claims.getLong("exp") * 1000 < StandInServer.now()) return stsError("ExpiredTokenException", "The web identity token has expired");
        // RoleArn and RoleSessionName fall back to defaults when absent. STS requires both
        // parameters and rejects a request that lacks them.
        String role = p.getOrDefault("RoleArn", "role"), session = p.getOrDefault("RoleSessionName", claims.getString("sub"));
        String keyId = "ASIA" + random(16), roleName = role.substring(role.lastIndexOf('/') + 1);
        subjects.put(keyId, claims.getString("sub"));
        // The expiration always comes from the server's sessionSeconds. A DurationSeconds
        // parameter, which STS honors, is ignored here.
        return new StandInServer.Reply(200, "text/xml", "<AssumeRoleWithWebIdentityResponse xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\">"
                + "<AssumeRoleWithWebIdentityResult>"
                + "<SubjectFromWebIdentityToken>" + xml(claims.getString("sub")) + "</SubjectFromWebIdentityToken>"
                + "<Audience>" + xml(claims.optString("aud")) + "</Audience><Provider>" + xml(claims.optString("iss")) + "</Provider>"
                + "<AssumedRoleUser><Arn>arn:aws:sts::" + s.seed.getString("account") + ":assumed-role/" + xml(roleName) + "/" + xml(session)
                + "</Arn><AssumedRoleId>AROA" + random(16) + ":" + xml(session) + "</AssumedRoleId></AssumedRoleUser>"
                + "<Credentials><AccessKeyId>" + keyId + "</AccessKeyId><SecretAccessKey>" + random(40) + "</SecretAccessKey>"
                + "<SessionToken>" + random(200) + "</SessionToken><Expiration>" + StandInServer.iso(StandInServer.now() / 1000 * 1000 + s.sessionSeconds * 1000)
                        .replace("Z", ".000Z") + "</Expiration></Credentials>"
                + "</AssumeRoleWithWebIdentityResult><ResponseMetadata><RequestId>" + StandInServer.newId()
                + "</RequestId></ResponseMetadata></AssumeRoleWithWebIdentityResponse>", null);
    }

    StandInServer.Reply handleTarget(String target, JSONObject req) throws JSONException {
        switch (target) {
            case "Logs_20140328.CreateLogStream" -> {
                String key = req.getString("logGroupName") + "/" + req.getString("logStreamName");
                // Only the stream name is checked, so CreateLogStream succeeds for a log group
                // that was never created. CloudWatch Logs answers ResourceNotFoundException in
                // that case.
                if (logStreams.containsKey(key)) throw new StandInServer.Failure(400, "ResourceAlreadyExistsException", "Log stream exists: " + key);
                logStreams.put(key, new JSONArray());
                s.record("logs", req.put("operation", "CreateLogStream"));
                return StandInServer.Reply.json(200, new JSONObject());
            }
            case "Logs_20140328.PutLogEvents" -> {
                String key = req.getString("logGroupName") + "/" + req.getString("logStreamName");
                if (!logStreams.containsKey(key)) throw new StandInServer.Failure(400, "ResourceNotFoundException", "No log stream " + key);
                for (Object e : StandInServer.items(req.optJSONArray("logEvents"))) logStreams.get(key).put(e);
                s.record("logs", req.put("operation", "PutLogEvents"));
                return StandInServer.Reply.json(200, new JSONObject().put("nextSequenceToken", String.valueOf(++sequence)));
            }
            case "Kinesis_20131202.PutRecords" -> {
                JSONArray results = new JSONArray();
                // Any stream name is accepted and every record succeeds on one fixed shard, so
                // FailedRecordCount is always 0. Kinesis rejects an unknown stream with
                // ResourceNotFoundException.
                for (JSONObject r : Sos.list(req.optJSONArray("Records"))) {
                    s.record("kinesis", new JSONObject().put("StreamName", req.optString("StreamName")).put("PartitionKey", r.optString("PartitionKey"))
                            .put("Data", new String(Base64.getDecoder().decode(r.optString("Data")), StandardCharsets.UTF_8)));
                    results.put(new JSONObject().put("SequenceNumber", String.valueOf(++sequence)).put("ShardId", "shardId-000000000000"));
                }
                return StandInServer.Reply.json(200, new JSONObject().put("FailedRecordCount", 0).put("Records", results));
            }
            default -> throw new StandInServer.Failure(400, "UnknownOperationException", "Not supported: " + target);
        }
    }

    StandInServer.Reply pinpoint(String method, String path, JSONObject body) throws JSONException {
        String[] parts = path.split("/"); // "", v1, apps, {app}, endpoints|events, {id}
        // Any application id in the path is accepted here. Pinpoint answers NotFoundException for
        // an app that does not exist.
        if (method.equals("PUT") && parts.length == 6 && parts[4].equals("endpoints")) {
            s.record("pinpoint", new JSONObject().put("operation", "UpdateEndpoint").put("appId", parts[3]).put("endpointId", parts[5]).put("request", body));
            return StandInServer.Reply.json(202, new JSONObject().put("MessageBody", new JSONObject().put("Message", "Accepted")
                    .put("RequestID", StandInServer.newId())));
        }
        if (method.equals("POST") && parts.length == 5 && parts[4].equals("events")) {
            JSONObject results = new JSONObject(), batch = body.optJSONObject("BatchItem") == null ? new JSONObject() : body.getJSONObject("BatchItem");
            for (String endpointId : batch.keySet()) {
                JSONObject events = batch.getJSONObject(endpointId).optJSONObject("Events"), eventResults = new JSONObject();
                for (String eventId : events == null ? java.util.Set.<String>of() : events.keySet()) {
                    s.record("pinpoint", new JSONObject().put("operation", "PutEvents").put("appId", parts[3]).put("endpointId", endpointId)
                            .put("eventId", eventId).put("event", events.get(eventId)));
                    eventResults.put(eventId, accepted());
                }
                results.put(endpointId, new JSONObject().put("EndpointItemResponse", accepted()).put("EventsItemResponse", eventResults));
            }
            return StandInServer.Reply.json(202, new JSONObject().put("Results", results));
        }
        throw new StandInServer.Failure(404, "NotFoundException", method + " " + path);
    }

    private static JSONObject accepted() throws JSONException {
        return new JSONObject().put("Message", "Accepted").put("StatusCode", 202);
    }

    private StandInServer.Reply stsError(String code, String message) {
        return new StandInServer.Reply(400, "text/xml", "<ErrorResponse xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\"><Error>"
                + "<Type>Sender</Type><Code>" + code + "</Code><Message>" + xml(message) + "</Message></Error><RequestId>"
                + StandInServer.newId() + "</RequestId></ErrorResponse>", null);
    }

    private static String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) out.append(chars.charAt(StandInServer.RANDOM.nextInt(chars.length())));
        return out.toString();
    }

    private static String xml(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
