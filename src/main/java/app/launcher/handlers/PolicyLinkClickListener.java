/*
 * Finds the first URLSpan in the clicked TextView's text and opens its URL with an ACTION_VIEW
 * intent started from the onboarding activity.
 */
package app.launcher.handlers;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the privacy policy that the onboarding's policy link carries as its URL span.
 */
public class PolicyLinkClickListener implements View.OnClickListener {

    public final OnboardingActivity onboarding;

    public PolicyLinkClickListener(OnboardingActivity onboarding) {
        this.onboarding = onboarding;
    }

    @Override
    public void onClick(View view) {
        // The view must be a TextView. Text without spans, or with no URL span, is ignored.
        CharSequence text = ((TextView) view).getText();
        if (text instanceof Spanned) {
            URLSpan[] spans = ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
            if (spans.length > 0) {
                try {
                    // Any failure to start, such as no app able to handle the URL, is swallowed,
                    // so the tap simply does nothing.
                    onboarding.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(spans[0].getURL())));
                } catch (Exception ignored) {
                }
            }
        }
    }
}
