/*
 * Click handler bound to one message row. It keeps the adapter and the specific Xiaoxi it was
 * created with, so a click refers to that message and not to a list position.
 */
package app.message.click;

import android.view.View;

import com.nn17.fatemaster.base.bean.Xiaoxi;
import com.nn17.fatemaster.m20_xiaoxi.XiaoxiZhongxinActivity;

public class XiaoxiActionClickListener implements View.OnClickListener {
    public final XiaoxiZhongxinActivity.XiaoxiAdapter itemAdapter;
    public final Xiaoxi message;

    public XiaoxiActionClickListener(XiaoxiZhongxinActivity.XiaoxiAdapter itemAdapter, Xiaoxi message) {
        this.itemAdapter = itemAdapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // 类型 0、1、2 不处理，其余类型也只读取类型而不做其它操作
        if (message.getXiaoxiType() != 0
                && message.getXiaoxiType() != 1
                && message.getXiaoxiType() != 2) {
            message.getXiaoxiType();
        }
    }
}
