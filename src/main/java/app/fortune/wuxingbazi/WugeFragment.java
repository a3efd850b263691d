/*
 * Shows a name-analysis result page: the name split into four character cells with stroke counts,
 * five numbered grids, a list of nine interpretation rows and a Zhouyi reading. onCreateView
 * inflates the layout and binds every view, so setNames, loadData and setFuxing, which all call
 * setText or setVisibility on those fields, only work after it. setNames stores surname and
 * givenName and fills the cells with bare characters. loadData then reads a JSON response,
 * rewrites the cells with stroke counts, fills the grid views and the Zhouyi texts, and refills
 * the shared items list that SancaiAdapter renders.
 */
package app.fortune.wuxingbazi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.activity.listeners.BaseRequestFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WugeFragment extends BaseRequestFragment {

    public TextView zonggeView,tiangeView,rengeView,digeView,waigeView;
    public String zhouyiText = "";
    public TextView nameChar1View,nameChar2View,nameChar3View,nameChar4View,zhouyiView;
    public LinearLayout danxingLayout,fuxingLayout;
    /**
     * Maps each character to its stroke count from mingziInfo. It is never cleared, so each later
     * load adds to or overwrites the entries from earlier loads.
     */
    public HashMap<String,Integer> nameStrokes = new HashMap<>();
    public TextView yuanwenTitleView,yuanwenView,baihuaView,chuantongView,beisongView;

    public SancaiAdapter sancaiAdapter;
    /**
     * Backing list for SancaiAdapter, which reads this field directly. It is filled only by
     * loadData and is empty until the first load.
     */
    public List<Bean> items = new ArrayList<>();
    public ListView listView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews runs right after inflation because loadData, setNames and setFuxing all
        // write to the views it assigns.
        rootView = inflater.inflate(R.layout.fragment_wuge, container, false);
        bindViews();
        initListView();
        initListeners();
        return rootView;
    }
    private void bindViews() {
        zonggeView =(TextView) rootView.findViewById(R.id.tvzongge);
        tiangeView =(TextView) rootView.findViewById(R.id.tvtiange);
        rengeView =(TextView) rootView.findViewById(R.id.tvrenge);
        digeView =(TextView) rootView.findViewById(R.id.tvdige);
        waigeView =(TextView) rootView.findViewById(R.id.tvwaige);
        danxingLayout = (LinearLayout) rootView.findViewById(R.id.lldanxinglianxian);
        fuxingLayout = (LinearLayout) rootView.findViewById(R.id.llfuxinglianxian);
        nameChar1View =(TextView) rootView.findViewById(R.id.tvname1);
        nameChar2View =(TextView) rootView.findViewById(R.id.tvname2);
        nameChar3View =(TextView) rootView.findViewById(R.id.tvname3);
        nameChar4View =(TextView) rootView.findViewById(R.id.tvname4);
        listView = (ListView) rootView.findViewById(R.id.lvsancaiwuge);
        // The adapter is attached while items is still empty, so the list shows zero rows until
        // loadData adds rows and calls notifyDataSetChanged.
        sancaiAdapter = new SancaiAdapter();
        listView.setAdapter(sancaiAdapter);
        zhouyiView =(TextView) rootView.findViewById(R.id.tvzhouyi);
        yuanwenTitleView =(TextView) rootView.findViewById(R.id.tvyuanwentitle);
        yuanwenView =(TextView) rootView.findViewById(R.id.tvyuanwen);
        baihuaView =(TextView) rootView.findViewById(R.id.tvbaihuawen);
        chuantongView =(TextView) rootView.findViewById(R.id.tvchuantongjiegua);
        beisongView =(TextView) rootView.findViewById(R.id.tvbeisongtianjijie);
    }
    public void loadData(JSONObject jsonObj) {
        // Each entry gives one character and its stroke count. If a character appears twice, put
        // keeps the count from the later entry.
        JSONArray mingziInfoArr = jsonObj.getJSONArray("mingziInfo");
        for (int i = 0; i < mingziInfoArr.size(); i++) {
            JSONObject mingziInfo = mingziInfoArr.getJSONObject(i);
            String thisHanzi = mingziInfo.getString("hanzi");
            int thisBihua = mingziInfo.getIntValue("xingmingxuebihua");
            nameStrokes.put(thisHanzi, thisBihua);
        }
        // The branch depends on the combined length and, for three characters, on surname length.
        // Every branch fills all four cells, and a combined length outside 2 to 4 leaves the cells
        // as setNames left them.
        String xingming = surname+givenName;
        // A one-character surname with a one-character given name. The two outer cells get a fixed
        // "1" so four cells still show. For example, surname S mapped to 4 and given name G mapped
        // to 9 give "1", "S 4", "G 9", "1".
        if(xingming.length() == 2) {
            nameChar1View.setText(String.valueOf(1));
            nameChar2View.setText(surname+" "+ nameStrokes.get(surname));
            nameChar3View.setText(givenName+" "+ nameStrokes.get(givenName));
            nameChar4View.setText(String.valueOf(1));
        } else if(xingming.length() == 3 && surname.length() == 1) {
            nameChar1View.setText(String.valueOf(1));
            nameChar2View.setText(surname+" "+ nameStrokes.get(surname));
            nameChar3View.setText(givenName.charAt(0)+" "+ nameStrokes.get(String.valueOf(givenName.charAt(0))));
            nameChar4View.setText(givenName.charAt(1)+" "+ nameStrokes.get(String.valueOf(givenName.charAt(1))));
        } else if(xingming.length() == 3) {
            // A compound surname with a one-character given name, as in setNames.
            nameChar1View.setText(surname.charAt(0)+" "+ nameStrokes.get(String.valueOf(surname.charAt(0))));
            nameChar2View.setText(surname.charAt(1)+" "+ nameStrokes.get(String.valueOf(surname.charAt(1))));
            nameChar3View.setText(givenName+" "+ nameStrokes.get(givenName));
            nameChar4View.setText(String.valueOf(1));
        } else if(xingming.length() == 4) {
            // A compound surname with a two-character given name, so every cell holds a real
            // character and its count.
            nameChar1View.setText(surname.charAt(0)+" "+ nameStrokes.get(String.valueOf(surname.charAt(0))));
            nameChar2View.setText(surname.charAt(1)+" "+ nameStrokes.get(String.valueOf(surname.charAt(1))));
            nameChar3View.setText(givenName.charAt(0)+" "+ nameStrokes.get(String.valueOf(givenName.charAt(0))));
            nameChar4View.setText(givenName.charAt(1)+" "+ nameStrokes.get(String.valueOf(givenName.charAt(1))));
        }
        // wugeshuli holds the five grid objects plus a "sancai" object, and zhouyishuli holds the
        // Zhouyi reading.
        JSONObject wugeshuli = jsonObj.getJSONObject("wugeshuli");
        JSONObject zhouyishuli = jsonObj.getJSONObject("zhouyishuli");

        JSONObject zongge = wugeshuli.getJSONObject("zongge");
        JSONObject renge = wugeshuli.getJSONObject("renge");
        JSONObject dige = wugeshuli.getJSONObject("dige");
        JSONObject tiange = wugeshuli.getJSONObject("tiange");
        JSONObject waige = wugeshuli.getJSONObject("waige");

        // fastjson's getIntValue yields 0 when a key is absent, so a missing id shows as 0 rather
        // than throwing.
        int zonggeResultId = zongge.getIntValue("id");
        int tiangeResultId = tiange.getIntValue("id");
        int digeResultId = dige.getIntValue("id");
        int rengeResultId = renge.getIntValue("id");
        int waigeResultId = waige.getIntValue("id");

        String zonggeResultSancai = zongge.getString("sancai");
        String tiangeResultSancai = tiange.getString("sancai");
        String digeResultSancai = dige.getString("sancai");
        String rengeResultSancai = renge.getString("sancai");
        String waigeResultSancai = waige.getString("sancai");

        String zonggeResultShu = zongge.getString("shu");
        String tiangeResultShu = tiange.getString("shu");
        String digeResultShu = dige.getString("shu");
        String rengeResultShu = renge.getString("shu");
        String waigeResultShu = waige.getString("shu");

        // Each grid view shows its label and number on the first line and its sancai value in
        // full-width parentheses on the second. For example, id 15 with sancai X gives "总格
        // 15\n（X）".
        zonggeView.setText("总格 "+zonggeResultId+"\n"+"（"+zonggeResultSancai+"）");
        tiangeView.setText("天格 "+tiangeResultId+"\n"+"（"+tiangeResultSancai+"）");
        digeView.setText("地格 "+digeResultId+"\n"+"（"+digeResultSancai+"）");
        rengeView.setText("人格 "+rengeResultId+"\n"+"（"+rengeResultSancai+"）");
        waigeView.setText("外格 "+waigeResultId+"\n"+"（"+waigeResultSancai+"）");

        // One row per grid, with tag "<grid><id>解析" and the grid's "shu" text as detail. The list
        // order is 天, 地, 人, 外, 总, which differs from the order the grid views are filled in.
        Bean tianShuli = new Bean();
        tianShuli.set("tag","天格"+tiangeResultId+"解析");
        tianShuli.set("detail",tiangeResultShu);
        Bean diShuli = new Bean();
        diShuli.set("tag","地格"+digeResultId+"解析");
        diShuli.set("detail",digeResultShu);
        Bean renShuli = new Bean();
        renShuli.set("tag","人格"+rengeResultId+"解析");
        renShuli.set("detail",rengeResultShu);
        Bean waiShuli = new Bean();
        waiShuli.set("tag","外格"+waigeResultId+"解析");
        waiShuli.set("detail",waigeResultShu);
        Bean zongShuli = new Bean();
        zongShuli.set("tag","总格"+zonggeResultId+"解析");
        zongShuli.set("detail",zonggeResultShu);
        // items is cleared first, so a second loadData call lists the five grid rows and four
        // sancai rows once.
        items.clear();
        items.add(tianShuli);
        items.add(diShuli);
        items.add(renShuli);
        items.add(waiShuli);
        items.add(zongShuli);

        // The four sancai rows are appended after the five grid rows, so a load leaves nine rows,
        // with the sancai rows at indexes 5 to 8.
        JSONObject sancai = wugeshuli.getJSONObject("sancai");
        // Line breaks are stripped so each sancai detail renders as one unbroken paragraph in its
        // list row.
        String tianRenDi = sancai.getString("yy").replace("\n","").replace("\r","");
        String yingQiJichuYun = sancai.getString("jcy").replace("\n","").replace("\r","");
        String yingQiChenggongYun = sancai.getString("cgy").replace("\n","").replace("\r","");
        String jiXiongRenJiGuanxi = sancai.getString("rjgx").replace("\n","").replace("\r","");
        Bean tianRenDiBean = new Bean();
        tianRenDiBean.set("tag","三才解析\n（天人地）");
        tianRenDiBean.set("detail",tianRenDi);
        Bean yingQiJichuYunBean = new Bean();
        yingQiJichuYunBean.set("tag","基础运解析\n（人地）");
        yingQiJichuYunBean.set("detail",yingQiJichuYun);
        Bean yingQiChenggongYunBean = new Bean();
        yingQiChenggongYunBean.set("tag","成功运解析\n（人天）");
        yingQiChenggongYunBean.set("detail",yingQiChenggongYun);
        Bean jiXiongRenJiGuanxiBean = new Bean();
        jiXiongRenJiGuanxiBean.set("tag","人际关系\n（人外）");
        jiXiongRenJiGuanxiBean.set("detail",jiXiongRenJiGuanxi);
        items.add(tianRenDiBean);
        items.add(yingQiJichuYunBean);
        items.add(yingQiChenggongYunBean);
        items.add(jiXiongRenJiGuanxiBean);
        // The notify comes after all nine rows are added, so the ListView rereads getCount and
        // getView once over the finished list.
        sancaiAdapter.notifyDataSetChanged();


//周易显示

        JSONObject biangua = zhouyishuli.getJSONObject("biangua");
        // The original text, its 象曰 text, the vernacular explanation and its commentary all come
        // from the changed-hexagram object.
        String yuanwen = biangua.getString("yuanwen");
        String xiangyue = biangua.getString("xiangyue");
        String baihuawenjieshi = biangua.getString("baihuawenjieshi");
        String xiangcishuo = biangua.getString("xiangcishuo");

        // The number, short name and full name of the base and changed hexagrams feed the first
        // and third lines of the summary.
        String benguahao = zhouyishuli.getString("benguahao");
        String benguajiancheng = zhouyishuli.getString("benguajiancheng");
        String benguaming = zhouyishuli.getString("benguaming");
        String bianguahao = zhouyishuli.getString("bianguahao");
        String bianguajiancheng = zhouyishuli.getString("bianguajiancheng");
        String bianguaming = zhouyishuli.getString("bianguaming");
        String chuantongjiegua = zhouyishuli.getJSONObject("biangua").getString("chuantongjiegua");
        String benguadefen = zhouyishuli.getString("benguadefen");
        String bianguadefen = zhouyishuli.getString("bianguadefen");
        int zhouyidefen = zhouyishuli.getIntValue("zhouyidefen");
        //动爻
        String yaoci = zhouyishuli.getString("yaoci");
        // yaoci must contain "。", otherwise index is -1 and substring throws. For "X。Y", subStr1
        // is "X爻" and subStr2 is "。Y", so the summary line reads "动爻为X爻。Y".
        int index = yaoci.indexOf("。");
        String subStr1 = yaoci.substring(0, index)+"爻";
        String subStr2 = yaoci.substring(index);
        // zhouyiText is reset first, so a repeated load shows one reading block.
        zhouyiText="\""+surname+givenName+"\""+"的本卦为周易"+benguahao+benguajiancheng+"（"+benguaming+"）。\n";
        zhouyiText+="动爻为"+subStr1+subStr2+"\n";
        zhouyiText+="变卦为周易"+bianguahao+bianguajiancheng+"（"+bianguaming+"）。\n";
        zhouyiText+=chuantongjiegua;

        zhouyiView.setText(zhouyiText);
        // The title uses the changed hexagram's short name, and the text views below it pair each
        // passage with its commentary on the next line.
        yuanwenTitleView.setText(bianguajiancheng+"原文：");
        yuanwenView.setText(yuanwen+"\n"+xiangyue);
        baihuaView.setText(baihuawenjieshi+"\n"+xiangcishuo);
        String daxiang = biangua.getString("daxiang");
        String yunshi = biangua.getString("yunshi");
        String shiye = biangua.getString("shiye");
        String jingshang = biangua.getString("jingshang");
        String qiuming = biangua.getString("qiuming");
        String hunlian = biangua.getString("hunlian");
        String juece = biangua.getString("juece");

        // Repeats chuantongjiegua, which also ends zhouyiText, and follows it with seven more
        // sections, each on its own line, with no trailing newline.
        String result = chuantongjiegua+"\n";
        result+=daxiang+"\n";
        result+=yunshi+"\n";
        result+=shiye+"\n";
        result+=jingshang+"\n";
        result+=qiuming+"\n";
        result+=hunlian+"\n";
        result+=juece;
        chuantongView.setText(result);
        // The two recitation texts are joined with a single newline.
        String beisongyixue = biangua.getString("beisongyixue");
        String beisongyixue1 = biangua.getString("beisongyixue1");
        String result2 = beisongyixue+"\n";
        result2+=beisongyixue1;
        beisongView.setText(result2);

    }

    /**
     * 0 (a single surname) shows the danxing layout and any other value the fuxing one.
     * Exactly one of the two is visible after each call.
     */
    public void setFuxing(int pos) {
        if(pos == 0) {
            danxingLayout.setVisibility(View.VISIBLE);
            fuxingLayout.setVisibility(View.GONE);
        } else {
            fuxingLayout.setVisibility(View.VISIBLE);
            danxingLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Stores the three names in the fields loadData later reads, so setNames is called before
     * loadData. It fills the cells with bare characters and no stroke counts, and loadData
     * overwrites them. Branches test namesMultiStr's length, not surname plus given name, so the
     * charAt calls assume the parts add up to it.
     */
    public void setNames(String namesMultiStr,String lastName,String name) {
        this.fullName = namesMultiStr;
        this.surname = lastName;
        this.givenName = name;
        if(namesMultiStr.length() == 2) {
            nameChar1View.setText(String.valueOf(1));
            nameChar2View.setText(lastName);
            nameChar3View.setText(name);
            nameChar4View.setText(String.valueOf(1));
        } else if(namesMultiStr.length() == 3) {
            // With three characters, the surname's length decides which part is split across two
            // cells. A one-character surname puts the given name in cells 3 and 4, and a
            // two-character surname puts it in cells 1 and 2 and leaves "1" in cell 4.
            if(lastName.length() == 1) {
                nameChar1View.setText(String.valueOf(1));
                nameChar2View.setText(lastName);
                nameChar3View.setText(String.valueOf(name.charAt(0)));
                nameChar4View.setText(String.valueOf(name.charAt(1)));

            } else {
                nameChar1View.setText(String.valueOf(lastName.charAt(0)));
                nameChar2View.setText(String.valueOf(lastName.charAt(1)));
                nameChar3View.setText(name);
                nameChar4View.setText(String.valueOf(1));
            }

        } else if(namesMultiStr.length() == 4) {
            nameChar1View.setText(String.valueOf(lastName.charAt(0)));
            nameChar2View.setText(String.valueOf(lastName.charAt(1)));
            nameChar3View.setText(String.valueOf(name.charAt(0)));
            nameChar4View.setText(String.valueOf(name.charAt(1)));
        }

    }
    private void initListView() {
    }

    private void initListeners() {
    }
    /**
     * Being an inner class, the adapter reads the fragment's items list directly, so rows reflect
     * whatever loadData last put there once it notifies.
     */
    class SancaiAdapter extends BaseAdapter {

        public SancaiAdapter() {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A row layout is inflated only when no recycled view is supplied. The holder is
            // stored as the view's tag so reused rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_sancaiwuge, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tagView = (TextView) convertView.findViewById(R.id.tvtag);
                viewHolder.detailView = (TextView) convertView.findViewById(R.id.tvdetail);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // "tag" and "detail" are the two keys loadData sets on every Bean it adds.
            Bean data = items.get(position);
            viewHolder.tagView.setText(data.stringForKey("tag"));
            viewHolder.detailView.setText(data.stringForKey("detail"));
            return convertView;
        }

        /**
         * Caches the row's two text views for reuse through the view tag.
         */
        class ViewHolder {
            public TextView tagView;
            public TextView detailView;

            public ViewHolder() {
            }
        }
    }
}
