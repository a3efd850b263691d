package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Backend stand-in (stubs/): the articles of the app's unavailable server (articles.tsv), their
 * lists, search, recommendation, read counts, and their pages. A surname article (tagType 3)
 * lists names that the stand-in's naming engine builds, each linking nn17nt://test?name=… so
 * the app opens its name test.
 */
final class Articles {
    static final int PAGE_SIZE = 10;
    final List<String[]> rows = new ArrayList<>();
    final int[] readCounts;
    final long startedAt = System.currentTimeMillis();
    final String imageHost;

    Articles(Path dir, String imageHost) throws IOException {
        this.imageHost = imageHost;
        for (String line : Files.readAllLines(dir.resolve("articles.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        readCounts = new int[rows.size() + 1];
        for (String[] r : rows) {
            readCounts[id(r)] = Integer.parseInt(r[8]);
        }
    }

    static int id(String[] r) {
        return Integer.parseInt(r[0]);
    }

    String[] row(int id) {
        for (String[] r : rows) {
            if (id(r) == id) {
                return r;
            }
        }
        return null;
    }

    /** An article as the app's Wenzhang bean reads it. */
    JSONObject wenzhang(String[] r) {
        long createAt = startedAt - Store.DAY * Integer.parseInt(r[9]);
        JSONObject o = new JSONObject();
        o.put("wenzhangId", id(r));
        o.put("wenzhangleixing", r[1]);
        o.put("wenzhangType", 0);
        o.put("title", r[2]);
        o.put("fubiaoti", r[3]);
        o.put("zuozhe", r[4]);
        o.put("laiyuan", r[5]);
        o.put("tag", r[6]);
        o.put("tagType", Integer.parseInt(r[7]));
        o.put("readCount", readCounts[id(r)]);
        o.put("summary", r[10]);
        o.put("previewImg", imageHost + "/static/img/article_" + id(r) + "_240x160.png");
        o.put("createAt", String.valueOf(createAt));
        o.put("updateAt", String.valueOf(createAt));
        o.put("status", 0);
        o.put("remark", "");
        o.put("url", "articles/" + id(r) + ".html");
        return o;
    }

    JSONObject page(List<String[]> list, int page) {
        JSONArray array = new JSONArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < list.size() && i < (page + 1) * PAGE_SIZE; i++) {
            array.add(wenzhang(list.get(i)));
        }
        JSONObject data = new JSONObject();
        data.put("pageSize", PAGE_SIZE);
        data.put("wenzhangArray", array);
        return Store.ok(data);
    }

    /** Newest first. */
    JSONObject latest(JSONObject req) {
        List<String[]> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingInt(r -> Integer.parseInt(r[9])));
        return page(list, req.getIntValue("page"));
    }

    JSONObject search(JSONObject req) {
        String word = Names.text(req, "sousuo");
        List<String[]> list = new ArrayList<>();
        for (String[] r : rows) {
            if (String.join(" ", r[2], r[3], r[4], r[6], r[10], r[11]).contains(word)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparingInt(r -> -readCounts[id(r)]));
        return page(list, req.getIntValue("page"));
    }

    /** Articles ranked for the caller's profile: its surname's page, its gender, then reads. */
    JSONObject recommend(JSONObject req) {
        String xing = Names.text(req, "xing"), gender = req.getIntValue("sex") == 1 ? "女孩" : "男孩";
        boolean fuxing = req.getIntValue("fuxing") == 1 || xing.length() == 2;
        List<String[]> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingInt((String[] r) -> -relevance(r, xing, gender, fuxing)).thenComparingInt(r -> -readCounts[id(r)]));
        return page(list, req.getIntValue("page"));
    }

    static int relevance(String[] r, String xing, String gender, boolean fuxing) {
        String tag = r[6];
        return (tag.equals(xing) ? 100 : 0) + (tag.equals(gender) || r[2].contains(gender) ? 50 : 0)
                + (fuxing && tag.equals("复姓") ? 80 : 0) + ("3".equals(r[7]) ? 0 : 10);
    }

    JSONObject read(JSONObject req) {
        int id = req.getIntValue("wenzhangId");
        if (row(id) == null) {
            return Store.fail("1400", "文章不存在");
        }
        readCounts[id]++;
        JSONObject data = new JSONObject();
        data.put("readCount", readCounts[id]);
        return Store.ok(data);
    }

    JSONObject collect(JSONObject req, Store.User u) {
        int id = req.getIntValue("wenzhangId");
        if (row(id) == null) {
            return Store.fail("1400", "文章不存在");
        }
        if (req.getBooleanValue("isShoucang")) {
            u.articles.add(id);
        } else {
            u.articles.remove(id);
        }
        return Store.ok(null);
    }

    JSONArray collected(Store.User u) {
        JSONArray list = new JSONArray();
        for (int id : u.articles) {
            list.add(wenzhang(row(id)));
        }
        return list;
    }

    /** The page of an article, or null. */
    String html(int id) {
        String[] r = row(id);
        if (r == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(r[2]).append("</title></head><body><h2>")
                .append(r[2]).append("</h2><p><small>").append(r[4]).append(" · ").append(r[5]).append("</small></p>");
        for (String p : r[11].split("\\|")) {
            b.append("<p>").append(p).append("</p>");
        }
        if ("3".equals(r[7])) {
            JSONObject req = new JSONObject();
            req.put("xing", r[6]);
            req.put("sex", r[2].contains("女孩") ? 1 : 0);
            req.put("geshu", 2);
            req.put("nian", 2020);
            req.put("yue", 1);
            req.put("ri", 1);
            req.put("hour", 12);
            b.append("<ul>");
            List<Names.Name> names = Names.candidates(req, "");
            for (Names.Name n : names.subList(0, Math.min(10, names.size()))) {
                b.append("<li><a href=\"nn17nt://test?name=").append(URLEncoder.encode(n.full(), StandardCharsets.UTF_8)).append("&amp;fuxing=0\">").append(n.full())
                        .append("</a> ").append(n.zongping).append("分</li>");
            }
            b.append("</ul>");
        }
        return b.append("</body></html>").toString();
    }
}
