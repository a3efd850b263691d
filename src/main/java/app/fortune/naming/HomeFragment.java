/*
 * Builds the home screen from a banner, a scrolling notice line fed from the HomeNoticeItems
 * singleton, and a two-page pager switched by a radio group. onCreateView binds the views and
 * registers HomeTabListener before it loads data, so the initial tab check already goes through
 * that listener. The notice line first shows whatever the singleton holds. The ad request's
 * response then refills the singleton and redraws the notice line, and a failed ad request is
 * dropped without a message. Static accessors expose the tab views and the pager to
 * HomeTabListener.
 */
package app.fortune.naming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.HomeNoticeItem;
import com.nn17.fatemaster.base.bean.HomeNoticeItems;
import com.nn17.fatemaster.base.views.bannernew.Banner;
import com.nn17.fatemaster.base.views.scrollerview_with_viewpager.ViewpagerWithScrollerView;
import com.nn17.fatemaster.base.views.scrolltextview.LooperTextView;

import app.activity.listeners.BaseRequestFragment;
import app.api.ApiEndpoints;

import java.io.IOException;

public class HomeFragment extends BaseRequestFragment {

    public Banner banner;

    public ViewpagerWithScrollerView viewPager;
    public TabPagerAdapter pagerAdapter;
    public LooperTextView noticeView;
    public View testTab;
    public View namingTab;
    public RadioGroup tabGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        initViews();
        setupListeners();
        loadData();

        return rootView;
    }

    private void stopBanner() {
        // The null check makes these do nothing if they are called before initViews has assigned
        // banner.
        if(this.banner != null) {
            banner.stopAutoPlay();
        }
    }

    private void startBanner() {
        if(this.banner != null) {
            banner.startAutoPlay();
        }
    }

    private void loadData() {

        banner.setOnBannerListener(new BannerClickListener(this)).start();

        // Exactly one item goes through updateTips with false, while zero or several go through
        // resetTips; the same rule is applied again after the ad response.
        if (1 == HomeNoticeItems.getInstance().size()) {
            noticeView.updateTips(HomeNoticeItems.getInstance().get(), false);
        } else {
            noticeView.resetTips(HomeNoticeItems.getInstance().get());
        }

        // setupListeners has already run, so this check reaches HomeTabListener and sets the tab
        // highlight for the first page.
        tabGroup.check(R.id.rdoCeming);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Clearing before adding leaves the pager with only the two pages below. The order of the
        // addFragment calls sets the page indexes, 0 for BirthNameFragment and 1 for
        // QiMingFragment, which HomeTabListener relies on.
        pagerAdapter.clearFragments();
        viewPager.setOffscreenPageLimit(2);

        BirthNameFragment birthNameFrg = new BirthNameFragment();

        // 声明两个Fragment
        pagerAdapter.addFragment(birthNameFrg, "测名");
        pagerAdapter.addFragment(new QiMingFragment(), "起名");
        pagerAdapter.notifyDataSetChanged();

        requestApiNoParams(ApiEndpoints.API_GET_DINGDAN_AD);
    }

    private void setupListeners() {
        tabGroup.setOnCheckedChangeListener(new HomeTabListener(this));
    }

    private void initViews() {
        banner = (Banner) rootView.findViewById(R.id.banner);
        noticeView = (LooperTextView) rootView.findViewById(R.id.scrollTextView);
        testTab = rootView.findViewById(R.id.vceshi);
        namingTab = rootView.findViewById(R.id.vqiming);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rggongneng);
        viewPager = (ViewpagerWithScrollerView) rootView.findViewById(R.id.viewpager);
    }

    @Override
    public void onResponseReceived(int requestCode, String respText) {

        if (ApiEndpoints.API_GET_DINGDAN_AD == requestCode) {
            JSONObject obj = JSON.parseObject(respText);
            String rspCode = obj.getString("rspCode");
            String rspInfo = obj.getString("rspInfo");
            if ("0000".equals(rspCode)) {
                JSONArray dingdanAdArray = obj.getJSONArray("dingdanAdArray");
                // The singleton is emptied only after a success code, so an error response keeps
                // the previous notices; each array entry contributes only its title.
                HomeNoticeItems.getInstance().clear();
                for (int i = 0; i < dingdanAdArray.size(); i++) {
                    JSONObject adObj = dingdanAdArray.getJSONObject(i);
                    String title = adObj.getString("title");
                    HomeNoticeItem tip = new HomeNoticeItem(title);
                    HomeNoticeItems.getInstance().add(tip);
                }

                if (1 == HomeNoticeItems.getInstance().size()) {
                    noticeView.updateTips(HomeNoticeItems.getInstance().get(), false);
                } else {
                    noticeView.resetTips(HomeNoticeItems.getInstance().get());
                }

            } else {
                // Error codes show the server's rspInfo as a toast, and super is still called
                // afterwards.
                showToast(rspInfo);
            }
        }
        super.onResponseReceived(requestCode, respText);
    }

    @Override
    public void onRequestFailure(int requestCode, IOException e) {
        // Network failures of the ad request are dropped without calling super, while all other
        // request codes get the base handling.
        if(ApiEndpoints.API_GET_DINGDAN_AD == requestCode){
            // 网络问题不弹出toast卡片
        }
        else {
            super.onRequestFailure(requestCode, e);
        }
    }

    public static String getLogTag(HomeFragment frg) {
        return frg.tag;
    }

    public static View getTestTab(HomeFragment frg) {
        return frg.testTab;
    }

    public static View getNamingTab(HomeFragment frg) {
        return frg.namingTab;
    }

    public static ViewpagerWithScrollerView getViewPager(HomeFragment frg) {
        return frg.viewPager;
    }
}
