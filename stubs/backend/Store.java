/*
 * Keeps every account, session, SMS code, favourite, order, message and mail in the fields of one
 * Store object, so nothing outlasts the process. Callers look up a User (byMobile, byOpenid or
 * bySession) and pass it in, and session() issues a fresh random id on each sign-in. register,
 * resetPwd and freeze each need a code that sendSms stored first and that takeCode then consumes.
 * createOrder records an unpaid order, and only markPaid moves it to status 2 and turns it into
 * membership days. Every order change goes through notifyOrder, which keeps one message per order
 * and puts a new mail at the front of the list.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Backend stand-in (stubs/): the accounts, sessions, SMS codes, favourites, orders, messages and
 * mails of the app's unavailable server, kept in memory. The SMS gateway is a stand-in that
 * prints each code and keeps it; billing is a stand-in whose orders stay unpaid unless a test
 * marks one paid (Backend's /__test/pay); WeChat sign-in trusts the code it is given.
 * User status: 0 游客 (guest), 1 注册用户, 2 会员 (from huiyuanshengxiao for huiyuanyouxiaoqi days), 3 专家.
 */
final class Store {
    static final long DAY = 86400000L;
    static final String COMPOUND = "欧阳 司马 上官 诸葛 东方 皇甫 慕容 令狐 公孙 司徒 夏侯 长孙 宇文 尉迟 西门 端木 独孤 南宫 轩辕";
    /** Membership plans: fuwuId, tianshu, jiage, yuanjia, tian, tuijian. */
    static final Object[][] FUWU = {{1, "1个月", 30, 45, 30, 0}, {2, "3个月", 68, 135, 90, 1}, {3, "12个月", 198, 540, 365, 0}};
    /** Rights table rows: quanyiming, remark, then 游客, 用户, 会员, 专家. */
    static final String[][] QUANYI = {
            {"名字测试", "测试名字的得分与解析", "10次", "不限", "不限", "不限"},
            {"名字收藏", "收藏喜欢的名字", "不支持", "支持", "支持", "支持"},
            {"推荐翻页", "查看更多推荐名字", "不支持", "支持", "支持", "支持"},
            {"仅看高分", "只看高分好名", "不支持", "不支持", "支持", "支持"},
            {"更多名字", "换字起名、示例起名的更多名字", "不支持", "不支持", "支持", "支持"}};
    /** Membership orders paid before the stand-in started: mobile, minutes before the start, plan (tianshu). */
    static final Object[][] PAST_ORDERS = {{"13812345678", 3, "3个月"}, {"15987654321", 26, "12个月"},
            {"18611112222", 48, "1个月"}, {"13698765432", 95, "3个月"}};

    static final class User {
        int userId, status = 1, frozen, youxiaoqi, ceshi, tuijian;
        long shengxiao;
        String mobile = "", password = "", nickname = "", headimgurl = "";
        final List<JSONObject> favourites = new ArrayList<>();
        final Set<Integer> articles = new LinkedHashSet<>();
        final List<JSONObject> mails = new ArrayList<>();
        final Map<String, JSONObject> messages = new HashMap<>();
    }

    final Map<String, User> byMobile = new HashMap<>(), byOpenid = new HashMap<>(), bySession = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final List<JSONObject> orders = new ArrayList<>();
    final Map<String, User> orderOwner = new HashMap<>();
    final String imageHost, pageHost;
    final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1000, nextId = 100;

    Store(String imageHost, String pageHost) {
        this.imageHost = imageHost;
        this.pageHost = pageHost;
    }

    static JSONObject ok(Object data) {
        return reply("0000", "成功", data);
    }

    static JSONObject fail(String code, String info) {
        return reply(code, info, null);
    }

    static JSONObject reply(String code, String info, Object data) {
        JSONObject o = new JSONObject();
        o.put("rspCode", code);
        o.put("rspInfo", info);
        o.put("data", data);
        return o;
    }

    static String text(JSONObject req, String key) {
        return Names.text(req, key);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    // ---- accounts ----

    JSONObject userInfo(User u) {
        JSONObject o = new JSONObject();
        o.put("userId", u.userId);
        o.put("mobile", u.mobile);
        o.put("nickname", u.nickname);
        o.put("headimgurl", u.headimgurl);
        o.put("status", u.status);
        o.put("huiyuanshengxiao", u.shengxiao);
        o.put("huiyuanyouxiaoqi", u.youxiaoqi);
        o.put("frozen", u.frozen);
        o.put("ceshi", u.ceshi);
        o.put("tuijian", u.tuijian);
        o.put("shoucang", u.favourites.size());
        return o;
    }

    JSONObject session(User u) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        bySession.put(sessionId, u);
        JSONObject data = new JSONObject();
        data.put("sessionId", sessionId);
        data.put("userId", u.userId);
        data.put("userInfo", userInfo(u));
        return data;
    }

    User newUser() {
        User u = new User();
        u.userId = nextUserId++;
        u.headimgurl = imageHost + "/static/img/avatar_" + u.userId + ".png";
        return u;
    }

    JSONObject sendSms(String purpose, JSONObject req) {
        String mobile = text(req, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("1000", "手机号格式不正确");
        }
        User u = byMobile.get(mobile);
        if ("register".equals(purpose) && u != null) {
            return fail("1004", "该手机号已注册");
        }
        if (!"register".equals(purpose) && u == null) {
            return fail("1002", "该手机号未注册");
        }
        if ("zhuxiao".equals(purpose) && u.frozen == 1) {
            return fail("1006", "账号已申请注销");
        }
        if ("quxiaozhuxiao".equals(purpose) && u.frozen == 0) {
            return fail("1007", "账号未申请注销");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastSms.put(mobile, code);
        // No SMS service is called: the code only goes to standard output and into smsCodes and
        // lastSms.
        System.out.println("[SMS gateway stand-in] to " + mobile + " (" + purpose + "): 验证码 " + code);
        return ok(null);
    }

    /** Takes the code sent for purpose to mobile; it is good for 10 minutes and one use. */
    boolean takeCode(String purpose, String mobile, String code) {
        String[] sent = smsCodes.get(purpose + ":" + mobile);
        if (sent == null || !sent[0].equals(code) || System.currentTimeMillis() - Long.parseLong(sent[1]) > 600000) {
            return false;
        }
        smsCodes.remove(purpose + ":" + mobile);
        return true;
    }

    JSONObject register(JSONObject req) {
        String mobile = text(req, "mobile"), password = text(req, "password");
        if (byMobile.containsKey(mobile)) {
            return fail("1004", "该手机号已注册");
        }
        if (password.isEmpty()) {
            return fail("1005", "请输入密码");
        }
        if (!takeCode("register", mobile, text(req, "smsCode"))) {
            return fail("1003", "验证码错误或已过期");
        }
        User u = newUser();
        u.mobile = mobile;
        u.password = password;
        u.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        byMobile.put(mobile, u);
        return ok(session(u));
    }

    JSONObject login(JSONObject req) {
        User u = byMobile.get(text(req, "mobile"));
        if (u == null) {
            return fail("1002", "该手机号未注册");
        }
        if (!u.password.equals(text(req, "password"))) {
            return fail("1008", "密码错误");
        }
        return ok(session(u));
    }

    JSONObject resetPwd(JSONObject req) {
        String mobile = text(req, "mobile"), password = text(req, "password");
        User u = byMobile.get(mobile);
        if (u == null) {
            return fail("1002", "该手机号未注册");
        }
        if (password.isEmpty()) {
            return fail("1005", "请输入密码");
        }
        if (!takeCode("resetPwd", mobile, text(req, "smsCode"))) {
            return fail("1003", "验证码错误或已过期");
        }
        u.password = password;
        bySession.values().removeIf(s -> s == u);
        return ok(session(u));
    }

    /** 30 zhuxiao (frozen = 1) and 32 quxiaozhuxiao (frozen = 0). */
    JSONObject freeze(String purpose, JSONObject req, User caller, int frozen) {
        String mobile = text(req, "mobile");
        User u = byMobile.get(mobile);
        if (u == null || (caller != null && caller != u)) {
            return fail("1002", "手机号与当前账号不符");
        }
        if (!u.password.equals(text(req, "password"))) {
            return fail("1008", "密码错误");
        }
        if (!takeCode(purpose, mobile, text(req, "smsCode"))) {
            return fail("1003", "验证码错误或已过期");
        }
        u.frozen = frozen;
        return ok(userInfo(u));
    }

    JSONObject weixinLogin(JSONObject req) {
        String code = text(req, "code");
        if (code.isEmpty()) {
            return fail("2001", "微信授权码无效");
        }
        // WeChat's own sign-in exchanges an authorization code for an openid through its API, and
        // each code works only once. Here the code itself is the openid key, so sending the same
        // code again signs in the same user.
        User u = byOpenid.get(code);
        if (u == null) {
            u = newUser();
            u.nickname = "微信用户" + String.format("%04d", Math.abs(code.hashCode()) % 10000);
            byOpenid.put(code, u);
        }
        return ok(session(u));
    }

    // ---- favourites ----

    Set<String> favouriteNames(User u) {
        Set<String> names = new LinkedHashSet<>();
        if (u != null) {
            for (JSONObject f : u.favourites) {
                names.add(f.getString("mingzi"));
            }
        }
        return names;
    }

    JSONObject shoucang(JSONObject req, User u) {
        String mingzi = text(req, "mingzi");
        int id = req.getIntValue("shoucangId");
        if (req.getBooleanValue("isShoucang")) {
            if (mingzi.isEmpty()) {
                return fail("1100", "名字不能为空");
            }
            u.favourites.removeIf(f -> mingzi.equals(f.getString("mingzi")));
            JSONObject f = req.clone();
            f.remove("isShoucang");
            if (text(f, "xing").isEmpty()) {
                int n = mingzi.length() > 2 && COMPOUND.contains(mingzi.substring(0, 2)) ? 2 : 1;
                f.put("xing", mingzi.substring(0, n));
                f.put("ming", mingzi.substring(n));
                f.put("fuxing", n - 1);
            }
            id = nextId++;
            f.put("shoucangId", id);
            f.put("mingziId", Math.abs(mingzi.hashCode()) % 1000000);
            f.put("userId", u.userId);
            f.put("createAt", System.currentTimeMillis());
            u.favourites.add(0, f);
        } else {
            int removeId = id;
            u.favourites.removeIf(f -> removeId > 0 ? f.getIntValue("shoucangId") == removeId : mingzi.equals(f.getString("mingzi")));
        }
        StringBuilder list = new StringBuilder();
        for (String name : favouriteNames(u)) {
            list.append(name).append('|');
        }
        JSONObject data = new JSONObject();
        data.put("shoucang", list.toString());
        data.put("shoucangId", id);
        return ok(data);
    }

    // ---- membership, orders, billing stand-in ----

    static JSONArray fuwu() {
        JSONArray list = new JSONArray();
        for (Object[] f : FUWU) {
            JSONObject o = new JSONObject();
            o.put("fuwuId", f[0]);
            o.put("tianshu", f[1]);
            o.put("jiage", f[2]);
            o.put("yuanjia", f[3]);
            o.put("tian", f[4]);
            o.put("tuijian", f[5]);
            list.add(o);
        }
        return list;
    }

    static JSONArray quanyi() {
        JSONArray list = new JSONArray();
        for (String[] q : QUANYI) {
            JSONObject o = new JSONObject();
            o.put("quanyiming", q[0]);
            o.put("remark", q[1]);
            o.put("youkequanyi", q[2]);
            o.put("yonghuquanyi", q[3]);
            o.put("huiyuanquanyi", q[4]);
            o.put("zhuanjiaquanyi", q[5]);
            list.add(o);
        }
        return list;
    }

    JSONObject createOrder(JSONObject req, User u) {
        Object[] plan = null;
        for (Object[] f : FUWU) {
            if (f[0].equals(req.getIntValue("fuwuId"))) {
                plan = f;
            }
        }
        if (plan == null) {
            return fail("1200", "服务不存在");
        }
        int payment = req.getIntValue("payment"), count = Math.max(1, req.getIntValue("shuliang"));
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject();
        order.put("dingdanhao", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + String.format("%04d", nextId++));
        order.put("fuwuId", plan[0]);
        order.put("tian", (Integer) plan[4] * count);
        order.put("shuliang", count);
        order.put("danjia", plan[2]);
        order.put("zongjia", String.valueOf((Integer) plan[2] * count));
        order.put("dingdanleixing", plan[1]);
        order.put("chanpinleixing", text(req, "chanpinleixing").isEmpty() ? "会员" : text(req, "chanpinleixing"));
        order.put("payment", payment);
        order.put("zhifuleixing", payment == 0 ? "微信支付" : "支付宝支付");
        order.put("createAt", now);
        order.put("updateAt", now);
        order.put("status", 0);
        orders.add(0, order);
        orderOwner.put(order.getString("dingdanhao"), u);
        notifyOrder(u, order, "订单已创建", "请在“我的订单”中完成支付。");
        JSONObject data = new JSONObject();
        data.put("dingdanhao", order.getString("dingdanhao"));
        data.put("payment", payment);
        // These prepay fields are random hex made locally. WeChat Pay issues prepay ids from its
        // own server, so no WeChat Pay order stands behind them.
        if (payment == 0) {
            data.put("prepayid", "wx" + hex(14));
            data.put("noncestr", hex(16));
            data.put("partnerId", "stand-in-merchant");
            data.put("api_key", hex(16));
        }
        return ok(data);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    JSONObject order(String dingdanhao, User u) {
        for (JSONObject o : orders) {
            if (o.getString("dingdanhao").equals(dingdanhao) && (u == null || orderOwner.get(dingdanhao) == u)) {
                return o;
            }
        }
        return null;
    }

    JSONObject orderList(User u) {
        JSONArray list = new JSONArray();
        for (JSONObject o : orders) {
            if (orderOwner.get(o.getString("dingdanhao")) == u) {
                list.add(o);
            }
        }
        JSONObject data = new JSONObject();
        data.put("dingdanList", list);
        return ok(data);
    }

    JSONObject closeOrder(JSONObject req, User u) {
        JSONObject o = order(text(req, "dingdanhao"), u);
        if (o == null) {
            return fail("1201", "订单不存在");
        }
        if (o.getIntValue("status") != 0) {
            return fail("1202", "该订单不能关闭");
        }
        o.put("status", 1);
        o.put("updateAt", System.currentTimeMillis());
        notifyOrder(u, o, "订单已关闭", "订单已取消，未产生费用。");
        return ok(o);
    }

    JSONObject payStatus(JSONObject req, User u) {
        JSONObject o = order(text(req, "dingdanhao"), u);
        if (o == null) {
            return fail("1201", "订单不存在");
        }
        JSONObject data = new JSONObject();
        data.put("dingdanInfo", o);
        data.put("userInfo", userInfo(u));
        return ok(data);
    }

    /** The only way an order gets paid: a test's own call (Backend's /__test/pay). */
    JSONObject markPaid(String dingdanhao) {
        JSONObject o = order(dingdanhao, null);
        if (o == null) {
            return fail("1201", "订单不存在");
        }
        if (o.getIntValue("status") != 0) {
            return fail("1202", "订单不是待支付状态");
        }
        User u = orderOwner.get(dingdanhao);
        long now = System.currentTimeMillis();
        o.put("status", 2);
        o.put("updateAt", now);
        if (u.status >= 2 && u.shengxiao + DAY * u.youxiaoqi > now) {
            u.youxiaoqi += o.getIntValue("tian");
        } else {
            u.shengxiao = now;
            u.youxiaoqi = o.getIntValue("tian");
        }
        u.status = Math.max(u.status, 2);
        notifyOrder(u, o, "订单已支付", "会员有效期至" + time(u.shengxiao + DAY * u.youxiaoqi) + "。");
        return ok(o);
    }

    /** Paid orders, newest first, then the stand-in's own past orders: the home page's notice ticker (10 at most). */
    JSONArray dingdanAd() {
        JSONArray list = new JSONArray();
        for (JSONObject o : orders) {
            User u = orderOwner.get(o.getString("dingdanhao"));
            if (o.getIntValue("status") == 2 && u.mobile.length() == 11) {
                list.add(adItem(u.mobile, o.getLongValue("updateAt"), o.getString("dingdanleixing"), o.getString("chanpinleixing")));
            }
        }
        for (Object[] p : PAST_ORDERS) {
            list.add(adItem((String) p[0], startedAt - 60000L * (Integer) p[1], (String) p[2], "会员"));
        }
        return new JSONArray(list.subList(0, Math.min(10, list.size())));
    }

    static JSONObject adItem(String mobile, long paidAt, String dingdanleixing, String chanpinleixing) {
        JSONObject a = new JSONObject();
        a.put("mobile", mobile);
        a.put("createAt", paidAt);
        a.put("dingdanleixing", dingdanleixing);
        a.put("chanpinleixing", chanpinleixing);
        a.put("title", mobile.substring(0, 3) + "****" + mobile.substring(7) + "开通了" + dingdanleixing + chanpinleixing);
        return a;
    }

    // ---- messages and mails ----

    /** Keeps one message per order (updated as it changes) and mails the user the change. */
    void notifyOrder(User u, JSONObject order, String title, String note) {
        String no = order.getString("dingdanhao");
        long now = System.currentTimeMillis();
        String summary = "订单号" + no + "，" + order.getString("dingdanleixing") + order.getString("chanpinleixing")
                + "，" + order.getString("zongjia") + "元。" + note;
        JSONObject m = u.messages.get(no);
        if (m == null) {
            m = new JSONObject();
            m.put("xiaoxiId", nextId++);
            m.put("xiaoxileixing", "订单");
            m.put("xiaoxiType", 4);
            m.put("xiaoxiOrderNo", no);
            m.put("xiaoxiUserId", String.valueOf(u.userId));
            m.put("jumpType", 0);
            m.put("createAt", now);
            u.messages.put(no, m);
        }
        m.put("title", title);
        m.put("xiaoxiSummary", summary);
        m.put("xiaoxiPriority", order.getIntValue("status") == 0 ? 1 : 0);
        m.put("updateAt", now);
        addMail(u, title, summary, "系统", "我", 0, no, now, time(now));
    }

    void addMail(User u, String title, String body, String from, String to, int fromType, String orderNo, long createAt, String when) {
        JSONObject mail = new JSONObject();
        mail.put("mailTitle", title);
        mail.put("mailBody", body);
        mail.put("from", from);
        mail.put("to", to);
        mail.put("mailFromType", fromType);
        mail.put("mailOrderNo", orderNo);
        mail.put("createAt", createAt);
        mail.put("fasongshijian", when);
        u.mails.add(0, mail);
    }

    JSONObject sendMail(JSONObject req, User u) {
        String title = text(req, "title"), body = text(req, "body");
        if (title.isEmpty() || body.isEmpty()) {
            return fail("1300", "标题和内容不能为空");
        }
        long createAt = req.getLongValue("createAt") > 0 ? req.getLongValue("createAt") : System.currentTimeMillis();
        String when = text(req, "fasongshijian").isEmpty() ? time(createAt) : text(req, "fasongshijian");
        String from = text(req, "mailfrom").isEmpty() ? "我" : text(req, "mailfrom");
        String to = text(req, "mailto").isEmpty() ? "系统" : text(req, "mailto");
        String orderNo = req.getString("dingdanhao");
        addMail(u, title, body, from, to, req.getIntValue("mailfromtype"), orderNo, createAt, when);
        return ok(u.mails.get(0));
    }

    JSONObject mailList(JSONObject req, User u) {
        String no = req.getString("dingdanhao");
        JSONArray list = new JSONArray();
        for (JSONObject m : u.mails) {
            if (no == null || no.isEmpty() || no.equals(m.getString("mailOrderNo"))) {
                list.add(m);
            }
        }
        return ok(list);
    }

    /** The stand-in's own notices (type 0 opens a page, type 3 refreshes), then the caller's order messages (type 4), newest first. */
    JSONObject xiaoxi(User u) {
        List<JSONObject> list = new ArrayList<>();
        list.add(notice(1, "会员权益说明", "开通会员即可使用仅看高分、更多名字等功能。", "merbership.html", 1));
        list.add(notice(2, "用户协议与隐私政策", "请阅读我们的用户协议与隐私政策。", "privacy.html", 0));
        JSONObject system = notice(3, "系统维护完成", "服务已恢复，点此刷新服务状态。", "about.html", 0);
        system.put("xiaoxiType", 3);
        system.put("xiaoxileixing", "系统");
        list.add(system);
        if (u != null) {
            list.addAll(u.messages.values());
        }
        list.sort((a, b) -> Long.compare(b.getLongValue("updateAt"), a.getLongValue("updateAt")));
        JSONObject data = new JSONObject();
        data.put("xiaoxiArray", new JSONArray(new ArrayList<>(list)));
        return ok(data);
    }

    JSONObject notice(int id, String title, String summary, String page, int priority) {
        JSONObject m = new JSONObject();
        m.put("xiaoxiId", id);
        m.put("xiaoxileixing", "公告");
        m.put("xiaoxiType", 0);
        m.put("title", title);
        m.put("xiaoxiSummary", summary);
        m.put("xiaoxiCoverImgAdr", imageHost + "/static/img/notice_" + id + "_360x160.png");
        m.put("xiaoxiUrl", pageHost + "/static/" + page);
        m.put("jumpType", 2);
        m.put("xiaoxiPriority", priority);
        m.put("createAt", startedAt);
        m.put("updateAt", startedAt);
        return m;
    }
}
