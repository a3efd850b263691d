/*
 * Shows the user's saved names and saved articles in two ListViews, switched by a RadioGroup
 * through listener classes in another package. On start it binds the last server response kept in
 * PrefsStore. onResume then fetches the collection from the server whenever needReload or one of
 * the opened flags is set, and a successful reply is stored and bound again. bindCollections
 * rebuilds both lists, writes the names and article ids back to PrefsStore as strings with a
 * trailing bar after each entry, and toggles the empty-list texts. Removing a name records its
 * index and sends an un-collect request; the entry leaves the list and the stored name string only
 * after the server answers with success.
 */
package com.nn17.fatemaster.m11_shoucang;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.api.ApiEndpoints;
import app.article.list.WenzhangAdapter;
import app.util.CommonUtils;
import app.util.PrefsStore;
import collection.listener.CollectionArticleClickListener;
import collection.listener.CollectionItemClickListener;
import collection.listener.CollectionItemOpenListener;
import collection.listener.CollectionRemoveClickListener;
import collection.listener.CollectionTabCheckListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.MingZiShoucang;
import com.nn17.fatemaster.base.bean.Wenzhang;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏页面
 *
 */

public class CollectionActivity extends BaseActivity { public LinearLayout mingziLayout;
    /**
     * Both layouts are handed to the tab listener through getMingziLayout and getWenzhangLayout.
     */
    public LinearLayout wenzhangLayout;

    // 显示名字收藏的列表
    public ListView mingziList;

    // 当没有名字收藏数据时显示的文字
    public TextView emptyMingziText;


    // 显示文章收藏的列表
    public ListView wenzhangList;

    // 当没有文章收藏数据时显示的文字
    public TextView emptyWenzhangText;

    // 用于选择要显示收藏类型的单选组
    public RadioGroup radioGroup;

    // 名字收藏列表的 Adapter
    public MingziShoucangAdapter mingziAdapter;

    // 文章收藏列表的 Adapter
    public WenzhangAdapter wenzhangAdapter;

    // 名字收藏数据
    public List<MingZiShoucang> mingziShoucangs = new ArrayList<MingZiShoucang>();

    // 文章收藏数据
    public List<Wenzhang> wenzhangShoucangs = new ArrayList<Wenzhang>();

    // 名字收藏拼接成的字符串，会保存到本地
    public String mingziNames = "";

    // 用户当前选中的 item 在 mingziShoucangs 中的 index
    public int deletingIndex = -1;

    // 是否打开过收藏的文章（返回时重新加载）
    public boolean wenzhangOpened = false;

    // 是否打开过收藏的名字（返回时重新加载）
    public boolean mingziOpened = false;

    // 标识是否需要重新加载我的收藏页面
    public boolean needReload = true;

    // 加载本地保存的收藏内容
    private void loadLocalCollections() {
        // The stored string is the full response body that onRequestResult saves after a
        // successful fetch, so it holds the same data object that bindCollections reads.
        String localCollections = PrefsStore.getLocalShoucang(getApplicationContext());

        // 本地还没有收藏数据时直接返回
        if (TextUtils.isEmpty(localCollections)) {
            // Nothing is bound, and the lists stay empty until the server reply arrives.
            return;
        }

        // 收藏数据的 json object
        JSONObject collectionObject = JSON.parseObject(localCollections);

        bindCollections(collectionObject);
    }

    // 供其他包中的监听器访问的静态方法
    public static LinearLayout getMingziLayout(CollectionActivity activity) {
        return activity.mingziLayout;
    }

    public static LinearLayout getWenzhangLayout(CollectionActivity activity) {
        return activity.wenzhangLayout;
    }

    public static List<Wenzhang> getWenzhangShoucangs(CollectionActivity activity) {
        return activity.wenzhangShoucangs;
    }

    /**
     * getLogTag and getTagName both return the same logTag field.
     */
    public static String getLogTag(CollectionActivity activity) {
        return activity.logTag;
    }

    public static List<MingZiShoucang> getMingziShoucangs(CollectionActivity activity) {
        return activity.mingziShoucangs;
    }

    public static String getTagName(CollectionActivity activity) {
        return activity.logTag;
    }

    /**
     * The birth and sex accessors expose fields that nothing in this class assigns.
     */
    public static int getBirthYear(CollectionActivity activity) {
        return activity.birthYear;
    }

    public static int getBirthMonth(CollectionActivity activity) {
        return activity.birthMonth;
    }

    public static int getBirthDay(CollectionActivity activity) {
        return activity.birthDay;
    }

    public static int getBirthMinute(CollectionActivity activity) {
        return activity.birthMinute;
    }

    public static int getSex(CollectionActivity activity) {
        return activity.sex;
    }

    @Override
    public void initViews() {
        // mingziNames starts from the stored value, and bindCollections rebuilds it from the list.
        mingziNames = PrefsStore.getShoucang(getApplicationContext());
        // This loading dialog stays up until the API_GET_SHOUCANG request sent from onResume
        // either answers or fails, since both paths dismiss it.
        showNonCancelableLoading();

        // Local data is bound right away, so the lists have content while the server request is
        // pending.
        loadLocalCollections();
    }

    @Override
    public void initData() {
        // 单选监听
        radioGroup.setOnCheckedChangeListener(new CollectionTabCheckListener(this));
        // Taps on name rows and on article rows get separate listeners, each given this activity
        // so it can reach the lists and flags through the static accessors.
        mingziList.setOnItemClickListener(new CollectionItemClickListener(this));
        wenzhangList.setOnItemClickListener(new CollectionArticleClickListener(this));
    }

    @Override
    public void initListeners() {
        // Finds the views and creates both adapters. onCreate runs this before initData, which
        // attaches listeners to radioGroup and both lists.
        mingziLayout = (LinearLayout)findViewById(com.nn17.fatemaster.R.id.llmingzishoucang);
        wenzhangLayout = (LinearLayout)findViewById(com.nn17.fatemaster.R.id.llwenzhangshoucang);
        mingziList = (ListView)findViewById(com.nn17.fatemaster.R.id.lvmingzishoucang);
        emptyMingziText = (TextView)findViewById(com.nn17.fatemaster.R.id.tvnomingzidata);
        wenzhangList = (ListView)findViewById(com.nn17.fatemaster.R.id.lvwenzhangshoucang);
        emptyWenzhangText = (TextView)findViewById(com.nn17.fatemaster.R.id.tvnowenzhangdata);
        mingziLayout = (LinearLayout)findViewById(com.nn17.fatemaster.R.id.llmingzishoucang);
        radioGroup = (RadioGroup)findViewById(com.nn17.fatemaster.R.id.rdoshoucang);
        // MingziShoucangAdapter reads mingziShoucangs directly, while WenzhangAdapter gets its
        // items through setItems in bindCollections.
        mingziAdapter = new MingziShoucangAdapter();
        wenzhangAdapter = new WenzhangAdapter(getActivity());
        mingziList.setAdapter(mingziAdapter);
        wenzhangList.setAdapter(wenzhangAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.nn17.fatemaster.R.layout.m11_activity_collection);
        initListeners();
        initData();
        initViews();

        showBackArrow();
        setTitleText(getString(com.nn17.fatemaster.R.string.wodeshoucang));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any of the three flags triggers a single fetch. All three are cleared first, so later
        // resumes fetch again only if a flag is set anew. needReload starts true, so the first
        // resume after onCreate always fetches.
        if (wenzhangOpened
                || mingziOpened
                || needReload) {
            wenzhangOpened = false;
            mingziOpened = false;
            needReload = false;
            // The reply goes to onRequestResult, which closes the loading dialog opened in
            // initViews.
            sendEmptyRequest(ApiEndpoints.API_GET_SHOUCANG);
        }
    }

    /**
     * Both setters store the flag and return it. The flag only takes effect on the next onResume.
     */
    public static boolean setWenzhangOpened(CollectionActivity activity, boolean needRefresh) {
        activity.wenzhangOpened = needRefresh;
        return needRefresh;
    }

    public static boolean setMingziOpened(CollectionActivity activity, boolean needRefresh) {
        activity.mingziOpened = needRefresh;
        return needRefresh;
    }

    /**
     * Called by the remove listener that getView creates for each row.
     */
    public static void removeMingzi(CollectionActivity activity, int position) {
        activity.deleteMingzi(position);
    }

    // 名字收藏列表的适配器
    public class MingziShoucangAdapter extends BaseAdapter {

        /**
         * Reference to the outer activity, kept on the adapter that each row's listeners receive.
         */
        public CollectionActivity collectionActivity = CollectionActivity.this;

        class ViewHolder {
            public ImageButton collectButton;
            public LinearLayout itemLayout;
            public TextView nameView;
            public TextView basicInfoView;

            public LinearLayout extraLayout;
            public TextView extraView;
            public TextView sourceView;
            public TextView totalScoreView;
            public TextView cultureScoreView;
            public TextView wuxingScoreView;
            public TextView fortuneScoreView;
            public TextView wugeshuScoreView;

            public ViewHolder() {}
        }

        @Override
        public int getCount() {
            // Counts the activity's list directly, so calling notifyDataSetChanged after changing
            // mingziShoucangs is enough to redraw.
            return mingziShoucangs.size();
        }

        @Override
        public Object getItem(int position) {
            return mingziShoucangs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;

            // Only a new row inflates the layout and looks up its child views. A recycled row
            // reuses the holder stored in its tag.
            if (view == null) {
                // 获取样式文件
                view = LayoutInflater.from(CollectionActivity.this)
                        .inflate(com.nn17.fatemaster.R.layout.list_item_mingzi_shoucang1, parent, false);

                holder = new ViewHolder();
                holder.collectButton = (ImageButton) view.findViewById(com.nn17.fatemaster.R.id.btnshoucang);
                holder.itemLayout = (LinearLayout) view.findViewById(com.nn17.fatemaster.R.id.llmingzishoucang);
                holder.nameView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvName);
                holder.basicInfoView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvjichutiaojian);
                holder.extraLayout = (LinearLayout) view.findViewById(com.nn17.fatemaster.R.id.llgengduotiaojian);

                holder.extraView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvgengduotiaojian);
                holder.totalScoreView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvzongpingdefen);
                holder.sourceView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvlaiyuan);
                holder.cultureScoreView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvwenhuadefen);
                holder.wuxingScoreView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvwuxingbazidefen);
                holder.fortuneScoreView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvmingrendefen);
                holder.wugeshuScoreView = (TextView) view.findViewById(com.nn17.fatemaster.R.id.tvwugeshulidefen);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            MingZiShoucang shoucang = mingziShoucangs.get(position);
            holder.nameView.setText(shoucang.getMingzi());
            // getSex() of 0 selects R.string.nan, and any other value selects R.string.nv.
            String basicTiaojian = getString(com.nn17.fatemaster.R.string.guanliantiaojian) + shoucang.getShengri() + " " + shoucang.getShichen() + " "
                    + (shoucang.getSex() == 0 ? getString(com.nn17.fatemaster.R.string.nan) : getString(com.nn17.fatemaster.R.string.nv));
            holder.basicInfoView.setText(basicTiaojian);

            // 更多条件不为空且不为“无”的时候追加
            if (!"\u65e0".equals(shoucang.getGengduotiaojian())
                    && !TextUtils.isEmpty(shoucang.getGengduotiaojian())) {
                holder.extraLayout.setVisibility(View.VISIBLE);
                holder.extraView.setText(shoucang.getGengduotiaojian());
            } else {
                holder.extraLayout.setVisibility(View.GONE);
            }

            // Scores become text by concatenating an empty string. Only the total score gets the
            // R.string.fen suffix.
            holder.sourceView.setText(getString(com.nn17.fatemaster.R.string.shoucanglaiyuan) + shoucang.getLaiyuan());
            holder.cultureScoreView.setText(shoucang.getWenhuadefen() + "");
            holder.wuxingScoreView.setText(shoucang.getWuxingbazidefen() + "");
            holder.fortuneScoreView.setText(shoucang.getMingrendefen() + "");
            holder.wugeshuScoreView.setText(shoucang.getWugeshulidefen() + "");
            holder.totalScoreView.setText(shoucang.getZongpingdefen() + getString(com.nn17.fatemaster.R.string.fen));

            // Listeners are rebuilt with the current position on every bind, so a recycled row
            // never keeps the position of the row it showed before.
            holder.collectButton.setOnClickListener(new CollectionRemoveClickListener(this, position));
            holder.itemLayout.setOnClickListener(new CollectionItemOpenListener(this, position));

            return view;
        }
    }
    // 删除收藏的名字
    private void deleteMingzi(int position) {

        // 点击了哪一项
        deletingIndex = position;

        showNonCancelableLoading();
        JSONObject jsonObject = new JSONObject();

        // The name and shoucangId identify the entry, and isShoucang false is the un-collect
        // request. The list is changed only in onRequestResult after a success reply.
        jsonObject.put("mingzi", mingziShoucangs.get(position).getMingzi());
        jsonObject.put("isShoucang", false);
        jsonObject.put("shoucangId", mingziShoucangs.get(position).getShoucangId());

        sendRequest(ApiEndpoints.API_SHOUCANG, jsonObject);
    }

    // 绑定收藏列表
    private void bindCollections(JSONObject jsonObject) {

        // 数据项
        JSONObject data = jsonObject.getJSONObject("data");

        // 名字收藏

        // 名字收藏的数组
        JSONArray mingziShoucangArray = data.getJSONArray("mingzishoucang");

        // Both lists are cleared before being filled, so a rebind replaces their contents rather
        // than appending.
        mingziShoucangs.clear();
        mingziNames = "";

        for (int i = 0; i < mingziShoucangArray.size(); i++) {
            JSONObject shoucangObj = mingziShoucangArray.getJSONObject(i);
            MingZiShoucang shoucang = JSON.toJavaObject(shoucangObj, MingZiShoucang.class);
            mingziShoucangs.add(shoucang);

            // 当前正在收藏的名字列表添加一项
            mingziNames += shoucang.getMingzi() + "|";
        }

        // 保存到本地
        PrefsStore.setShoucang(getApplicationContext(), mingziNames);

        // With no names the string stays empty. One or more names always leave at least one bar,
        // so the empty text shows only for an empty array.
        if (TextUtils.isEmpty(mingziNames)) {
            emptyMingziText.setVisibility(View.VISIBLE);
            mingziList.setVisibility(View.GONE);
        } else {
            emptyMingziText.setVisibility(View.GONE);
            mingziList.setVisibility(View.VISIBLE);
        }



        // 文章收藏

        // 文章收藏的数组
        JSONArray wenzhangShoucangArray = data.getJSONArray("wenzhangshoucang");

        wenzhangShoucangs.clear();

        // 文章收藏的 id 集合（用于保存到本地）
        String articleShoucangIds = "";

        for (int i = 0; i < wenzhangShoucangArray.size(); i++) {
            JSONObject wenzhangShoucang = wenzhangShoucangArray.getJSONObject(i);
            Wenzhang wenzhang = JSON.toJavaObject(wenzhangShoucang, Wenzhang.class);
            // 当前正在收藏的文章添加一项
            articleShoucangIds += wenzhang.getWenzhangId() + "|";
            wenzhangShoucangs.add(wenzhang);
        }

        // 保存到本地
        PrefsStore.setWenzhangShoucangIds(getApplicationContext(), articleShoucangIds);

        if (wenzhangShoucangs.size() > 0) {
            wenzhangList.setVisibility(View.VISIBLE);
            emptyWenzhangText.setVisibility(View.GONE);
        } else {
            emptyWenzhangText.setVisibility(View.VISIBLE);
            wenzhangList.setVisibility(View.GONE);
        }


        // The name adapter reads mingziShoucangs itself and only needs a notify. The article
        // adapter first receives the rebuilt list through setItems.
        mingziAdapter.notifyDataSetChanged();
        wenzhangAdapter.setItems(wenzhangShoucangs);
        wenzhangAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestResult(int requestCode, String result) {
        Log.i(logTag, "onDataReceived " + requestCode + " " + result);
        if (ApiEndpoints.API_GET_SHOUCANG == requestCode) {
            dismissLoadingDialog();

            JSONObject jsonObject = JSON.parseObject(result);
            String rspCode = jsonObject.getString("rspCode");
            String rspInfo = jsonObject.getString("rspInfo");
            if ("0000".equals(rspCode)) {

                // 将收藏列表保存到本地
                PrefsStore.setLocalShoucang(getApplicationContext(), result);

                bindCollections(jsonObject);
            } else {
                showToast(rspInfo);
            }
        } else if (ApiEndpoints.API_SHOUCANG == requestCode) {
            dismissLoadingDialog();

            JSONObject jsonObject = JSON.parseObject(result);
            String rspCode = jsonObject.getString("rspCode");
            String rspInfo = jsonObject.getString("rspInfo");
            if ("0000".equals(rspCode)) {
                // 当前选中的名字
                if (deletingIndex >= mingziShoucangs.size()) {
                    return;
                }

                // The name is read before the remove below, because removing shifts later entries
                // down.
                String selectedName = mingziShoucangs.get(deletingIndex).getMingzi();

                // 删除保存在本地的要删除的名字
                mingziNames = CommonUtils.removeEntry(mingziNames, selectedName);

                // 将名字收藏更新到本地
                PrefsStore.setShoucang(getApplicationContext(), mingziNames);

                // 已经在服务端删除了，本地也需要删除
                mingziShoucangs.remove(deletingIndex);

                mingziAdapter.notifyDataSetChanged();
            } else {
                showToast(rspInfo);
            }
        }
        // Reached for every request code except the early return above.
        super.onRequestResult(requestCode, result);
    }

    @Override
    public void handleRequestError(int requestCode, IOException e) {

        if (ApiEndpoints.API_GET_SHOUCANG == requestCode) {
            dismissLoadingDialog();
            showToast(e.toString());

            // 没数据的时候显示 Text
            if (mingziShoucangs.size() == 0) {
                mingziList.setVisibility(View.GONE);
                emptyMingziText.setVisibility(View.VISIBLE);
            } else {
                mingziList.setVisibility(View.VISIBLE);
                emptyMingziText.setVisibility(View.GONE);
            }
        } else if (ApiEndpoints.API_SHOUCANG == requestCode) {
            dismissLoadingDialog();
            // The list is left unchanged on failure, since entries are removed only after a
            // success reply.
            showToast(e.toString());

        } else {
            // Other request codes are left to the base handler.
            super.handleRequestError(requestCode, e);
        }
    }
}
