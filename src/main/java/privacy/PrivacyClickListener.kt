package privacy

import android.app.Activity
import android.view.View
import android.text.style.ClickableSpan
import com.dorvalia.wmcamera.pages.webview.WebViewActivity

/**
 * The 《用户协议》 (userAgreement) or 《隐私政策》 span of the consent text: opens the page in
 * WebViewActivity.
 */
class PrivacyClickListener(private val activity: Activity, private val userAgreement: Boolean) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (userAgreement) {
            WebViewActivity.open(activity, "http://pages.example/user-agreement", "用户协议")
        } else {
            WebViewActivity.open(activity, "https://pages.example/privacy-policy", "隐私政策")
        }
    }
}
