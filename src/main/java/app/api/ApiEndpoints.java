/*
 * Maps each numeric request code to the service endpoint it is sent to. The int constants are the
 * codes callers pass around, the String constants hold the full endpoint addresses, and getUrl is
 * the only place that ties a code to an address, through a switch. All addresses share one scheme,
 * host, port and path prefix and differ only in their last path segment, so moving the service
 * means editing every String constant. A code with no case in getUrl yields the empty string
 * rather than an exception.
 */
package app.api;

public class ApiEndpoints {
	/**
	 * Codes 0 through 22 run without a gap; 23, 25 and 26 are not declared in this class, so
	 * getUrl has no case for them.
	 */
	public static final int API_LOGIN = 0; 
	public static final int API_REGISTER = 1; 
	public static final int API_REGISTER_SEND_SMS = 2; 
	public static final int API_RESET_PWD = 3;
	public static final int API_RESET_PWD_SEND_SMS = 4; 
	public static final int API_GET_WENZHANGS = 5; 
	public static final int API_MINGZIFENXI = 6; 
	public static final int API_QIMING = 7; 
	public static final int API_SHOUCANG = 8; 
	public static final int API_GET_SHOUCANG = 9; 
	public static final int API_GET_QUANYI = 10; 
	public static final int API_GET_FUWU = 11; 
	public static final int API_GET_PAYMENT_LIST = 12; 
	public static final int API_CREATE_ORDER = 13;
	/**
	 * No case in getUrl uses this code, so getUrl(14) returns the empty string.
	 */
	public static final int API_RESERVED_14 = 14; 
	public static final int API_GET_XIAOXI = 15; 
	public static final int API_GET_DINGDAN_LIST = 16; 
	public static final int API_GUANBI_DINGDAN = 17;
	public static final int API_GET_APP_INFO = 18; 
	public static final int API_GET_AD_INFO = 19; 
	public static final int API_SHOUCANG_WENZHANG = 20; 
	public static final int API_SEND_MAIL = 21; 
	public static final int API_GET_MAIL_LIST = 22;
	
	public static final int API_GET_WEIXIN_PAY_STATUS = 24;
	
	public static final int API_QIMING_JINKANGAOFEN = 27;
	public static final int API_FETCH_USER_INFO = 28;
	
	public static final int API_ZHUXIAO_SEND_SMS = 29;
	public static final int API_ZHUXIAO = 30;

	public static final int API_QUXIAO_ZHUXIAO_SEND_SMS = 31;
	public static final int API_QUXIAO_ZHUXIAO = 32;
	
	public static final int API_GET_DINGDAN_AD = 33;
	
	public static final int API_QIMINGDING_TIAOJIAN = 34;
	
	public static final int API_QIMINGDING_SHILI = 35;
	public static final int API_QIMINGDING_QIWANG = 36;
	public static final int API_QIMINGDING_CHUCHU = 37;
	public static final int API_QIMINGDING_ZI = 38;
	
	public static final int API_QIMINGDING_SHILI_TONGYI = 39;
	public static final int API_QIMINGDING_SHILI_TONGYIN = 40;
	public static final int API_QIMINGDING_SHILI_TONGBIHUA = 41;
	public static final int API_QIMINGDING_SHILI_TONGBUSHOU = 42;
	public static final int API_QIMINGDING_SHILI_TONGWUXING = 43;
	
	/**
	 * Shares the value 52 with API_QIMING_MORE_LIST, so getUrl(API_MORE_LIST) returns
	 * URL_QIMING_MORE_LIST, and an int comparison cannot tell the two names apart.
	 */
	public static final int API_MORE_LIST = 52;
	/**
	 * Values in this part are not declared in numeric order: 44 to 48 come after 52, and 49 to 51
	 * come after 53, so look a value up by its name rather than by its position.
	 */
	public static final int API_HUANZIQIMING_TONGYI = 44;
	public static final int API_HUANZIQIMING_TONGYIN = 45;

	public static final int API_HUANZIQIMING_TONGBIHUA = 46;

	public static final int API_HUANZIQIMING_TONGBUSHOU = 47;

	public static final int API_HUANZIQIMING_TONGWUXING = 48;

	/**
	 * Like API_RESERVED_14, this code has no case in getUrl, so getUrl(53) returns the empty
	 * string.
	 */
	public static final int API_RESERVED_53 = 53;
	
	public static final int API_GET_RECOMMEND_WENZHANGS = 49;
	public static final int API_SEARCH_WENZHANGS = 50;
	public static final int API_INCREASE_READ_COUNT = 51;
	
	/**
	 * A switch may not repeat a constant value, so only one of API_MORE_LIST and this name can be
	 * a case label; adding the other as a second label would not compile.
	 */
	public static final int API_QIMING_MORE_LIST = 52;

	/**
	 * Every URL from here on uses the same scheme, host, port and path prefix; only the final
	 * segment differs.
	 */
	public static final String URL_LOGIN = "http://api.service.example:8080/fatemaster_baskservice/login";

	public static final String URL_REGISTER = "http://api.service.example:8080/fatemaster_baskservice/register";

	public static final String URL_REGISTER_SEND_SMS = "http://api.service.example:8080/fatemaster_baskservice/registerSendSms";
	
	public static final String URL_RESET_PWD = "http://api.service.example:8080/fatemaster_baskservice/resetPwd";
	
	public static final String URL_RESET_PWD_SEND_SMS = "http://api.service.example:8080/fatemaster_baskservice/resetPwdSendSms";
	
	public static final String URL_GET_WENZHANGS = "http://api.service.example:8080/fatemaster_baskservice/getWenzhangs";
	
	public static final String URL_MINGZIFENXI = "http://api.service.example:8080/fatemaster_baskservice/mingzifenxi";

	public static final String URL_QIMING = "http://api.service.example:8080/fatemaster_baskservice/qiming";

	public static final String URL_SHOUCANG = "http://api.service.example:8080/fatemaster_baskservice/shoucang";


	public static final String URL_GET_SHOUCANG = "http://api.service.example:8080/fatemaster_baskservice/getShoucang";


	public static final String URL_GET_QUANYI = "http://api.service.example:8080/fatemaster_baskservice/getQuanyi";


	public static final String URL_GET_FUWU = "http://api.service.example:8080/fatemaster_baskservice/getFuwu";


	public static final String URL_GET_PAYMENT_LIST = "http://api.service.example:8080/fatemaster_baskservice/getPaymentList";


	public static final String URL_CREATE_ORDER = "http://api.service.example:8080/fatemaster_baskservice/createOrder";
	

	public static final String URL_GET_XIAOXI = "http://api.service.example:8080/fatemaster_baskservice/getXiaoxi";
	//订单列表
	public static final String URL_GET_DINGDAN_LIST = "http://api.service.example:8080/fatemaster_baskservice/getDingdanList";

	public static final String URL_GUANBI_DINGDAN = "http://api.service.example:8080/fatemaster_baskservice/guanbidingdan";
	


	public static final String URL_GET_APP_INFO = "http://api.service.example:8080/fatemaster_baskservice/getAppInfo";


	public static final String URL_GET_AD_INFO = "http://api.service.example:8080/fatemaster_baskservice/getAdInfo";
	
	
	public static final String URL_SHOUCANG_WENZHANG = "http://api.service.example:8080/fatemaster_baskservice/shoucangWenzhang";
	
	public static final String URL_SEND_MAIL = "http://api.service.example:8080/fatemaster_baskservice/sendMail";
	public static final String URL_GET_MAIL_LIST = "http://api.service.example:8080/fatemaster_baskservice/getMailList";
	
	public static final String URL_GET_WEIXIN_PAY_STATUS = "http://api.service.example:8080/fatemaster_baskservice/getWeixinPayStatus";
	
	/**
	 * No request code and no case in getUrl refer to this constant, so code reaches it only by
	 * naming it directly.
	 */
	public static final String URL_HUANZIQIMING= "http://api.service.example:8080/fatemaster_baskservice/huanziqiming";

	public static final String URL_QIMING_JINKANGAOFEN= "http://api.service.example:8080/fatemaster_baskservice/qiming_jinkangaofen";

	public static final String URL_FETCH_USER_INFO = "http://api.service.example:8080/fatemaster_baskservice/fetchUserInfo";
	
	public static final String URL_ZHUXIAO_SEND_SMS = "http://api.service.example:8080/fatemaster_baskservice/zhuxiaoSendSms";
	public static final String URL_ZHUXIAO = "http://api.service.example:8080/fatemaster_baskservice/zhuxiao";
	
	public static final String URL_QUXIAO_ZHUXIAO_SEND_SMS = "http://api.service.example:8080/fatemaster_baskservice/quxiaozhuxiaoSendSms";
	public static final String URL_QUXIAO_ZHUXIAO = "http://api.service.example:8080/fatemaster_baskservice/quxiaozhuxiao";
	
	public static final String URL_GET_DINGDAN_AD = "http://api.service.example:8080/fatemaster_baskservice/getDingdanAd";

	public static final String URL_QIMINGDING_TIAOJIAN = "http://api.service.example:8080/fatemaster_baskservice/qimingdingtiaojian";
	

	public static final String URL_QIMINGDING_SHILI = "http://api.service.example:8080/fatemaster_baskservice/qimingdingshili";
	
	public static final String URL_QIMINGDING_QIWANG = "http://api.service.example:8080/fatemaster_baskservice/qimingdingqiwang";
	
	public static final String URL_QIMINGDING_CHUCHU = "http://api.service.example:8080/fatemaster_baskservice/qimingdingchuchu";
	
	public static final String URL_QIMINGDING_ZI = "http://api.service.example:8080/fatemaster_baskservice/qimingdingzi";
	

	public static final String URL_QIMINGDING_SHILI_TONGYI = "http://api.service.example:8080/fatemaster_baskservice/qimingdingshili_tongyi";
	public static final String URL_QIMINGDING_SHILI_TONGYIN = "http://api.service.example:8080/fatemaster_baskservice/qimingdingshili_tongyin";
	/**
	 * These three are declared in the reverse order of their codes (43, 47 and 41 come as 43, 42,
	 * 41); the pairing of code and address happens only in getUrl, not by position.
	 */
	public static final String URL_QIMINGDING_SHILI_TONGWUXING = "http://api.service.example:8080/fatemaster_baskservice/qimingdingshili_tongwuxing";
	public static final String URL_QIMINGDING_SHILI_TONGBUSHOU = "http://api.service.example:8080/fatemaster_baskservice/qimingdingshili_tongbushou";
	public static final String URL_QIMINGDING_SHILI_TONGBIHUA = "http://api.service.example:8080/fatemaster_baskservice/qimingdingshili_tongbihua";
	
	
	/**
	 * Each of these five has its own code from 44 to 48 and its own case in getUrl.
	 */
	public static final String URL_HUANZIQIMING_TONGYI = "http://api.service.example:8080/fatemaster_baskservice/huanziqiming_tongyi";
	public static final String URL_HUANZIQIMING_TONGYIN = "http://api.service.example:8080/fatemaster_baskservice/huanziqiming_tongyin";
	public static final String URL_HUANZIQIMING_TONGWUXING = "http://api.service.example:8080/fatemaster_baskservice/huanziqiming_tongwuxing";
	public static final String URL_HUANZIQIMING_TONGBUSHOU = "http://api.service.example:8080/fatemaster_baskservice/huanziqiming_tongbushou";
	public static final String URL_HUANZIQIMING_TONGBIHUA = "http://api.service.example:8080/fatemaster_baskservice/huanziqiming_tongbihua";
	
	/**
	 * The path segment is used exactly as spelled in this string; it does not have to match the
	 * constant's name.
	 */
	public static final String URL_GET_RECOMMEND_WENZHANGS = "http://api.service.example:8080/fatemaster_baskservice/getRecommondWenzhangs";
	
	public static final String URL_SEARCH_WENZHANGS = "http://api.service.example:8080/fatemaster_baskservice/searchWenzhangs";
	
	public static final String URL_INCREASE_READ_COUNT = "http://api.service.example:8080/fatemaster_baskservice/increaseReadCount";
	
	public static final String URL_QIMING_MORE_LIST = "http://api.service.example:8080/fatemaster_baskservice/qimingmorelist";
	
	/**
	 * Looks the code up in a switch and returns the matching String constant: getUrl(5) gives
	 * URL_GET_WENZHANGS and getUrl(52) gives URL_QIMING_MORE_LIST. Any code without a case, such
	 * as 14, 53, 23 or a negative number, returns the starting value instead, so callers can only
	 * detect an unknown code by checking for an empty result.
	 */
	public static final String getUrl(int api){
		// Starting value, returned unchanged whenever no case below matches.
		String url = "";
		// There is no default branch; an unmatched code simply leaves url as the empty string.
		switch (api) {
		case API_LOGIN:
			url = URL_LOGIN;
			break;
		case API_REGISTER:
			url = URL_REGISTER;
			break;
		case API_REGISTER_SEND_SMS:
			url = URL_REGISTER_SEND_SMS;
			break;
		case API_RESET_PWD:
			url = URL_RESET_PWD;
			break;
		case API_RESET_PWD_SEND_SMS:
			url = URL_RESET_PWD_SEND_SMS;
			break;
			
		case API_GET_WENZHANGS:
			url = URL_GET_WENZHANGS;
			break;
			
		case API_MINGZIFENXI:
			url = URL_MINGZIFENXI;
			break;
			
		case API_QIMING:
			url = URL_QIMING;
			break;

		case API_SHOUCANG:
			url = URL_SHOUCANG;
			break;
			
		case API_GET_SHOUCANG:
			url = URL_GET_SHOUCANG;
			break;
			
		case API_GET_QUANYI:
			url = URL_GET_QUANYI;
			break;
			
		case API_GET_FUWU:
			url = URL_GET_FUWU;
			break;
			
		case API_GET_PAYMENT_LIST:
			url = URL_GET_PAYMENT_LIST;
			break;
			
		case API_CREATE_ORDER:
			url = URL_CREATE_ORDER;
			break;
			
		case API_GET_XIAOXI:
			url = URL_GET_XIAOXI;
			break;
			
		case API_GET_DINGDAN_LIST:
			url = URL_GET_DINGDAN_LIST;
			break;
			
		case API_GUANBI_DINGDAN:
			url = URL_GUANBI_DINGDAN;
			break;
			
		case API_GET_APP_INFO:
			url = URL_GET_APP_INFO;
			break;
			
		case API_GET_AD_INFO:
			url = URL_GET_AD_INFO;
			break;
			
		case API_SHOUCANG_WENZHANG:
			url = URL_SHOUCANG_WENZHANG;
			break;
			
		case API_SEND_MAIL:
			url = URL_SEND_MAIL;
			break;
			
		case API_GET_MAIL_LIST:
			url = URL_GET_MAIL_LIST;
			break;
			
		case API_GET_WEIXIN_PAY_STATUS:
			url = URL_GET_WEIXIN_PAY_STATUS;
			break;
			
		case API_QIMING_JINKANGAOFEN:
			url = URL_QIMING_JINKANGAOFEN;
			break;
			
		case API_FETCH_USER_INFO:
			url = URL_FETCH_USER_INFO;
			break;
			
		case API_ZHUXIAO_SEND_SMS:
			url = URL_ZHUXIAO_SEND_SMS;
			break;
			
		// The blank line before break changes nothing; code 30 still returns URL_ZHUXIAO only.
		case API_ZHUXIAO:
			url = URL_ZHUXIAO;
			
			break;
			
		case API_QUXIAO_ZHUXIAO_SEND_SMS:
			url = URL_QUXIAO_ZHUXIAO_SEND_SMS;
			break;
			
		case API_QUXIAO_ZHUXIAO:
			url = URL_QUXIAO_ZHUXIAO;
			break;
			
		case API_GET_DINGDAN_AD:
			url = URL_GET_DINGDAN_AD;
			break;
		// From here the cases no longer follow code order; a Java switch does not depend on case
		// order, so a new case can go anywhere as long as its value is not already a label.
		case API_QIMINGDING_TIAOJIAN:
			url = URL_QIMINGDING_TIAOJIAN;
			break;
			
		case API_QIMINGDING_SHILI:
			url = URL_QIMINGDING_SHILI;
			break;
			
		// Code 43 is handled here, between 35 and 36, instead of after 42 with the other codes of
		// its group.
		case API_QIMINGDING_SHILI_TONGWUXING:
			url = URL_QIMINGDING_SHILI_TONGWUXING;
			break;
			
		case API_QIMINGDING_QIWANG:
			url = URL_QIMINGDING_QIWANG;
			break;
			
		case API_QIMINGDING_CHUCHU:
			url = URL_QIMINGDING_CHUCHU;
			break;
			
		case API_QIMINGDING_ZI:
			url = URL_QIMINGDING_ZI;
			break;
			
		// Codes 44 to 48 are handled before 39 to 42; each maps to the matching HUANZIQIMING
		// address, and the plain URL_HUANZIQIMING has no case.
		case API_HUANZIQIMING_TONGYI:
			url = URL_HUANZIQIMING_TONGYI;
			break;
			
		case API_HUANZIQIMING_TONGYIN:
			url = URL_HUANZIQIMING_TONGYIN;
			break;
			
		case API_HUANZIQIMING_TONGBIHUA:
			url = URL_HUANZIQIMING_TONGBIHUA;
			break;
			
		case API_HUANZIQIMING_TONGWUXING:
			url = URL_HUANZIQIMING_TONGWUXING;
			break;
			
		case API_HUANZIQIMING_TONGBUSHOU:
			url = URL_HUANZIQIMING_TONGBUSHOU;
			break;
			
		// Codes 39 to 42 complete the QIMINGDING_SHILI group that began with 43 above.
		case API_QIMINGDING_SHILI_TONGYI:
			url = URL_QIMINGDING_SHILI_TONGYI;
			break;
			
		case API_QIMINGDING_SHILI_TONGYIN:
			url = URL_QIMINGDING_SHILI_TONGYIN;
			break;
			
		case API_QIMINGDING_SHILI_TONGBIHUA:
			url = URL_QIMINGDING_SHILI_TONGBIHUA;
			break;
			
		case API_QIMINGDING_SHILI_TONGBUSHOU:
			url = URL_QIMINGDING_SHILI_TONGBUSHOU;
			break;
			
		// Codes 49 to 51 each get their own address; none of them shares a value with another
		// constant.
		case API_GET_RECOMMEND_WENZHANGS:
			url = URL_GET_RECOMMEND_WENZHANGS;
			break;
			
		case API_SEARCH_WENZHANGS:
			url = URL_SEARCH_WENZHANGS;
			break;
			
		case API_INCREASE_READ_COUNT:
			url = URL_INCREASE_READ_COUNT;
			break;
			
		// This single label serves both names that hold 52, API_MORE_LIST and
		// API_QIMING_MORE_LIST.
		case API_QIMING_MORE_LIST:
			url = URL_QIMING_MORE_LIST;
			break;
		}
		// The result is never null: it is either one of the URL constants or the empty string.
		return url;
	}
}
