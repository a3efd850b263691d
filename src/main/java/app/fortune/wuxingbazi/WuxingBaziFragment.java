/*
 * Shows a birth chart's five-element analysis in an Android fragment. After the view is inflated
 * and its widgets are bound, a caller stores the Gregorian birth time with setBirthTime and then
 * passes a server JSON result to showWuxingBazi. That method copies the chart fields into the
 * instance and rebuilds the grid through fillAdapter. It then computes same-category and
 * other-category scores from per-element number arrays. Finally it writes the texts, the two
 * weighted share labels and five colored bars sized by element counts, with state shared between
 * these steps through public fields.
 */
package app.fortune.wuxingbazi;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.listeners.BaseRequestFragment;

import app.util.DensityUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.views.mygridview.MyGridviewWithDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wuxing.adapter.WuxingInfoAdapter;

public class WuxingBaziFragment extends BaseRequestFragment {
	public MyGridviewWithDivider baziGrid;
	/**
	 * Backing list handed to the adapter; fillAdapter clears and refills this same instance on
	 * each call, so it holds 25 entries after any fill.
	 */
	public List<String> items = new ArrayList<String>();
	public WuxingInfoAdapter adapter;
	public TextView wuxingSummaryText;
	public TextView wuxingAnalysisText;
	public TextView zodiacText;
	public TextView zodiacAnalysisText;
	public TextView wuxingDistributionText;
	public TextView wuxingLabel1;
	public TextView wuxingLabel2;
	public TextView wuxingLabel3;
	public TextView wuxingLabel4;
	public TextView wuxingLabel5;
	public View wuxingBar1;
	public View wuxingBar2;
	public View wuxingBar3;
	public View wuxingBar4;
	public View wuxingBar5;
	public TextView sameCategoryText;
	public TextView differentCategoryText;
	public String lunarYear;
	public String lunarMonth;
	public String nayinYear;
	public String nayinMonth;
	public String jiazi;
	public String yearPillar;
	public String monthPillar;
	public String baziNote;
	public String fortuneYear;
	public String fortuneMonth;
	public String lunarDay;
	public String lunarHour;
	public String nayinDay;
	public String dayPillar;
	public String wuxingYear;
	public String wuxingMonth;
	public String wuxingDay;
	public String wuxingDescription;
	public String nayinHour;
	public String hourPillar;
	public String fortuneDay;
	public String fortuneHour;
	public String wuxingFormula;
	public String wuxingHour;
	public String fortuneSummary;
	public String fortuneDetail;
	public String zodiacSign;
	public String elementAnalysis;
	public String favorableRadicals;
	public String unfavorableRadicals;
	public String marriageNote;
	public String luckyColor;
	public String unluckyColor;
	
	/**
	 * Gregorian birth time set by setBirthTime; fillAdapter reads year, month, day and hour, so
	 * they must be set before showWuxingBazi or the grid shows the default zeros.
	 */
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// rootView is a base-class field that every findViewById in initViews reads, so inflation
		// has to come first.
		rootView = inflater.inflate(R.layout.fragment_wuxingbazi, container, false);
		// Binds all widgets before the view is returned; showWuxingBazi dereferences them
		// directly, so it must not run before onCreateView.
		initViews();
		initData();
		initEvents();
		return rootView;
	}

	private void initViews() {
		baziGrid = (MyGridviewWithDivider)rootView.findViewById(R.id.gvwuhangbazi);
		// A new adapter is made for each view creation; fillAdapter later gives it the items list
		// and asks it to refresh.
		adapter = new WuxingInfoAdapter(getActivity());
		baziGrid.setAdapter(adapter);
		wuxingSummaryText = (TextView)rootView.findViewById(R.id.tvwuxingzongping);
		wuxingAnalysisText = (TextView)rootView.findViewById(R.id.tvwuxingfenxi);
		zodiacText = (TextView)rootView.findViewById(R.id.tvshuxiang);
		zodiacAnalysisText = (TextView)rootView.findViewById(R.id.tvshuxiangfenxi);
		wuxingLabel1 = (TextView)rootView.findViewById(R.id.tvwuxingfenbu1);
		wuxingLabel2 = (TextView)rootView.findViewById(R.id.tvwuxingfenbu2);
		wuxingLabel3 = (TextView)rootView.findViewById(R.id.tvwuxingfenbu3);
		wuxingLabel4 = (TextView)rootView.findViewById(R.id.tvwuxingfenbu4);
		wuxingLabel5 = (TextView)rootView.findViewById(R.id.tvwuxingfenbu5);
		wuxingBar1 = rootView.findViewById(R.id.vwuxingfenbu1);
		wuxingBar2 = rootView.findViewById(R.id.vwuxingfenbu2);
		wuxingBar3 = rootView.findViewById(R.id.vwuxingfenbu3);
		wuxingBar4 = rootView.findViewById(R.id.vwuxingfenbu4);
		wuxingBar5 = rootView.findViewById(R.id.vwuxingfenbu5);
		wuxingDistributionText = (TextView)rootView.findViewById(R.id.tvwuxingfenbu);
		sameCategoryText = (TextView)rootView.findViewById(R.id.tvtonglei);
		differentCategoryText = (TextView)rootView.findViewById(R.id.tvyilei);
	}
	
	private void initData() {
	}

	private void initEvents() {
		
	}
	
	/**
	 * Builds the grid as five groups of five cells, each a header string followed by the year,
	 * month, day and hour values for the Gregorian date, lunar date, pillars, elements and nayin
	 * in that order. Lunar year and month are used as received, while lunar day and hour get unit
	 * suffixes appended.
	 */
	private void fillAdapter() {
		items.clear();
		items.add(getString(R.string.gonglishengchen));
		items.add(year + getString(R.string.nian));
		items.add(month + getString(R.string.yue));
		items.add(day + getString(R.string.ri));
		items.add(hour + getString(R.string.dian));
		items.add(getString(R.string.nonglishengchen));
		items.add(lunarYear);
		items.add(lunarMonth);
		items.add(lunarDay + getString(R.string.ri));
		items.add(lunarHour + getString(R.string.shi1));
		items.add(getString(R.string.bazi));
		items.add(yearPillar);
		items.add(monthPillar);
		items.add(dayPillar);
		items.add(hourPillar);
		items.add(getString(R.string.wuxing));
		items.add(wuxingYear);
		items.add(wuxingMonth);
		items.add(wuxingDay);
		items.add(wuxingHour);
		items.add(getString(R.string.nayin));
		items.add(nayinYear);
		items.add(nayinMonth);
		items.add(nayinDay);
		items.add(nayinHour);
		// The adapter gets the same list object, so notifyDataSetChanged is what makes the new
		// contents appear.
		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}
	
	// Bar color for a five-element character; anything else is red
	private int colorOf(String element) {
		int color = Color.RED;
		// Switching on a null String throws NullPointerException, so callers pass a one-character
		// string taken from the server text.
		switch (element) {
		case "金":
			color = Color.YELLOW;
			break;
		case "木":
			color = Color.GREEN;
			break;
		case "水":
			color = Color.BLUE;
			break;
		case "火":
			color = Color.RED;
			break;
		case "土":
			color = Color.LTGRAY;
			break;
		default:
			break;
		}
		return color;
	}
	
	/**
	 * Expects a wuxingbazi member holding every key read below; the grid built here also depends
	 * on the birth time set earlier through setBirthTime.
	 */
	public void showWuxingBazi(JSONObject apiResultJsonObject) {
		JSONObject dataJsonObject = apiResultJsonObject.getJSONObject("wuxingbazi");
		Log.i(tag, "wuxingbazi = " + dataJsonObject);
		lunarYear = dataJsonObject.getString("nonglinian");
		lunarMonth = dataJsonObject.getString("nongliyue");
		lunarDay = dataJsonObject.getString("nongliri");
		nayinYear = dataJsonObject.getJSONObject("nayin1").getString("layin");
		nayinMonth = dataJsonObject.getJSONObject("nayin2").getString("layin");
		nayinDay = dataJsonObject.getJSONObject("nayin3").getString("layin");
		// The hour nayin object is read twice, once for jiazi and once for its nayin text, so it
		// is kept in a local.
		JSONObject nayinHourJsonObject = dataJsonObject.getJSONObject("nayin4");
		jiazi = nayinHourJsonObject.getString("jiazi");
		nayinHour = nayinHourJsonObject.getString("layin");
		yearPillar = dataJsonObject.getString("bazi1");
		monthPillar = dataJsonObject.getString("bazi2");
		dayPillar = dataJsonObject.getString("bazi3");
		hourPillar = dataJsonObject.getString("bazi4");
		wuxingYear = dataJsonObject.getString("wuxing1");
		wuxingMonth = dataJsonObject.getString("wuxing2");
		wuxingDay = dataJsonObject.getString("wuxing3");
		wuxingHour = dataJsonObject.getString("wuxing4");
		wuxingDescription = dataJsonObject.getString("whwq");
		wuxingFormula = dataJsonObject.getString("wxgs");
		lunarHour = dataJsonObject.getString("nonglishichen");
		// The grid is rebuilt once all sixteen of its server values are stored, before any score
		// work starts.
		fillAdapter();
		// tlyl gives the day-master element (wh), the same-category element characters (tnwh) and
		// the other-category ones (ynwh); tnwh needs at least two characters and ynwh at least
		// three, since each character is read by index.
		JSONObject scoreJsonObject = dataJsonObject.getJSONObject("tlyl");
		String dayPillarSymbol = scoreJsonObject.getString("wh");
		String correlationNote = scoreJsonObject.getString("tnwh");
		String oppositionNote = scoreJsonObject.getString("ynwh");
		// wuxingtongyi maps each element character to an array of numbers; an element's score is
		// the sum of its array, so an empty array scores 0.
		JSONObject wuxingRatiosJsonObject = dataJsonObject.getJSONObject("wuxingtongyi");
		String symbolOne = String.valueOf(correlationNote.charAt(0));
		JSONArray ratiosOne = wuxingRatiosJsonObject.getJSONArray(symbolOne);
		float userValueOne = 0;
		for (int i = 0; i < ratiosOne.size(); i ++) {
			userValueOne += ratiosOne.getFloatValue(i);
		}
		String userValueStringOne = String.valueOf(userValueOne);
		// The float's String.valueOf text is cut to four characters, not rounded: 1.2345678 shows
		// as 1.23, while 12.5 stays 12.5.
		String scoreStringOne = "【" + symbolOne + "】" + (userValueStringOne.length() > 4 ? userValueStringOne.substring(0, 4) : userValueStringOne);
		String symbolTwo = String.valueOf(correlationNote.charAt(1));
		JSONArray ratiosTwo = wuxingRatiosJsonObject.getJSONArray(symbolTwo);
		float userValueTwo = 0;
		for (int i = 0; i < ratiosTwo.size(); i ++) {
			userValueTwo += ratiosTwo.getFloatValue(i);
		}
		String userValueStringTwo = String.valueOf(userValueTwo);
		String scoreStringTwo = "【" + symbolTwo + "】" + (userValueStringTwo.length() > 4 ? userValueStringTwo.substring(0, 4) : userValueStringTwo);
		// The total is summed from the full floats, not the truncated strings, so its text can
		// differ from adding the two shown parts.
		float totalScoreOne = userValueOne + userValueTwo;
		String totalScoreOneString = String.valueOf(totalScoreOne);
		totalScoreOneString = totalScoreOneString.length() > 4 ? totalScoreOneString.substring(0, 4) : totalScoreOneString;
		String symbolThree = String.valueOf(oppositionNote.charAt(0));
		JSONArray ratiosThree = wuxingRatiosJsonObject.getJSONArray(symbolThree);
		float userValueThree = 0;
		for (int i = 0; i < ratiosThree.size(); i ++) {
			userValueThree += ratiosThree.getFloatValue(i);
		}
		String userValueStringThree = String.valueOf(userValueThree);
		String scoreStringThree = "【" + symbolThree + "】" + (userValueStringThree.length() > 4 ? userValueStringThree.substring(0, 4) : userValueStringThree);
		String symbolFour = String.valueOf(oppositionNote.charAt(1));
		JSONArray ratiosFour = wuxingRatiosJsonObject.getJSONArray(symbolFour);
		float userValueFour = 0;
		for (int i = 0; i < ratiosFour.size(); i ++) {
			userValueFour += ratiosFour.getFloatValue(i);
		}
		String userValueStringFour = String.valueOf(userValueFour);
		String scoreStringFour = "【" + symbolFour + "】" + (userValueStringFour.length() > 4 ? userValueStringFour.substring(0, 4) : userValueStringFour);
		String symbolFive = String.valueOf(oppositionNote.charAt(2));
		JSONArray ratiosFive = wuxingRatiosJsonObject.getJSONArray(symbolFive);
		float userValueFive = 0;
		for (int i = 0; i < ratiosFive.size(); i ++) {
			userValueFive += ratiosFive.getFloatValue(i);
		}
		String userValueStringFive = String.valueOf(userValueFive);
		String scoreStringFive = "【" + symbolFive + "】" + (userValueStringFive.length() > 4 ? userValueStringFive.substring(0, 4) : userValueStringFive);
		// Together with symbolOne and symbolTwo, these three give the five symbols later used as
		// keys for the distribution bars.
		float totalScoreTwo = userValueThree + userValueFour + userValueFive;
		String totalScoreTwoString = String.valueOf(totalScoreTwo);
		totalScoreTwoString = totalScoreTwoString.length() > 4 ? totalScoreTwoString.substring(0, 4) : totalScoreTwoString;
		// Positive when the same category outweighs the other; for example, 3.2 minus 2.1 gives
		// about 1.1.
		float scoreGap = totalScoreOne - totalScoreTwo;
		String scoreGapString = String.valueOf(scoreGap);
		// A negative gap keeps one more character for the minus sign
		scoreGapString = scoreGap >= 0 ? (scoreGapString.length() > 4 ? scoreGapString.substring(0, 4)
				: scoreGapString) : (scoreGapString.length() > 5 ? scoreGapString.substring(0, 5) : scoreGapString);
		// Under the truncation rule above, a gap of -0.375 appears as -0.37, and 0.375 appears as
		// 0.37.
		String correlationPart = "同类用神得分：" + scoreStringOne + "分，" + scoreStringTwo + "分，共计" + totalScoreOneString + "分" + ";\n";
		String oppositionPart = "异类用神得分：" + scoreStringThree + "分，" + scoreStringFour + "分，" + scoreStringFive + "分，共计" + totalScoreTwoString + "分" + ";\n";
		// Each element character is bracketed in turn; the steps do not disturb one another
		// because no replacement text contains another element character.
		wuxingDescription = wuxingDescription.replace("金", "【金】");
		wuxingDescription = wuxingDescription.replace("木", "【木】");
		wuxingDescription = wuxingDescription.replace("水", "【水】");
		wuxingDescription = wuxingDescription.replace("火", "【火】");
		wuxingDescription = wuxingDescription.replace("土", "【土】");
		String resultText = "此命五行为" + wuxingDescription + "；\n";
		resultText += "日主天干为【" + dayPillarSymbol + "】；\n";
		resultText += "同类为【" + correlationNote + "】，异类为【" + oppositionNote + "】；\n";
		resultText += correlationPart + oppositionPart;
		resultText += "综合旺衰得分：" + scoreGapString + "分；\n";
		String resultText1 = "";
		String resultText2 = "";
		// Gaps from -0.5 to 0.5 inclusive count as balanced. Only the strong and weak cases name a
		// favoured element, and in both cases it is the day-master element from wh.
		if (scoreGap > 0.5) {
			resultText1 = resultText + "五行平衡状态：【八字偏强】";
			resultText2 = "八字偏强，八字喜用神为【" + dayPillarSymbol + "】，起名最好包含五行属性为【" + dayPillarSymbol + "】的字。";
		} else if (scoreGap < -0.5) {
			resultText1 = resultText + "五行平衡状态：【八字偏弱】";
			resultText2 = "八字偏弱，八字喜用神为【" + dayPillarSymbol + "】，起名最好包含五行属性为【" + dayPillarSymbol + "】的字。";
		} else {
			resultText1 = resultText + "五行平衡状态：【八字平衡】";
			resultText2 = "综述：";
		}
		wuxingSummaryText.setText(resultText2);
		wuxingAnalysisText.setText(resultText1);
		// The two share labels split their row by layout weight, so each label's width follows its
		// category total; the casts require both labels to sit directly in a LinearLayout.
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)sameCategoryText.getLayoutParams();
		layoutParams1.weight = totalScoreOne;
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)differentCategoryText.getLayoutParams();
		layoutParams2.weight = totalScoreTwo;
		sameCategoryText.setLayoutParams(layoutParams1);
		differentCategoryText.setLayoutParams(layoutParams2);
		sameCategoryText.postInvalidate();
		differentCategoryText.postInvalidate();
		// The integer cast truncates: totals 2.0 and 1.0 give 66, so the second label shows 34 and
		// absorbs the remainder.
		int proportionOne = (int)(100 * totalScoreOne / (totalScoreOne + totalScoreTwo));
		sameCategoryText.setText(proportionOne + "%");
		differentCategoryText.setText((100 - proportionOne) + "%");
		// The zodiac and the favourable and unfavourable radicals are plain strings placed into
		// fixed sentence templates.
		zodiacSign = dataJsonObject.getString("shengxiao");
		favorableRadicals = dataJsonObject.getString("yibushou");
		unfavorableRadicals = dataJsonObject.getString("jibushou");
		String zodiacResult = "属相（生肖）：【" + zodiacSign + "】。";
		String result = "";
		result += "起名宜用：含有" + favorableRadicals + "等部首的字。\n";
		result += "起名忌用：含有" + unfavorableRadicals + "等部首的字。";
		zodiacText.setText(zodiacResult);
		zodiacAnalysisText.setText(result);
		// Split on full-width commas; in each entry the first character must be a one-digit count
		// and the third the element, so an entry starting with 3 whose third character is 木 maps 木
		// to 3.
		String[] elements = wuxingFormula.split("，");
		Map<String, Integer> reportItems = new HashMap<String, Integer>();
		// Starting at 1 keeps the width division below from dividing by zero even when every count
		// is 0.
		int highest = 1;
		for (int i = 0; i < elements.length; i ++) {
			String element = elements[i];
			int n = Integer.valueOf(element.substring(0, 1));
			if (n > highest) {
				highest = n;
			}
			reportItems.put(element.substring(2, 3), n);
		}
		// The labels use the same order as the score symbols: the two same-category elements
		// first, then the three other-category ones.
		wuxingLabel1.setText(symbolOne + "：");
		wuxingLabel2.setText(symbolTwo + "：");
		wuxingLabel3.setText(symbolThree + "：");
		wuxingLabel4.setText(symbolFour + "：");
		wuxingLabel5.setText(symbolFive + "：");
		// Each element's count scaled so the most frequent one gets 200
		int width1 = reportItems.get(symbolOne) * 200 / highest;
		// With counts 3, 2, 1, 1 and 0, the integer widths are 200, 133, 66, 66 and 0 dp. Each of
		// the five symbols must appear in the formula, or unboxing its missing count throws.
		int width2 = reportItems.get(symbolTwo) * 200 / highest;
		int width3 = reportItems.get(symbolThree) * 200 / highest;
		int width4 = reportItems.get(symbolFour) * 200 / highest;
		int width5 = reportItems.get(symbolFive) * 200 / highest;
		ViewGroup.LayoutParams params1 = wuxingBar1.getLayoutParams();
		ViewGroup.LayoutParams params2 = wuxingBar2.getLayoutParams();
		ViewGroup.LayoutParams params3 = wuxingBar3.getLayoutParams();
		ViewGroup.LayoutParams params4 = wuxingBar4.getLayoutParams();
		ViewGroup.LayoutParams params5 = wuxingBar5.getLayoutParams();
		// A zero count still gets an 8 dp stub so the bar stays visible; other widths are
		// converted from dp to pixels.
		params1.width = width1 == 0 ? DensityUtil.dip2px(getActivity(), 8) : DensityUtil.dip2px(getActivity(), width1);
		params2.width = width2 == 0 ? DensityUtil.dip2px(getActivity(), 8) : DensityUtil.dip2px(getActivity(), width2);
		params3.width = width3 == 0 ? DensityUtil.dip2px(getActivity(), 8) : DensityUtil.dip2px(getActivity(), width3);
		params4.width = width4 == 0 ? DensityUtil.dip2px(getActivity(), 8) : DensityUtil.dip2px(getActivity(), width4);
		params5.width = width5 == 0 ? DensityUtil.dip2px(getActivity(), 8) : DensityUtil.dip2px(getActivity(), width5);
		wuxingBar1.setLayoutParams(params1);
		wuxingBar2.setLayoutParams(params2);
		wuxingBar3.setLayoutParams(params3);
		wuxingBar4.setLayoutParams(params4);
		wuxingBar5.setLayoutParams(params5);
		wuxingBar1.postInvalidate();
		wuxingBar2.postInvalidate();
		wuxingBar3.postInvalidate();
		wuxingBar4.postInvalidate();
		wuxingBar5.postInvalidate();
		// Each bar's color comes from its own symbol, so colors follow the score order rather than
		// a fixed element per position.
		wuxingBar1.setBackgroundColor(colorOf(symbolOne));
		wuxingBar2.setBackgroundColor(colorOf(symbolTwo));
		wuxingBar3.setBackgroundColor(colorOf(symbolThree));
		wuxingBar4.setBackgroundColor(colorOf(symbolFour));
		wuxingBar5.setBackgroundColor(colorOf(symbolFive));
		// The formula text is shown as received, keeping its original comma separators.
		wuxingDistributionText.setText("五行分布：\n" + wuxingFormula + "。");
	}

	/**
	 * Only stores the values; nothing is redrawn until the next showWuxingBazi call runs
	 * fillAdapter.
	 */
	public void setBirthTime(int year, int month, int day, int hour, int minute) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
	}
	
}
