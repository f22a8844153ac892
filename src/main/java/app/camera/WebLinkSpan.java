/*
 * Clickable text span that opens the given url in WebViewActivity under the given title, drawn in
 * a fixed colour with no underline.
 */
package app.camera;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorvalia.wmcamera.pages.webview.WebViewActivity;

public final class WebLinkSpan extends ClickableSpan {

    public final FragmentActivity activity;
    public final String title;
    public final String url;
    
    public WebLinkSpan(FragmentActivity activity, String url, String title) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        WebViewActivity.start(activity, title, url);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The super call applies the default link styling first, so the two settings that follow
        // override it.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#00B2EE"));
    }
}
