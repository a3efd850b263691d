package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/**
 * Backend stand-in (stubs/): the birth chart (八字, 纳音, 生肖) and the lunar date of a birth time,
 * as the name analysis shows them. The app's server is not available; this computes them with
 * low-precision solar and lunar formulas (Meeus), in Beijing time.
 */
final class Bazi {
    static final String GAN = "甲乙丙丁戊己庚辛壬癸", ZHI = "子丑寅卯辰巳午未申酉戌亥";
    static final String GAN_WX = "木木火火土土金金水水", ZHI_WX = "水土木木土火火土金金土水";
    /** The five elements in the order 生 goes round: 木 feeds 火, 火 feeds 土, ... */
    static final String CYCLE = "木火土金水";
    static final String[] NAYIN = {"海中金", "炉中火", "大林木", "路旁土", "剑锋金", "山头火", "涧下水", "城头土",
            "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木", "长流水", "沙中金", "山下火", "平地木",
            "壁上土", "金箔金", "覆灯火", "天河水", "大驿土", "钗钏金", "桑柘木", "大溪水", "沙中土", "天上火",
            "石榴木", "大海水"};
    static final String[] RADICALS = {"木、艹、禾、竹、米", "火、灬、日、光、彡", "土、山、石、田、王",
            "钅、刂、酉、辛、金", "氵、冫、雨、水、子"};
    static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};

    /** 干支 index 0..59 of the year, month, day and hour pillars. */
    final int[] pillars = new int[4];
    final String lunarYear, lunarMonth, lunarDay;
    /** Weight of each element (CYCLE order) over the eight characters; the month branch counts most. */
    final double[] weight = new double[5];
    final int[] count = new int[5];
    final JSONObject parts = new JSONObject();
    final char dayMaster, xiyong;

    Bazi(int year, int month, int day, int hour, int minute) {
        LocalDate date;
        try {
            date = LocalDate.of(year, month, day);
        } catch (RuntimeException e) {
            date = LocalDate.now();
        }
        if (date.getYear() < 1901 || date.getYear() > 2099) {
            date = LocalDate.now();
        }
        int h = Math.max(0, Math.min(hour, 24));
        long dn = date.toEpochDay() + 2440588;
        double jdUT = dn - 0.5 + (h + minute / 60.0) / 24 - 8 / 24.0;
        int solarYear = date.getYear() - (jdUT < solarTerm(date.getYear(), 315) ? 1 : 0);
        pillars[0] = mod(solarYear - 4, 60);
        int monthIndex = (int) Math.floor(mod(sunLong(jdUT) - 315, 360) / 30);
        pillars[1] = ganzhi((pillars[0] % 10 % 5 * 2 + 2 + monthIndex) % 10, (2 + monthIndex) % 12);
        pillars[2] = (int) mod(dn + (h >= 23 ? 1 : 0) + 49, 60);
        int hourBranch = (h + 1) / 2 % 12;
        pillars[3] = ganzhi((pillars[2] % 10 % 5 * 2 + hourBranch) % 10, hourBranch);

        for (String wx : CYCLE.split("")) {
            parts.put(wx, new JSONArray());
        }
        double[] branchWeights = {0.8, 1.5, 1.0, 0.8};
        for (int i = 0; i < 4; i++) {
            add(GAN_WX.charAt(pillars[i] % 10), 1.0);
            add(ZHI_WX.charAt(pillars[i] % 12), branchWeights[i]);
        }
        dayMaster = GAN_WX.charAt(pillars[2] % 10);
        double same = weight[idx(dayMaster)] + weight[idx(shift(dayMaster, 4))];
        double other = 0;
        for (int i = 0; i < 5; i++) {
            other += weight[i];
        }
        other -= same;
        // The weakest element of the side that needs help balances the chart.
        String side = same > other ? "" + shift(dayMaster, 1) + shift(dayMaster, 2) + shift(dayMaster, 3)
                : "" + dayMaster + shift(dayMaster, 4);
        char best = side.charAt(0);
        for (char c : side.toCharArray()) {
            if (weight[idx(c)] < weight[idx(best)]) {
                best = c;
            }
        }
        xiyong = best;

        String[] lunar = lunar(dn, date.getYear());
        lunarYear = lunar[0];
        lunarMonth = lunar[1];
        lunarDay = lunar[2];
    }

    private void add(char wx, double w) {
        weight[idx(wx)] += w;
        count[idx(wx)]++;
        parts.getJSONArray(String.valueOf(wx)).add((float) w);
    }

    static int idx(char wx) {
        return CYCLE.indexOf(wx);
    }

    /** The element n steps on in the 生 cycle (4 steps on = the one that feeds it). */
    static char shift(char wx, int n) {
        return CYCLE.charAt((idx(wx) + n) % 5);
    }

    static String pillar(int gz) {
        return "" + GAN.charAt(gz % 10) + ZHI.charAt(gz % 12);
    }

    char shichen() {
        return ZHI.charAt(pillars[3] % 12);
    }

    JSONObject toJson() {
        JSONObject o = new JSONObject();
        o.put("nonglinian", lunarYear);
        o.put("nongliyue", lunarMonth);
        o.put("nongliri", lunarDay);
        o.put("nonglishichen", String.valueOf(shichen()));
        for (int i = 0; i < 4; i++) {
            int gz = pillars[i];
            o.put("bazi" + (i + 1), pillar(gz));
            o.put("wuxing" + (i + 1), "" + GAN_WX.charAt(gz % 10) + ZHI_WX.charAt(gz % 12));
            JSONObject nayin = new JSONObject();
            nayin.put("layin", NAYIN[gz / 2]);
            nayin.put("jiazi", pillar(gz));
            o.put("nayin" + (i + 1), nayin);
        }
        StringBuilder whwq = new StringBuilder(), wxgs = new StringBuilder(), missing = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            char wx = CYCLE.charAt(i);
            whwq.append(wx).append(count[i]);
            wxgs.append(i == 0 ? "" : "，").append(count[i]).append('个').append(wx);
            if (count[i] == 0) {
                missing.append(wx);
            }
        }
        o.put("whwq", whwq + (missing.length() == 0 ? "，五行齐全" : "，五行缺" + missing));
        o.put("wxgs", wxgs.toString());
        JSONObject tlyl = new JSONObject();
        tlyl.put("wh", String.valueOf(dayMaster));
        tlyl.put("tnwh", "" + dayMaster + shift(dayMaster, 4));
        tlyl.put("ynwh", "" + shift(dayMaster, 1) + shift(dayMaster, 2) + shift(dayMaster, 3));
        o.put("tlyl", tlyl);
        o.put("wuxingtongyi", parts);
        o.put("shengxiao", String.valueOf("鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt(pillars[0] % 12)));
        o.put("yibushou", RADICALS[idx(xiyong)]);
        o.put("jibushou", RADICALS[idx(shift(xiyong, 3))]);
        return o;
    }

    static int ganzhi(int stem, int branch) {
        return mod(6 * stem - 5 * branch, 60);
    }

    static int mod(int a, int m) {
        return ((a % m) + m) % m;
    }

    static double mod(double a, double m) {
        return ((a % m) + m) % m;
    }

    // ---- astronomy (Meeus, low precision) ----

    /** Apparent longitude of the sun in degrees at a Julian day (UT, ΔT ignored). */
    static double sunLong(double jd) {
        double t = (jd - 2451545) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        return mod(l0 + c - 0.00569 - 0.00478 * Math.sin(omega), 360);
    }

    /** The moment (JD UT) in the given year when the sun reaches the longitude. */
    static double solarTerm(int year, double angle) {
        double jd = LocalDate.of(year, 1, 1).toEpochDay() + 2440587.5 + mod(angle - 280, 360) / 360 * 365.2422;
        for (int i = 0; i < 6; i++) {
            jd += (mod(angle - sunLong(jd) + 180, 360) - 180) / 360 * 365.2422;
        }
        return jd;
    }

    /** Julian day (TT) of the new moon number k (k = 0 near 2000-01-06). */
    static double newMoon(long k) {
        double t = k / 1236.85;
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t * t - 0.00000015 * t * t * t;
        double e = 1 - 0.002516 * t - 0.0000074 * t * t;
        double m = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * t * t);
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t * t + 0.00001238 * t * t * t);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t * t);
        double om = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t * t);
        return jde - 0.4072 * Math.sin(mp) + 0.17241 * e * Math.sin(m) + 0.01608 * Math.sin(2 * mp)
                + 0.01039 * Math.sin(2 * f) + 0.00739 * e * Math.sin(mp - m) - 0.00514 * e * Math.sin(mp + m)
                + 0.00208 * e * e * Math.sin(2 * m) - 0.00111 * Math.sin(mp - 2 * f) - 0.00057 * Math.sin(mp + 2 * f)
                + 0.00056 * e * Math.sin(2 * mp + m) - 0.00042 * Math.sin(3 * mp) + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f) - 0.00024 * e * Math.sin(2 * mp - m) - 0.00017 * Math.sin(om);
    }

    /** Beijing civil day number (JDN) of a moment in JD UT. */
    static long bjDay(double jdUT) {
        return (long) Math.floor(jdUT + 0.5 + 8 / 24.0);
    }

    static long newMoonDay(long k) {
        return bjDay(newMoon(k) - 65 / 86400.0);
    }

    static long moonOnOrBefore(long day) {
        long k = (long) Math.floor((day - 2451550.1) / 29.530588861);
        while (newMoonDay(k + 1) <= day) {
            k++;
        }
        while (newMoonDay(k) > day) {
            k--;
        }
        return k;
    }

    /** The new moon that starts the 11th lunar month (the one holding the winter solstice). */
    static long month11(int year) {
        return moonOnOrBefore(bjDay(solarTerm(year, 270)));
    }

    static boolean hasZhongqi(long k) {
        double start = newMoonDay(k) - 0.5 - 8 / 24.0, end = newMoonDay(k + 1) - 0.5 - 8 / 24.0;
        return Math.floor(sunLong(start) / 30) != Math.floor(sunLong(end) / 30);
    }

    /** {干支年, 月, 日} of the lunar date of a Beijing civil day. */
    static String[] lunar(long dn, int year) {
        long k11 = month11(year), ka, kb;
        int baseYear;
        if (newMoonDay(k11) <= dn) {
            ka = k11;
            kb = month11(year + 1);
            baseYear = year;
        } else {
            ka = month11(year - 1);
            kb = k11;
            baseYear = year - 1;
        }
        int leap = -1;
        if (kb - ka == 13) {
            for (int i = 0; i < 13 && leap < 0; i++) {
                if (!hasZhongqi(ka + i)) {
                    leap = i;
                }
            }
        }
        long k = moonOnOrBefore(dn);
        int i = (int) (k - ka);
        int num = (11 + i - (leap >= 0 && i >= leap ? 1 : 0) - 1) % 12 + 1;
        int lunarYear = num >= 11 ? baseYear : baseYear + 1;
        int d = (int) (dn - newMoonDay(k)) + 1;
        String dayText = d == 10 ? "初十" : d == 20 ? "二十" : d == 30 ? "三十"
                : new String[]{"初", "十", "廿"}[d / 10] + "一二三四五六七八九".charAt(d % 10 - 1);
        return new String[]{pillar(mod(lunarYear - 4, 60)) + "年", (i == leap ? "闰" : "") + MONTHS[num - 1] + "月", dayText};
    }
}
