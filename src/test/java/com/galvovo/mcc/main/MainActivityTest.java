/*
 * Tests MainActivity over AppTestBase: the landing tab, the tab bar built from the tab-bar-list
 * reply and its fallbacks, and login gating of tabs. They also cover EventBus-driven refresh and
 * tab changes, update dialogs, what a resume opens, and the back key, keyboard and activity-result
 * paths. Each test starts MainActivity with the "special" extra set to "1". It stubs replies per
 * path segment and reads the visible fragment's tag and the tab state straight from MainActivity's
 * fields.
 */
package com.galvovo.mcc.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.StateSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.bairong.mobile.BrAgent;
import com.galvovo.mcc.AppTestBase;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.emergency_contact.AuthEmergencyContactActivity;
import com.galvovo.mcc.common.webview.LoanWebViewActivity;
import com.galvovo.mcc.events.ChangeTabMainEvent;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.repository.http.entity.app.UpdateBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.init.LoginActivity;
import com.galvovo.mcc.ucenter.init.RegisterPhoneActivity;
import com.galvovo.utils.ConvertUtil;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {
    /**
     * Update JSON used both from the store and in an event. Its ard_url is what the dialog's
     * positive button opens.
     */
    private static final String UPDATE = "{\"new_version\":\"9.0\",\"has_upgrade\":1,\"ard_url\":\"http://a.example/mcc.apk\"}";
    /**
     * One tab-bar item with %s as the title. tabBar joins four copies titled A to D, all with the
     * same colours and image URLs.
     */
    private static final String ITEM = "{\"title\":\"%s\",\"span_color\":\"#111111\",\"sel_span_color\":\"#EE0000\","
            + "\"image\":\"http://i/a.png\",\"sel_image\":\"http://i/b.png\",\"red_image\":\"http://i/c.png\"}";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Counts FragmentRefreshEvents received while this instance is registered.
     */
    private int refreshes;

    private void start() {
        // The controller is kept so that tests can cycle pause and resume on the same activity.
        controller = start(MainActivity.class, new Intent().putExtra("special", "1"));
        main = controller.get();
    }

    /**
     * is_show true leaves rb_discover visible and false hides it, as the two tab-bar tests check.
     */
    private void tabBar(boolean show) {
        replies.put("tab-bar-list", "{\"code\":0,\"data\":{\"is_show\":" + show + ",\"item\":[" + String.format(ITEM, "A") + ","
                + String.format(ITEM, "B") + "," + String.format(ITEM, "C") + "," + String.format(ITEM, "D") + "]}}");
    }

    /**
     * Tag of the first visible fragment, or null if none. The tags Lend, RentLend, Disvocer and
     * Account stand for the four tabs.
     */
    private String page() {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) return page.getTag();
        }
        return null;
    }

    private static int icon(RadioButton tab) {
        Drawable drawable = tab.getCompoundDrawables()[1];
        // With an empty state the drawable shows its unchecked image. The resource id it was
        // created from identifies that image.
        drawable.setState(StateSet.NOTHING);
        return shadowOf(drawable.getCurrent()).getCreatedFromResId();
    }

    private void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void onEventMainThread(FragmentRefreshEvent event) {
        refreshes++;
    }

    @Test
    public void opensOnLendRegistersAndShowsThePopup() throws Exception {
        SPApi.config().setBairongCid("3000812");
        replies.put("new-window", "{\"code\":0,\"data\":{\"img_url\":\"http://i.example/p.png\",\"jump_url\":\"http://a.example/p.html\"}}");
        start();
        // With no tab-bar reply the activity still opens on Lend with that tab checked, and has
        // registered itself on EventBus.
        assertTrue("Lend".equals(page()) && main.rb_lend.isChecked() && EventBus.getDefault().isRegistered(main));
        // The cid stored in SPApi.config() reaches BrAgent during start.
        assertEquals("3000812", BrAgent.getCid());
        // The new-window reply shows a popup once its request returns. Clicking the popup's image
        // opens jump_url.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_popup).performClick();
        assertEquals("http://a.example/p.html", opened(main, LoanWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void tabBarFromTheServer() throws Exception {
        tabBar(true);
        start();
        await(() -> main.mdrawables != null);
        // Items A to D land as lend=A, rent_lend=B, discover=D, account=C, so the third item goes
        // to the account tab and the fourth to discover.
        assertEquals("A B D C", main.rb_lend.getText() + " " + main.rb_rent_lend.getText() + " " + main.rb_discover.getText() + " " + main.rb_account.getText());
        assertEquals(View.VISIBLE, main.rb_discover.getVisibility());
        // sel_span_color #EE0000 becomes the checked text colour, read back as 0xFFEE0000 with
        // full alpha.
        assertEquals(0xFFEE0000, main.rb_lend.getTextColors().getColorForState(new int[]{android.R.attr.state_checked}, 0));
        // The top drawables' current images are the very objects in mdrawables: index 1 for lend
        // and index 4 for account.
        assertSame(main.mdrawables[1], main.rb_lend.getCompoundDrawables()[1].getCurrent());
        assertSame(main.mdrawables[4], main.rb_account.getCompoundDrawables()[1].getCurrent());
    }

    @Test
    public void tabBarFallbacksAndTheRedDotDropped() throws Exception {
        tabBar(false);
        // Image requests now get 404, so the tab icons come from bundled drawables.
        images = false;
        SPApi.config().setShowMyhotDot(true);
        UserCenter.instance().setLoginStatus(true);
        start();
        // With the dot enabled and a login, the account tab shows the red-dot icon.
        await(() -> icon(main.rb_account) == R.drawable.menu_4_redpot);
        assertEquals(View.GONE, main.rb_discover.getVisibility());
        main.rb_account.performClick();
        assertEquals("Account", page());
        // After the click the stored click flag reads false and the icon is back to normal.
        assertFalse(SPApi.config().getClickMyhotDot());
        assertEquals(R.drawable.menu_4_normal, icon(main.rb_account));
        // The tracking request carries group and button name and arrives asynchronously, hence the
        // await.
        await(() -> requested("buried-point", "group=loan", "name=底部我的按钮"));
    }

    @Test
    public void tabsSwitchOrAskForLogin() {
        start();
        main.rb_discover.performClick();
        // Logged out, the discover tab opens without a login.
        assertEquals("Disvocer", page());
        main.rb_rent_lend.performClick();
        opened(main, RegisterPhoneActivity.class);
        // The gated rent_lend tab starts RegisterPhoneActivity, and the checked tab stays on
        // discover.
        assertTrue(main.rb_discover.isChecked());

        SPApi.user().setLoginUserName("13812345678");
        // After each stored change a pause and resume cycle comes before the next click.
        controller.pause().resume();
        main.rb_account.performClick();
        Intent login = opened(main, LoginActivity.class);
        // With a stored user name, a gated tab opens LoginActivity with the masked number as tag
        // and the plain number as phone.
        assertEquals("138****5678 13812345678", login.getStringExtra("tag") + " " + login.getStringExtra("phone"));
        SPApi.user().setLoginRealName("张三");
        controller.pause().resume();
        main.rb_rent_lend.performClick();
        // Once a real name is stored, it replaces the masked number as the tag.
        assertEquals("张三", opened(main, LoginActivity.class).getStringExtra("tag"));

        UserCenter.instance().setLoginStatus(true);
        controller.pause().resume();
        main.rb_rent_lend.performClick();
        // Logged in, rent_lend opens its own page instead of a sign-in screen.
        assertEquals("RentLend", page());
    }

    @Test
    public void refreshAndChangeTabEvents() {
        start();
        EventBus.getDefault().register(this);
        UserCenter.instance().setLoginStatus(true);
        post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.RentLend));
        // ChangeTabMainEvent switches the page directly.
        assertEquals("RentLend", page());
        main.toTabIndex = FragmentFactory.FragmentStatus.Account;
        post(new RefreshUIEvent(0));
        // RefreshUIEvent(0) goes to the tab set in toTabIndex and checks its button.
        assertTrue("Account".equals(page()) && main.rb_account.isChecked());
        post(new RefreshUIEvent(2));
        assertEquals("Account", page());
        post(new RefreshUIEvent(1));
        // Type 2 keeps the current page, while type 1 returns to Lend.
        assertEquals("Lend", page());
        // Three FragmentRefreshEvents arrived over these four posts, and none of them started an
        // activity.
        assertEquals(3, refreshes);
        assertNull(next(main));
        post(new RefreshUIEvent(0, 6));
        // The two-argument RefreshUIEvent(0, 6) starts the emergency-contact page.
        opened(main, AuthEmergencyContactActivity.class);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void updateDialogFromStoreAndEvent() {
        SPApi.config().setUpdateBean(UPDATE);
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Showing the stored update clears it, so the same bean does not trigger a second dialog.
        assertEquals("", SPApi.config().getUpdateBean());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs main-looper work posted by the click before the started intent is read.
        idle();
        Intent download = next(main);
        // The positive button opens ard_url with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " http://a.example/mcc.apk", download.getAction() + " " + download.getDataString());
        dialog.dismiss();

        post(new FragmentRefreshEvent(0).setUpdateBean(ConvertUtil.toObject(UPDATE, UpdateBean.class)));
        // An update bean carried by FragmentRefreshEvent opens a second dialog, separate from the
        // dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resumeReloadsAndOpensPushedUrlAndContactPageOnce() {
        // Static field, so it can be set before the activity exists.
        MainActivity.isShowAuthEmergencyContact = true;
        SPApi.app().setXgPushUrl("http://www.purse-app.example/push.html");
        SPApi.app().setLoadConfig(true);
        EventBus.getDefault().register(this);
        start();
        EventBus.getDefault().unregister(this);
        // On the first resume the loaded-config flag leads to one FragmentRefreshEvent and is then
        // cleared.
        assertTrue(refreshes == 1 && !SPApi.app().isLoadConfig() && "Lend".equals(page()));
        assertEquals("http://www.purse-app.example/push.html", opened(main, LoanWebViewActivity.class).getStringExtra("url"));
        // The pushed URL opens first, then the emergency-contact page.
        opened(main, AuthEmergencyContactActivity.class);
        controller.pause().resume();
        // A later resume starts nothing, so both openings happen once.
        assertNull(next(main));
    }

    @Test
    public void backKeyboardAndActivityResult() {
        start();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A first back press only shows the press-again toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        View keyboardLayout = main.findViewById(R.id.keyboardLayout);
        keyboardLayout.layout(0, 0, 480, 800);
        // Shrinking from 800 to 400 px is well beyond 100 dp, so the keyboard counts as shown and
        // the radio group and divider are hidden.
        keyboardLayout.layout(0, 0, 480, 400);
        assertEquals(View.GONE, main.radioGroup.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.line).getVisibility());
        keyboardLayout.layout(0, 0, 480, 800);
        // Growing back to 800 counts as the keyboard hiding and brings the radio group back.
        assertEquals(View.VISIBLE, main.radioGroup.getVisibility());

        main.onActivityResult(7, 0, null);
        // The activity result is passed on to UMShareAPI, which reports request code 7.
        assertEquals(7, UMShareAPI.get(main).getLastRequestCode());
    }
}
