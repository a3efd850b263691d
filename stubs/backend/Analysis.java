package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Backend stand-in (stubs/): the name analysis (mingzifenxi) that the app's unavailable server
 * gave. Everything is computed from the name's characters (character table), the five grids,
 * the hexagram the strokes give (梅花易数 style) and the birth chart.
 */
final class Analysis {
    /** Trigrams in 先天 order (乾1 … 坤8): name, image, nature, element, lines (bit 0 = bottom, 1 = yang). */
    static final String TRIGRAMS = "乾兑离震巽坎艮坤", IMAGES = "天泽火雷风水山地", NATURES = "健悦丽动入陷止顺",
            TRI_WX = "金金火木木水土土";
    static final int[] LINES = {7, 3, 5, 1, 6, 2, 4, 0};
    static final int[][] KING_WEN = {{1, 10, 13, 25, 44, 6, 33, 12}, {43, 58, 49, 17, 28, 47, 31, 45},
            {14, 38, 30, 21, 50, 64, 56, 35}, {34, 54, 55, 51, 32, 40, 62, 16}, {9, 61, 37, 42, 57, 59, 53, 20},
            {5, 60, 63, 3, 48, 29, 39, 8}, {26, 41, 22, 27, 18, 4, 52, 23}, {11, 19, 36, 24, 46, 7, 15, 2}};
    static final String[] GUA = ("乾 坤 屯 蒙 需 讼 师 比 小畜 履 泰 否 同人 大有 谦 豫 随 蛊 临 观 噬嗑 贲 剥 复 无妄 大畜 颐 大过 坎 离 "
            + "咸 恒 遁 大壮 晋 明夷 家人 睽 蹇 解 损 益 夬 姤 萃 升 困 井 革 鼎 震 艮 渐 归妹 丰 旅 巽 兑 涣 节 中孚 小过 既济 未济").split(" ");
    static final String[] VIRTUES = {"自强不息", "朋友讲习", "继明照于四方", "恐惧修省", "申命行事", "常德行、习教事", "思不出其位", "厚德载物"};
    static final String[] YAO = {"初爻居下，宜潜藏积蓄，待时而动。", "二爻居中，得中守正，宜广结善缘。", "三爻居下卦之上，行事宜谨慎，戒骄戒躁。",
            "四爻近于尊位，宜审时度势，进退有度。", "五爻居尊位，中正得时，大有可为。", "上爻居卦之极，物极必反，宜知足守成。"};
    static final String[] ROLES = {"天格为祖运，对人生影响较小", "人格为主运，影响一生的性格与命运", "地格为前运，影响青少年时期",
            "外格为副运，影响人际与社交", "总格为后运，影响中晚年"};
    static final String[] TRAITS = {"仁厚向上", "热情进取", "稳重诚信", "刚毅果断", "聪慧灵动"};
    static final String[][] TOPICS = {
            {"运势：", "诸事顺遂，贵人相助。", "运势平稳，守成为上。", "运势起伏，宜静待时机。"},
            {"事业：", "事业顺利，可大展宏图。", "事业稳中有进，宜踏实经营。", "事业多阻，宜积累实力。"},
            {"经商：", "财源广进，合作顺利。", "小有所得，量入为出。", "宜守不宜攻，谨慎投资。"},
            {"求名：", "名利双收，声誉渐隆。", "名声平稳，厚积薄发。", "暂难如愿，宜充实自身。"},
            {"婚恋：", "情投意合，家庭和睦。", "感情平顺，需多沟通。", "宜多包容，耐心经营。"},
            {"决策：", "当机立断，把握良机。", "三思而行，稳妥为先。", "不宜冒进，静观其变。"}};

    static JSONObject analyse(JSONObject req, Favourite favourite) {
        String xing = Names.text(req, "xing"), ming = Names.text(req, "ming");
        Bazi bazi = Names.bazi(req);
        Names.Name name = Names.make(xing, ming, bazi);
        if (name == null) {
            return null;
        }
        JSONObject data = new JSONObject();
        data.put("xing", xing);
        data.put("ming", ming);
        data.put("name", name.full());
        data.put("defen", name.defen());
        data.put("yishoucang", favourite.has(name.full()));
        JSONArray info = new JSONArray();
        List<Hanzi> chars = name.chars;
        char renElement = Names.element(name.grids[1]);
        for (int i = 0; i < chars.size(); i++) {
            Hanzi h = chars.get(i);
            boolean surname = i < xing.length();
            JSONObject c = new JSONObject();
            c.put("hanzi", h.zi);
            c.put("fanti", h.fanti);
            c.put("bihua", h.bihua);
            c.put("fantibihua", h.fantibihua);
            c.put("xingmingxuebihua", h.strokes);
            c.put("bushou", h.bushou);
            c.put("wuxing", h.wuxing);
            c.put("pinyin", h.pinyin);
            c.put("jiegou", h.jiegou);
            c.put("benyi", h.meaning);
            c.put("ziyi", h.meaning);
            c.put("detail", surname ? "" : h.zi + "五行属" + h.wuxing + "，与人格" + renElement + relationText(h.wuxing.charAt(0), renElement)
                    + "，能较好地与“" + xing + "”姓搭配。");
            c.put("shengdiao", h.shengdiao());
            c.put("xingjieshao", surname ? h.zi + "姓，" + h.meaning + "。" : "");
            c.put("changyong", h.changyong);
            c.put("quankushiyonglv", String.valueOf((4 - h.changyong) * 2600 + h.strokes * 37));
            c.put("mingrenshiyonglv", String.valueOf((4 - h.changyong) * 45 + h.strokes));
            c.put("jieshao", name.jieshao(i));
            c.put("zuci", surname ? "" : h.words);
            info.add(c);
        }
        data.put("mingziInfo", info);
        data.put("wugeshuli", wuge(name.grids));
        data.put("zhouyishuli", zhouyi(chars, xing.length()));
        data.put("wuxingbazi", bazi.toJson());
        for (int i = 0; i < 2; i++) {
            data.put("mingrenArray" + (i + 1), i < ming.length() ? mingren(ming.substring(i, i + 1)) : new JSONArray());
        }
        JSONArray chengyu = new JSONArray(), quwei = new JSONArray(), mingju = new JSONArray();
        StringBuilder all = new StringBuilder();
        for (Hanzi h : chars.subList(xing.length(), chars.size())) {
            chengyu.addAll(h.wordList());
            quwei.add(h.zi + "：" + h.group + "之字，" + h.meaning + "。");
            all.append(all.length() == 0 ? "" : "，").append(h.meaning);
        }
        quwei.add(ming + "：" + all + "。");
        for (String[] line : Names.CLASSICS) {
            for (Hanzi h : chars.subList(xing.length(), chars.size())) {
                if (line[2].contains(h.zi) && mingju.size() < 6) {
                    JSONObject m = new JSONObject();
                    m.put("juzi", line[2]);
                    m.put("zuozhe", "《" + line[0] + "·" + line[1] + "》");
                    m.put("shiming", "");
                    mingju.add(m);
                    break;
                }
            }
        }
        data.put("chengyushiming", chengyu);
        data.put("quweishiming", quwei);
        data.put("mingyanmingju", mingju);
        return data;
    }

    /** The famous people whose given name holds the character. */
    static JSONArray mingren(String zi) {
        JSONArray list = new JSONArray();
        for (String[] p : Names.PEOPLE) {
            if (p[1].contains(zi)) {
                JSONObject m = new JSONObject();
                m.put("id", list.size() + 1);
                m.put("isnew", 0);
                m.put("leixing", p[2]);
                m.put("name", p[0] + p[1]);
                m.put("title", p[3] + p[2]);
                m.put("shiji", p[4]);
                m.put("chaodai", p[3]);
                m.put("remark", "");
                m.put("xiangxi", p[3] + "·" + p[0] + p[1] + "：" + p[4]);
                m.put("xiangxi_bd", "");
                list.add(m);
            }
        }
        return list;
    }

    interface Favourite {
        boolean has(String name);
    }

    static String relationText(char a, char b) {
        return new String[]{"比和", "相生", "相生", "相克", "相克"}[Names.relation(a, b)];
    }

    static JSONObject wuge(int[] grids) {
        JSONObject o = new JSONObject();
        String[] keys = {"tiange", "renge", "dige", "waige", "zongge"};
        for (int i = 0; i < 5; i++) {
            int n = grids[i];
            char e = Names.element(n);
            JSONObject g = new JSONObject();
            g.put("id", n);
            g.put("sancai", e + "，" + Names.luckText(n));
            g.put("shu", ROLES[i] + "。数理" + n + "五行属" + e + "，为" + Names.luckText(n) + "数："
                    + new String[]{"多有波折，宜修身养性、稳中求进", "吉中带变，宜把握时机、扬长避短", "主" + TRAITS[Bazi.idx(e)] + "，诸事顺遂"}[Names.luck(n)] + "。");
            o.put(keys[i], g);
        }
        char tian = Names.element(grids[0]), ren = Names.element(grids[1]), di = Names.element(grids[2]), wai = Names.element(grids[3]);
        JSONObject sancai = new JSONObject();
        int good = (Names.relation(tian, ren) < 3 ? 1 : 0) + (Names.relation(ren, di) < 3 ? 1 : 0);
        sancai.put("yy", "三才配置为" + tian + ren + di + "，" + new String[]{"天人地相克，宜多加努力以补不足。",
                "三才一生一克，吉凶参半，宜扬长避短。", "三才相生相助，根基稳固，前程顺利。"}[good]);
        sancai.put("jcy", pair("人格", ren, "地格", di, "基础运", "家庭与部下助力多，身心安泰", "基础有波动，宜稳扎稳打"));
        sancai.put("cgy", pair("人格", ren, "天格", tian, "成功运", "易得长辈提携，努力必有所成", "成功需多付出，厚积薄发"));
        sancai.put("rjgx", pair("人格", ren, "外格", wai, "人际关系", "待人宽厚，朋友多助", "宜多沟通包容，化解分歧"));
        o.put("sancai", sancai);
        return o;
    }

    static String pair(String an, char a, String bn, char b, String topic, String good, String bad) {
        int r = Names.relation(a, b);
        String how = new String[]{"与" + bn + b + "比和", "生" + bn + b, "得" + bn + b + "相生", "克" + bn + b, "受" + bn + b + "所克"}[r];
        return an + a + how + "，" + topic + (r < 3 ? "良好：" + good : "欠佳：" + bad) + "。";
    }

    static JSONObject zhouyi(List<Hanzi> chars, int surnameLength) {
        int upperSum = 0, lowerSum = 0;
        for (int i = 0; i < chars.size(); i++) {
            if (i < surnameLength) {
                upperSum += chars.get(i).strokes;
            } else {
                lowerSum += chars.get(i).strokes;
            }
        }
        int upper = (upperSum - 1) % 8, lower = (lowerSum - 1) % 8, line = (upperSum + lowerSum - 1) % 6;
        int bits = LINES[upper] << 3 | LINES[lower];
        boolean yang = (bits >> line & 1) == 1;
        int changed = bits ^ (1 << line);
        int cu = trigram(changed >> 3), cl = trigram(changed & 7);
        int benScore = score(upper, lower), bianScore = score(cu, cl);
        JSONObject o = new JSONObject();
        o.put("benguahao", "第" + KING_WEN[upper][lower] + "卦");
        o.put("benguajiancheng", GUA[KING_WEN[upper][lower] - 1] + "卦");
        o.put("benguaming", fullName(upper, lower));
        o.put("bianguahao", "第" + KING_WEN[cu][cl] + "卦");
        o.put("bianguajiancheng", GUA[KING_WEN[cu][cl] - 1] + "卦");
        o.put("bianguaming", fullName(cu, cl));
        o.put("benguadefen", String.valueOf(benScore));
        o.put("bianguadefen", String.valueOf(bianScore));
        o.put("zhouyidefen", (benScore + bianScore) / 2);
        String[] place = {"初", "二", "三", "四", "五", "上"};
        String num = yang ? "九" : "六";
        o.put("yaoci", (line == 0 || line == 5 ? place[line] + num : num + place[line]) + "。" + YAO[line]);
        o.put("biangua", biangua(cu, cl, bianScore));
        return o;
    }

    static int trigram(int lines) {
        for (int i = 0; i < 8; i++) {
            if (LINES[i] == lines) {
                return i;
            }
        }
        return 0;
    }

    static String fullName(int upper, int lower) {
        String gua = GUA[KING_WEN[upper][lower] - 1];
        return upper == lower ? gua + "为" + IMAGES.charAt(upper) : "" + IMAGES.charAt(upper) + IMAGES.charAt(lower) + gua;
    }

    /** 90 when the lower trigram feeds the upper one or they agree, less when one checks the other. */
    static int score(int upper, int lower) {
        return new int[]{88, 90, 92, 72, 66}[Names.relation(TRI_WX.charAt(lower), TRI_WX.charAt(upper))];
    }

    static JSONObject biangua(int upper, int lower, int score) {
        int level = score >= 88 ? 1 : score >= 70 ? 2 : 3;
        String gua = GUA[KING_WEN[upper][lower] - 1], full = fullName(upper, lower);
        char ui = IMAGES.charAt(upper), li = IMAGES.charAt(lower), un = NATURES.charAt(upper), ln = NATURES.charAt(lower);
        String judgement = new String[]{"", "上下相得，为吉卦。", "刚柔相济，吉凶参半。", "上下相违，宜守正待时。"}[level];
        JSONObject b = new JSONObject();
        b.put("chuantongjiegua", full + "：上卦" + TRIGRAMS.charAt(upper) + "为" + ui + "，下卦" + TRIGRAMS.charAt(lower) + "为" + li
                + "，内" + ln + "而外" + un + "，" + judgement);
        b.put("yuanwen", gua + "卦：" + (upper == lower ? "上下皆" + ui + "，" + un + "而又" + ln : "上" + ui + "下" + li + "，" + un + "而" + ln) + "。");
        b.put("xiangyue", "《象》曰：" + (upper == lower ? "重" + ui : "" + ui + li) + "，" + gua + "。君子以" + VIRTUES[upper] + "。");
        b.put("baihuawenjieshi", "白话：此卦上为" + ui + "、下为" + li + "，象征" + un + "与" + ln + "相合，" + judgement);
        b.put("xiangcishuo", "象辞说：君子观此卦象，当" + VIRTUES[upper] + "。");
        b.put("daxiang", "大象：" + ui + li + "相配，" + judgement);
        String[] keys = {"yunshi", "shiye", "jingshang", "qiuming", "hunlian", "juece"};
        for (int i = 0; i < keys.length; i++) {
            b.put(keys[i], TOPICS[i][0] + TOPICS[i][level]);
        }
        b.put("beisongyixue", "北宋易学解：" + full + "，" + TOPICS[0][level]);
        b.put("beisongyixue1", "得此卦者，" + TOPICS[5][level]);
        return b;
    }
}
