/*
 * Shows three sections of text from one JSON object: chengyu and qujie in grids and mingju in a
 * list, each with a placeholder text for when it has no data. onCreateView must run first, because
 * it inflates the layout and bindViews attaches one adapter per section. setData then fills the
 * fragment's three string lists, wraps each given name in 【】, and calls notifyDataSetChanged. The
 * adapters hold no data of their own and read those same lists through the static getters on every
 * call, so the lists are the only shared state.
 */
package app.fortune.wuxingbazi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.activity.listeners.BaseRequestFragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.views.mygridview.MyGridView;
import com.nn17.fatemaster.base.views.mylistview.MyAutoFitListView;

import java.util.ArrayList;
import java.util.List;

public class CultureFragment extends BaseRequestFragment {

    /**
     * Placeholder texts, one per section; setData shows one of these whenever its section's array
     * is missing or empty, and hides the matching grid or list.
     */
    public TextView noChengyuText;
    public TextView noQujieText;
    public TextView noMingjuText;

    public MyGridView chengyuGridView;
    public ChengyuAdapter chengyuAdapter;
    public MyGridView qujieGridView;
    public QujieAdapter qujieAdapter;
    public MyAutoFitListView mingjuListView;
    public JuziAdapter mingjuAdapter;

    /**
     * Display strings for each section. setData clears and refills them, and the adapters read
     * them live, so a change only appears after notifyDataSetChanged.
     */
    public List<String> chengyuTexts = new ArrayList<>();
    public List<String> qujieTexts = new ArrayList<>();
    public List<String> mingjuTexts = new ArrayList<>();


    public CultureFragment() {
    }

    /**
     * Needs rootView to be inflated already. Each adapter is attached here before any data
     * arrives, so the views start with zero rows.
     */
    private void bindViews() {
        noChengyuText = (TextView) rootView.findViewById(R.id.tvzanwuchengyu);
        noQujieText = (TextView) rootView.findViewById(R.id.tvzanwuqujie);
        noMingjuText = (TextView) rootView.findViewById(R.id.tvzanwumingju);

        chengyuGridView = (MyGridView) rootView.findViewById(R.id.gvchengyu);
        chengyuAdapter = new ChengyuAdapter();
        chengyuGridView.setAdapter(chengyuAdapter);

        qujieGridView = (MyGridView) rootView.findViewById(R.id.gvqujie);
        qujieAdapter = new QujieAdapter();
        qujieGridView.setAdapter(qujieAdapter);

        mingjuListView = (MyAutoFitListView) rootView.findViewById(R.id.lvmingju);
        mingjuAdapter = new JuziAdapter();
        mingjuListView.setAdapter(mingjuAdapter);
    }

    /**
     * Returns the fragment's own list, not a copy, as a raw List; the adapters cast each item back
     * to String.
     */
    public static List getChengyuTexts(CultureFragment fragment) {
        return fragment.chengyuTexts;
    }

    public static List getQujieTexts(CultureFragment fragment) {
        return fragment.qujieTexts;
    }

    public static List getMingjuTexts(CultureFragment fragment) {
        return fragment.mingjuTexts;
    }

    private void setListeners() {
    }

    private void bindEvents() {
    }


    /**
     * Order matters: bindViews looks up views in rootView, so it must follow the inflate call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wenhua, container, false);
        bindViews();
        setListeners();
        bindEvents();
        return rootView;
    }

    /**
     * Fills all three sections from dataObject, in the order chengyu, qujie, mingju. Must be
     * called after onCreateView, because every view field is set in bindViews. A null dataObject
     * hides all three sections and shows every placeholder, but leaves the lists from an earlier
     * call in place. name1 and name2 may be null or empty, and then no marking is done for them.
     */
    public void setData(JSONObject dataObject, String name1, String name2) {
        if (dataObject == null) {
            mingjuListView.setVisibility(View.GONE);
            chengyuGridView.setVisibility(View.GONE);
            qujieGridView.setVisibility(View.GONE);
            noChengyuText.setVisibility(View.VISIBLE);
            noMingjuText.setVisibility(View.VISIBLE);
            noQujieText.setVisibility(View.VISIBLE);
            return;
        }

        // A missing key gives null here, which is handled the same way as an empty array.
        JSONArray chengyuJson = dataObject.getJSONArray("chengyushiming");
        if (chengyuJson == null || chengyuJson.size() == 0) {
            chengyuGridView.setVisibility(View.GONE);
            noChengyuText.setVisibility(View.VISIBLE);
        } else {
            // Cleared first so that calling setData again replaces the rows instead of appending
            // to them; in the empty case above, the old list is kept but hidden.
            chengyuTexts.clear();
            for (int i = 0; i < chengyuJson.size(); i++) {
                String chengyu = chengyuJson.getString(i);
                // Every occurrence of each name is wrapped, name1 first: with name1 "A" and the
                // text "ABA", the result is "【A】B【A】".
                if (!TextUtils.isEmpty(name1)) {
                    chengyu = chengyu.replace(name1, "【" + name1 + "】");
                }
                if (!TextUtils.isEmpty(name2)) {
                    chengyu = chengyu.replace(name2, "【" + name2 + "】");
                }
                chengyuTexts.add(chengyu);
            }
            // Tells the grid to re-read getCount and rebind its rows from the refilled list.
            chengyuAdapter.notifyDataSetChanged();
            noChengyuText.setVisibility(View.GONE);
            chengyuGridView.setVisibility(View.VISIBLE);
        }

        // Same steps as the chengyu section, applied to the quweishiming array.
        JSONArray qujieJson = dataObject.getJSONArray("quweishiming");
        if (qujieJson == null || qujieJson.size() == 0) {
            qujieGridView.setVisibility(View.GONE);
            noQujieText.setVisibility(View.VISIBLE);
        } else {
            qujieTexts.clear();
            for (int i = 0; i < qujieJson.size(); i++) {
                String qujie = qujieJson.getString(i);
                if (!TextUtils.isEmpty(name1)) {
                    qujie = qujie.replace(name1, "【" + name1 + "】");
                }
                if (!TextUtils.isEmpty(name2)) {
                    qujie = qujie.replace(name2, "【" + name2 + "】");
                }
                qujieTexts.add(qujie);
            }
            qujieAdapter.notifyDataSetChanged();
            noQujieText.setVisibility(View.GONE);
            qujieGridView.setVisibility(View.VISIBLE);
        }

        // Each mingyanmingju entry is an object, not a string, with juzi, zuozhe and shiming
        // fields.
        JSONArray mingjuJson = dataObject.getJSONArray("mingyanmingju");
        if (mingjuJson == null || mingjuJson.size() == 0) {
            mingjuListView.setVisibility(View.GONE);
            noMingjuText.setVisibility(View.VISIBLE);
        } else {
            mingjuTexts.clear();
            for (int i = 0; i < mingjuJson.size(); i++) {
                JSONObject mingjuObj = mingjuJson.getJSONObject(i);
                String juzi = mingjuObj.getString("juzi");
                String zuozhe = mingjuObj.getString("zuozhe");
                String shiming = mingjuObj.getString("shiming");

                // Only juzi gets the 【】 marking; zuozhe and shiming are added unchanged.
                if (!TextUtils.isEmpty(name1)) {
                    juzi = juzi.replace(name1, "【" + name1 + "】");
                }
                if (!TextUtils.isEmpty(name2)) {
                    juzi = juzi.replace(name2, "【" + name2 + "】");
                }
                String mingju = "" + juzi;

                // The zuozhe line and shiming are appended only when non-empty, and shiming
                // follows zuozhe with no separator: juzi "X", zuozhe "Y" and shiming "Z" give "X",
                // then a new line, then "  -YZ".
                if (!TextUtils.isEmpty(zuozhe)) {
                    mingju += "\n  -" + zuozhe;
                }
                if (!TextUtils.isEmpty(shiming)) {
                    mingju += shiming;
                }
                mingjuTexts.add(mingju);
            }

            mingjuAdapter.notifyDataSetChanged();
            noMingjuText.setVisibility(View.GONE);
            mingjuListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Backs the mingju list: count and items come straight from mingjuTexts, and each item id is
     * its position.
     */
    class JuziAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getMingjuTexts(CultureFragment.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getMingjuTexts(CultureFragment.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is passed in, caching its TextView in the
         * view's tag so reused rows skip findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JuziViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_mingju, parent, false);
                holder = new JuziViewHolder();
                holder.juziText = (TextView) convertView.findViewById(R.id.tvmingju);
                convertView.setTag(holder);
            } else {
                holder = (JuziViewHolder) convertView.getTag();
            }

            String juzi = (String) getMingjuTexts(CultureFragment.this).get(position);
            holder.juziText.setText(juzi);

            return convertView;
        }

        class JuziViewHolder {
            public TextView juziText;
        }
    }

    /**
     * Same pattern as JuziAdapter, backed by qujieTexts and the list_item_qujie row layout.
     */
    class QujieAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getQujieTexts(CultureFragment.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getQujieTexts(CultureFragment.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QujieViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_qujie, parent, false);
                holder = new QujieViewHolder();
                holder.qujieText = (TextView) convertView.findViewById(R.id.tvqujie);
                convertView.setTag(holder);
            } else {
                holder = (QujieViewHolder) convertView.getTag();
            }

            String qujie = (String) getQujieTexts(CultureFragment.this).get(position);
            holder.qujieText.setText(qujie);

            return convertView;
        }

        class QujieViewHolder {
            public TextView qujieText;
        }

    }

    /**
     * Same pattern again, backed by chengyuTexts and the list_item_chengyu row layout.
     */
    class ChengyuAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getChengyuTexts(CultureFragment.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getChengyuTexts(CultureFragment.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChengyuViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.list_item_chengyu, parent, false);
                holder = new ChengyuViewHolder();
                holder.chengyuText = (TextView) convertView.findViewById(R.id.tvchengyu);
                convertView.setTag(holder);
            } else {
                holder = (ChengyuViewHolder) convertView.getTag();
            }

            String chengyu = (String) getChengyuTexts(CultureFragment.this).get(position);
            holder.chengyuText.setText(chengyu);

            return convertView;
        }


        class ChengyuViewHolder {
            public TextView chengyuText;
        }
    }
}
