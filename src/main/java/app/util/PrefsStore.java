/*
 * Keeps the app's local settings, login details and UI flags in one private SharedPreferences
 * file, and exposes them as typed static getters and setters over named keys. Every getter goes
 * through readPref, which chooses the typed SharedPreferences read from the runtime type of the
 * default it is given. Every setter goes through writePref, which chooses the typed put from the
 * value's runtime type and then commits synchronously through EditorCompat. Because a key's stored
 * type is fixed by the write, each key must be read back with a default of the same boxed type it
 * was written with. clearPrefs and removePref drop data, while getAllPrefs and hasKey inspect the
 * file without typing.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 本地偏好存取；
 */
public class PrefsStore
{

    /**
     * Tip flags: each is false until its mark method stores true, and the matching isShowed getter
     * then returns true until the file is cleared or the key is removed.
     */
    public static final String SHOWED_JINKANGAOFEN_TIP = "key_showed_jinkangaofen_tip";
    public static final String SHOWED_TIAOZHENGTIAOJIAN_TIP = "key_showed_tiaozhengtiaojian_tip";
    public static final String SHOWED_GENGDUOTIAOJIAN_TIP = "key_showed_gengduotiaojian_tip";
    public static final String SHOWED_SHOUCANGHAOMING_TIP = "key_showed_shoucanghaoming_tip";
    public static final String SHOWED_QIEHUANNEIRONG_TIP = "key_showed_qiehuanneirong_tip";
    /**
     * Name of the single preferences file that every method here opens; changing it leaves all
     * previously saved values unreachable, since reads would then target a different, empty file.
     */
    public static final String PREFS_NAME = "appdata.example";
    /**
     * Login state keys: SESSION_ID, TOKEN, UUID, nickname and login type are stored as strings,
     * while USER_ID and USER_TYPE are stored as int.
     */
    public static final String SESSION_ID = "key_sessionId";
    public static final String USER_ID = "key_userId";
    //手机号
    public static final String MOBILE = "key_mobile";
    //上次展开的位置
    public static final String LAST_EXPANDED = "key_last_expanded";
    public static final String USER_FROZEN = "key_user_frozen";
    public static final String ALLOW_GOTO_CESHI = "key_allow_goto_ceshi";
    public static final String PROMPT_ALLOW_GOTO_CESHI = "key_prompt_allow_goto_ceshi";
    //标识是否设置过默认八字
    public static final String HAS_SET_DEFAULT_BAZI = "key_has_set_default_bazi";
    public static final String USER_PROMPT = "key_user_prompt";

    /**
     * Birth fields are stored as int; their getters supply fixed defaults when nothing has been
     * saved yet.
     */
    public static final String NIAN = "key_nian";
    public static final String YUE = "key_yue";
    public static final String RI = "key_ri";
    public static final String FEN = "key_fen";
    public static final String HOUR = "key_hour";

    //姓
    public static final String XING = "key_xing";
    //名
    public static final String MING = "key_ming";
    //性别
    public static final String XINGBIE = "key_xingbie";
    //福星
    public static final String FUXING = "key_fuxing";
    //时辰
    public static final String SHICHEN = "key_shichen";

    //名字收藏
    public static final String SHOUCANG = "key_shoucang";
    /**
     * Usage counters are plain ints with no increment helper here, so a count changes only when a
     * caller reads it, adjusts it and writes it back.
     */
    public static final String SHOUCANG_USE_COUNT = "key_shoucang_use_count";

    //文章收藏id列表
    public static final String WENZHANG_SHOUCANG_IDS = "key_wenzhang_shoucang_ids";

    public static final String TUIJIAN_USE_COUNT = "key_tuijian_use_count";
    public static final String CESHI_USE_COUNT = "key_ceshi_use_count";

    public static final String USER_TYPE = "key_user_type";

    public static final String AD_INFO = "key_ad_info";

    public static final String USER_LOGINTYPE = "key_user_logintype";


    public static final String USER_NICKNAME = "key_user_nickname";
    public static final String HEAD_IMG_URL = "key_head_img_url";
    public static final String TOKEN = "key_token";
    public static final String UUID = "key_uuid";
    public static final String WEIXIN_LOGIN_SUCCESS = "key_weixin_login_success";
    //是否锁住字
    public static final String IS_DINGSHOUZI = "key_is_dingshouzi";
    //锁住的字
    public static final String DINGZI = "key_dingzi";
    //锁住的属性
    public static final String DINGSHILI = "key_dingshili";
    /**
     * These lock keys hold strings; DINGQIWANG and DINGSHILI are written by setQimingdingqiwang
     * and setQimingdingshili, whose names differ from their getters getDingqiwang and
     * getDingshili.
     */
    public static final String DINGQIWANG = "key_dingqiwang";
    public static final String DINGCHUCHU = "key_dingchuchu";
    public static final String DINGWUXING1 = "key_dingwuxing1";
    public static final String DINGWUXING2 = "key_dingwuxing2";
    public static final String DINGBIHUA1 = "key_dingbihua1";
    public static final String DINGBIHUA2 = "key_dingbihua2";
    //会员有效期
    public static final String HUIYUAN_YOUXIAOQI = "key_huiyuan_youxiaoqi";
    /**
     * Stored as a long, unlike HUIYUAN_YOUXIAOQI, which is an int; reading either key with the
     * other's default type fails.
     */
    public static final String HUIYUAN_SHENGXIAO = "key_huiyuan_shengxiao";
    public static final String IS_JINKANGAOFEN = "key_jinkangaofen";
    //名字个数
    public static final String QIMING_GESHU = "key_qiming_geshu";
    /**
     * LOCAL_ keys hold free-form strings and read back as the empty string when absent.
     */
    public static final String LOCAL_SHOUCANG = "key_local_shoucang";
    public static final String LOCAL_QUANYI = "key_local_quanyi";
    public static final String LOCAL_FUWU = "key_local_fuwu";
    public static final String LOCAL_XIAOXI = "key_local_xiaoxi";
    public static final String LOCAL_DINGDAN = "key_local_dingdan";
    public static final String LOCAL_MAIL = "key_local_mail";

    /**
     * 清除信息
     */
    public static void clearPrefs(final Context context)
    {
        // Clearing the whole file removes every key at once, including session, token, user id and
        // all tip flags, so afterwards each getter returns its default; for example, getUserId
        // gives -1 and isDingshouzi gives true.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        //清除所有
        EditorCompat.commitEditor(editor);
    }

    public static String getAdInfo(final Context context)
    {
        // A String default routes the read through getString, so AD_INFO must only ever be written
        // as a string.
        return (String) readPref(context, AD_INFO, "");
    }

    public static int getCeshiUseCount(final Context context)
    {
        // Passing 0 boxes to Integer, so readPref uses getInt and returns 0 when no count has been
        // saved.
        return (Integer) readPref(context, CESHI_USE_COUNT, 0);
    }

    public static int getQimingGeshu(final Context context)
    {
        // With nothing saved, the name count is 2, not 0.
        return (Integer) readPref(context, QIMING_GESHU, 2);
    }

    public static String getDingbihua1(final Context context)
    {
        return (String) readPref(context, DINGBIHUA1, "");
    }

    public static String getDingbihua2(final Context context)
    {
        return (String) readPref(context, DINGBIHUA2, "");
    }

    public static String getDingchuchu(final Context context)
    {
        return (String) readPref(context, DINGCHUCHU, "");
    }

    public static String getDingqiwang(final Context context)
    {
        return (String) readPref(context, DINGQIWANG, "");
    }

    public static String getDingshili(final Context context)
    {
        return (String) readPref(context, DINGSHILI, "");
    }

    public static String getDingzi(final Context context)
    {
        return (String) readPref(context, DINGZI, "");
    }

    public static String getDingwuxing1(final Context context)
    {
        return (String) readPref(context, DINGWUXING1, "");
    }

    public static String getDingwuxing2(final Context context)
    {
        return (String) readPref(context, DINGWUXING2, "");
    }

    //未保存时返回 -1
    public static int getUserId(final Context context)
    {
        return (Integer) readPref(context, USER_ID, -1);
    }

    public static int getShoucangUseCount(final Context context)
    {
        return (Integer) readPref(context, SHOUCANG_USE_COUNT, 0);
    }

    public static long getHuiyuanShengxiao(final Context context)
    {
        // Long.parseLong("0") yields a long that boxes to Long, so readPref takes the getLong
        // branch; a bare 0 would box to Integer and call getInt on a key that setHuiyuanShengxiao
        // stores as a long, which SharedPreferences rejects with a ClassCastException.
        return (Long) readPref(context, HUIYUAN_SHENGXIAO, Long.parseLong("0"));
    }

    public static int getHuiyuanYouxiaoqi(final Context context)
    {
        return (Integer) readPref(context, HUIYUAN_YOUXIAOQI, 0);
    }

    public static String getLocalFuwu(final Context context)
    {
        return (String) readPref(context, LOCAL_FUWU, "");
    }

    public static String getLocalMail(final Context context)
    {
        return (String) readPref(context, LOCAL_MAIL, "");
    }

    public static String getLocalQuanyi(final Context context)
    {
        return (String) readPref(context, LOCAL_QUANYI, "");
    }

    public static String getLocalShoucang(final Context context)
    {
        return (String) readPref(context, LOCAL_SHOUCANG, "");
    }

    public static String getLocalXiaoxi(final Context context)
    {
        return (String) readPref(context, LOCAL_XIAOXI, "");
    }

    public static String getLocalDingdan(final Context context)
    {
        return (String) readPref(context, LOCAL_DINGDAN, "");
    }

    public static String getHeadImgUrl(final Context context)
    {
        return (String) readPref(context, HEAD_IMG_URL, "");
    }

    public static String getMobile(final Context context)
    {
        return (String) readPref(context, MOBILE, "");
    }

    public static String getToken(final Context context)
    {
        return (String) readPref(context, TOKEN, "");
    }

    public static String getUserLogintype(final Context context)
    {
        return (String) readPref(context, USER_LOGINTYPE, "");
    }

    public static String getUserNickname(final Context context)
    {
        return (String) readPref(context, USER_NICKNAME, "");
    }

    public static String getUuid(final Context context)
    {
        return (String) readPref(context, UUID, "");
    }

    public static String getSessionId(final Context context)
    {
        return (String) readPref(context, SESSION_ID, "");
    }

    /**
     * The default of 0 is also what an unset user type reads as, so callers cannot tell "never
     * saved" from a saved 0 without hasKey.
     */
    public static int getUserType(final Context context)
    {
        return (Integer) readPref(context, USER_TYPE, 0);
    }

    public static int getLastExpanded(final Context context)
    {
        return (Integer) readPref(context, LAST_EXPANDED, 0);
    }

    public static boolean isJinkangaofen(final Context context)
    {
        // The result is cast to Boolean and unboxed; like every primitive getter here, this needs
        // a non-null context, because readPref returns null for a null context and unboxing null
        // throws a NullPointerException.
        return (Boolean) readPref(context, IS_JINKANGAOFEN, false);
    }

    public static boolean isUserFrozen(final Context context)
    {
        return (boolean) readPref(context, USER_FROZEN, false);
    }

    public static boolean isAllowGotoCeshi(final Context context)
    {
        return (boolean) readPref(context, ALLOW_GOTO_CESHI, false);
    }

    public static boolean isHasSetDefaultBazi(final Context context)
    {
        return (boolean) readPref(context, HAS_SET_DEFAULT_BAZI, false);
    }

    public static boolean isPromptAllowGotoCeshi(final Context context)
    {
        return (boolean) readPref(context, PROMPT_ALLOW_GOTO_CESHI, false);
    }

    public static boolean isWeixinLoginSuccess(final Context context)
    {
        return (boolean) readPref(context, WEIXIN_LOGIN_SUCCESS, false);
    }

    public static boolean isDingshouzi(final Context context)
    {
        // Unlike the other flags, this one defaults to true, so locking counts as on until
        // setDingshouzi(false) is stored.
        return (boolean) readPref(context, IS_DINGSHOUZI, true);
    }

    public static boolean isUserPrompt(final Context context)
    {
        return (boolean) readPref(context, USER_PROMPT, false);
    }

    public static boolean isWenzhangRead(final Context context, final int id)
    {
        // The key is built per article from WENZHANG_READ_PREFIX; for example, id 42 reads
        // "key_wenzhang_read_42", so each article id gets its own boolean entry.
        return (boolean) readPref(context, WENZHANG_READ_PREFIX + id, false);
    }

    public static boolean isShowedGengduotiaojianTip(final Context context)
    {
        return (boolean) readPref(context, SHOWED_GENGDUOTIAOJIAN_TIP, false);
    }

    public static boolean isShowedJinkangaofenTip(final Context context)
    {
        return (boolean) readPref(context, SHOWED_JINKANGAOFEN_TIP, false);
    }

    public static boolean isShowedQiehuanneirongTip(final Context context)
    {
        return (boolean) readPref(context, SHOWED_QIEHUANNEIRONG_TIP, false);
    }

    public static boolean isShowedShoucanghaomingTip(final Context context)
    {
        return (boolean) readPref(context, SHOWED_SHOUCANGHAOMING_TIP, false);
    }

    public static boolean isShowedTiaozhengtiaojianTip(final Context context)
    {
        return (boolean) readPref(context, SHOWED_TIAOZHENGTIAOJIAN_TIP, false);
    }

    public static String getMing(final Context context)
    {
        return (String) readPref(context, MING, "");
    }

    public static String getXing(final Context context)
    {
        return (String) readPref(context, XING, "");
    }

    public static String getShichen(final Context context)
    {
        // Returns the hour-name string shown here when no value has been saved, rather than an
        // empty string.
        return (String) readPref(context, SHICHEN, "子时");
    }

    public static String getShoucang(final Context context)
    {
        return (String) readPref(context, SHOUCANG, "");
    }

    public static String getWenzhangShoucangIds(final Context context)
    {
        return (String) readPref(context, WENZHANG_SHOUCANG_IDS, "");
    }

    public static int getFen(final Context context)
    {
        // The minute defaults to 23, the same number as the hour default in getHour.
        return (Integer) readPref(context, FEN, 23);
    }

    public static int getFuxing(final Context context)
    {
        return (Integer) readPref(context, FUXING, 0);
    }

    public static int getHour(final Context context)
    {
        return (Integer) readPref(context, HOUR, 23);
    }

    public static int getNian(final Context context)
    {
        return (Integer) readPref(context, NIAN, 2019);
    }

    public static int getRi(final Context context)
    {
        return (Integer) readPref(context, RI, 19);
    }

    public static int getTuijianUseCount(final Context context)
    {
        return (Integer) readPref(context, TUIJIAN_USE_COUNT, 0);
    }

    public static int getXingbie(final Context context)
    {
        return (Integer) readPref(context, XINGBIE, 0);
    }

    public static int getYue(final Context context)
    {
        return (Integer) readPref(context, YUE, 11);
    }


    /**
     * 存储，仅用在boolean中;可以多次调用;
     */
    public static void markDefaultBaziSet(final Context context)
    {
        // Writes only true; no call here resets it, so undoing it takes removePref, writePref with
        // false, or clearPrefs.
        writePref(context, HAS_SET_DEFAULT_BAZI, true);
    }

    /**
     * 存储，仅用在boolean中;可以多次调用;
     */
    public static void markGengduotiaojianShown(final Context context)
    {
        writePref(context, SHOWED_GENGDUOTIAOJIAN_TIP, true);
    }

    /**
     * 存储，仅用在boolean中;可以多次调用;
     */
    public static void markQiehuanneirongShown(final Context context)
    {
        writePref(context, SHOWED_QIEHUANNEIRONG_TIP, true);
    }

    /**
     * 存储，仅用在boolean中;可以多次调用;
     */
    public static void markShoucanghaomingShown(final Context context)
    {
        writePref(context, SHOWED_SHOUCANGHAOMING_TIP, true);
    }

    /**
     * 存储，仅用在boolean中;可以多次调用;
     */
    public static void markTiaozhengtiaojianShown(final Context context)
    {
        writePref(context, SHOWED_TIAOZHENGTIAOJIAN_TIP, true);
    }

    /**
     * 存储，仅用在boolean中;可以多次调用;
     */
    public static void markJinkangaofenShown(final Context context)
    {
        writePref(context, SHOWED_JINKANGAOFEN_TIP, true);
    }

    /**
     * 存储，仅用在boolean中;可以多次调用;
     */
    public static void markFlag(final Context context, String key)
    {
        // Generic form of the mark methods: it stores true under any key the caller supplies,
        // which readBoolean or hasKey can check later. The key must not be one that other code
        // reads as a string or number, because the boolean write changes that key's stored type.
        writePref(context, key, true);
    }

    /**
     * 存储，仅用在boolean中;可以多次调用;
     */
    public static void markUserPrompt(final Context context)
    {
        writePref(context, USER_PROMPT, true);
    }

    public static void markWenzhangRead(final Context context, final int id)
    {
        // Uses the same prefix-plus-id key as isWenzhangRead, so both stay in step only while they
        // share WENZHANG_READ_PREFIX.
        writePref(context, WENZHANG_READ_PREFIX + id, true);
    }

    public static void removePref(final Context context, String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // After removal, the next read returns the getter's default and hasKey returns false.
        editor.remove(key);
        EditorCompat.commitEditor(editor);
    }

    public static void setHour(final Context context, int hour)
    {
        // The int boxes to Integer, so writePref takes the putInt branch; the same boxing decides
        // the branch for every typed setter below.
        writePref(context, HOUR, hour);
    }

    public static void setMobile(final Context context, String mobile)
    {
        writePref(context, MOBILE, mobile);
    }

    public static void setAdInfo(final Context context, String adInfo)
    {
        writePref(context, AD_INFO, adInfo);
    }

    public static void setAllowGotoCeshi(final Context context, boolean bool)
    {
        writePref(context, ALLOW_GOTO_CESHI, bool);
    }

    public static void setCeshiUseCount(final Context context, int useCount)
    {
        writePref(context, CESHI_USE_COUNT, useCount);
    }

    public static void setQimingGeshu(final Context context, int geshu)
    {
        writePref(context, QIMING_GESHU, geshu);
    }

    public static void setDingbihua1(final Context context, String dingbihua)
    {
        writePref(context, DINGBIHUA1, dingbihua);
    }

    public static void setDingbihua2(final Context context, String dingbihua)
    {
        writePref(context, DINGBIHUA2, dingbihua);
    }

    public static void setDingchuchu(final Context context, String value)
    {
        writePref(context, DINGCHUCHU, value);
    }

    public static void setDingshouzi(final Context context, boolean value)
    {
        writePref(context, IS_DINGSHOUZI, value);
    }

    public static void setDingwuxing1(final Context context, String value)
    {
        writePref(context, DINGWUXING1, value);
    }

    public static void setDingwuxing2(final Context context, String value)
    {
        writePref(context, DINGWUXING2, value);
    }

    public static void setDingzi(final Context context, String value)
    {
        writePref(context, DINGZI, value);
    }

    public static void setQimingdingqiwang(final Context context, String value)
    {
        writePref(context, DINGQIWANG, value);
    }

    public static void setQimingdingshili(final Context context, String value)
    {
        writePref(context, DINGSHILI, value);
    }

    public static void setFen(final Context context, int value)
    {
        writePref(context, FEN, value);
    }

    public static void setFuxing(final Context context, int value)
    {
        writePref(context, FUXING, value);
    }

    public static void setLastExpanded(final Context context, int lastExpanded)
    {
        writePref(context, LAST_EXPANDED, lastExpanded);
    }

    public static void setHuiyuanShengxiao(final Context context, long value)
    {
        // The long parameter boxes to Long and is stored with putLong, which matches the Long
        // default used by getHuiyuanShengxiao.
        writePref(context, HUIYUAN_SHENGXIAO, value);
    }

    public static void setHuiyuanYouxiaoqi(final Context context, int value)
    {
        writePref(context, HUIYUAN_YOUXIAOQI, value);
    }

    public static void setHeadImgUrl(final Context context, String value)
    {
        // An empty or null URL is ignored rather than stored, so the previously saved URL stays in
        // place; only removePref or clearPrefs can drop it.
        if (TextUtils.isEmpty(value))
        {
            return;
        }
        writePref(context, HEAD_IMG_URL, value);
    }

    public static void setLocalFuwu(final Context context, String value)
    {
        writePref(context, LOCAL_FUWU, value);
    }

    public static void setLocalMail(final Context context, String value)
    {
        writePref(context, LOCAL_MAIL, value);
    }

    public static void setLocalQuanyi(final Context context, String value)
    {
        writePref(context, LOCAL_QUANYI, value);
    }

    public static void setLocalShoucang(final Context context, String value)
    {
        writePref(context, LOCAL_SHOUCANG, value);
    }

    public static void setLocalXiaoxi(final Context context, String value)
    {
        writePref(context, LOCAL_XIAOXI, value);
    }

    public static void setLocalDingdan(final Context context, String value)
    {
        writePref(context, LOCAL_DINGDAN, value);
    }

    public static void setToken(final Context context, String token)
    {
        writePref(context, TOKEN, token);
    }

    public static void setUserLogintype(final Context context, String logintype)
    {
        writePref(context, USER_LOGINTYPE, logintype);
    }

    public static void setUserNickname(final Context context, String nickname)
    {
        writePref(context, USER_NICKNAME, nickname);
    }

    public static void setUuid(final Context context, String uuid)
    {
        writePref(context, UUID, uuid);
    }

    public static void setUserId(final Context context, int userId)
    {
        // Stored with putInt, matching the Integer default of -1 that getUserId reads with.
        writePref(context, USER_ID, userId);
    }

    public static void setSessionId(final Context context, String sessionId)
    {
        writePref(context, SESSION_ID, sessionId);
    }

    public static void setShichen(final Context context, String chapter)
    {
        writePref(context, SHICHEN, chapter);
    }

    public static void setShoucang(final Context context, String chapter)
    {
        writePref(context, SHOUCANG, chapter);
    }

    public static void setWenzhangShoucangIds(final Context context, String ids)
    {
        // The id list is stored as one opaque string; no separator or format is checked here.
        writePref(context, WENZHANG_SHOUCANG_IDS, ids);
    }

    public static void setTuijianUseCount(final Context context, int useCount)
    {
        writePref(context, TUIJIAN_USE_COUNT, useCount);
    }

    public static void setUserType(final Context context, int userType)
    {
        writePref(context, USER_TYPE, userType);
    }

    public static void setUserFrozen(final Context context, boolean isFrozen)
    {
        writePref(context, USER_FROZEN, isFrozen);
    }

    public static void setPromptAllowGotoCeshi(final Context context, boolean isPrompt)
    {
        writePref(context, PROMPT_ALLOW_GOTO_CESHI, isPrompt);
    }

    public static void setWeixinLoginSuccess(final Context context, boolean isSuccess)
    {
        writePref(context, WEIXIN_LOGIN_SUCCESS, isSuccess);
    }

    public static void setNian(final Context context, int nian)
    {
        writePref(context, NIAN, nian);
    }

    public static void setRi(final Context context, int ri)
    {
        writePref(context, RI, ri);
    }

    public static void setShoucangUseCount(final Context context, int useCount)
    {
        writePref(context, SHOUCANG_USE_COUNT, useCount);
    }

    public static void setXing(final Context context, String xing)
    {
        writePref(context, XING, xing);
    }

    public static void setXingbie(final Context context, int xingbie)
    {
        writePref(context, XINGBIE, xingbie);
    }

    public static void setYue(final Context context, int yue)
    {
        writePref(context, YUE, yue);
    }

    public static void setJinkangaofen(final Context context, boolean value)
    {
        writePref(context, IS_JINKANGAOFEN, value);
    }

    public static void setMing(final Context context, String ming)
    {
        writePref(context, MING, ming);
    }

    public static Map<String, ?> getAllPrefs(final Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The map holds every key in the file with its stored type, including per-article read
        // flags. Callers must not modify it, as SharedPreferences requires.
        return sharedPreferences.getAll();
    }

    public static boolean hasKey(final Context context, String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns true even when the stored value equals a getter's default, which lets callers
        // tell a saved value from an absent one.
        return sharedPreferences.contains(key);
    }

    public static boolean readBoolean(final Context context, String key)
    {
        // A Boolean default sends the read through getBoolean, so the key must be absent or hold a
        // boolean.
        return (Boolean) readPref(context, key, false);
    }

    public static Object readPref(final Context context, String key, Object defaultValue)
    {
        // A null context yields null instead of a value, so callers that unbox the result depend
        // on the context being non-null.
        if (context != null)
        {
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // The default's runtime type, not the key, selects which typed read runs;
            // getCeshiUseCount passes 0, which boxes to Integer, so getInt runs and returns 0 if
            // the key is absent.
            if (defaultValue instanceof String)
            {
                return sharedPreferences.getString(key, (String) defaultValue);
            }
            else if (defaultValue instanceof Integer)
            {
                return sharedPreferences.getInt(key, (Integer) defaultValue);
            }
            else if (defaultValue instanceof Boolean)
            {
                return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
            }
            else if (defaultValue instanceof Float)
            {
                return sharedPreferences.getFloat(key, (Float) defaultValue);
            }
            else if (defaultValue instanceof Long)
            {
                return sharedPreferences.getLong(key, (Long) defaultValue);
            }
            else
            {
                // Any other default type, such as a Double, ends here with null, so a value saved
                // through writePref's toString branch can only be read back with a String default.
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    public static void writePref(final Context context, String key, Object value)
    {
        // Unlike readPref, the context is dereferenced without a null check, so a null context
        // here throws a NullPointerException.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The branch order mirrors readPref, so a value written here is read back by a default of
        // the same boxed type; for example, true written here is read by any getter passing false.
        if (value instanceof String)
        {
            editor.putString(key, (String) value);
        }
        else if (value instanceof Integer)
        {
            editor.putInt(key, (Integer) value);
        }
        else if (value instanceof Boolean)
        {
            editor.putBoolean(key, (Boolean) value);
        }
        else if (value instanceof Float)
        {
            editor.putFloat(key, (Float) value);
        }
        else if (value instanceof Long)
        {
            editor.putLong(key, (Long) value);
        }
        else
        {
            // Other types are stored as their toString() text. The value must be non-null, because
            // null matches no instanceof test and reaches toString().
            editor.putString(key, value.toString());
        }
        // The commit is synchronous, so a read that follows the return, from any caller, sees the
        // new value.
        EditorCompat.commitEditor(editor);
    }

    /**
     * Holds the persistence step for the outer class; every write, removal and clear funnels
     * through commitEditor.
     */
    private static class EditorCompat
    {
        //Editor 的 apply 方法，找不到时为 null
        public static final Method APPLY_METHOD = findApplyMethod();

        public EditorCompat()
        {
        }

        /**
         * Looks up Editor.apply by reflection once, when APPLY_METHOD is initialised on first use
         * of EditorCompat, and returns null if no such public method exists.
         */
        public static Method findApplyMethod()
        {
            try
            {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused)
            {
                // fall through
            }
            return null;
        }

        //同步提交
        public static void commitEditor(SharedPreferences.Editor editor)
        {
            // commit writes to disk on the calling thread and blocks until done; its boolean
            // result is discarded, so callers are not told whether the write succeeded.
            editor.commit();
        }
    }

    //保存文章是否被读过的标识前缀
    public static final String WENZHANG_READ_PREFIX = "key_wenzhang_read_";
}
