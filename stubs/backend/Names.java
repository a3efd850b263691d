package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in (stubs/): the naming engine behind the app's list screens. The app's naming
 * server is not available; names are built here from the request's surname, gender, length and
 * conditions out of the character table, scored from the five grids, the birth chart and the
 * characters, sorted and paged. Only what the app reads is computed.
 */
final class Names {
    static final int PAGE_SIZE = 10;
    /** Classic lines: {典籍, 篇目, 句子}. */
    static final List<String[]> CLASSICS = new ArrayList<>();
    static final Map<String, String> WISHES = new LinkedHashMap<>();
    /** Famous people: {姓, 名, 类型, 朝代, 简介}. */
    static final List<String[]> PEOPLE = new ArrayList<>();

    static void load(Path dir) throws IOException {
        for (String line : Files.readAllLines(dir.resolve("classics.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                CLASSICS.add(line.split("\t"));
            }
        }
        for (String line : Files.readAllLines(dir.resolve("wishes.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] c = line.split("\t");
                WISHES.put(c[0], c[1]);
            }
        }
        for (String line : Files.readAllLines(dir.resolve("people.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                PEOPLE.add(line.split("\t"));
            }
        }
    }

    /** One full name with its grids and scores. */
    static final class Name {
        final String xing, ming;
        final List<Hanzi> chars;
        final int[] grids;
        final int wuge, wuxing, wenhua, mingren, zongping;
        String source = "";

        Name(String xing, String ming, List<Hanzi> chars, Bazi bazi) {
            this.xing = xing;
            this.ming = ming;
            this.chars = chars;
            grids = grids(chars, xing.length());
            int w = 0;
            double[] weights = {0.05, 0.35, 0.25, 0.1, 0.25};
            double sum = 0;
            for (int i = 0; i < 5; i++) {
                sum += weights[i] * new int[]{62, 82, 100}[luck(grids[i])];
            }
            char tian = element(grids[0]), ren = element(grids[1]), di = element(grids[2]);
            sum += harmony(ren, di) + harmony(ren, tian);
            wuge = clamp((int) Math.round(sum));
            List<Hanzi> given = chars.subList(xing.length(), chars.size());
            int wx = 72, wh = 80, mr = 96;
            Set<Integer> tones = new HashSet<>();
            Set<String> groups = new HashSet<>(), elements = new HashSet<>();
            for (Hanzi h : given) {
                char e = h.wuxing.charAt(0);
                // The element the birth chart wants (喜用神) helps, one that checks it hurts.
                wx += e == bazi.xiyong ? 9 : Bazi.shift(e, 1) == bazi.xiyong ? 5 : Bazi.shift(e, 2) == bazi.xiyong ? -6 : 0;
                elements.add(h.wuxing);
                // A character of the name's own gender reads better than a neutral one.
                wh += new int[]{3, 5, 2, 0}[h.changyong] + (h.sex == 'n' ? 0 : 2);
                tones.add(h.tone());
                groups.add(h.group);
                mr -= 4 * h.changyong;
                w += h.strokes;
            }
            tones.add(chars.get(xing.length() - 1).tone());
            wh += tones.size() > 1 ? 3 : 0;
            wx += 2 * (elements.size() - 1);
            wuxing = clamp(wx);
            wenhua = clamp(wh + (groups.size() > 1 ? 2 : 0));
            mingren = clamp(mr - (w > 40 ? 4 : 0));
            zongping = clamp((int) Math.round(0.3 * wuge + 0.25 * wuxing + 0.25 * wenhua + 0.2 * mingren));
        }

        String full() {
            return xing + ming;
        }

        String wuxingText() {
            StringBuilder b = new StringBuilder();
            for (Hanzi h : chars) {
                b.append(h.wuxing);
            }
            return b.toString();
        }

        String shiming() {
            StringBuilder b = new StringBuilder();
            for (int i = xing.length(); i < chars.size(); i++) {
                b.append(jieshao(i));
            }
            return b.toString();
        }

        String jieshao(int i) {
            if (i < xing.length()) {
                return "";
            }
            Hanzi h = chars.get(i);
            boolean last = i == chars.size() - 1;
            return h.zi + "：" + h.meaning + (last ? "。" + source : "；");
        }

        JSONObject defen() {
            JSONObject d = new JSONObject();
            d.put("zongpingdefen", zongping);
            d.put("wenhuadefen", wenhua);
            d.put("mingrendefen", mingren);
            d.put("wugeshulidefen", wuge);
            d.put("wuxingbazidefen", wuxing);
            return d;
        }

        /** A row of the recommended lists (7, 27, 34, 36-38, 52). */
        JSONObject listItem(Set<String> favourites) {
            JSONObject o = new JSONObject();
            o.put("xing", xing);
            o.put("ming", ming);
            o.put("fuxing", xing.length() == 2 ? 1 : 0);
            JSONArray info = new JSONArray();
            for (int i = 0; i < chars.size(); i++) {
                Hanzi h = chars.get(i);
                JSONObject c = new JSONObject();
                c.put("hanzi", h.zi);
                c.put("pinyin", h.pinyin);
                c.put("wuxing", h.wuxing);
                c.put("jieshao", jieshao(i));
                c.put("zuci", i < xing.length() ? "" : h.words);
                info.add(c);
            }
            o.put("mingziInfo", info);
            o.put("defen", defen());
            o.put("yishoucang", favourites.contains(full()));
            return o;
        }

        /** An entry of the example and character-swap groups (39-48), read as the app's MingZi. */
        JSONObject mingZi(Set<String> favourites) {
            JSONObject o = defen();
            StringBuilder duyin = new StringBuilder();
            for (Hanzi h : chars) {
                duyin.append(duyin.length() == 0 ? "" : " ").append(h.pinyin);
            }
            o.put("name", full());
            o.put("xing", xing);
            o.put("ming", ming);
            o.put("fuxing", xing.length() == 2 ? 1 : 0);
            o.put("wuxing", wuxingText());
            o.put("duyin", duyin.toString());
            o.put("shiming", shiming());
            o.put("pingfen", String.valueOf(zongping));
            o.put("yishoucang", favourites.contains(full()));
            return o;
        }
    }

    // ---- five grids ----

    static int[] grids(List<Hanzi> chars, int surnameLength) {
        int[] s = new int[chars.size()];
        for (int i = 0; i < s.length; i++) {
            s[i] = chars.get(i).strokes;
        }
        int total = 0;
        for (int v : s) {
            total += v;
        }
        int given = s.length - surnameLength;
        int tian = surnameLength == 1 ? s[0] + 1 : s[0] + s[1];
        int ren = s[surnameLength - 1] + s[surnameLength];
        int di = given == 1 ? s[surnameLength] + 1 : total - sum(s, 0, surnameLength);
        int wai = surnameLength == 1 && given == 1 ? 2 : given == 1 ? s[0] + 1 : total - ren + (surnameLength == 1 ? 1 : 0);
        return new int[]{reduce(tian), reduce(ren), reduce(di), reduce(wai), reduce(total)};
    }

    private static int sum(int[] a, int from, int to) {
        int t = 0;
        for (int i = from; i < to; i++) {
            t += a[i];
        }
        return t;
    }

    static int reduce(int n) {
        return n > 81 ? (n - 1) % 80 + 1 : n;
    }

    private static final Set<Integer> JI = numbers(1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21, 23, 24, 25, 29, 31,
            32, 33, 35, 37, 39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81);
    private static final Set<Integer> BANJI = numbers(27, 30, 38, 49, 51, 55, 58, 71, 73, 75, 77, 78);

    private static Set<Integer> numbers(int... n) {
        Set<Integer> set = new HashSet<>();
        for (int i : n) {
            set.add(i);
        }
        return set;
    }

    /** 2 吉, 1 半吉, 0 凶. */
    static int luck(int n) {
        return JI.contains(n) ? 2 : BANJI.contains(n) ? 1 : 0;
    }

    static String luckText(int n) {
        return new String[]{"凶", "半吉", "吉"}[luck(n)];
    }

    /** Element of a grid number by its last digit: 1-2 木, 3-4 火, 5-6 土, 7-8 金, 9-0 水. */
    static char element(int n) {
        return "水木木火火土土金金水".charAt(n % 10);
    }

    /** How element a stands to b: 0 same, 1 a feeds b, 2 b feeds a, 3 a checks b, 4 b checks a. */
    static int relation(char a, char b) {
        int d = Bazi.mod(Bazi.idx(b) - Bazi.idx(a), 5);
        return new int[]{0, 1, 3, 4, 2}[d];
    }

    private static int harmony(char a, char b) {
        return relation(a, b) >= 3 ? -3 : 2;
    }

    static int clamp(int v) {
        return Math.max(60, Math.min(99, v));
    }

    // ---- building lists ----

    static String text(JSONObject req, String key) {
        String v = req.getString(key);
        return v == null ? "" : v.trim();
    }

    static Name make(String xing, String ming, Bazi bazi) {
        List<Hanzi> chars = Hanzi.of(xing + ming);
        return chars == null || xing.isEmpty() || ming.isEmpty() ? null : new Name(xing, ming, chars, bazi);
    }

    static Bazi bazi(JSONObject req) {
        return new Bazi(req.getIntValue("nian"), req.getIntValue("yue"), req.getIntValue("ri"),
                req.getIntValue("hour"), req.getIntValue("fen"));
    }

    /** The surname of a request, or an error text when the stand-in cannot build names for it. */
    static String checkSurname(String xing) {
        if (xing.isEmpty() || xing.length() > 2) {
            return "请输入一个或两个字的姓氏";
        }
        return Hanzi.of(xing) == null ? "暂不支持“" + xing + "”姓的起名" : null;
    }

    /**
     * Every name that meets the request's conditions, best first. 定字, 五行 and 笔画 always hold,
     * and so does the screen's own condition (primary: dingjingdian, dingqiwang or dingshili;
     * 定出处 takes any classic when none is chosen). The other saved conditions narrow the list
     * only while some name still meets them all.
     */
    static List<Name> candidates(JSONObject req, String primary) {
        String xing = text(req, "xing");
        int sex = req.getIntValue("sex");
        int geshu = req.getIntValue("geshu") == 1 ? 1 : 2;
        Bazi bazi = bazi(req);
        List<Hanzi> pool1 = pool(req, sex, xing, "1"), pool2 = pool(req, sex, xing, "2");
        String wish = text(req, "dingqiwang");
        Set<String> wishGroups = wishGroups(wish);
        List<Hanzi> example = Hanzi.of(exampleGiven(xing, text(req, "dingshili")));
        Map<String, String> pairs = null;
        String classic = text(req, "dingjingdian").replace("自动选择", "");
        if (primary.equals("dingjingdian") || !classic.isEmpty()) {
            pairs = classicPairs(classic, geshu);
        }
        String[] keys = {"dingjingdian", "dingqiwang", "dingshili"};
        List<Name> strict = new ArrayList<>(), loose = new ArrayList<>();
        for (Hanzi a : pool1) {
            for (Hanzi b : geshu == 1 ? List.of(a) : pool2) {
                String ming = geshu == 1 ? a.zi : a.zi + b.zi;
                if (geshu == 2 && a == b) {
                    continue;
                }
                boolean[] met = {pairs == null || pairs.containsKey(ming),
                        wish.isEmpty() || wished(wish, wishGroups, a) || wished(wish, wishGroups, b),
                        example == null || example.isEmpty() || (example.get(0).group.equals(a.group)
                                && (geshu == 1 || example.size() == 1 || example.get(1).group.equals(b.group)))};
                boolean all = true, own = true;
                for (int i = 0; i < keys.length; i++) {
                    all &= met[i];
                    own &= met[i] || !keys[i].equals(primary);
                }
                Name n = own ? make(xing, ming, bazi) : null;
                if (n != null) {
                    if (pairs != null && met[0]) {
                        n.source = pairs.get(ming);
                    }
                    loose.add(n);
                    if (all) {
                        strict.add(n);
                    }
                }
            }
        }
        List<Name> names = strict.isEmpty() ? loose : strict;
        sort(names, req.getIntValue("start"));
        return names;
    }

    static void sort(List<Name> names, int seed) {
        names.sort(Comparator.comparingInt((Name n) -> -n.zongping)
                .thenComparingInt(n -> (n.full().hashCode() * 31 + seed) * 0x9E3779B1)
                .thenComparing(Name::full));
    }

    /** Characters allowed in given-name position "1" or "2" by 定字, 五行 and 笔画. */
    static List<Hanzi> pool(JSONObject req, int sex, String xing, String pos) {
        String zi = text(req, "dingzi" + pos), wx = text(req, "dingwuxing" + pos).replaceAll("[^金木水火土]", "");
        String bihua = text(req, "dingbihua" + pos).replaceAll("[^0-9]", "");
        List<Hanzi> list = new ArrayList<>();
        if (!zi.isEmpty()) {
            Hanzi h = Hanzi.get(zi.substring(0, 1));
            if (h != null) {
                list.add(h);
            }
            return list;
        }
        for (Hanzi h : Hanzi.NAME_CHARS) {
            if (h.fits(sex) && !xing.contains(h.zi) && (wx.isEmpty() || wx.contains(h.wuxing))
                    && (bihua.isEmpty() || h.strokes == Integer.parseInt(bihua))) {
                list.add(h);
            }
        }
        return list;
    }

    /** A character answers a wish by its meaning group, or by standing in the wish itself. */
    static boolean wished(String wish, Set<String> groups, Hanzi h) {
        return groups.contains(h.group) || wish.contains(h.group) || wish.contains(h.zi);
    }

    static Set<String> wishGroups(String wish) {
        Set<String> groups = new HashSet<>();
        for (Map.Entry<String, String> e : WISHES.entrySet()) {
            if (wish.contains(e.getKey())) {
                groups.addAll(List.of(e.getValue().split(",")));
            }
        }
        return groups;
    }

    /** The given name of an example: the example without the surname when it starts with it. */
    static String exampleGiven(String xing, String example) {
        example = example.replace(" ", "");
        return !xing.isEmpty() && example.length() > xing.length() && example.startsWith(xing)
                ? example.substring(xing.length()) : example;
    }

    /** Given names found in the lines of a classic ("" = all), mapped to the line they come from. */
    static Map<String, String> classicPairs(String classic, int geshu) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String[] line : CLASSICS) {
            if (!classic.isEmpty() && !line[0].equals(classic)) {
                continue;
            }
            String text = line[2], from = "取自《" + line[0] + "·" + line[1] + "》：“" + text + "”";
            for (int i = 0; i < text.length(); i++) {
                if (geshu == 1) {
                    pairs.putIfAbsent(text.substring(i, i + 1), from);
                    continue;
                }
                for (int j = i + 1; j < text.length(); j++) {
                    pairs.putIfAbsent(text.substring(i, i + 1) + text.substring(j, j + 1), from);
                }
            }
        }
        return pairs;
    }

    static JSONArray page(Collection<Name> names, int page, Set<String> favourites, boolean asMingZi) {
        JSONArray array = new JSONArray();
        int i = 0;
        for (Name n : names) {
            if (i >= page * PAGE_SIZE && i < (page + 1) * PAGE_SIZE) {
                array.add(asMingZi ? n.mingZi(favourites) : n.listItem(favourites));
            }
            i++;
        }
        return array;
    }

    // ---- example and character-swap groups ----

    /**
     * Names that swap one given-name character for another of the same kind (tongyi 字义,
     * tongyin 读音, tongbihua 笔画, tongbushou 部首, tongwuxing 五行), keeping the surname and the
     * other character. base is the given name to change, index the position swapped.
     */
    static List<Name> swaps(JSONObject req, String kind, String base, String huanzi, int index) {
        String xing = text(req, "xing");
        int sex = req.getIntValue("sex");
        if (huanzi.isEmpty() && base.length() > index) {
            huanzi = base.substring(index, index + 1);
        }
        Hanzi target = Hanzi.get(huanzi);
        List<Name> names = new ArrayList<>();
        if (target == null || checkSurname(xing) != null) {
            return names;
        }
        Bazi bazi = bazi(req);
        for (Hanzi h : Hanzi.NAME_CHARS) {
            if (h == target || !h.fits(sex) || xing.contains(h.zi) || base.contains(h.zi) || !same(kind, h, target)) {
                continue;
            }
            String ming = base.length() > index ? base.substring(0, index) + h.zi + base.substring(index + 1) : h.zi;
            Name n = make(xing, ming, bazi);
            if (n != null) {
                names.add(n);
            }
        }
        sort(names, 0);
        return names;
    }

    static boolean same(String kind, Hanzi a, Hanzi b) {
        switch (kind) {
            case "tongyi":
                return a.group.equals(b.group);
            case "tongyin":
                return a.syllable().equals(b.syllable());
            case "tongbihua":
                return a.strokes == b.strokes;
            case "tongbushou":
                return a.bushou.equals(b.bushou);
            default:
                return a.wuxing.equals(b.wuxing);
        }
    }
}
