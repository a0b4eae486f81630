// Stand-in for the passenger server (not to be had here): a small HTTP server on loopback that
// answers the app's ApiService in its reply envelope, keeping its records in memory.
package anda.travel.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;

public class PassengerServer extends NanoHTTPD {
    private static final String NOT_REGISTERED = "该手机号未注册";
    private static final String WRONG_CODE = "验证码错误";
    /** Endpoints whose data is a list: with no records they answer an empty one. */
    private static final Set<String> LISTS = new HashSet<>(Arrays.asList("car/types", "order/list",
            "order/history", "balance/details", "home/ads", "coupon/list", "pay/types", "pay/typesByRoot",
            "feedback/tags", "feedback/custom", "feedback/hotTags", "feedback/commonTags", "feedback/allTags"));

    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> passengers = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> resetChecked = new HashSet<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final Map<String, JSONArray> records = new HashMap<>();

    public PassengerServer(int port) {
        super("127.0.0.1", port);
    }

    // ---- the Java API: what a driver or an operator does ----

    /** The last code sent to the mobile for the type (1 login, 2 password reset). */
    public synchronized String lastCode(String mobile, int type) {
        return smsCodes.get(mobile + "|" + type);
    }

    /** Registers a passenger with a password. */
    public synchronized void addPassenger(String mobile, String password) {
        JSONObject p = register(mobile);
        p.put("password", password);
        p.put("setPassword", 1);
    }

    public synchronized void disable(String mobile) {
        passengers.get(mobile).put("disabled", true);
    }

    /** Moves an order on: 2 ongoing, 3 unpaid, 4 coming, 9 done. */
    public synchronized void setOrderStatus(String orderUuid, int status) {
        for (JSONObject order : orders) {
            if (order.getString("orderUuid").equals(orderUuid)) {
                order.put("status", status);
            }
        }
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized JSONObject passenger(String mobile) {
        return passengers.get(mobile);
    }

    // ---- HTTP ----

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri().substring(1);
        if (path.startsWith("pages/")) {
            return newFixedLengthResponse(Response.Status.OK, "text/html",
                    "<html><body><h1>" + path.substring(6) + "</h1></body></html>");
        }
        Map<String, String> files = new HashMap<>();
        try {
            session.parseBody(files);
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", e.toString());
        }
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
            params.put(e.getKey(), e.getValue().get(0));
        }
        // NanoHTTPD names the repeated parts of a field files, files1, files2...
        JSONArray attached = new JSONArray();
        for (String key = "files"; files.containsKey(key); key = "files" + (attached.size())) {
            JSONObject file = new JSONObject();
            file.put("name", params.get(key));
            file.put("size", new File(files.get(key)).length());
            attached.add(file);
        }
        JSONObject reply = new JSONObject();
        try {
            synchronized (this) {
                reply.put("data", answer(path, params, attached, tokens.get(session.getHeaders().get("token"))));
            }
            reply.put("code", 200);
            reply.put("msg", "success");
        } catch (Refusal r) {
            reply.put("code", r.code);
            reply.put("msg", r.getMessage());
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json", reply.toJSONString());
    }

    private Object answer(String path, Map<String, String> p, JSONArray attached, String mobile) {
        String m = p.get("mobile");
        switch (path) {
            case "sms/send":
                if ("2".equals(p.get("type")) && !passengers.containsKey(m)) {
                    throw new Refusal(1001, NOT_REGISTERED);
                }
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(m + "|" + p.get("type"), code);
                System.out.println("[passenger server] SMS code for " + m + " (type " + p.get("type") + "): " + code);
                return "";
            case "passenger/loginByCode":
                checkCode(m, 1, p.get("code"));
                return login(passengers.containsKey(m) ? passengers.get(m) : register(m));
            case "passenger/loginByPassword":
                JSONObject byPassword = passengers.get(m);
                if (byPassword == null || !p.get("password").equals(byPassword.getString("password"))) {
                    throw new Refusal(1002, "手机号或密码错误");
                }
                return login(byPassword);
            case "passenger/checkPhone":
                return view(registered(m));
            case "passenger/checkResetCode":
                checkCode(m, 2, p.get("code"));
                resetChecked.add(m);
                return view(registered(m));
            case "passenger/resetPassword":
                if (!resetChecked.remove(m)) {
                    throw new Refusal(1003, "请先验证验证码");
                }
                return setPassword(registered(m), p.get("password"));
            case "passenger/setPassword":
                return setPassword(current(mobile), p.get("password"));
            case "passenger/changePassword":
                JSONObject changing = current(mobile);
                if (!p.get("oldPassword").equals(changing.getString("password"))) {
                    throw new Refusal(1004, "原密码错误");
                }
                return setPassword(changing, p.get("password"));
            case "passenger/info":
                return view(current(mobile));
            case "passenger/update":
                JSONObject updated = current(mobile);
                updated.putAll(p);
                if (p.containsKey("companyName") && p.containsKey("contact") && p.containsKey("contactMobile")) {
                    JSONObject apply = new JSONObject();
                    apply.put("companyName", p.get("companyName"));
                    apply.put("contact", p.get("contact"));
                    apply.put("contactMobile", p.get("contactMobile"));
                    updated.put("partnerApply", apply);
                }
                return "";
            case "partner/status":
                JSONObject apply = current(mobile).getJSONObject("partnerApply");
                if (apply == null) {
                    throw new Refusal(1005, "暂无申请");
                }
                return apply;
            case "order/create":
                JSONObject order = new JSONObject();
                order.put("orderUuid", UUID.randomUUID().toString());
                order.put("mobile", current(mobile).getString("mobile"));
                order.put("entBusiUuid", p.get("serviceId"));
                order.put("status", 1);
                orders.add(order);
                return order.getString("orderUuid");
            case "order/cancel":
                setOrderStatus(p.get("orderUuid"), 9);
                return "";
            case "order/home":
                String owner = current(mobile).getString("mobile");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JSONObject o = orders.get(i);
                    if (o.getString("mobile").equals(owner) && o.getIntValue("status") != 9) {
                        return o;
                    }
                }
                return null;
            case "config":
                JSONObject protocol = new JSONObject();
                protocol.put("userProtocolUrl", pageUrl("user_protocol.html"));
                protocol.put("privacyProtocolUrl", pageUrl("privacy_protocol.html"));
                protocol.put("serviceStatementUrl", pageUrl("service_statement.html"));
                JSONObject wechat = new JSONObject();
                wechat.put("appId", "wx-stand-in-app");
                wechat.put("appSecret", "stand-in-secret");
                JSONObject config = new JSONObject();
                config.put("protocol", protocol);
                config.put("wechat", wechat);
                return config;
            case "feedback/submit":
                JSONObject entry = new JSONObject();
                entry.put("title", p.get("title"));
                entry.put("content", p.get("content"));
                entry.put("files", attached);
                feedback.add(0, entry);
                return "";
            case "feedback/list":
                int from = (Integer.parseInt(p.get("nowPage")) - 1) * 10;
                return feedback.subList(Math.min(from, feedback.size()), Math.min(from + 10, feedback.size()));
            case "feedback/recentTags":
                JSONArray recent = new JSONArray();
                for (JSONObject f : feedback.subList(0, Math.min(5, feedback.size()))) {
                    recent.add(new JSONObject().fluentPut("name", f.getString("title")));
                }
                return recent;
            case "bankcard/add":
            case "kinship/add":
            case "invoice/save":
                JSONObject record = new JSONObject();
                record.putAll(p);
                records.computeIfAbsent(path.substring(0, path.indexOf('/')), k -> new JSONArray()).add(record);
                return record;
            case "bankcard/list":
            case "invoice/history":
                return records.getOrDefault(path.substring(0, path.indexOf('/')), new JSONArray());
            case "kinship/list":
                return new JSONObject().fluentPut("list", records.getOrDefault("kinship", new JSONArray()));
            default:
                return LISTS.contains(path) ? new JSONArray() : null;
        }
    }

    private String pageUrl(String page) {
        return "http://127.0.0.1:" + getListeningPort() + "/pages/" + page;
    }

    private void checkCode(String mobile, int type, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile + "|" + type))) {
            throw new Refusal(1006, WRONG_CODE);
        }
    }

    private JSONObject register(String mobile) {
        JSONObject p = new JSONObject();
        p.put("mobile", mobile);
        p.put("uuid", UUID.randomUUID().toString());
        p.put("setPassword", 0);
        passengers.put(mobile, p);
        return p;
    }

    private JSONObject registered(String mobile) {
        JSONObject p = passengers.get(mobile);
        if (p == null) {
            throw new Refusal(1001, NOT_REGISTERED);
        }
        return p;
    }

    private JSONObject current(String mobile) {
        if (mobile == null) {
            throw new Refusal(401, "请先登录");
        }
        return passengers.get(mobile);
    }

    private JSONObject login(JSONObject p) {
        if (p.getBooleanValue("disabled")) {
            throw new Refusal(30002, "该账号已被禁用，请联系客服");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, p.getString("mobile"));
        JSONObject v = view(p);
        v.put("token", token);
        return v;
    }

    private JSONObject setPassword(JSONObject p, String password) {
        p.put("password", password);
        p.put("setPassword", 1);
        return view(p);
    }

    private static JSONObject view(JSONObject p) {
        JSONObject v = new JSONObject();
        v.put("mobile", p.getString("mobile"));
        v.put("uuid", p.getString("uuid"));
        v.put("setPassword", p.getIntValue("setPassword"));
        return v;
    }

    private static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
