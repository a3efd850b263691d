/*
 * Shows a paged, pull-to-refresh list of articles and tracks which ones have been read.
 * onCreateView binds the views, attaches the listeners and sends the first request for page 0.
 * Each successful response appends the parsed items to articles, sets their read flags from
 * PrefsStore and redraws the adapter, which holds the same list. The page, refreshing and
 * needRefresh state is shared with the listener classes through the static accessors at the end.
 * The response and failure handlers read refreshing to decide whether to finish a refresh or a
 * load-more, and onResume re-reads read flags once needRefresh has been set.
 */
package app.fortune.naming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Wenzhang;

import app.activity.listeners.BaseRequestFragment;
import app.api.ApiEndpoints;
import app.util.PrefsStore;
import app.article.list.WenzhangRecyclerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseRequestFragment {

    public XRecyclerView articleList;
    public LinearLayout searchLayout;

    /**
     * The same list instance is handed to the adapter in initViews, so adding to it and then
     * calling notifyDataSetChanged is how new rows appear.
     */
    public List<Wenzhang>articles = new ArrayList<>();

    public WenzhangRecyclerAdapter adapter;

    private void prepareData() {
    }

    /**
     * page is sent as the request's "page" value; pageSize holds the page size the server last
     * reported and is compared with the item count to detect the last page.
     */
    public int page = 0;
    public int pageSize = 0;
    /**
     * refreshing selects the completion call a response or failure makes: refreshComplete when
     * true, the load-more calls when false.
     */
    public boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run first: setupListeners uses searchLayout, and the first response uses
        // articleList and adapter, all assigned there.
        rootView = inflater.inflate(R.layout.fragment_zixun, container, false);

        initViews();
        setupListeners();
        loadData();

        return rootView;
    }

    private void loadData() {
        prepareData();
        requestArticles();
    }

    private void setupListeners() {
        searchLayout.setOnClickListener(new SearchClickListener(this));
    }

    private void initViews() {
        searchLayout = rootView.findViewById(R.id.llsearch);
        articleList = rootView.findViewById(R.id.lvwenzhang);

        articleList.setPullRefreshEnabled(true);
        articleList.setLoadingMoreEnabled(true);
        articleList.setRefreshProgressStyle(22);
        articleList.setLoadingMoreProgressStyle(2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        articleList.setLayoutManager(layoutManager);

        articleList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new WenzhangRecyclerAdapter(getActivity(),articles);
        articleList.setAdapter(adapter);

        adapter.setOnItemClickListener(new ArticleClickListener(this));
        articleList.setLoadingListener(new RefreshLoadListener(this));
    }

    private void requestArticles() {
        JSONObject reqObj = new JSONObject();
        // Only the current page number is sent; the endpoint constant is also the request code
        // that the response and failure handlers match on.
        reqObj.put("page",page);
        requestApi(ApiEndpoints.API_GET_WENZHANGS, reqObj);
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is cleared before the loop, so a later resume skips this work until
        // setNeedRefresh sets it again; every loaded article then has its read flag re-read from
        // PrefsStore.
        if (needRefresh) {
            int next_page = 0;
            needRefresh = false;
            while (next_page < articles.size()) {
                int id = articles.get(next_page).getWenzhangId();
                boolean hasRead = PrefsStore.isWenzhangRead(getActivity(), id);
                articles.get(next_page).setHasRead(hasRead);
                next_page += 1;
            }
            adapter.notifyDataSetChanged();
        }
    }

    public boolean needRefresh = false;

    @Override
    public void onResponseReceived(int requestCode, String respText) {

        JSONObject obj = JSON.parseObject(respText);
        String rspCode = obj.getString("rspCode");
        String rspInfo = obj.getString("rspInfo");

        // Only code 5 with rspCode "0000" changes the list. Any other rspCode leaves it untouched
        // and ends the running refresh or load-more as a failure does.
        if (ApiEndpoints.API_GET_WENZHANGS == requestCode) {
            if ("0000".equals(rspCode)) {
                JSONObject o2 = obj.getJSONObject("data");
                pageSize = o2.getIntValue("pageSize");
                JSONArray wenzhangArray = o2.getJSONArray("wenzhangArray");

                // Items are added after those already in articles, and this method never clears
                // the list; each one gets its read flag from PrefsStore before it is added.
                for (int i = 0; i < wenzhangArray.size(); i++) {
                    JSONObject o3 = wenzhangArray.getJSONObject(i);
                    Wenzhang item = JSON.toJavaObject(o3,Wenzhang.class);
                    int wenzhangId = item.getWenzhangId();
                    boolean hasRead = PrefsStore.isWenzhangRead(getActivity(),wenzhangId);
                    item.setHasRead(hasRead);
                    articles.add(item);
                }

                if (refreshing) {
                    refreshing = false;
                    articleList.refreshComplete();
                }
                else {                    
                    // A full page means more may follow. With pageSize 10, a load-more that
                    // returns 10 items calls loadMoreComplete, while one that returns 7 items
                    // calls setNoMore(true) and stops further load-more.
                    if (wenzhangArray.size() == pageSize) {                        
                            articleList.loadMoreComplete();                        
                    } else {                        
                            articleList.setNoMore(true);                        
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                onRequestFailure(requestCode, null);
            }
        }

        // super receives every response, including the success and error cases handled above.
        super.onResponseReceived(requestCode,respText);
    }

    @Override
    public void onRequestFailure(int requestCode, IOException e) {

        // A failure on code 5 only ends the running refresh or load-more and never reaches super.
        // Other codes get the default handling. A failed load-more steps the page back, so the next
        // one asks for the same page again.
        if (ApiEndpoints.API_GET_WENZHANGS == requestCode) {
            if(refreshing){
                refreshing = false;
                articleList.refreshComplete();
            }
            else {                
                    // A failed refresh leaves page unchanged; only the load-more path steps it
                    // back, for example from 3 to 2.
                    page--;
                    articleList.loadMoreComplete();                
            }
        }
        else {
            super.onRequestFailure(requestCode, e);
        }
    }

    // Accessors used by the listener classes
    public static boolean setNeedRefresh(ArticleFragment fragment, boolean value) {
        // Like setRefreshing and setPage, this returns the value it stores.
        fragment.needRefresh = value;
        return value;
    }

    public static int incrementPage(ArticleFragment fragment) {
        // Post-increment returns the value from before the step, so a page of 0 returns 0 and
        // leaves 1 behind.
        return fragment.page++;
    }

    public static void fetchArticles(ArticleFragment fragment) {
        fragment.requestArticles();
    }

    public static List<Wenzhang> getArticles(ArticleFragment fragment) {
        return fragment.articles;
    }

    public static boolean setRefreshing(ArticleFragment fragment, boolean value) {
        fragment.refreshing = value;
        return value;
    }

    public static int setPage(ArticleFragment fragment, int value) {
        fragment.page = value;
        return value;
    }
}
