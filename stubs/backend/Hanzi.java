package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (stubs/): one row of the character table chars.tsv, and the table itself.
 * The app's naming server is not available, so every name, list and analysis the stand-in
 * answers is computed from these rows.
 */
final class Hanzi {
    static final Map<String, Hanzi> ALL = new LinkedHashMap<>();
    /** Characters usable in a given name (surname-only rows left out). */
    static final List<Hanzi> NAME_CHARS = new ArrayList<>();

    final String zi, pinyin, wuxing, bushou, group, meaning, fanti, words, jiegou;
    final int strokes, bihua, fantibihua, changyong;
    final char sex;

    private Hanzi(String[] c) {
        zi = c[0];
        pinyin = c[1];
        strokes = Integer.parseInt(c[2]);
        wuxing = c[3];
        bushou = c[4];
        group = c[5];
        meaning = c[6];
        fanti = c[7].isEmpty() ? zi : c[7];
        bihua = Integer.parseInt(c[8]);
        fantibihua = Integer.parseInt(c[9]);
        sex = c[10].charAt(0);
        words = c[11];
        changyong = Integer.parseInt(c[12]);
        jiegou = c[13] + "结构";
    }

    static void load(Path dir) throws IOException {
        for (String line : Files.readAllLines(dir.resolve("chars.tsv"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            Hanzi h = new Hanzi(line.split("\t", -1));
            ALL.put(h.zi, h);
            if (h.sex != 'x') {
                NAME_CHARS.add(h);
            }
        }
    }

    static Hanzi get(String zi) {
        return ALL.get(zi);
    }

    /** The characters of text, or null when one of them is not in the table. */
    static List<Hanzi> of(String text) {
        List<Hanzi> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            Hanzi h = ALL.get(text.substring(i, i + 1));
            if (h == null) {
                return null;
            }
            list.add(h);
        }
        return list;
    }

    /** Fits a boy's (sex 0) or a girl's (sex 1) name. */
    boolean fits(int forSex) {
        return sex == 'n' || (forSex == 1 ? sex == 'f' : sex == 'm');
    }

    int tone() {
        for (char ch : pinyin.toCharArray()) {
            for (int t = 0; t < TONES.length; t++) {
                if (TONES[t].indexOf(ch) >= 0) {
                    return t + 1;
                }
            }
        }
        return 0;
    }

    /** The reading without its tone mark, for "same sound". */
    String syllable() {
        StringBuilder b = new StringBuilder();
        for (char ch : pinyin.toCharArray()) {
            char plain = ch;
            for (String tones : TONES) {
                int i = tones.indexOf(ch);
                if (i >= 0) {
                    plain = "aeiouü".charAt(i);
                }
            }
            b.append(plain);
        }
        return b.toString();
    }

    String shengdiao() {
        return new String[]{"轻声", "阴平", "阳平", "上声", "去声"}[tone()];
    }

    List<String> wordList() {
        List<String> list = new ArrayList<>();
        for (String w : words.split("\\|")) {
            if (!w.isEmpty()) {
                list.add(w);
            }
        }
        return list;
    }

    private static final String[] TONES = {"āēīōūǖ", "áéíóúǘ", "ǎěǐǒǔǚ", "àèìòùǜ"};
}
