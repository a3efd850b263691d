/*
 * Builds the profile tab. onCreateView inflates the layout, caches its views and binds a click
 * listener to each row. onResume then refills those views through refreshUserInfo, which reads the
 * login, membership and default birth details from PrefsStore. The birth fields from year to
 * gender are shared state: refreshUserInfo loads them, showPickerDialog seeds the picker from
 * them, and the static accessors at the bottom let other classes read and write them. findViews
 * must run before bindClickListeners and refreshUserInfo, because both dereference the cached
 * views.
 */
package app.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.listeners.BaseRequestFragment;
import app.dialog.picker.DateTimePickerDialog;
import app.util.DateFormatter;
import app.util.PrefsStore;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.views.circleimageview.CircleImageView;
import com.squareup.picasso.Picasso;

/**
 * Profile screen showing the login name, membership state and saved default birth details. Views
 * are refilled from PrefsStore by refreshUserInfo, which onResume() calls.
 */
public class PersonFragment extends BaseRequestFragment {
    /**
     * These views are cached by findViews() from rootView. refreshUserInfo and bindClickListeners
     * assume they are already set.
     */
    public LinearLayout  serviceLayout;
    public LinearLayout userLayout;
    public LinearLayout messageLayout;
    public LinearLayout favoriteLayout;
    public LinearLayout orderLayout;
    public LinearLayout defaultLayout;
    public LinearLayout aboutLayout;
    public TextView defaultInfoText;
    public TextView nameText;
    public TextView memberText;
    public TextView validityText;
    public CircleImageView avatarImage;
    public ImageView memberIcon;

    /**
     * Created lazily by showPickerDialog and reused each time it opens after that.
     */
    public DateTimePickerDialog pickerDialog;

    /**
     * The saved default birth details. They are copied from PrefsStore on each refreshUserInfo and
     * used to seed the picker. The static setters change them in memory only.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public String shichen;
    /**
     * A value of 0 shows the R.string.nan text; any other value shows R.string.nv.
     */
    public int gender = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {

        // rootView is kept in the field because findViews() reads from it.
        rootView = inflater.inflate(R.layout.fragment_person, container, false);
        findViews();
        bindClickListeners();

        return rootView;
    }
    private void findViews() {
        serviceLayout=(LinearLayout)rootView.findViewById(R.id.llfuwu);
        userLayout = (LinearLayout) rootView.findViewById(R.id.llUser);
        nameText = (TextView) rootView.findViewById(R.id.tvName);
        memberText = (TextView) rootView.findViewById(R.id.tvhuiyuan);
        validityText = (TextView) rootView.findViewById(R.id.tvyouxiaoqi);
        memberIcon = (ImageView) rootView.findViewById(R.id.ivhuiyuan);

        messageLayout = (LinearLayout) rootView.findViewById(R.id.llxiaoxi);
        favoriteLayout = (LinearLayout) rootView.findViewById(R.id.llshoucang);
        orderLayout = (LinearLayout) rootView.findViewById(R.id.lldingdan);
        aboutLayout = (LinearLayout) rootView.findViewById(R.id.llguanyu);
        defaultLayout = (LinearLayout) rootView.findViewById(R.id.llmorentiaojian);
        defaultInfoText = (TextView) rootView.findViewById(R.id.tvmorentiaojian);

        avatarImage = (CircleImageView) rootView.findViewById(R.id.civAvatar);

    }

    /**
     * Rebuilds the header and the default-details row from PrefsStore. The login part runs only
     * when isLoggedIn() holds; the birth-details part after it runs either way.
     */
    private void refreshUserInfo(){
        String loginType = PrefsStore.getUserLogintype(getActivity());
        if (isLoggedIn()) {
            String mobile = PrefsStore.getMobile(getActivity());
            String userNickname = PrefsStore.getUserNickname(getActivity());
            String headimgurl = PrefsStore.getHeadImgUrl(getActivity());
            // A mobile login needs a non-empty number. A mobile login with an empty number, or a
            // login type matching neither branch, leaves nameText and the avatar as they were.
            if ("mobile".equals(loginType) && !TextUtils.isEmpty(mobile)) {
                // 手机登录
                if (!PrefsStore.isUserFrozen(getActivity())) {
                    nameText.setText(mobile);
                } else {
                    // 用户状态为冻结
                    nameText.setText(mobile + getString(R.string.yidongjie));
                }

            } else if ("weixin".equals(loginType)) {
                // 微信登录

                if (!TextUtils.isEmpty(userNickname)) {
                    nameText.setText(userNickname);
                }

                // Picasso shows the placeholder until the image arrives. The mobile branch loads
                // no avatar.
                if (!TextUtils.isEmpty(headimgurl)) {
                    // 头像加载
                    Picasso.with(getActivity())
                            .load(headimgurl)
                            .noFade()
                            .placeholder(R.mipmap.head_default_128)   // 默认头像
                            .into(avatarImage);
                }

            }

            // The start time is treated as epoch milliseconds and the validity as a number of
            // days, since their combination is compared with System.currentTimeMillis().
            Long huiyuanshengxiaoshijian = PrefsStore.getHuiyuanShengxiao(getActivity());
            Log.i(tag, "huiyuanshengxiaoshijian = " + huiyuanshengxiaoshijian);
            long shengxiaoshijian = Long.parseLong(huiyuanshengxiaoshijian + "");
            int huiyuanyouxiaoqi = PrefsStore.getHuiyuanYouxiaoqi(getActivity());
            Log.i(tag, "huiyuanshengxiaoshijian = " + huiyuanshengxiaoshijian + " huiyuanyouxiaoqi = " + huiyuanyouxiaoqi);
            if (isUserTypeTwo()) {
                // The L suffixes keep the product in long arithmetic, because 30 days is
                // 2,592,000,000 ms, beyond the int range. For example, a start of
                // 1,000,000,000,000 plus 30 days gives 1,002,592,000,000.
                long shixiaoshijian = shengxiaoshijian + 24L * 60L * 60L * 1000L * huiyuanyouxiaoqi;
                Log.i(tag, "shixiaoshijian = " + shixiaoshijian + " System.currentTimeMillis() = " + System.currentTimeMillis());
                // An expiry still ahead counts as active. An expiry equal to or earlier than now
                // counts as expired.
                if (shixiaoshijian > System.currentTimeMillis()) {
                    String huiyuanyouxiaoqizhi = DateFormatter.formatDate(shixiaoshijian);
                    memberText.setText(getString(R.string.yikaitonghuiyuan));
                    validityText.setText(getString(R.string.youxiaoqizhi) + huiyuanyouxiaoqizhi);
                    validityText.setVisibility(View.VISIBLE);
                    memberIcon.setVisibility(View.VISIBLE);
                    memberIcon.setImageResource(R.mipmap.sketch_kt);
                    memberText.setTextColor(getResources().getColor(R.color.logo_color1));
                } else {
                    memberText.setText(getString(R.string.huiyuanyiguoqi));
                    validityText.setVisibility(View.GONE);
                    memberIcon.setVisibility(View.VISIBLE);
                    memberIcon.setImageResource(R.mipmap.icon_common);
                    memberText.setTextColor(getResources().getColor(R.color.nn_black_normal));
                }

            } else {
                // When isUserTypeTwo() is false, the stored dates are ignored and
                // R.string.weikaitonghuiyuan is shown.
                memberText.setText(getString(R.string.weikaitonghuiyuan));
                validityText.setVisibility(View.GONE);
                memberIcon.setVisibility(View.VISIBLE);
                memberIcon.setImageResource(R.mipmap.icon_common);
                memberText.setTextColor(getResources().getColor(R.color.nn_black_normal));
            }

        } else {

            // In the logged-out state, every header view goes back to its default and user type 0
            // is written to PrefsStore.
            avatarImage.setImageResource(R.mipmap.head_default_128);
            nameText.setText(getString(R.string.zhucedenglu));
            memberText.setText("");
            validityText.setVisibility(View.GONE);
            memberIcon.setVisibility(View.GONE);
            memberIcon.setImageResource(R.mipmap.icon_common);
            PrefsStore.setUserType(getActivity(), 0);
        }

        // The birth details load whether or not a user is logged in, so the default-details row is
        // filled on every refresh.
        year = PrefsStore.getNian(getActivity());
        month = PrefsStore.getYue(getActivity());
        day = PrefsStore.getRi(getActivity());
        hour = PrefsStore.getHour(getActivity());
        minute = PrefsStore.getFen(getActivity());
        shichen = PrefsStore.getShichen(getActivity());
        gender = PrefsStore.getXingbie(getActivity());

        String sex;
        if(gender == 0){
            sex = getContext().getString(R.string.nan);
        }else{
            sex = getContext().getString(R.string.nv);
        }
        // Hour and minute are zero-padded, year, month and day are not, e.g. 1990, 3, 9, 7, 5
        // gives "1990-3-9 07:05 " followed by the shichen and sex text.
        String defaultContioion = (year + "-" + month + "-" + day + " " + ((hour>=10)?hour:("0" + hour)) + ":" + ((minute>=10)?minute:("0" + minute)) + " " + shichen + " " + sex);
        defaultInfoText.setText(defaultContioion);
    }

    @Override
    public void onResume() {
        // The base onResume() runs before the views are refilled.
        super.onResume();
        refreshUserInfo();
    }

    /**
     * Must run after findViews(), since every row field is dereferenced here. Each listener is
     * given this fragment.
     */
    private void bindClickListeners() {
        userLayout.setOnClickListener(new ProfileClickListener(this));
        messageLayout.setOnClickListener(new MessageClickListener(this));
        favoriteLayout.setOnClickListener(new CollectionClickListener(this));
        orderLayout.setOnClickListener(new OrderClickListener(this));
        defaultLayout.setOnClickListener(new ExitClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        serviceLayout.setOnClickListener(new RightsClickListener(this));
    }

    private void showPickerDialog() {

        // The dialog is built once, with both back-cancel and outside-touch dismissal turned off,
        // so it closes only through its own controls. Its confirm callback goes to
        // PickerConfirmListener.
        if(pickerDialog == null) {
            pickerDialog = new DateTimePickerDialog(getActivity());
            pickerDialog.setCancelable(false);
            pickerDialog.setCanceledOnTouchOutside(false);

            // 时间确定回调事件
            pickerDialog.setOnConfirmListener(new PickerConfirmListener(this));
        }

        // A call made while the dialog is already open returns early, so the fields are not pushed
        // into a dialog that is visible.
        if (pickerDialog.isShowing()) return;

        // The picker is seeded from the fields on every open, so it shows the latest loaded or set
        // values.
        pickerDialog.setDateTime(year, month, day, hour, minute, gender);
        pickerDialog.show();
    }

    /**
     * checkLogin, hasLogin, isSignedIn and isUserLoggedIn each return isLoggedIn() for the given
     * fragment.
     */
    public static boolean checkLogin(PersonFragment fragment) {
        return fragment.isLoggedIn();
    }

    public static boolean hasLogin(PersonFragment fragment) {
        return fragment.isLoggedIn();
    }

    /**
     * These static getters expose the fragment's fields to other classes. Each one takes the
     * fragment as an explicit argument.
     */
    public static int getHour(PersonFragment fragment) {
        return fragment.hour;
    }

    public static int getMinute(PersonFragment fragment) {
        return fragment.minute;
    }

    public static String getBirthShichen(PersonFragment fragment) {
        return fragment.shichen;
    }

    public static int getGender(PersonFragment fragment) {
        return fragment.gender;
    }

    public static boolean isSignedIn(PersonFragment fragment) {
        return fragment.isLoggedIn();
    }

    public static boolean isUserLoggedIn(PersonFragment fragment) {
        return fragment.isLoggedIn();
    }

    /**
     * Lets other classes open the picker, since showPickerDialog itself is private.
     */
    public static void openPickerDialog(PersonFragment fragment) {
        fragment.showPickerDialog();
    }

    public static DateTimePickerDialog getPickerDialog(PersonFragment fragment) {
        return fragment.pickerDialog;
    }

    public static TextView getDefaultInfoText(PersonFragment fragment) {
        return fragment.defaultInfoText;
    }

    public static int getYear(PersonFragment fragment) {
        return fragment.year;
    }

    public static int getMonth(PersonFragment fragment) {
        return fragment.month;
    }

    public static int getDay(PersonFragment fragment) {
        return fragment.day;
    }

    /**
     * Each setter returns the value it assigned and changes only the field, not PrefsStore. The
     * next refreshUserInfo in onResume therefore overwrites it with the stored value.
     */
    public static int setHour(PersonFragment fragment, int value) {
        fragment.hour = value;
        return value;
    }

    public static int setMinute(PersonFragment fragment, int value) {
        fragment.minute = value;
        return value;
    }

    public static int setGender(PersonFragment fragment, int value) {
        fragment.gender = value;
        return value;
    }

    public static int setYear(PersonFragment fragment, int value) {
        fragment.year = value;
        return value;
    }

    public static int setMonth(PersonFragment fragment, int value) {
        fragment.month = value;
        return value;
    }

    public static int setDay(PersonFragment fragment, int value) {
        fragment.day = value;
        return value;
    }

    public static String setBirthShichen(PersonFragment fragment, String value) {
        fragment.shichen = value;
        return value;
    }
}
