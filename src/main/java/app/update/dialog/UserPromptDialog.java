/*
 * Shows a full-screen consent dialog that can't be cancelled, asking the user to accept the user
 * agreement and privacy policy. In onCreate it inflates the layout, stretches the window to the
 * display size, and builds the prompt text from two string resources, each carrying one clickable
 * span that calls the PromptListener's openUrl. The agree and disagree controls forward to onAgree
 * and onRefuse. Back and outside taps are disabled, so the user's answer arrives only through
 * those listener calls.
 */
package app.update.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nn17.fatemaster.R;

public class UserPromptDialog extends Dialog {

    public Context context;
    public TextView promptText;
    public Button agreeButton;
    public TextView disagreeButton;
    /**
     * Receives the agree, refuse and link-open events; the click listeners and spans reach it
     * through getListener.
     */
    public PromptListener listener;

    public interface PromptListener {
        void onAgree();
        void onRefuse();
        void openUrl(String url);
    }

    public LayoutInflater inflater;
    public View contentView;

    /**
     * Disabling cancel for both back and outside taps forces an answer through the two buttons.
     */
    public UserPromptDialog(Context context, PromptListener listener) {
        super(context, R.style.VersionUpdateDialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
        this.listener = listener;
    }

    public static PromptListener getListener(UserPromptDialog dialog) {
        return dialog.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareWindow();
        prepareContent();
        // The views exist only once onCreate runs, so all wiring happens here rather than in the
        // constructor.
        initViews();
    }

    private void prepareWindow() {
    }

    private void prepareContent() {
    }

    private void initViews() {
        inflater = getLayoutInflater();
        contentView = inflater.inflate(R.layout.dialog_user_prompt, null);
        // The match_parent parameters let the inflated layout fill the window that is sized just
        // below.
        addContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        WindowManager.LayoutParams params = getWindow().getAttributes();

        // The window takes the full display size in pixels; for example, a 1080x2340 display gives
        // a 1080x2340 dialog window.
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;

        getWindow().setAttributes(params);

        promptText = contentView.findViewById(R.id.tvprompt);
        agreeButton = contentView.findViewById(R.id.btntongyi);
        disagreeButton = contentView.findViewById(R.id.tvbutongyi);

        String mSpannableString = getContext().getString(R.string.user_prompt);
        SpannableString spannableString = new SpannableString(mSpannableString);
        // The span covers the six characters that end two before the end of user_prompt. For a
        // 20-character string that is indices 12 to 17, and a string shorter than 8 characters
        // makes setSpan throw.
        spannableString.setSpan(new UserAgreementSpan(this), mSpannableString.length() - 8, mSpannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String mSpannableString1 = getContext().getString(R.string.user_prompt1);
        SpannableString spannableString1 = new SpannableString(mSpannableString1);
        // Indices 1 to 7 cover six characters starting after the first one, so user_prompt1 needs
        // at least 7 characters.
        spannableString1.setSpan(new PrivacyPolicySpan(this), 1, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // Appending spanned strings keeps their spans; the second string's span is shifted by the
        // first string's length.
        spannableStringBuilder.append(spannableString).append(spannableString1);

        // LinkMovementMethod is what sends taps on the text to the ClickableSpans; without it the
        // spans would draw but never fire.
        promptText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection color that would otherwise flash over the
        // tapped span.
        promptText.setHighlightColor(Color.TRANSPARENT);
        promptText.setText(spannableStringBuilder);

        agreeButton.setOnClickListener(new ConfirmClickListener(this));

        disagreeButton.setOnClickListener(new CancelClickListener(this));
    }
}
