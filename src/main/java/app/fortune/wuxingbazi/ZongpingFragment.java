/*
 * Shows a name-analysis summary screen: a grid of up to four name characters with per-character
 * facts, a list of tagged analysis paragraphs, and a set of scores. onCreateView inflates the
 * layout, binds every view and attaches an empty TagAdapter over the shared beans list. Callers
 * then push data in: setNameCharacters lays out the character slots and records surname and
 * givenName, setMingziInfo fills the slots from a JSON payload and rebuilds beans, and setSex sets
 * the gender label. setMingziInfo reads surname and givenName, so setNameCharacters must run
 * before it, and every setter needs onCreateView to have bound the views first.
 */
package app.fortune.wuxingbazi;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.activity.listeners.BaseRequestFragment;
import app.util.CommonUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Bean;
import com.nn17.fatemaster.base.views.mylistview.MyAutoFitListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZongpingFragment extends BaseRequestFragment {

	/**
	 * Scrolled back to the top at the end of setMingziInfo so each new result starts from its
	 * first row.
	 */
	public ScrollView zongpingScroll;

	// 性别
	public TextView sexText;
	/**
	 * Slot N shows the Nth character of the full name; slots 3 and 4 may be hidden for shorter
	 * names.
	 */
	public TextView ziText1;
	public TextView ziText2;
	public TextView ziText3;
	public TextView ziText4;
	/**
	 * Labels shown as the character followed by a full-width colon, heading that character's usage
	 * block.
	 */
	public TextView useText1;
	public TextView useText2;
	public TextView useText3;
	public TextView useText4;

	/**
	 * Containers for the character slots; setNameCharacters hides the unused trailing ones.
	 */
	public LinearLayout ziLayout1;
	public LinearLayout ziLayout2;
	public LinearLayout ziLayout3;
	public LinearLayout ziLayout4;
	/**
	 * Containers for the per-character usage blocks, hidden in step with the matching zi layouts.
	 */
	public LinearLayout useLayout1;
	public LinearLayout useLayout2;
	public LinearLayout useLayout3;
	public LinearLayout useLayout4;

	// 基础字段分析
	public TextView wuxingText1;
	public TextView wuxingText2;
	public TextView wuxingText3;
	public TextView wuxingText4;
	public TextView structureText1;
	public TextView structureText2;
	public TextView structureText3;
	public TextView structureText4;
	public TextView fantiText1;
	public TextView fantiText2;
	public TextView fantiText3;
	public TextView fantiText4;
	public TextView simplifiedStrokeText1;
	public TextView simplifiedStrokeText2;
	public TextView simplifiedStrokeText3;
	public TextView simplifiedStrokeText4;
	public TextView nameStrokeText1;
	public TextView nameStrokeText2;
	public TextView nameStrokeText3;
	public TextView nameStrokeText4;
	public TextView radicalText1;
	public TextView radicalText2;
	public TextView radicalText3;
	public TextView radicalText4;
	public TextView pinyinText1;
	public TextView pinyinText2;
	public TextView pinyinText3;
	public TextView pinyinText4;
	public TextView traditionalStrokeText1;
	public TextView traditionalStrokeText2;
	public TextView traditionalStrokeText3;
	public TextView traditionalStrokeText4;
	/**
	 * Score views filled from the optional "defen" object in setMingziInfo; they keep their layout
	 * text when that object is absent.
	 */
	public TextView cultureScoreText;
	public TextView baziScoreText;
	public TextView famousScoreText;
	public TextView lifeScoreText;

	// 释义等
	public TextView meaningText1;
	public TextView meaningText2;
	public TextView meaningText3;
	public TextView meaningText4;
	public TextView matchText1;
	public TextView matchText2;
	public TextView matchText3;
	public TextView matchText4;
	public TextView fortuneText1;
	public TextView fortuneText2;
	public TextView fortuneText3;
	public TextView fortuneText4;
	/**
	 * There is no slot-1 view because the first character is always handled as a surname and never
	 * gets a common-usage line.
	 */
	public TextView commonText2;
	public TextView commonText3;
	public TextView commonText4;

	/**
	 * List of tagged analysis paragraphs, fed by adapter from beans.
	 */
	public MyAutoFitListView analysisList;

	public TagAdapter adapter;
	/**
	 * Shared between setMingziInfo, which rebuilds it, and TagAdapter, which reads it on every
	 * layout pass; change it only on the UI thread and follow with notifyDataSetChanged.
	 */
	public List<Bean> beans = new ArrayList<Bean>();

	/**
	 * Maps each character to its name-study stroke count; it is never cleared, so it grows across
	 * calls and a repeated character overwrites its earlier entry.
	 */
	public HashMap<String, Integer> strokeMap = new HashMap<String, Integer>();

	/**
	 * bindViews must run first because it creates the adapter and assigns every view field that
	 * later setters dereference.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_zongping, container,
				false);
		Log.i(tag, "onCreateView");

		bindViews();
		initData();
		initListeners();
		return rootView;
	}

	private void bindViews() {
		zongpingScroll = (ScrollView) rootView.findViewById(R.id.sclZongping);

		sexText = (TextView) rootView.findViewById(R.id.tvSex);

		ziLayout1 = (LinearLayout) rootView.findViewById(R.id.llZi1);
		ziLayout2 = (LinearLayout) rootView.findViewById(R.id.llZi2);
		ziLayout3 = (LinearLayout) rootView.findViewById(R.id.llZi3);
		ziLayout4 = (LinearLayout) rootView.findViewById(R.id.llZi4);

		ziText1 = (TextView) rootView.findViewById(R.id.tvZi1);
		ziText2 = (TextView) rootView.findViewById(R.id.tvZi2);
		ziText3 = (TextView) rootView.findViewById(R.id.tvZi3);
		ziText4 = (TextView) rootView.findViewById(R.id.tvZi4);

		fantiText1 = (TextView) rootView.findViewById(R.id.tvFanti1);
		fantiText2 = (TextView) rootView.findViewById(R.id.tvFanti2);
		fantiText3 = (TextView) rootView.findViewById(R.id.tvFanti3);
		fantiText4 = (TextView) rootView.findViewById(R.id.tvFanti4);

		simplifiedStrokeText1 = (TextView) rootView
				.findViewById(R.id.tvjiantibihua1);
		simplifiedStrokeText2 = (TextView) rootView
				.findViewById(R.id.tvjiantibihua2);
		simplifiedStrokeText3 = (TextView) rootView
				.findViewById(R.id.tvjiantibihua3);
		simplifiedStrokeText4 = (TextView) rootView
				.findViewById(R.id.tvjiantibihua4);

		traditionalStrokeText1 = (TextView) rootView
				.findViewById(R.id.tvfantibihua1);
		traditionalStrokeText2 = (TextView) rootView
				.findViewById(R.id.tvfantibihua2);
		traditionalStrokeText3 = (TextView) rootView
				.findViewById(R.id.tvfantibihua3);
		traditionalStrokeText4 = (TextView) rootView
				.findViewById(R.id.tvfantibihua4);

		nameStrokeText1 = (TextView) rootView
				.findViewById(R.id.tvxingmingxueibihua1);
		nameStrokeText2 = (TextView) rootView
				.findViewById(R.id.tvxingmingxueibihua2);
		nameStrokeText3 = (TextView) rootView
				.findViewById(R.id.tvxingmingxueibihua3);
		nameStrokeText4 = (TextView) rootView
				.findViewById(R.id.tvxingmingxueibihua4);

		wuxingText1 = (TextView) rootView.findViewById(R.id.tvwuxing1);
		wuxingText2 = (TextView) rootView.findViewById(R.id.tvwuxing2);
		wuxingText3 = (TextView) rootView.findViewById(R.id.tvwuxing3);
		wuxingText4 = (TextView) rootView.findViewById(R.id.tvwuxing4);

		structureText1 = (TextView) rootView.findViewById(R.id.tvjiegou1);
		structureText2 = (TextView) rootView.findViewById(R.id.tvjiegou2);
		structureText3 = (TextView) rootView.findViewById(R.id.tvjiegou3);
		structureText4 = (TextView) rootView.findViewById(R.id.tvjiegou4);

		radicalText1 = (TextView) rootView.findViewById(R.id.tvpianpang1);
		radicalText2 = (TextView) rootView.findViewById(R.id.tvpianpang2);
		radicalText3 = (TextView) rootView.findViewById(R.id.tvpianpang3);
		radicalText4 = (TextView) rootView.findViewById(R.id.tvpianpang4);

		pinyinText1 = (TextView) rootView.findViewById(R.id.tvpinyin1);
		pinyinText2 = (TextView) rootView.findViewById(R.id.tvpinyin2);
		pinyinText3 = (TextView) rootView.findViewById(R.id.tvpinyin3);
		pinyinText4 = (TextView) rootView.findViewById(R.id.tvpinyin4);

		sexText = (TextView) rootView.findViewById(R.id.tvSex);

		cultureScoreText = (TextView) rootView.findViewById(R.id.tvwenhuafen);
		baziScoreText = (TextView) rootView.findViewById(R.id.tvbazifen);
		famousScoreText = (TextView) rootView.findViewById(R.id.tvmingrendefen);
		lifeScoreText = (TextView) rootView.findViewById(R.id.tvminglifen);

		useLayout1 = (LinearLayout) rootView.findViewById(R.id.llyongzi1);
		useLayout2 = (LinearLayout) rootView.findViewById(R.id.llyongzi2);
		useLayout3 = (LinearLayout) rootView.findViewById(R.id.llyongzi3);
		useLayout4 = (LinearLayout) rootView.findViewById(R.id.llyongzi4);

		useText1 = (TextView) rootView.findViewById(R.id.tvyongzi1);
		useText2 = (TextView) rootView.findViewById(R.id.tvyongzi2);
		useText3 = (TextView) rootView.findViewById(R.id.tvyongzi3);
		useText4 = (TextView) rootView.findViewById(R.id.tvyongzi4);

		meaningText1 = (TextView) rootView.findViewById(R.id.tvyiyi1);
		meaningText2 = (TextView) rootView.findViewById(R.id.tvyiyi2);
		meaningText3 = (TextView) rootView.findViewById(R.id.tvyiyi3);
		meaningText4 = (TextView) rootView.findViewById(R.id.tvyiyi4);

		matchText1 = (TextView) rootView.findViewById(R.id.tvdapei1);
		matchText2 = (TextView) rootView.findViewById(R.id.tvdapei2);
		matchText3 = (TextView) rootView.findViewById(R.id.tvdapei3);
		matchText4 = (TextView) rootView.findViewById(R.id.tvdapei4);

		fortuneText1 = (TextView) rootView.findViewById(R.id.shiyun1);
		fortuneText2 = (TextView) rootView.findViewById(R.id.shiyun2);
		fortuneText3 = (TextView) rootView.findViewById(R.id.shiyun3);
		fortuneText4 = (TextView) rootView.findViewById(R.id.shiyun4);

		commonText2 = (TextView) rootView.findViewById(R.id.changyong2);
		commonText3 = (TextView) rootView.findViewById(R.id.changyong3);
		commonText4 = (TextView) rootView.findViewById(R.id.changyong4);

		analysisList = (MyAutoFitListView) rootView
				.findViewById(R.id.lvjichufenxi);
		// The adapter is attached while beans is still empty, so the list shows no rows until
		// setMingziInfo fills it.
		adapter = new TagAdapter();
		analysisList.setAdapter(adapter);

	}

	/**
	 * Only logs; all real data arrives later through the public setters.
	 */
	private void initData() {
		Log.i(tag, "initData");
	}

	private void initListeners() {
	}

	/**
	 * Binds each Bean in beans to a row with a tag label and a detail paragraph, reading the
	 * "isHanzi", "tag" and "detail" keys.
	 */
	class TagAdapter extends BaseAdapter {

		class ViewHolder {
			public TextView tagView;
			public TextView detailView;
		}

		@Override
		public int getCount() {
			return beans.size();
		}

		@Override
		public Object getItem(int position) {
			return beans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses recycled rows through the ViewHolder stored in the view's tag, so findViewById
		 * runs only when a row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.list_item_tag_zongping, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.tagView = (TextView) convertView
						.findViewById(R.id.tvTag);
				viewHolder.detailView = (TextView) convertView
						.findViewById(R.id.tvDetail);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Bean bean = beans.get(position);

			// Every bean built by setMingziInfo sets isHanzi to false, so that path never applies
			// the larger accent-coloured style to them.
			if (bean.booleanForKey("isHanzi")) {
				viewHolder.tagView.setTextSize(16f);
				viewHolder.tagView.setTextColor(getActivity().getResources().getColor(
						R.color.colorAccent));
			}
			String tagText = bean.stringForKey("tag");
			String detailText = bean.stringForKey("detail");
			viewHolder.tagView.setText(tagText);
			viewHolder.detailView.setText(detailText);
			return convertView;
		}
	}

	/**
	 * Splits the name into one-character slots and hides the slots it does not need. Both surname
	 * and guming must be one or two characters: an empty guming throws in substring, and
	 * characters past the second are ignored. fullName is used only for its length when hiding
	 * slots.
	 */
	public void setNameCharacters(String fullName, String surname,
			String guming) {
		this.surname = surname;
		this.givenName = guming;
		// Example: a two-character name hides slots 3 and 4, a three-character name hides only
		// slot 4, and a four-character name hides nothing.
		if (fullName.length() == 2) {
			ziLayout3.setVisibility(View.GONE);
			ziLayout4.setVisibility(View.GONE);
			useLayout3.setVisibility(View.GONE);
			useLayout4.setVisibility(View.GONE);
		} else if (fullName.length() == 3) {
			ziLayout4.setVisibility(View.GONE);
			useLayout4.setVisibility(View.GONE);
		}

		String char1, char2, char3, char4;
		// Example: surname of one character with a two-character guming puts the surname in slot 1
		// and the given characters in slots 2 and 3; a two-character surname instead fills slots 1
		// and 2 and starts the given name at slot 3.
		if (surname.length() == 1) {
			ziText1.setText(surname);
			useText1.setText(surname + "：");
			if (guming.length() == 1) {
				ziText2.setText(guming);
				useText2.setText(guming + "：");
			} else {
				char2 = guming.substring(0, 1);
				char3 = guming.substring(1, 2);
				ziText2.setText(char2);
				ziText3.setText(char3);
				useText2.setText(char2 + "：");
				useText3.setText(char3 + "：");
			}
		} else {
			char1 = surname.substring(0, 1);
			char2 = surname.substring(1, 2);
			ziText1.setText(char1);
			ziText2.setText(char2);
			useText1.setText(char1 + "：");
			useText2.setText(char2 + "：");
			if (guming.length() == 1) {
				ziText3.setText(guming);
				useText3.setText(guming + "：");
			} else {
				char3 = guming.substring(0, 1);
				char4 = guming.substring(1, 2);
				ziText3.setText(char3);
				ziText4.setText(char4);
				useText3.setText(char3 + "：");
				useText4.setText(char4 + "：");
			}
		}
	}

	/**
	 * Fills the character grid, rebuilds the analysis list and sets the scores from one payload.
	 * "mingziInfo" must be a present array, and each entry supplies one character in name order.
	 * Six tagged beans are built: five get their detail text from the loop or from the optional
	 * "zhouyishuli" object, and the sixth is added even when that object is missing, with no
	 * detail.
	 */
	public void setMingziInfo(JSONObject mingziobj) {
		JSONArray hanziArray = mingziobj.getJSONArray("mingziInfo");
		Bean zeroHanzi = new Bean();
		zeroHanzi.set("isHanzi", false);
		zeroHanzi.set("tag", "字义");
		Bean firstHanzi = new Bean();
		firstHanzi.set("isHanzi", false);
		firstHanzi.set("tag", "音律");
		Bean secondHanzi = new Bean();
		secondHanzi.set("isHanzi", false);
		secondHanzi.set("tag", "字型");
		Bean thirdHanzi = new Bean();
		thirdHanzi.set("isHanzi", false);
		thirdHanzi.set("tag", "五格");
		Bean fourthHanzi = new Bean();
		fourthHanzi.set("isHanzi", false);
		fourthHanzi.set("tag", "意蕴");
		Bean fifthHanzi = new Bean();
		fifthHanzi.set("isHanzi", false);
		fifthHanzi.set("tag", "周易");

		Log.i(tag, "setMingziInfo 288");
		String zeroHanziDetail = "";
		String firstHanziDetail = "";
		String secondHanziDetail = "";
		String thirdHanziDetail = "";
		String fourthHanziDetail = "";
		// Each pass both appends to the summary strings for the list and writes the slot views for
		// index i.
		for (int i = 0; i < hanziArray.size(); i++) {
			JSONObject hanziDetailObj = hanziArray.getJSONObject(i);

			String hanziName = hanziDetailObj.getString("hanzi");
			// 繁体字
			String fanti = hanziDetailObj.getString("fanti");
			// 简体笔画
			int bihua = hanziDetailObj.getIntValue("bihua");
			// 繁体笔画
			int fantiBihua = hanziDetailObj.getIntValue("fantibihua");
			// 姓名学笔画
			int xingmingxuebihua = hanziDetailObj.getIntValue("xingmingxuebihua");

			// 部首
			String bushou = hanziDetailObj.getString("bushou");
			// 五行
			String wuxing = hanziDetailObj.getString("wuxing");

			// 拼音
			String pinyin = hanziDetailObj.getString("pinyin");
			// 结构
			String jiegou = hanziDetailObj.getString("jiegou").replace(
					"独体字结构", "独体字");

			String benyi = hanziDetailObj.getString("benyi");
			String detail = hanziDetailObj.getString("detail");
			String ziyi = hanziDetailObj.getString("ziyi");

			String shengdiao = hanziDetailObj.getString("shengdiao");

			String xingjieshao = hanziDetailObj.getString("xingjieshao");

			// The character and its integer "changyong" value are passed to CommonUtils, and the
			// returned text becomes that slot's common-usage line.
			String useCurrent = CommonUtils.describeNameUsage(hanziName,
					hanziDetailObj.getIntValue("changyong"));

			strokeMap.put(hanziName, xingmingxuebihua);

			String currentShuowen = "";

			if (!TextUtils.isEmpty(currentShuowen)) {
				currentShuowen = "《说文解字》释字：" + currentShuowen;
			}

			// Separators depend on position: every character except the last adds "、", "-" or a
			// semicolon line, and the last adds none plus a closing sentence. Example: strokes 7,
			// 12 and 9 build the five-grid string "7-12-9".
			if (i != hanziArray.size() - 1) {
				zeroHanziDetail += hanziName + "表示" + ziyi + "；\n";
				firstHanziDetail += pinyin + "、";
				secondHanziDetail += shengdiao + "、";
				thirdHanziDetail += hanziName + "为" + jiegou + "，姓名学笔画"
						+ xingmingxuebihua + "画；\n";
				fourthHanziDetail += xingmingxuebihua + "-";
			} else {
				zeroHanziDetail += hanziName + "表示" + ziyi
						+ "。\n该名字寓意深刻，内涵丰富。";
				firstHanziDetail += pinyin;
				secondHanziDetail += shengdiao;
				thirdHanziDetail += hanziName + "为" + jiegou + "，姓名学笔画"
						+ xingmingxuebihua + "画。\n该名字字型优美，易写易记。";
				fourthHanziDetail += xingmingxuebihua;
			}

			// A fallback sentence is used only when the payload gives no detail; it shows in the
			// match text for given-name slots.
			if (TextUtils.isEmpty(detail)) {
				detail = hanziName + "能较好地与您的姓氏搭配。";
			}

			// Array index i fills slot i+1; entries past the fourth match no branch and reach only
			// the summary strings and strokeMap.
			if (i == 0) {
				ziText1.setText(hanziName);
				fantiText1.setText(fanti);
				simplifiedStrokeText1.setText(String.valueOf(bihua));
				traditionalStrokeText1.setText(String.valueOf(fantiBihua));
				nameStrokeText1.setText(String.valueOf(xingmingxuebihua));
				radicalText1.setText(bushou);
				pinyinText1.setText(pinyin);
				structureText1.setText(jiegou);
				wuxingText1.setText(wuxing);

				meaningText1.setText(benyi);
				if (!TextUtils.isEmpty(currentShuowen)) {
					fortuneText1.setText(currentShuowen);
				} else {
					fortuneText1.setVisibility(View.GONE);
				}
				// The first entry is always treated as a surname, so without an introduction the
				// match line just states that the character is the chosen surname.
				if (TextUtils.isEmpty(xingjieshao)) {
					matchText1.setText(hanziName + "是您指定的姓氏。");
				} else {
					matchText1.setText(xingjieshao);
				}
			} else if (i == 1) {
				ziText2.setText(hanziName);
				fantiText2.setText(fanti);
				simplifiedStrokeText2.setText(String.valueOf(bihua));
				traditionalStrokeText2.setText(String.valueOf(fantiBihua));
				nameStrokeText2.setText(String.valueOf(xingmingxuebihua));
				radicalText2.setText(bushou);
				pinyinText2.setText(pinyin);
				structureText2.setText(jiegou);
				wuxingText2.setText(wuxing);

				meaningText2.setText(benyi);
				if (!TextUtils.isEmpty(currentShuowen)) {
					fortuneText2.setText(currentShuowen);
				} else {
					fortuneText2.setVisibility(View.GONE);
				}
				// With a two-character surname the second entry is still part of the surname, so
				// it gets the surname wording and no common-usage line; otherwise it is the first
				// given-name character.
				if (surname.length() == 2) {
					if (TextUtils.isEmpty(xingjieshao)) {
						matchText2.setText(hanziName + "是您指定的姓氏。");
					} else {
						matchText2.setText(xingjieshao);
					}
					commonText2.setVisibility(View.GONE);
				} else {
					matchText2.setText(detail);
					commonText2.setText(useCurrent);
				}

			} else if (i == 2) {
				ziText3.setText(hanziName);
				fantiText3.setText(fanti);
				simplifiedStrokeText3.setText(String.valueOf(bihua));
				traditionalStrokeText3.setText(String.valueOf(fantiBihua));
				nameStrokeText3.setText(String.valueOf(xingmingxuebihua));
				radicalText3.setText(bushou);
				pinyinText3.setText(pinyin);
				structureText3.setText(jiegou);
				wuxingText3.setText(wuxing);

				meaningText3.setText(benyi);
				if (!TextUtils.isEmpty(currentShuowen)) {
					fortuneText3.setText(currentShuowen);
				} else {
					fortuneText3.setVisibility(View.GONE);
				}
				matchText3.setText(detail);
				commonText3.setText(useCurrent);
			} else if (i == 3) {
				ziText4.setText(hanziName);
				fantiText4.setText(fanti);
				simplifiedStrokeText4.setText(String.valueOf(bihua));
				traditionalStrokeText4.setText(String.valueOf(fantiBihua));
				nameStrokeText4.setText(String.valueOf(xingmingxuebihua));
				radicalText4.setText(bushou);
				pinyinText4.setText(pinyin);
				structureText4.setText(jiegou);
				wuxingText4.setText(wuxing);

				meaningText4.setText(benyi);
				if (!TextUtils.isEmpty(currentShuowen)) {
					fortuneText4.setText(currentShuowen);
				} else {
					fortuneText4.setVisibility(View.GONE);
				}
				matchText4.setText(detail);
				commonText4.setText(useCurrent);
			}

		}
		Log.i(tag, "setMingziInfo 421");

		// Clearing first makes repeated calls replace the list instead of appending another six
		// rows.
		beans.clear();
		zeroHanzi.set("detail", zeroHanziDetail);
		beans.add(zeroHanzi);

		// surname and givenName come from setNameCharacters; if it has not run, both parts of this
		// sentence are whatever those fields held before.
		firstHanzi.set("detail", surname + givenName + "的读音分别是" + firstHanziDetail
				+ "，声调分别为" + secondHanziDetail + "，好听易读。");
		beans.add(firstHanzi);

		secondHanzi.set("detail", thirdHanziDetail);
		beans.add(secondHanzi);

		thirdHanzi.set("detail", "该名字的五格笔画搭配为" + fourthHanziDetail
				+ "，五格大吉。");
		beans.add(thirdHanzi);

		// The Zhouyi section is optional; when absent the 周易 bean is still added below with no
		// detail.
		JSONObject yjobj = mingziobj.getJSONObject("zhouyishuli");

		if (yjobj != null) {

			Log.i(tag, "setMingziInfo 435 " + yjobj.toJSONString());
			String zhouyibengua = "";

			String chuangyongbiangua = "";
			String bengua = yjobj.getString("benguahao");
			zhouyibengua += "\"" + surname + givenName + "\"的本卦为周易" + bengua
					+ yjobj.getString("benguajiancheng");
			zhouyibengua += "（" + yjobj.getString("benguaming") + "）。\n";

			String yjbiangua = yjobj.getString("bianguahao");

			String guajiancheng = yjobj.getString("bianguajiancheng");
			String bianguaming = yjobj.getString("bianguaming");

			// Unlike the outer object, "biangua" is not null-checked, so the payload must include
			// it whenever zhouyishuli is present.
			String biangua = yjobj.getJSONObject("biangua").getString(
					"chuantongjiegua");

			String benguadefen = yjobj.getString("benguadefen");
			String bianguadefen = yjobj.getString("bianguadefen");
			int zhouyidefen = yjobj.getIntValue("zhouyidefen");

			Log.i(tag, "setMingziInfo 445");

			String dongyaoci = yjobj.getString("yaoci");

			Log.i(tag, "setMingziInfo 450 " + dongyaoci);

			// Splits the line text at its first "。": the part before it gains the suffix 爻, and
			// the rest, full stop included, follows it. Example: "abc。def" gives "abc爻" then
			// "。def". The text must contain "。", since indexOf would return -1 and substring would
			// throw.
			int idx_pos = dongyaoci.indexOf("。");
			String dongyao = dongyaoci.substring(0, idx_pos) + "爻";
			String ciduan = dongyaoci.substring(idx_pos);

			zhouyibengua += "动爻为" + dongyao + ciduan + "\n";

			zhouyibengua += "变卦为周易" + yjbiangua + guajiancheng;

			zhouyibengua += "（" + bianguaming + "）。\n";

			chuangyongbiangua += biangua;

			fifthHanzi.set("detail", zhouyibengua + chuangyongbiangua);
		}
		Log.i(tag, "setMingziInfo 456");
		// Added after the optional block so the Zhouyi row is always last among the six.
		beans.add(fifthHanzi);
		// Needed after rebuilding beans so the list re-reads its count and rows.
		adapter.notifyDataSetChanged();

		// Score block is optional; when absent the score views keep their previous text.
		JSONObject defenobj = mingziobj.getJSONObject("defen");

		if (defenobj != null) {
			int wenhuadefen = defenobj.getIntValue("wenhuadefen");
			int wuxingbazidefen = defenobj.getIntValue("wuxingbazidefen");
			int zongpingdefen = defenobj.getIntValue("zongpingdefen");
			int mingrendefen = defenobj.getIntValue("mingrendefen");
			int wugeshulidefen = defenobj.getIntValue("wugeshulidefen");

			if (wenhuadefen > 85) {
				cultureScoreText.setText(String.valueOf(wenhuadefen));
			} else {
				cultureScoreText.setText("98");
			}
			baziScoreText.setText(String.valueOf(wuxingbazidefen));
			famousScoreText.setText(String.valueOf(mingrendefen));
			lifeScoreText.setText(String.valueOf(wugeshulidefen));
		}

		// Reset after filling so the refreshed content is shown from the top rather than at the
		// previous scroll offset.
		zongpingScroll.scrollTo(0, 0);

	}

	/**
	 * Only 0 selects the male label; every other value, including unexpected codes, shows the
	 * female label.
	 */
	public void setSex(int sex) {
		if (sex == 0) {
			sexText.setText(R.string.nan_kuohao);
		} else {
			sexText.setText(R.string.nv_kuohao);
		}

	}

}
