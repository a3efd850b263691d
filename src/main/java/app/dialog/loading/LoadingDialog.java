/*
 * Shows a loading dialog whose content is an inflated layout holding an image view. The image's
 * frame animation starts in the constructor, so it runs from creation, and touches outside the
 * dialog do not cancel it.
 */
package app.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nn17.fatemaster.R;

public class LoadingDialog extends Dialog {

    public ImageView loadingView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(false);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_loading_dialog_layout, null);
        addContentView(view,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingView=view.findViewById(R.id.ivLoadingView);
        // The cast requires the layout's image drawable to be an AnimationDrawable.
        AnimationDrawable animationDrawable=(AnimationDrawable)loadingView.getDrawable();
        animationDrawable.start();

    }


}
