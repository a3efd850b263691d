/*
 * Shows a pull-to-refresh, load-more article list that first asks for recommended articles built
 * from the name and birth details read from PrefsStore, and switches to keyword search once
 * searchKeyword has run. Each request is a JSON body sent through sendRequest with the current
 * page. onRequestResult parses the reply, appends the articles with their read flags from
 * PrefsStore, and ends the list's refresh or load-more state. Listener classes in other packages
 * drive paging, refreshing and searching through the static accessors, which read and write the
 * same page, refreshing, keyword and needRefresh fields. onCreate must bind the views before
 * listeners are attached and before the first request goes out.
 */
package com.nn17.fatemaster.m04_search;

import androidx.annotation.Nullable;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.ApiEndpoints;
import app.article.list.WenzhangRecyclerAdapter;
import app.util.PrefsStore;
import search.listener.SearchArticleClickListener;
import search.listener.SearchButtonClickListener;
import search.listener.SearchClearClickListener;
import search.listener.SearchRefreshListener;
import app.core.main.search.SearchTextWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Wenzhang;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索文章的 Activity
 *
 */

public class SearchActivity extends BaseActivity {



    // 输入搜索内容的控件
    public EditText searchInput;

    // 搜索按钮
    public TextView searchButton;

    // 删除按钮
    public ImageButton clearButton;
    // 显示文章列表的控件
    public XRecyclerView recyclerView;
    // 文章列表的 Adapter
    public WenzhangRecyclerAdapter articleAdapter;

    // 文章列表
    public List<Wenzhang> articles = new ArrayList<Wenzhang>();


    // 当前页码与服务端返回的每页大小
    public int page = 0;
    /**
     * Overwritten by each successful response and compared with the number of items returned to
     * decide whether another page may exist.
     */
    public int pageSize = 0;

    // 是否正在下拉刷新
    public boolean refreshing = false;
/**
 * hour is filled from PrefsStore in initViews and sent under the key hour; fuxing is read and sent
 * the same way.
 */
public int hour; public int fuxing = 0;
    // 标识是否已经搜索过，决定加载时按关键字搜索还是按用户信息请求文章
    public boolean hasSearched = false;
    // 搜索内容
    public String keyword = "";
    // 标识返回该页面时是否需要刷新文章的已读状态
    public boolean needRefresh = false;

    /**
     * Reloads in the mode last chosen. Once searchKeyword has set hasSearched, it re-runs the
     * search with the current text of the input box, not the keyword field. Before that, it asks
     * for recommended articles. Both paths send the page field as it stands, so callers adjust
     * page before calling doSearch.
     */
    private void search() {
        if (hasSearched) {
            requestSearch(searchInput.getText().toString());
        } else {
            requestRecommendedArticles();
        }

    }

    // 供其他包中的监听器访问的静态方法
    public static List<Wenzhang> getArticles(SearchActivity activity) {
        return activity.articles;
    }

    /**
     * Post-increment: the caller gets the page number from before the call, and the field is left
     * one higher. For example, with page at 2 the call returns 2 and page becomes 3.
     */
    public static int nextPage(SearchActivity activity) {
        return activity.page++;
    }

    public static void doSearch(SearchActivity activity) {
        activity.search();
    }

    public static ImageButton getClearButton(SearchActivity activity) {
        return activity.clearButton;
    }

    public static EditText getSearchInput(SearchActivity activity) {
        return activity.searchInput;
    }

    public static String getKeyword(SearchActivity activity) {
        return activity.keyword;
    }

    /**
     * These setters each store the value and return it unchanged, so a caller can assign and use
     * it in one expression.
     */
    public static boolean setNeedRefresh(SearchActivity activity, boolean needRefresh) {
        activity.needRefresh = needRefresh;
        return needRefresh;
    }

    public static boolean setRefreshing(SearchActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
        return refreshing;
    }

    public static int setPage(SearchActivity activity, int page) {
        activity.page = page;
        return page;
    }

    /**
     * Setting hasSearched makes later doSearch calls keep using the search endpoint. The page and
     * keyword fields are not changed here.
     */
    public static void searchKeyword(SearchActivity activity, String keyword) {
        activity.hasSearched = true;
        // A new keyword may have more pages even when the previous list had reached its end.
        activity.recyclerView.setNoMore(false);
        activity.requestSearch(keyword);
    }

    public static String setKeyword(SearchActivity activity, String keyword) {
        activity.keyword = keyword;
        return keyword;
    }

    // 根据本地保存的用户信息请求文章列表
    private void requestRecommendedArticles() {
        // Built from fields filled in initViews. name is the surname and given name joined with no
        // separator; for example, A and B give AB.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("xing", surname);
        jsonObject.put("ming", givenName);
        jsonObject.put("name", surname + givenName);
        jsonObject.put("sex", sex);
        jsonObject.put("nian", birthYear);
        jsonObject.put("yue", birthMonth);
        jsonObject.put("ri", birthDay);
        jsonObject.put("hour", hour);
        jsonObject.put("fen", birthMinute);
        jsonObject.put("fuxing", fuxing);
        // page is sent as it stands and is not advanced here; nextPage or setPage changes it.
        jsonObject.put("page", page);
        // The code must match the branches in onRequestResult and handleRequestError.
        sendRequest(ApiEndpoints.API_GET_RECOMMEND_WENZHANGS, jsonObject);
    }

    // 通过文章搜索接口查询文章
    private void requestSearch(String keyword) {
        // Sends the keyword argument, not the keyword field. The code is matched in the result
        // handlers.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sousuo", keyword);
        jsonObject.put("page", page);
        sendRequest(ApiEndpoints.API_SEARCH_WENZHANGS, jsonObject);
    }

    @Override
    public void initViews() {
        // 获取保存在本地的姓名、出生时间等信息
        surname = PrefsStore.getXing(getActivity());
        givenName = PrefsStore.getMing(getActivity());
        birthYear = PrefsStore.getNian(getActivity());
        birthMonth = PrefsStore.getYue(getActivity());
        birthDay = PrefsStore.getRi(getActivity());
        hour = PrefsStore.getHour(getActivity());
        birthMinute = PrefsStore.getFen(getActivity());
        sex = PrefsStore.getXingbie(getActivity());

        fuxing = PrefsStore.getFuxing(getActivity());

        // Runs last in onCreate, after the adapter and loading listener exist, so the reply to
        // this first request has a list to fill.
        requestRecommendedArticles();
    }
    @Override
    public void initData() {
        // 监听输入框内容的变化
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // 侦听点击搜索按钮的事件
        searchButton.setOnClickListener(new SearchButtonClickListener(this));

        // 侦听点击删除按钮的事件
        clearButton.setOnClickListener(new SearchClearClickListener(this));

    }
    @Override
    public void initListeners() {
        // Looks up the views and builds the list and its adapter. onCreate calls this first
        // because initData attaches listeners to searchInput, searchButton and clearButton, which
        // are null until they are assigned here.
        searchInput = (EditText)findViewById(com.nn17.fatemaster.R.id.edsearch);
        searchButton = (TextView)findViewById(com.nn17.fatemaster.R.id.tvsearch);
        clearButton = (ImageButton)findViewById(com.nn17.fatemaster.R.id.btnDelete);
        recyclerView = (XRecyclerView) findViewById(com.nn17.fatemaster.R.id.lvwenzhang);
        //启用下拉刷新
        recyclerView.setPullRefreshEnabled(true);
        //启用加载更多
        recyclerView.setLoadingMoreEnabled(true);
        //设置下拉刷新和加载更多的进度样式
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(2);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        articleAdapter = new WenzhangRecyclerAdapter(getActivity(), articles);
        recyclerView.setAdapter(articleAdapter);

        //item点击事件
        articleAdapter.setOnItemClickListener(new SearchArticleClickListener(this));

        //下拉刷新以及上拉加载更多监听
        recyclerView.setLoadingListener(new SearchRefreshListener(this));

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.nn17.fatemaster.R.layout.m04_activity_search);
        // Order matters: views and adapter, then listeners on those views, then the saved user
        // details and the first request.
        initListeners();
        initData();
        initViews();
        showBackArrow();
        setTitleText(getString(com.nn17.fatemaster.R.string.sousuo));
    }

    @Override
    public void onResume() {
        super.onResume();

        // 从阅读文章的页面返回时需要刷新列表
        if (needRefresh) {

            // needRefresh is set from outside through setNeedRefresh. It is cleared here so the
            // recheck runs once for each time it is set.
            needRefresh = false;

            // 更新文章阅读信息
            for (int i = 0; i < articles.size(); i++) {
                int wenzhangId = articles.get(i).getWenzhangId();
                boolean hasRead = PrefsStore.isWenzhangRead(getActivity(), wenzhangId);
                articles.get(i).setHasRead(hasRead);
            }

            articleAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRequestResult(int requestCode, String result) {
        // Only rspCode "0000" changes the list. For any other code, articles are left as they are
        // and the loading state is ended.
        JSONObject object = JSON.parseObject(result);
        String rspCode = object.getString("rspCode");
        String rspInfo = object.getString("rspInfo");
        // The two request codes share the same parsing. A code that matches neither only reaches
        // the base handler at the end.
        if (ApiEndpoints.API_GET_RECOMMEND_WENZHANGS == requestCode) {
            if ("0000".equals(rspCode)) {
                JSONObject data = object.getJSONObject("data");
                // getIntValue yields 0 when the key is missing, so a reply without pageSize counts
                // as a full page only if the array is also empty.
                pageSize = data.getIntValue("pageSize");
                JSONArray wenzhangArray = data.getJSONArray("wenzhangArray");

                // Each article is appended after those already shown, so the list grows page by
                // page.
                for (int i = 0; i < wenzhangArray.size(); i++) {
                    Wenzhang wenzhang = JSON.toJavaObject(wenzhangArray.getJSONObject(i), Wenzhang.class);
                    // 是否已经阅读过?
                    int wenzhangId = wenzhang.getWenzhangId();
                    boolean hasRead = PrefsStore.isWenzhangRead(getActivity(), wenzhangId);
                    wenzhang.setHasRead(hasRead);
                    articles.add(wenzhang);
                }

                // 如果正在下拉刷新则结束刷新状态
                if (refreshing) {
                    // A refresh response only ends that state and skips the page-size check.
                    refreshing = false;
                    recyclerView.refreshComplete();
                } else {
                    // 如果返回的分页大小等于每页显示的内容大小则可能还有下一页
                    if (wenzhangArray.size() == pageSize) {
                        recyclerView.loadMoreComplete();
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }

                articleAdapter.notifyDataSetChanged();
            } else {
                // A non-success code takes the same path as an I/O failure, with no exception
                // object, so the loading state is ended and page is stepped back.
                handleRequestError(requestCode, null);
            }
        } else if (ApiEndpoints.API_SEARCH_WENZHANGS == requestCode) {
            if ("0000".equals(rspCode)) {
                JSONObject data = object.getJSONObject("data");
                pageSize = data.getIntValue("pageSize");
                JSONArray wenzhangArray = data.getJSONArray("wenzhangArray");

                for (int i = 0; i < wenzhangArray.size(); i++) {
                    Wenzhang wenzhang = JSON.toJavaObject(wenzhangArray.getJSONObject(i), Wenzhang.class);
                    // 是否已经阅读过?
                    int wenzhangId = wenzhang.getWenzhangId();
                    boolean hasRead = PrefsStore.isWenzhangRead(getActivity(), wenzhangId);
                    wenzhang.setHasRead(hasRead);
                    articles.add(wenzhang);
                }

                // 如果正在下拉刷新则结束刷新状态
                if (refreshing) {
                    refreshing = false;
                    recyclerView.refreshComplete();
                } else {
                    // 如果返回的分页大小等于每页显示的内容大小则可能还有下一页
                    if (wenzhangArray.size() == pageSize) {
                        recyclerView.loadMoreComplete();
                    } else {
                        recyclerView.setNoMore(true);
                    }
                }

                articleAdapter.notifyDataSetChanged();
            } else {
                handleRequestError(requestCode, null);
            }
        }
        // The base handler runs after this class's handling for every request code.
        super.onRequestResult(requestCode, result);
    }

    @Override
    public void handleRequestError(int requestCode, IOException e) {

        // Only codes 49 and 50 are handled here, and the base handler is not called for them.
        // A failed page is stepped back, so the next load-more asks for the same page again.
        if (ApiEndpoints.API_GET_RECOMMEND_WENZHANGS == requestCode) {
            // 结束加载状态
            if (refreshing) {
                refreshing = false;
                recyclerView.refreshComplete();
            } else {
                // Example: if a load-more had moved page to 3 and then failed, page goes back to
                // 2. A failed refresh leaves page untouched.
                page--;
                recyclerView.loadMoreComplete();
            }
        } else if (ApiEndpoints.API_SEARCH_WENZHANGS == requestCode) {
            // 结束加载状态
            if (refreshing) {
                refreshing = false;
                recyclerView.refreshComplete();
            } else {
                page--;
                recyclerView.loadMoreComplete();
            }
        } else {
            // Other request codes are left to the base handler.
            super.handleRequestError(requestCode, e);
        }
    }
}
