/*
 * Starts the web viewer with a title and the backend's score-rule page, and checks the title bar
 * and the page the WebView loaded. It then feeds the installed WebViewClient the page's return
 * link. It checks that the client consumes the link and that the activity finishes.
 */
package com.example.module_old;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.module_old.contract.view.activity.WebViewCommonActivity;
import com.obvetix.testsupport.AppTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** module_old's web viewer: it loads the given page under the given title and closes on the page's return link. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCommonActivityTest {
    @Rule
    public final TestRule owner = OldTestSupport.ownerLoggedIn();

    @Test
    public void loadsThePageAndClosesOnItsReturnLink() {
        String rule = AppTestSupport.backend().baseUrl() + "/app/api/score/integralRule.html";
        WebViewCommonActivity web = OldTestSupport.start(WebViewCommonActivity.class,
                new Intent().putExtra("Title_Name", "积分规则").putExtra("Web_URL", rule));
        WebView view = (WebView) web.findViewById(R.id.webcommon_webview);

        assertEquals("积分规则", ((TextView) web.findViewById(R.id.title_text)).getText().toString());
        // Only the prefix is compared, so parameters the screen appends to the URL still pass.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith(rule));

        // A true result means the client handles the link itself instead of loading it. Here that
        // handling finishes the activity.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "muheda:viewReturn"));
        assertTrue(web.isFinishing());
    }
}
