/*
 * Checks that the company-profile, about and privacy rows, and the first clickable link in the
 * login screen's consent text, each open AgreementActivity with a WebView URL that the backend
 * answers with HTTP 200 and a non-empty body. Each screen is shown through AccountSteps.show.
 * phone.runUntil waits for the agreement screen, which is then passed to page. page fetches the
 * URL itself, then finishes the screen. The test ends by checking that AboutUsActivity shows a
 * version text beginning with "V".
 */
package droid.com.moduleme;

import static droid.com.moduleme.MeSteps.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvetix.testsupport.AppTestSupport;
import com.obvetix.testsupport.ARouterRule;
import com.obvetix.testsupport.PhoneHost;

import droid.com.moduleme.contract.me.view.activity.AboutUsActivity;
import droid.com.moduleme.contract.me.view.activity.AgreementActivity;
import droid.com.moduleme.contract.me.view.activity.GsJianjieActivity;
import droid.com.moduleme.contract.me.view.activity.LoginActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About and the agreements: each page the server serves. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule
    public ARouterRule arouter = new ARouterRule();

    private final PhoneHost phone = new PhoneHost();

    @Test
    public void aboutOpensTheServersPages() throws Exception {
        AppTestSupport.backend();
        GsJianjieActivity about = AccountSteps.show(phone, GsJianjieActivity.class);
        // All three rows are tapped on the same GsJianjieActivity instance; page finishes each
        // agreement screen before the next row is tapped.
        for (int row : new int[]{R.id.gsjianjie, R.id.about_me, R.id.yinsi_xiey}) {
            tap(about, row);
            page(phone.runUntil(AgreementActivity.class));
        }
        LoginActivity login = AccountSteps.show(phone, LoginActivity.class);
        TextView consent = login.findViewById(R.id.tv_company_show_case);
        Spanned words = (Spanned) consent.getText();
        // Calls onClick on the first ClickableSpan in the consent text directly, so the test
        // depends on the agreement link being the first span.
        words.getSpans(0, words.length(), ClickableSpan.class)[0].onClick(consent); // 《得呗注册协议》
        page(phone.runUntil(AgreementActivity.class));

        AboutUsActivity us = AccountSteps.show(phone, AboutUsActivity.class);
        assertTrue(((TextView) us.findViewById(R.id.version)).getText().toString().startsWith("V"));
    }

    /** The page the screen loaded is one the server answers with text; then back. */
    private void page(AgreementActivity screen) throws Exception {
        WebView web = screen.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // Requests the recorded URL with a plain HttpURLConnection, so the check is on what the
        // server serves rather than on the WebView, which here only records the URL.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(url, c.getResponseCode() == 200);
        // With the \A delimiter the whole body is one token, so hasNext is true exactly when the
        // body has at least one character.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(url, in.hasNext());
        }
        // Finishing the screen and running 200 ms of phone time lets the host settle before the
        // caller taps the next entry.
        screen.finish();
        phone.run(200);
    }
}
