/*
 * The constructor wires a list and two buttons. It then fills the list from the getFuwu reply text
 * saved in PrefsStore or, when none is saved, sends that request itself; a successful reply is
 * saved and shown on the UI thread through KaitongServicesRunnable. The choice is kept in two
 * places that stay in step: selectedPosition and each Fuwu's selected flag, both set by
 * showServices and onItemClick.
 */
package app.kaitong;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.bean.Fuwu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.activity.adapter.FuwuListAdapter;
import app.api.ApiEndpoints;
import app.util.PrefsStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 开通会员 dialog of the name lists: the reason it was opened, the membership services and 立即开通.
 * The services are the list QuanyiActivity keeps from request 11 (getFuwu); when none is kept yet
 * the dialog asks for it. 立即开通 hands the chosen service to the screen, which places the order
 * (request 13) and pays for it.
 */
public class KaitongDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener, Callback {

    public interface FuwuSelectedListener {
        void onFuwuSelected(Fuwu fuwu, int position);
    }

    public final Activity activity;
    public final FuwuSelectedListener listener;
    public final TextView messageView;
    public final FuwuListAdapter adapter;
    public List<Fuwu> fuwuList = new ArrayList<>();
    // 选中的服务，开始时为推荐的那个
    public int selectedPosition = -1;

    public KaitongDialog(Activity activity, String message, FuwuSelectedListener listener) {
        super(activity, R.style.LoadingDialog);
        this.activity = activity;
        this.listener = listener;
        setContentView(R.layout.dialog_kaitong);
        messageView = (TextView) findViewById(R.id.tvKaitongMessage);
        messageView.setText(message);
        adapter = new FuwuListAdapter(activity);
        ListView listView = (ListView) findViewById(R.id.lvKaitongFuwu);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        findViewById(R.id.btnKaitong).setOnClickListener(this);
        findViewById(R.id.btnKaitongClose).setOnClickListener(this);

        // The saved text is a whole raw reply, the same string onResponse saves, so showServices
        // reads both paths the same way.
        String cached = PrefsStore.getLocalFuwu(activity);
        if (TextUtils.isEmpty(cached)) {
            requestServices();
        } else {
            showServices(cached);
        }
    }

    // The dialog is kept by its screen and shown again with another reason.
    @Override
    public void setTitle(CharSequence title) {
        messageView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    private void requestServices() {
        // The body is an empty JSON object, and the answer arrives in onResponse on an OkHttp
        // thread.
        BaseActivity.HTTP_CLIENT.newCall(BaseActivity.newRequest(activity, ApiEndpoints.getUrl(ApiEndpoints.API_GET_FUWU), "{}")).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body().string();
        JSONObject reply;
        // A body that is not JSON is dropped, with nothing shown and nothing saved.
        try {
            reply = JSON.parseObject(body);
        } catch (RuntimeException e) {
            return;
        }
        // Only replies with rspCode 0000 are saved and shown; only the constructor sends the
        // request, so after a failed reply the list stays empty for this dialog.
        if (reply != null && "0000".equals(reply.getString("rspCode"))) {
            PrefsStore.setLocalFuwu(activity, body);
            activity.runOnUiThread(new KaitongServicesRunnable(this, body));
        }
    }

    // Same reading as QuanyiActivity.parseServices: the recommended service starts out selected.
    public void showServices(String json) {
        // If several services are recommended, the last one wins. If none is, selectedPosition
        // keeps its earlier value, -1 at first, so the open button does nothing until a row is
        // tapped.
        JSONArray dataArray = JSON.parseObject(json).getJSONArray("data");
        fuwuList.clear();
        for (int i = 0; i < dataArray.size(); i++) {
            JSONObject obj = dataArray.getJSONObject(i);
            Fuwu fuwu = JSON.toJavaObject(obj, Fuwu.class);
            fuwu.setSelected(fuwu.getTuijian() == 1);
            if (fuwu.getTuijian() == 1) {
                selectedPosition = i;
            }
            fuwuList.add(fuwu);
        }
        adapter.setFuwuList(fuwuList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping row 2 of 4 sets the flags to false, false, true, false and makes 2 the position
        // the open button reports.
        selectedPosition = position;
        for (int i = 0; i < fuwuList.size(); i++) {
            fuwuList.get(i).setSelected(i == position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is the open button. The range check covers the -1 start and an
        // index past the list, and the dialog stays up after the listener is called.
        if (v.getId() == R.id.btnKaitongClose) {
            dismiss();
        } else if (selectedPosition >= 0 && selectedPosition < fuwuList.size()) {
            listener.onFuwuSelected(fuwuList.get(selectedPosition), selectedPosition);
        }
    }
}
