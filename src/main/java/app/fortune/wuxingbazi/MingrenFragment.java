/*
 * Shows, for each character of a one- or two-character name, the Mingren entries from dataObject
 * grouped by their leixing in an expandable list, plus two usage counts per character.
 * onCreateView inflates the layout, bindViews gives each list its own MingrenAdapter, and
 * setListeners attaches the click listeners; setData must come after this. setData builds each
 * side by grouping a JSON array into a map keyed by leixing, turning that map into a
 * MingrenLeixing list, and handing the list to the adapter. The second side is hidden when the
 * name has one character.
 */
package app.fortune.wuxingbazi;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.activity.listeners.BaseRequestFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Mingren;
import com.nn17.fatemaster.base.bean.MingrenLeixing;
import com.nn17.fatemaster.base.views.mylistview.AutoFitExpandaleListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MingrenFragment extends BaseRequestFragment {

    public TextView nameView1;
    public TextView nameView2;

    public AutoFitExpandaleListView listView1;
    public AutoFitExpandaleListView listView2;

    public TextView mingrenUsageRate1;
    public TextView mingrenUsageRate2;

    public TextView fullLibraryUsage1;
    public TextView fullLibraryUsage2;

    public TextView emptyText1;
    public TextView emptyText2;

    public View divider;

    public RelativeLayout secondNameLayout;

    public MingrenAdapter adapter1;
    public MingrenAdapter adapter2;

    /**
     * Handed to the adapters by reference, so these are the lists they display; clearing one
     * changes what its adapter reports.
     */
    public List<MingrenLeixing> leixingList1 = new ArrayList<>();
    public List<MingrenLeixing> leixingList2 = new ArrayList<>();

    /**
     * Grouping maps from leixing to entries. Because they are HashMaps, they iterate in hash
     * order, so the groups need not appear in JSON order.
     */
    public Map<String, List<Mingren>> mingrenMap1 = new HashMap<>();
    public Map<String, List<Mingren>> mingrenMap2 = new HashMap<>();

    /**
     * Set from mingziInfo: the Count fields hold the quankushiyonglv and mingrenshiyonglv strings
     * for the first and the second character.
     */
    public String fullLibraryCount1;
    public String mingrenCount1;
    public String fullLibraryCount2;
    public String mingrenCount2;
    /**
     * Assigned only when setData gets non-null data.
     */
    public String currentName = "";

    public MingrenFragment() {
    }

    /**
     * listView1 gets a child-click listener and listView2 an item-click listener, each holding
     * this fragment.
     */
    private void setListeners() {
        listView1.setOnChildClickListener(new ChildClickListener(this));
        listView2.setOnItemClickListener(new ItemClickListener(this));
    }

    private void bindViews() {
        nameView1 = (TextView) rootView.findViewById(R.id.tvname1);
        nameView2 = (TextView) rootView.findViewById(R.id.tvname2);

        listView1 = (AutoFitExpandaleListView) rootView.findViewById(R.id.lvmingren1);
        listView2 = (AutoFitExpandaleListView) rootView.findViewById(R.id.lvmingren2);

        mingrenUsageRate1 = (TextView) rootView.findViewById(R.id.tvmingrenshiyonglv1);
        mingrenUsageRate2 = (TextView) rootView.findViewById(R.id.tvmingrenshiyonglv2);
        fullLibraryUsage1 = (TextView) rootView.findViewById(R.id.tvquankushiyonglv1);
        fullLibraryUsage2 = (TextView) rootView.findViewById(R.id.tvquankushiyonglv2);

        emptyText1 = (TextView) rootView.findViewById(R.id.tvzanwumingren1);
        emptyText2 = (TextView) rootView.findViewById(R.id.tvzanwumingren2);

        divider = rootView.findViewById(R.id.line);

        secondNameLayout = (RelativeLayout) rootView.findViewById(R.id.rlname2);

        // getActivity supplies the context used to inflate rows, so this needs the fragment to be
        // attached.
        adapter1 = new MingrenAdapter(getActivity());
        adapter2 = new MingrenAdapter(getActivity());

        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_mingren1, container, false);

        bindViews();
        setListeners();
        return rootView;
    }

    /**
     * name must be non-null with at least one character, because its length and charAt(0) are
     * read. A null dataObject hides both lists and shows the placeholders, and for a one-character
     * name it also hides the second name row. Otherwise side 1 uses mingrenArray1 and the first
     * character, and side 2 uses mingrenArray2 and the second character whenever the name has more
     * than one character.
     */
    public void setData(JSONObject dataObject, String name) {
        if (dataObject == null) {
            listView1.setVisibility(View.GONE);
            listView2.setVisibility(View.GONE);
            if (name.length() == 1) {
                secondNameLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                listView2.setVisibility(View.GONE);

                emptyText1.setVisibility(View.VISIBLE);
            } else {

                emptyText1.setVisibility(View.VISIBLE);
                emptyText2.setVisibility(View.VISIBLE);
            }
            return;
        }

        currentName = name;
        nameView1.setText(String.valueOf(name.charAt(0)));
        JSONArray first = dataObject.getJSONArray("mingrenArray1");
        Log.i(tag, "setData mingrenArray1 " + (first == null ? 0 : first.size()));
        // A missing or empty array hides the list and shows the placeholder, leaving the old
        // groups in place.
        if (first != null && first.size() != 0) {
            // Cleared before rebuilding so that repeated calls don't pile up groups or entries.
            leixingList1.clear();
            mingrenMap1.clear();
            for (int i = 0; i < first.size(); i++) {

                // fastjson maps the JSON fields onto a Mingren bean. Entries with leixing A, B, A
                // end up as A → [first, third] and B → [second].
                Mingren mingren = JSON.toJavaObject(first.getJSONObject(i), Mingren.class);
                String leixing = mingren.getLeixing();
                // The first entry of a leixing creates its list, and later ones append to it.
                if (mingrenMap1.get(leixing) == null) {
                    List<Mingren> list = new ArrayList<>();
                    mingrenMap1.put(leixing, list);
                }
                mingrenMap1.get(leixing).add(mingren);

            }
            Iterator<String> iterator = mingrenMap1.keySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String leixing = iterator.next();
                    // Entries whose leixing is null or empty stay in the map but get no group, so
                    // side 1 never shows them; side 2 below has no such check.
                    if (!TextUtils.isEmpty(leixing)) {
                        MingrenLeixing mingrenLeixing = new MingrenLeixing();
                        mingrenLeixing.setMingrenleixing(leixing);
                        mingrenLeixing.setMingrenList(mingrenMap1.get(leixing));
                        leixingList1.add(mingrenLeixing);
                    }

                }
            }
            // setGroups only stores the list, so notifyDataSetChanged is what makes the list
            // redraw.
            adapter1.setGroups(leixingList1);
            adapter1.notifyDataSetChanged();
            emptyText1.setVisibility(View.GONE);
            listView1.setVisibility(View.VISIBLE);
        } else {
            listView1.setVisibility(View.GONE);
            emptyText1.setVisibility(View.VISIBLE);
        }

        // A one-character name has no second side, so its name row, the divider and the second
        // list are hidden.
        if (name.length() == 1) {
            secondNameLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            listView2.setVisibility(View.GONE);
        } else {
            nameView2.setText(String.valueOf(name.charAt(1)));
            JSONArray second = dataObject.getJSONArray("mingrenArray2");
            Log.i(tag, "setData mingrenArray2 " + (second == null ? 0 : second.size()));
            // Same grouping as side 1, using mingrenMap2 and leixingList2.
            if (second != null && second.size() != 0) {
                leixingList2.clear();
                mingrenMap2.clear();
                for (int i = 0; i < second.size(); i++) {

                    Mingren mingren = JSON.toJavaObject(second.getJSONObject(i), Mingren.class);
                    String leixing = mingren.getLeixing();
                    if (mingrenMap2.get(leixing) == null) {
                        List<Mingren> list = new ArrayList<>();
                        mingrenMap2.put(leixing, list);
                    }
                    mingrenMap2.get(leixing).add(mingren);

                }
                Iterator<String> iterator = mingrenMap2.keySet().iterator();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        String leixing = iterator.next();
                        MingrenLeixing mingrenLeixing = new MingrenLeixing();
                        mingrenLeixing.setMingrenleixing(leixing);
                        mingrenLeixing.setMingrenList(mingrenMap2.get(leixing));
                        Log.i(tag, "mingrenLeixing " + mingrenLeixing.getMingrenleixing() + " " + mingrenLeixing.getMingrenList().size());
                        leixingList2.add(mingrenLeixing);

                    }
                }

                adapter2.setGroups(leixingList2);
                adapter2.notifyDataSetChanged();
                emptyText2.setVisibility(View.GONE);
                listView2.setVisibility(View.VISIBLE);
            } else {
                listView2.setVisibility(View.GONE);
                emptyText2.setVisibility(View.VISIBLE);
            }
        }

        // Each mingziInfo entry has a character in hanzi and two count strings. An entry that
        // matches the first character fills row 1. Only otherwise, and only for a name of exactly
        // two characters, is it checked against the second character. So for a name "AA" every
        // match goes to row 1, and row 2 keeps its old text.
        JSONArray mingziInfo = dataObject.getJSONArray("mingziInfo");
        for (int i = 0; i < mingziInfo.size(); i++) {
            JSONObject object = mingziInfo.getJSONObject(i);
            String hanzi = object.getString("hanzi");
            String fullLibraryRate = object.getString("quankushiyonglv");
            String mingrenRate = object.getString("mingrenshiyonglv");

            if (hanzi.equals(String.valueOf(name.charAt(0)))) {
                fullLibraryCount1 = fullLibraryRate;
                mingrenCount1 = mingrenRate;

                // The row text is the label string, then the count, then 次; for example, a
                // mingrenshiyonglv of "12" shows the label followed by "12次".
                mingrenUsageRate1.setText(getString(R.string.mingrenkushiyonglv) + mingrenCount1 + "次");
                fullLibraryUsage1.setText(getString(R.string.quankushiyonglv) + fullLibraryCount1 + "次");
            } else if (name.length() == 2) {
                if (hanzi.equals(String.valueOf(name.charAt(1)))) {
                    fullLibraryCount2 = fullLibraryRate;
                    mingrenCount2 = mingrenRate;

                    mingrenUsageRate2.setText(getString(R.string.mingrenkushiyonglv) + mingrenCount2 + "次");
                    fullLibraryUsage2.setText(getString(R.string.quankushiyonglv) + fullLibraryCount2 + "次");
                }
            }
        }
    }

}
