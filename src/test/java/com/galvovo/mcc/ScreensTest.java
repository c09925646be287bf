/*
 * Screen-level tests over AppTestBase for launch routing, pushed and SMS links, login, phone
 * registration and the emergency-contact form. Each test stubs replies by path segment and drives
 * activities through start(). It then checks what they start, whether they finish, what they store
 * in SPApi, which toast they show and what was sent to the server. During the successful login
 * this class also subscribes to RefreshUIEvent to capture the posted type.
 */
package com.galvovo.mcc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.galvovo.mcc.certification_center.emergency_contact.AuthEmergencyContactActivity;
import com.galvovo.mcc.common.webview.LoanWebViewActivity;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.main.guide.SelectURLActivity;
import com.galvovo.mcc.main.guide.SplashActivity;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.init.LoginActivity;
import com.galvovo.mcc.ucenter.init.RegisterPhoneActivity;
import com.galvovo.mcc.util.ConfigUtil;

import de.greenrobot.event.EventBus;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTestBase {
    private static final String URL = "http://www.purse-app.example/push.html";
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    /**
     * Starts at -1, so a value of 0 afterwards proves a RefreshUIEvent(0) arrived while this
     * instance was registered.
     */
    private int refreshType = -1;

    /**
     * EventBus delivers to this method by its name on the main thread, and only while the test has
     * registered this instance.
     */
    public void onEventMainThread(RefreshUIEvent event) {
        refreshType = event.getType();
    }

    /**
     * The flag is set on the not-yet-created controller, so onCreate already sees an activity that
     * is not the root of its task.
     */
    private static Activity notTaskRoot(Intent intent) {
        ActivityController<SelectURLActivity> controller = Robolectric.buildActivity(SelectURLActivity.class, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        return controller.setup().get();
    }

    private static void splashShown() {
        // Advances the looper clock by the splash's own display time so its delayed hand-off runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SHOW_MILLIS));
    }

    private static void enter(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Awaits instead of asserting at once because the toast may only appear after an HTTP
     * callback.
     */
    private static void clickShows(Activity page, int button, String toast) throws InterruptedException {
        page.findViewById(button).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void launcherOpensSplashLoadsConfigThenMain() throws Exception {
        replies.put("config", "{\"code\":0,\"data\":{\"update\":{\"new_version\":\"9\"},\"bairong_cid\":\"9\",\"show_myhot_dot\":true}}");
        // Cleared so that SelectURLActivity must set it, which the next asserts check.
        ConfigUtil.CUR_SERVICE_CONFIG_URL = "";
        Activity select = start(SelectURLActivity.class, LAUNCHER).get();
        // Under the launcher intent, SelectURLActivity finishes right away after starting
        // SplashActivity.
        assertTrue(select.isFinishing());
        assertEquals("http://www.purse-app.example/credit/web/credit-app/config", ConfigUtil.CUR_SERVICE_CONFIG_URL);
        Activity splash = start(SplashActivity.class, opened(select, SplashActivity.class)).get();
        await(() -> SPApi.app().isLoadConfig());
        // The config reply is stored field by field: the cid and dot flag as values, and the
        // update object as JSON text.
        assertTrue(SPApi.config().getShowMyhotDot() && SPApi.config().getBairongCid().equals("9"));
        assertEquals("{\"new_version\":\"9\"}", SPApi.config().getUpdateBean());
        // Nothing is started yet: the splash waits out its display time before starting main.
        assertNull(next(splash));
        splashShown();
        opened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchFinishesAndPushedUrlOpens() {
        Activity second = notTaskRoot(LAUNCHER);
        // Not being the task root with a plain launcher intent means the activity finishes and
        // starts nothing.
        assertTrue(second.isFinishing() && next(second) == null);
        // The two url extras differ only by host. b.example starts nothing, while URL has the same
        // host as the configured service URL and opens LoanWebViewActivity.
        assertNull(next(notTaskRoot(new Intent().putExtra("url", "http://b.example/"))));
        Activity page = start(LoanWebViewActivity.class, opened(notTaskRoot(new Intent().putExtra("url", URL)), LoanWebViewActivity.class)).get();
        // After the direct open, SPApi holds no pushed URL for a later screen to open again.
        assertEquals("", SPApi.app().getXgPushUrl());
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void smsJumpDataRoutedOnceAfterSplash() {
        // Deep link whose sms_data query parameter is URL-encoded JSON naming the target url.
        Intent sms = new Intent(Intent.ACTION_VIEW, Uri.parse("galvovo://mcc?sms_data=" + Uri.encode("{\"url\":\"" + URL + "\"}")));
        Activity splash = start(SplashActivity.class, next(start(SelectURLActivity.class, sms).get())).get();
        splashShown();
        // The link's page is started first and MainActivity after it, both from the splash.
        assertEquals(URL, opened(splash, LoanWebViewActivity.class).getStringExtra("url"));
        opened(splash, MainActivity.class);
        // A second splash with no intent goes only to MainActivity, showing that the SMS data is
        // used once.
        Activity again = start(SplashActivity.class, null).get();
        splashShown();
        opened(again, MainActivity.class);
        assertNull(next(again));
    }

    @Test
    public void loginRefusesBlankAndWrongPasswordsAndKeepsALogin() throws Exception {
        // Failure reply: a non-zero code with a message, which the page must show as its toast.
        replies.put("login", "{\"code\":-1,\"message\":\"手机号或密码错误\"}");
        Activity login = start(LoginActivity.class, new Intent().putExtra("tag", "张三").putExtra("phone", "13800138000")).get();
        clickShows(login, R.id.btn_login, "请输入密码");
        // The blank-password check happens before any request, so the log is still empty.
        assertTrue(requests.isEmpty());
        enter(login, R.id.et_password, "bad");
        clickShows(login, R.id.btn_login, "手机号或密码错误");
        // The form body is URL-decoded by the dispatcher, so the plain values can be matched.
        assertTrue(requested("login", "phone=13800138000", "password=bad"));
        assertFalse(UserCenter.instance().getLoginStatus());

        replies.put("login", "{\"code\":0,\"data\":{\"real_name\":\"张三\"}}");
        // Registered only around the successful click, so refreshType records the event from that
        // login.
        EventBus.getDefault().register(this);
        login.findViewById(R.id.btn_login).performClick();
        // finish() runs at the end of onSuccess, so isFinishing shows that the callback completed.
        await(login::isFinishing);
        EventBus.getDefault().unregister(this);
        assertTrue(UserCenter.instance().getLoginStatus() && refreshType == 0);
        assertEquals("张三 13800138000", SPApi.user().getLoginRealName() + " " + SPApi.user().getLoginUserName());
    }

    @Test
    public void registerPhoneTakesOnlyAMobileNumber() throws Exception {
        Activity page = start(RegisterPhoneActivity.class, null).get();
        enter(page, R.id.et_phone, "12345");
        // 12345 fails isMobileNO, so the toast shows and no activity is started.
        clickShows(page, R.id.btn_next, "请输入正确的手机号");
        assertTrue(next(page) == null);
        enter(page, R.id.et_phone, "13912345678");
        page.findViewById(R.id.btn_next).performClick();
        assertEquals("139****5678", opened(page, LoginActivity.class).getStringExtra("tag"));
        // The number is stored before LoginActivity is started.
        assertEquals("13912345678", SPApi.user().getLoginUserName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void emergencyContactRefusesBadInputAndIsSent() throws Exception {
        // Success reply whose message the page is expected to show as a toast.
        replies.put("save-emergency-contact", "{\"code\":0,\"message\":\"保存成功\"}");
        Activity page = start(AuthEmergencyContactActivity.class, null).get();
        enter(page, R.id.et_mobile, "13912345678");
        // The name is checked before the number: with only a mobile entered, the page asks for the
        // name.
        clickShows(page, R.id.btn_submit, "请输入紧急联系人姓名");
        enter(page, R.id.et_name, "李四");
        enter(page, R.id.et_mobile, "1391234");
        // A 7-digit mobile is rejected, and neither failed check sent a request.
        clickShows(page, R.id.btn_submit, "请输入正确的手机号");
        assertTrue(requests.isEmpty());
        enter(page, R.id.et_mobile, "13912345678");
        clickShows(page, R.id.btn_submit, "保存成功");
        assertTrue(page.isFinishing());
        // Name and mobile arrive form-encoded in the save request.
        assertTrue(requested("save-emergency-contact", "name=李四", "mobile=13912345678"));
    }
}
