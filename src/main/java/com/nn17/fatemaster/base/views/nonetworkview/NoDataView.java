/*
 * Placeholder panel for loading, error and empty states, built from an inflated layout. Its logo,
 * hint text and retry button are looked up once at construction. Callers pick a state with
 * setMode, which sets the icon and hint and shows or hides the whole panel. The three-argument
 * setMode takes a caller's own icon and text instead. The size setters edit the layout params of
 * the content area and the logo in place.
 */
package com.nn17.fatemaster.base.views.nonetworkview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.nn17.fatemaster.R;

public class NoDataView extends RelativeLayout {

    public static final int MODE_NO_NETWORK = 1;//无网络
    public static final int MODE_LOAD_ERROR = 2;//加载错误
    public static final int MODE_SERVER_ERROR = 3;//服务器错误
    public static final int MODE_LOADING = 0;//加载中
    public static final int MODE_NO_DATA = 4;//没有数据
    public static final int MODE_HIDDEN = -1; //隐藏

    public String tag = NoDataView.class.getSimpleName();
    public RelativeLayout contentLayout = null;
    public ImageView logoView = null;
    public TextView hintView = null;
    public Button retryButton = null;
    /**
     * Holds the last mode passed to setMode. The three-argument setMode stores MODE_LOADING here.
     */
    public int mode = MODE_NO_NETWORK;//记录状态

    public static final int SIZE_NONE = -1;
    public static final int SIZE_CUSTOM = 0;
    public static final int SIZE_DEFAULT = 1;
    public static final int SIZE_SMALL = 2;//72dp
    public static final int SIZE_MEDIUM = 3;//144dp
    public static final int SIZE_LARGE = 4;//216dp
    /**
     * Records the last value given to setImageSizeMode, or SIZE_CUSTOM after setImageSize.
     */
    public int imageSizeMode = SIZE_DEFAULT;

    public NoDataView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The four-argument RelativeLayout constructor only exists from API 21.
     */
    @TargetApi(21)
    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void initViews() {
        contentLayout = findViewById(R.id.rvNoNetworkArea);
        logoView = findViewById(R.id.ivLogo);
        hintView = findViewById(R.id.tvHint);
        retryButton = findViewById(R.id.btnTryAgain);

    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views as children. initViews must come
        // after it, or findViewById finds nothing.
        LayoutInflater.from(context).inflate(R.layout.common_no_network_layout, this);
        initViews();
    }

    public int getImageSizeMode() {
        return imageSizeMode;
    }

    public int getMode() {
        return mode;
    }


    /**
     * Edits the inflated content area's layout params in place.
     */
    public void setHeight(int height) {
        contentLayout.getLayoutParams().height = height;
    }

    public void setImageSize(int width, int height) {
        imageSizeMode = SIZE_CUSTOM;
        // The logo's parent must be a RelativeLayout for this cast to succeed. The params are
        // edited in place and take effect at the next layout pass.
        LayoutParams layoutParams = (LayoutParams) logoView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    public void setImageSizeMode(int mode) {
        imageSizeMode = mode;
        LayoutParams layoutParams = (LayoutParams) logoView.getLayoutParams();
        switch (mode) {
            case SIZE_DEFAULT:
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            case SIZE_SMALL:
                layoutParams.width = DensityUtil.dp2px(getContext(), 72.0F);
                layoutParams.height = DensityUtil.dp2px(getContext(), 72.0F);
                break;
            case SIZE_MEDIUM:
                layoutParams.width = DensityUtil.dp2px(getContext(), 144.0F);
                layoutParams.height = DensityUtil.dp2px(getContext(), 144.0F);
                break;
            case SIZE_LARGE:
                layoutParams.width = DensityUtil.dp2px(getContext(), 216.0F);
                layoutParams.height = DensityUtil.dp2px(getContext(), 216.0F);
                break;
            // SIZE_NONE, SIZE_CUSTOM and unknown values fall through to wrap content, while
            // imageSizeMode still keeps the value passed in.
            default:
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
        }
    }


    /**
     * A hidden button is made invisible rather than gone, so it still takes up its space. The
     * panel itself is always made visible.
     */
    private void setRetryVisible(boolean visible) {
        if (visible) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.INVISIBLE);
        }

        setVisibility(View.VISIBLE);

    }

    /**
     * After the switch, the retry button and panel are both set to VISIBLE, or to GONE for
     * MODE_HIDDEN. This overrides what setRetryVisible did. MODE_LOADING and unrecognised values
     * keep the previous icon and text.
     */
    public void setMode(int mode) {
        this.mode = mode;
        int visibility = View.VISIBLE;
        switch (mode) {
            case MODE_LOADING:
                break;
            case MODE_LOAD_ERROR:
                logoView.setImageResource(R.mipmap.no_network);
                hintView.setText("加载出错了");
                setRetryVisible(true);
                break;
            case MODE_NO_NETWORK:
                logoView.setImageResource(R.mipmap.no_network);
                hintView.setText("加载出错了，请检查网络后重试");
                setRetryVisible(true);
                break;
            case MODE_SERVER_ERROR:
                logoView.setImageResource(R.mipmap.no_network);
                hintView.setText("加载出错了");
                setRetryVisible(true);
                break;
            case MODE_NO_DATA:
                logoView.setImageResource(R.mipmap.nodata);
                hintView.setText("暂无数据");
                setRetryVisible(true);
                break;
            case MODE_HIDDEN:
                visibility = View.GONE;
                break;
        }
        retryButton.setVisibility(visibility);
        setVisibility(visibility);
    }

    public void setMode(int mode, String hint, boolean retryable) {
        // The mode argument is used as a drawable resource ID for the logo, not as a mode
        // constant, and the stored mode becomes MODE_LOADING.
        this.mode = MODE_LOADING;
        logoView.setImageResource(mode);
        hintView.setText(hint);
        setRetryVisible(retryable);
    }

    public void setRetryButtonClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }


    public void setWidth(int width) {
        contentLayout.getLayoutParams().width = width;
    }

}
