/*
 * Builds a self-introduction by joining a randomly chosen prefix phrase, the nickname, a
 * full-width period and a further greeting text.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 自我介绍文字 构建
 *
 */
public class GreetingBuilder {

    /**
     * Public and mutable; filled once by the static block, in a fixed order that the random index
     * in buildGreeting depends on.
     */
    public static List<String> prefixes;

    static {
        prefixes = new ArrayList<>();
        prefixes.add("");
        prefixes.add("我的名字是");
        prefixes.add("我的名字叫");
        prefixes.add("我是");
        prefixes.add("我叫");
        prefixes.add("你好，我的名字是");
        prefixes.add("你好，我的名字叫");
        prefixes.add("你好，我是");
        prefixes.add("你好，我叫");
        prefixes.add("你们好，我的名字是");
        prefixes.add("你们好，我的名字叫");
        prefixes.add("你们好，我是");
        prefixes.add("你们好，我叫");
        prefixes.add("大家好，我的名字是");
        prefixes.add("大家好，我的名字叫");
        prefixes.add("大家好，我是");
        prefixes.add("大家好，我叫");
        prefixes.add("各位好，我的名字是");
        prefixes.add("各位好，我的名字叫");
        prefixes.add("各位好，我是");
        prefixes.add("各位好，我叫");
    }

    public static String buildGreeting(String nickname, String greeting) {
        // A new Random is created on each call.
        Random random = new Random();
        // Picks from the first 20 prefixes only
        int i = random.nextInt(20);
        // Example: index 3, nickname "Ann" and greeting "Hi" give the fourth prefix followed by
        // "Ann。Hi".
        return prefixes.get(i) + nickname + "。" + greeting;
    }

}
