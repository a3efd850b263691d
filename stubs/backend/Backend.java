package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Backend stand-in (stubs/) for the app's own server, which can't be had: a small HTTP server on
 * 127.0.0.1 (port: system property backend.port, default 8080) answering every path the app
 * calls — /fatemaster_baskservice/&lt;path&gt; (POST JSON, session in header "authorization"),
 * /login_service/doWeixinLogin, the static pages, images and the APK download — with replies
 * computed from the request and the state kept in memory. Host names reach it through
 * -Djdk.net.hosts.file=stubs/hosts. Data files are read from backend.data (default stubs/backend).
 * Test-only paths the app never calls: GET /__test/sms?mobile= (last SMS code, plain text),
 * GET or POST /__test/pay?dingdanhao= (marks that order paid: billing is otherwise unpaid) and
 * GET /__test/version?code=&force= (sets the version record getAppInfo answers from).
 */
public final class Backend {
    static final String API = "/fatemaster_baskservice/";
    static final String VERSION_NAME = "v1.1.0";
    static final int VERSION_CODE = 12;

    final Store store;
    final Articles articles;
    final Path dataDir;
    final String imageHost, pageHost;
    final byte[] apk;
    /** The version record getAppInfo answers from: the latest version code (its name follows from it) and the force flag. */
    int versionCode = VERSION_CODE;
    boolean forceUpdate;

    Backend(Path dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        imageHost = "http://www.app-server.example:" + port;
        pageHost = "http://www.portal.example:" + port;
        store = new Store(imageHost, pageHost);
        articles = new Articles(dataDir, imageHost);
        apk = apk();
    }

    public static void main(String[] args) throws IOException {
        start(port());
        System.out.println("Backend stand-in listening on 127.0.0.1:" + port());
    }

    static int port() {
        return Integer.getInteger("backend.port", 8080);
    }

    private static boolean loaded;

    static synchronized HttpServer start(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("backend.data", "stubs/backend"));
        if (!loaded) {
            Hanzi.load(dir);
            Names.load(dir);
            loaded = true;
        }
        Backend backend = new Backend(dir, port);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /** Starts the stand-in on daemon threads for a test run; a bound port means one already runs. */
    static void startInBackground() {
        Thread starter = new Thread(() -> {
            try {
                start(port());
            } catch (BindException e) {
                System.out.println("Backend stand-in: port " + port() + " is in use, assuming a stand-in already runs");
            } catch (IOException e) {
                throw new IllegalStateException("Backend stand-in could not start", e);
            }
        }, "backend-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- HTTP ----

    void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API) || path.equals("/login_service/doWeixinLogin")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject req = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
                String auth = ex.getRequestHeaders().getFirst("authorization");
                JSONObject reply;
                synchronized (store) {
                    reply = path.startsWith(API) ? api(path.substring(API.length()), req, auth == null ? "" : auth)
                            : store.weixinLogin(req);
                }
                send(ex, 200, "application/json; charset=utf-8", json(reply));
            } else if (path.startsWith("/__test/")) {
                admin(ex, path);
            } else if (path.startsWith("/static/")) {
                staticFile(ex, path.substring("/static/".length()));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 400, "application/json; charset=utf-8", json(Store.fail("1999", "请求无法处理：" + e.getMessage())));
        }
    }

    /** Every reply carries rspCode, rspInfo and data (null included), written out in full. */
    static byte[] json(JSONObject reply) {
        return JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String part : q.split("&")) {
                String[] kv = part.split("=", 2);
                if (kv[0].equals(key) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    void admin(HttpExchange ex, String path) throws IOException {
        synchronized (store) {
            if (path.equals("/__test/sms")) {
                String code = store.lastSms.get(query(ex, "mobile"));
                send(ex, code == null ? 404 : 200, "text/plain; charset=utf-8",
                        (code == null ? "no code sent" : code).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/__test/version")) {
                versionCode = Integer.parseInt(query(ex, "code"));
                forceUpdate = Boolean.parseBoolean(query(ex, "force"));
                send(ex, 200, "application/json; charset=utf-8", json(appInfo()));
            } else if (path.equals("/__test/pay")) {
                send(ex, 200, "application/json; charset=utf-8", json(store.markPaid(query(ex, "dingdanhao"))));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    void staticFile(HttpExchange ex, String name) throws IOException {
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        if (name.matches("articles/\\d+\\.html")) {
            String html;
            synchronized (store) {
                html = articles.html(Integer.parseInt(name.replaceAll("\\D", "")));
            }
            body = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
        } else if (name.matches("img/[\\w-]+\\.png")) {
            body = png(name);
            type = "image/png";
        } else if (name.matches("apk/[\\w.-]+\\.apk")) {
            body = apk;
            type = "application/vnd.android.package-archive";
        } else if (name.matches("[\\w-]+\\.html")) {
            Path file = dataDir.resolve("static").resolve(name);
            body = Files.exists(file) ? Files.readAllBytes(file) : null;
        }
        if (body == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, body);
        }
    }

    /** A solid image whose colour comes from its name; "_WxH" in the name sets its size (default 96x96). */
    static byte[] png(String name) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.png$").matcher(name);
        int w = 96, h = 96;
        if (m.find()) {
            w = Math.max(1, Math.min(1280, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(1280, Integer.parseInt(m.group(2))));
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The download the upgrade dialog fetches: a small archive that names the version. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("Backend stand-in download, version " + VERSION_NAME + " (" + VERSION_CODE + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---- the app's API ----

    JSONObject api(String name, JSONObject req, String auth) {
        Store.User u = store.bySession.get(auth);
        switch (name) {
            case "login":
                return store.login(req);
            case "register":
                return store.register(req);
            case "registerSendSms":
                return store.sendSms("register", req);
            case "resetPwd":
                return store.resetPwd(req);
            case "resetPwdSendSms":
                return store.sendSms("resetPwd", req);
            case "zhuxiaoSendSms":
                return store.sendSms("zhuxiao", req);
            case "zhuxiao":
                return store.freeze("zhuxiao", req, u, 1);
            case "quxiaozhuxiaoSendSms":
                return store.sendSms("quxiaozhuxiao", req);
            case "quxiaozhuxiao":
                return store.freeze("quxiaozhuxiao", req, u, 0);
            case "getQuanyi":
                return Store.ok(Store.quanyi());
            case "getFuwu":
                return Store.ok(Store.fuwu());
            case "getPaymentList":
                return Store.ok(JSON.parseObject("{\"paymentList\":[{\"name\":\"微信支付\"},{\"name\":\"支付宝支付\"}]}"));
            case "getAppInfo":
                return appInfo();
            case "getAdInfo":
                return ads(req.getBooleanValue("isFullScreen"));
            case "getDingdanAd": {
                JSONArray notices = store.dingdanAd();
                JSONObject reply = Store.ok(notices);
                reply.put("dingdanAdArray", notices);
                return reply;
            }
            case "getXiaoxi":
                return store.xiaoxi(u);
            case "getWenzhangs":
                return articles.latest(req);
            case "searchWenzhangs":
                return articles.search(req);
            case "getRecommondWenzhangs":
                return articles.recommend(req);
            case "increaseReadCount":
                return articles.read(req);
            default:
                break;
        }
        if (name.startsWith("qiming") || name.startsWith("huanziqiming") || name.equals("mingzifenxi")) {
            return naming(name, req, u);
        }
        if (u == null) {
            return auth.isEmpty() ? Store.fail("1001", "请先登录") : Store.fail("9999", "登录已失效，请重新登录");
        }
        switch (name) {
            case "fetchUserInfo": {
                JSONObject data = new JSONObject();
                data.put("userInfo", store.userInfo(u));
                return Store.ok(data);
            }
            case "shoucang":
                return store.shoucang(req, u);
            case "getShoucang": {
                JSONObject data = new JSONObject();
                data.put("mingzishoucang", u.favourites);
                data.put("wenzhangshoucang", articles.collected(u));
                return Store.ok(data);
            }
            case "shoucangWenzhang":
                return articles.collect(req, u);
            case "createOrder":
                return store.createOrder(req, u);
            case "getDingdanList":
                return store.orderList(u);
            case "guanbidingdan":
                return store.closeOrder(req, u);
            case "getWeixinPayStatus":
                return store.payStatus(req, u);
            case "sendMail":
                return store.sendMail(req, u);
            case "getMailList":
                return store.mailList(req, u);
            default:
                return Store.fail("1404", "未知的接口：" + name);
        }
    }

    JSONObject appInfo() {
        JSONObject version = new JSONObject();
        String name = "v1." + (versionCode - 11) + ".0";
        version.put("latestVersionName", name);
        version.put("latestVersionCode", versionCode);
        version.put("updateInstrution", "1. 名字测试新增周易卦象解读；\n2. 起名列表支持按出处起名；\n3. 修复已知问题，提升稳定性。");
        version.put("downloadUrl", imageHost + "/static/apk/fatemaster-" + name + ".apk");
        version.put("fromMarket", false);
        version.put("forceUpdate", forceUpdate);
        version.put("size", String.format("%.1fKB", apk.length / 1024.0));
        JSONObject about = new JSONObject();
        about.put("qq", "800012345");
        about.put("weixin", "qiming_kefu");
        about.put("linkurl", pageHost + "/static/about.html");
        JSONObject data = new JSONObject();
        data.put("versionInfo", version);
        data.put("aboutInfo", about);
        return Store.ok(data);
    }

    /** The launcher's ads: full-screen covers for tall screens, shorter ones otherwise. */
    JSONObject ads(boolean fullScreen) {
        String size = fullScreen ? "_720x1280.png" : "_720x1000.png";
        String[][] rows = {{"1", "会员权益", pageHost + "/static/merbership.html"}, {"2", "用户协议", pageHost + "/static/user.html"}};
        JSONArray list = new JSONArray();
        for (String[] r : rows) {
            JSONObject ad = new JSONObject();
            ad.put("adId", Integer.parseInt(r[0]));
            ad.put("title", r[1]);
            ad.put("coverUrl", imageHost + "/static/img/ad_" + r[0] + size);
            ad.put("linkUrl", r[2]);
            ad.put("jumpType", 2);
            ad.put("sort", Integer.parseInt(r[0]));
            list.add(ad);
        }
        return Store.ok(list);
    }

    static final String[][] GROUPS = {{"tongyi", "tongyiCount", "tongyiArray"}, {"tongyin", "tongyinCount", "tongyinArray"},
            {"tongbihua", "bihuaCount", "bihuaArray"}, {"tongbushou", "tongxingCount", "tongxingArray"},
            {"tongwuxing", "wuxingCount", "wuxingArray"}};

    JSONObject naming(String name, JSONObject req, Store.User u) {
        java.util.Set<String> favourites = store.favouriteNames(u);
        String xing = Names.text(req, "xing");
        if (name.equals("mingzifenxi")) {
            JSONObject data = Analysis.analyse(req, favourites::contains);
            if (data == null) {
                return Store.fail("1101", "暂不支持分析该名字，请检查姓氏与名字");
            }
            if (u != null) {
                u.ceshi++;
            }
            return Store.ok(data);
        }
        if (u != null && req.getIntValue("page") == 0 && req.getIntValue("lastIndex") == 0) {
            u.tuijian++;
        }
        int page = Math.max(0, req.getIntValue("page"));
        String error = Names.checkSurname(xing);
        if (name.startsWith("huanziqiming") || name.startsWith("qimingdingshili_") || name.equals("qimingmorelist")) {
            String kind = name.contains("_") ? name.substring(name.indexOf('_') + 1) : "";
            String base = Names.text(req, "ming"), huanzi = Names.text(req, "huanzi");
            boolean first = req.get("first") == null || req.getBooleanValue("first");
            if (name.equals("qimingmorelist")) {
                String moreType = Names.text(req, "moreType");
                kind = "tong" + moreType.substring(moreType.indexOf('_') + 1).replace("ziyi", "yi").replace("duyin", "yin");
                first = req.get("huanshouzi") == null || req.getBooleanValue("huanshouzi");
                if (moreType.startsWith("shili")) {
                    base = Names.exampleGiven(xing, Names.text(req, "dingshili"));
                }
            } else if (name.startsWith("qimingdingshili_")) {
                base = Names.exampleGiven(xing, Names.text(req, "dingshili"));
            }
            if (name.equals("qimingmorelist")) {
                return error != null ? Store.fail("1102", error)
                        : Store.ok(Names.page(Names.swaps(req, kind, base, huanzi, first ? 0 : 1), page, favourites, false));
            }
            JSONObject data = new JSONObject();
            for (String[] g : GROUPS) {
                if (kind.isEmpty() || kind.equals(g[0])) {
                    List<Names.Name> names = Names.swaps(req, g[0], base, huanzi, first ? 0 : 1);
                    data.put(g[1], names.size());
                    data.put(g[2], Names.page(names, page, favourites, true));
                }
            }
            return error != null ? Store.fail("1102", error) : Store.ok(data);
        }
        if (error != null) {
            return Store.fail("1102", error);
        }
        String primary = name.equals("qimingdingchuchu") ? "dingjingdian" : name.equals("qimingdingqiwang") ? "dingqiwang"
                : name.equals("qimingdingshili") ? "dingshili" : "";
        List<Names.Name> names = Names.candidates(req, primary);
        if (name.equals("qiming_jinkangaofen")) {
            JSONArray array = new JSONArray();
            int i = Math.max(0, req.getIntValue("lastIndex"));
            for (; i < names.size() && array.size() < Names.PAGE_SIZE; i++) {
                if (names.get(i).zongping >= 90) {
                    array.add(names.get(i).listItem(favourites));
                }
            }
            JSONObject data = new JSONObject();
            data.put("lastIndex", i);
            data.put("nameArray", array);
            return Store.ok(data);
        }
        return Store.ok(Names.page(names, page, favourites, false));
    }
}
