/*
 * Clickable span over the privacy part of the prompt text in UserPromptDialog. A tap asks the
 * dialog's listener to open the privacy page URL, and the span draws in blue without an underline.
 */
package app.update.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class PrivacyPolicySpan extends ClickableSpan {
    public final UserPromptDialog dialog;

    public PrivacyPolicySpan(UserPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        UserPromptDialog.getListener(dialog).openUrl("http://www.portal.example:8080/static/privacy.html");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the default link color and underline, so the two settings below
        // must come after it to take effect.
        super.updateDrawState(ds);
        ds.setColor(Color.BLUE);
        ds.setUnderlineText(false);
    }
}
