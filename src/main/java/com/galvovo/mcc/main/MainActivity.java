/*
 * Hosts the app's bottom-tab shell. It registers for EventBus events, shows the Lend tab first,
 * then fetches tab titles, colors and icon URLs from the server and builds state-based text colors
 * and icons from them. Tab clicks go through changeListener, which records analytics, sends the
 * user to login or register for RentLend and Account when logged out, and calls changeTab.
 * changeTab swaps the fragment through FragmentFactory only when the status differs from oldState.
 * onResume consumes one-shot work stored in shared preferences, and RefreshUIEvent and
 * ChangeTabMainEvent let other screens switch tabs or trigger fragment refreshes.
 */
package com.galvovo.mcc.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bairong.mobile.BrAgent;
import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.emergency_contact.AuthEmergencyContactActivity;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.base.MyBaseActivity;
import com.galvovo.mcc.common.router.VRRequest;
import com.galvovo.mcc.common.webview.LoanWebViewActivity;
import com.galvovo.mcc.common.webview.bean.WebViewJSBean;
import com.galvovo.mcc.events.ChangeTabMainEvent;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.events.UIBaseEvent;
import com.galvovo.mcc.main.advertisement.IndexActivityFun;
import com.galvovo.mcc.main.tab.TabBarImageLoader;
import com.galvovo.mcc.main.update.UploadApkDialog;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.TabBarListResponseBean;
import com.galvovo.mcc.repository.http.entity.app.UpdateBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.init.LoginActivity;
import com.galvovo.mcc.ucenter.init.RegisterPhoneActivity;
import com.galvovo.mcc.ui.keyboard.KeyboardLinearLayout;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.galvovo.utils.ViewUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.xybt.common.ui.MyRadioButton;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MainActivity extends MyBaseActivity {
    FrameLayout container;
    public RadioGroup radioGroup;
    View line;
    private PopupWindow bouncedWindow;
    private FragmentFactory.FragmentStatus savedStatus = FragmentFactory.FragmentStatus.None;
    /**
     * Tab last chosen through changeListener. A code-0 RefreshUIEvent switches back to it when the
     * shown fragment differs. Login-guarded tabs set it only when the user is logged in.
     */
    public FragmentFactory.FragmentStatus toTabIndex = FragmentFactory.FragmentStatus.None;
    /**
     * Id of the button whose tab was last actually shown. toLogin re-checks this button, so a
     * refused click does not leave the guarded tab's button selected.
     */
    public int oldCheckId = R.id.rb_lend;

    /**
     * Read and reset in onResume. The emergency contact screen opens only while this is true and
     * the current intent carries a non-blank "special" extra. It is then set to false so the
     * screen opens once.
     */
    public static boolean isShowAuthEmergencyContact = false;

    private IndexActivityFun indexActivityFun;

    public MyRadioButton rb_lend;
    public MyRadioButton rb_rent_lend;
    public MyRadioButton rb_discover;
    public MyRadioButton rb_account;
    KeyboardLinearLayout keyboardLayout;
    /**
     * Icons from the last successful download, in the URL order built in initTabList. The Account
     * click handler reuses indexes 4 and 5 to drop the red dot. It stays null while no download
     * has succeeded.
     */
    public Drawable[] mdrawables;
    /**
     * Latest tab configuration. The image callback reads is_show from it again after the download
     * finishes.
     */
    private TabBarListResponseBean tabBarListResponseBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be paired with the unregister in onDestroy, otherwise the bus keeps delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);   // 注册EventBus
        registerBR();                           // 注册百融黑盒
        setContentView(R.layout.main_activity);
        keyboardLayout = findViewById(R.id.keyboardLayout);
        container = findViewById(R.id.container);
        line = findViewById(R.id.line);
        radioGroup = findViewById(R.id.group);

        ((RadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Lend))).setChecked(true);
        // oldState starts as None, so this first call always installs the Lend fragment.
        changeTab(FragmentFactory.FragmentStatus.Lend);

        initTabList();  // 初始化TabBar

        // Loads pop-up data for this screen right after the tabs are set up.
        indexActivityFun = new IndexActivityFun(MainActivity.this);
        indexActivityFun.LoadNewWindowData(); //加载新的弹窗
    }

    /**
     * 创建颜色状态选择器
     *
     * @param normal 默认颜色
     * @param pressed 选择颜色
     * @return 颜色状态选择器
     */
    private ColorStateList createColorStateList(int normal, int pressed) {
        // Each colors entry belongs to the states entry at the same index, and the first state set
        // that the view's state contains wins. For example, an unpressed, unfocused checked tab
        // fails states[0] and states[1], then matches states[2] and gets the pressed color. An
        // unchecked tab falls through to the window-focused or empty set and gets the normal
        // color.
        int[] colors = new int[] { pressed, pressed, pressed, pressed, normal, normal };
        int[][] states = new int[6][];
        states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
        states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
        states[2] = new int[] { android.R.attr.state_checked };
        states[3] = new int[] { android.R.attr.state_focused };
        states[4] = new int[] { android.R.attr.state_window_focused };
        // An empty set matches every state, so it must stay last as the fallback. Anything placed
        // after it would never be reached.
        states[5] = new int[] {};
        return new ColorStateList(states, colors);
    }

    /**
     * 构造一个图片状态选择器
     *
     * @param context 上下文
     * @param normal 默认图片
     * @param pressed 按下图片
     * @param focus 选中图片
     * @return 图片状态选择器
     */
    private StateListDrawable addStateDrawable(Context context, Drawable normal, //
                                               Drawable pressed, Drawable focus) {
        // StateListDrawable uses the first added set that the view's state contains, so order
        // decides the icon. Checked comes first, so a selected tab keeps its selected image even
        // while pressed. The empty set is last as the catch-all normal image.
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[] { android.R.attr.state_checked }, focus);
        sd.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focus);
        sd.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
        sd.addState(new int[] { android.R.attr.state_focused }, focus);
        sd.addState(new int[] { android.R.attr.state_pressed }, pressed);
        sd.addState(new int[] { android.R.attr.state_enabled }, normal);
        sd.addState(new int[] {}, normal);
        return sd;
    }

    /**
     * 初始化底部Tab
     */
    private void initTabList() {
        rb_lend = findViewById(R.id.rb_lend);
        rb_rent_lend = findViewById(R.id.rb_rent_lend);
        rb_account = findViewById(R.id.rb_account);
        rb_discover = findViewById(R.id.rb_discover);

        // Read once before the request and captured by the callbacks. A preference change while
        // the request or download is running is not seen by them.
        final boolean isShowRedDot = SPApi.config().getShowMyhotDot();
        final boolean isClickRedDot = SPApi.config().getClickMyhotDot();

        // Asynchronous request: until a callback runs, the tabs keep whatever text and icons they
        // already have.
        HttpApi.app().getTabbarList(this, new BaseRequestBean(), new HttpCallback<TabBarListResponseBean>() {
            @Override
            public void onSuccess(int code, String message, TabBarListResponseBean data) {
                MainActivity.this.tabBarListResponseBean = data;

                // Items are taken by position: 0 is Lend, 1 is RentLend, 2 is Account, and 3 is
                // Discover, which is used only when it is shown.
                List<TabBarListResponseBean.ItemBean> itemBeans = MainActivity.this.tabBarListResponseBean.getItem();
                TabBarListResponseBean.ItemBean lendItemBean = itemBeans.get(0);
                TabBarListResponseBean.ItemBean rentItemBean = itemBeans.get(1);
                TabBarListResponseBean.ItemBean accountItemBean = itemBeans.get(2);
                TabBarListResponseBean.ItemBean discoverItemBean = null;

                // 1：加载文字
                MainActivity.this.rb_lend.setText(lendItemBean.getTitle());
                // The server color strings go through Color.parseColor, so they must be in a form
                // it accepts, such as "#RRGGBB". span_color gives the normal color and
                // sel_span_color the selected one.
                MainActivity.this.rb_lend.setTextColor(createColorStateList(Color.parseColor(lendItemBean.getSpan_color()),
                        Color.parseColor(lendItemBean.getSel_span_color())));

                MainActivity.this.rb_rent_lend.setText(rentItemBean.getTitle());
                MainActivity.this.rb_rent_lend.setTextColor(createColorStateList(Color.parseColor(rentItemBean.getSpan_color()),
                        Color.parseColor(rentItemBean.getSel_span_color())));

                MainActivity.this.rb_account.setText(accountItemBean.getTitle());
                MainActivity.this.rb_account.setTextColor(createColorStateList(Color.parseColor(accountItemBean.getSpan_color()),
                        Color.parseColor(accountItemBean.getSel_span_color())));

                // Discover appears only when is_show is true and a fourth item exists. Otherwise
                // it is set to GONE, so the group lays out three tabs.
                if (MainActivity.this.tabBarListResponseBean.is_show() && itemBeans.size() > 3) {
                    discoverItemBean = itemBeans.get(3);
                    MainActivity.this.rb_discover.setText(discoverItemBean.getTitle());
                    MainActivity.this.rb_discover.setTextColor(createColorStateList(Color.parseColor(discoverItemBean.getSpan_color()),
                            Color.parseColor(discoverItemBean.getSel_span_color())));
                    MainActivity.this.rb_discover.setVisibility(View.VISIBLE);
                } else {
                    MainActivity.this.rb_discover.setVisibility(View.GONE);
                }

                // 2：加载图片
                MainActivity.this.tabBarListResponseBean.getBg_color();

                // The URL order fixes the drawable indexes. 0–1 are Lend normal/selected, 2–3 are
                // RentLend, 4–5 are Account, 6 is the Account red-dot icon, and 7–8 are Discover.
                // That gives nine URLs with Discover and seven without.
                String[] urls;
                if (MainActivity.this.tabBarListResponseBean.is_show() && discoverItemBean != null) {
                    urls = new String[]{lendItemBean.getImage(), lendItemBean.getSel_image(), //
                            rentItemBean.getImage(), rentItemBean.getSel_image(), //
                            accountItemBean.getImage(), accountItemBean.getSel_image(), //
                            accountItemBean.getRed_image(), discoverItemBean.getImage(), //
                            discoverItemBean.getSel_image()};
                } else {
                    urls = new String[]{lendItemBean.getImage(), lendItemBean.getSel_image(), //
                            rentItemBean.getImage(), rentItemBean.getSel_image(), //
                            accountItemBean.getImage(), accountItemBean.getSel_image(), //
                            accountItemBean.getRed_image()};
                }

                // Each tab uses its normal image for the unchecked state and its selected image
                // for both pressed and checked. The drawables.length > 8 check sets the Discover
                // icon only when all nine images came back.
                TabBarImageLoader.loadImageFromInet(urls, new TabBarImageLoader.LoadImageCallBack() {
                    @Override
                    public void onSuccess(Drawable[] drawables) {
                        // The Account normal icon is the red-dot image (index 6) only when the dot
                        // is enabled, the click flag is still true and the user is logged in.
                        // Otherwise it is index 4.
                        mdrawables = drawables;
                        // 借款
                        ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Lend)))
                                .setTopDrawable(addStateDrawable(context, drawables[0], drawables[1], drawables[1]));
                        // 还款
                        ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.RentLend)))
                                .setTopDrawable(addStateDrawable(context, drawables[2], drawables[3], drawables[3]));

                        // 发现（仅在加载了发现图片时）
                        if (MainActivity.this.tabBarListResponseBean.is_show() && drawables.length > 8) {
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Disvocer)))
                                    .setTopDrawable(addStateDrawable(context, drawables[7], drawables[8], drawables[8]));
                        }

                        // 我的-Tab-默认/选中/有红点展示
                        if(isShowRedDot && isClickRedDot && UserCenter.instance().getLoginStatus()) {
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Account)))
                                    .setTopDrawable(addStateDrawable(context, drawables[6], drawables[5], drawables[5]));
                        }else{
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Account)))
                                    .setTopDrawable(addStateDrawable(context, drawables[4], drawables[5], drawables[5]));
                        }
                    }

                    // On download failure only the Account icon is replaced, using a local
                    // selector with or without the red dot. The other tabs are left unchanged.
                    @Override
                    public void onFailure() {
                        if(isShowRedDot && isClickRedDot && UserCenter.instance().getLoginStatus()) {
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Account)))
                                    .setTopDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selector_menu_4_redpot));
                        }else{
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Account)))
                                    .setTopDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selector_menu_4));
                        }
                    }
                });
            }

            @Override
            public void onFailed(HttpError error) {
                // Falls back from the error message to the detail message, then to a fixed text,
                // so Log.v never gets null. The failure is only logged.
                String message = error.getErrMessage();
                if (message == null) {
                    message = error.getDetailMessage();
                }
                if (message == null) {
                    message = " error message is null...";
                }
                Log.v("getTabbarList failed", message);
            }
        });
    }

    /**
     * 注册百融黑盒
     */
    private void registerBR() {
        // Initializes the SDK with the client id kept in config preferences. It runs before
        // setContentView in initView.
        BrAgent.setPermissionRequestCode(10);
        BrAgent.brInit(this, SPApi.config().getBairongCid());
    }

    private void updateVersion(UpdateBean bean) {
        // A dialog appears only when compareAppVersion on the installed and offered versions
        // returns true, has_upgrade is 1, and ard_url is an http or https URL. Otherwise the bean
        // is dropped silently.
        if (StringUtil.compareAppVersion(ViewUtil.getAppVersion(this), bean.getNew_version()) && bean.getHas_upgrade() == 1) {
            if (URLUtil.isNetworkUrl(bean.getArd_url())) {
                UploadApkDialog dialog = new UploadApkDialog(this, bean);
                dialog.show();
            }
        }
    }

    @Override
    public void initListener() {
        keyboardLayout.setOnkbdStateListener(new KeyboardLinearLayout.onKybdsChangeListener() {
            @Override
            public void onSoftKeyboardShown(boolean showing, int keyboardHeight) {
            }

            @Override
            public void onKeyBoardStateChange(int keyBoardState) {
                // -3：键盘弹出，隐藏底部Tab；-2：键盘收起，显示底部Tab
                if (-3 == keyBoardState) {
                    // Code -3 hides the tabs and divider and gives the container zero height with
                    // weight 1, so it takes the freed space. Code -2 only makes the tabs visible
                    // again, and the container keeps these layout params.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    params.weight = 1;
                    container.setLayoutParams(params);
                    radioGroup.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else if (-2 == keyBoardState) {
                    radioGroup.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }

            }

        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存任何状态
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so the onResume that follows checks the new intent's
        // "special" extra when this activity is reused.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != getIntent() && !StringUtil.isBlank(getIntent().getStringExtra("special")) && isShowAuthEmergencyContact) {
            Intent intent = new Intent(this, AuthEmergencyContactActivity.class);
            startActivity(intent);
            isShowAuthEmergencyContact = false;
        }
        // Re-attached on every resume because toLogin removes the listener before leaving for the
        // login screen.
        radioGroup.setOnCheckedChangeListener(changeListener);
        // One-shot flag: the reload event is posted once and the flag is cleared straight away.
        if (SPApi.app().isLoadConfig()) {
            // 重新加载配置
            EventBus.getDefault().post(new RefreshUIEvent(0));
            SPApi.app().setLoadConfig(false);
        }

        // The pending update is stored as a JSON string. It is parsed, offered, then cleared, so
        // the dialog is not shown again on the next resume.
        String update_msg = SPApi.config().getUpdateBean();
        if (!StringUtil.isBlank(update_msg)) {
            UpdateBean updateBean = ConvertUtil.toObject(update_msg, UpdateBean.class);
            updateVersion(updateBean);
            SPApi.config().setUpdateBean(null);
        }

        // A pending push URL is opened in the web view only when ConfigUtil accepts it. It is then
        // cleared to an empty string so it opens once.
        if (ConfigUtil.isServiceUrl(SPApi.app().getXgPushUrl())) {
            Intent intent = new Intent(this, LoanWebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", SPApi.app().getXgPushUrl());
            startActivity(intent);
            SPApi.app().setXgPushUrl("");
        }
    }

    RadioGroup.OnCheckedChangeListener changeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                // 底部借款按钮
                case R.id.rb_lend:
                    // 埋点：借款
                    boolean isNowLendBtn = SPApi.app().getNowLendBtnPoint();
                    // One-time skip: when the flag is set, this Lend click is not counted and the
                    // flag is reset. The next click is counted again.
                    if(!isNowLendBtn){
                        BuriedPointCount.loan.buriedPoint("底部借款按钮");
                    }else{
                        SPApi.app().setNowLendBtnPoint(false);
                    }
                    toTabIndex = FragmentFactory.FragmentStatus.Lend;
                    changeTab(FragmentFactory.FragmentStatus.Lend);
                    oldCheckId = R.id.rb_lend;
                    break;
                // 底部还款按钮
                case R.id.rb_rent_lend:
                    BuriedPointCount.loan.buriedPoint("底部还款按钮");
                    // RentLend needs a login. When logged out, toLogin restores the previous
                    // button, and toTabIndex and oldCheckId stay unchanged.
                    if (UserCenter.instance().getLoginStatus()) {
                        toTabIndex = FragmentFactory.FragmentStatus.RentLend;
                        changeTab(FragmentFactory.FragmentStatus.RentLend);
                        oldCheckId = R.id.rb_rent_lend;
                    } else {
                        toLogin();
                    }
                    break;
                // 底部发现按钮
                case R.id.rb_discover:
                    // 埋点：发现
                    BuriedPointCount.loan.buriedPoint("底部发现按钮");
                    toTabIndex = FragmentFactory.FragmentStatus.Disvocer;
                    changeTab(FragmentFactory.FragmentStatus.Disvocer);
                    oldCheckId = R.id.rb_discover;
                    break;
                // 底部我的按钮
                case R.id.rb_account:
                    // 埋点：帐户
                    BuriedPointCount.loan.buriedPoint("底部我的按钮");
                    if (UserCenter.instance().getLoginStatus()) {
                        toTabIndex = FragmentFactory.FragmentStatus.Account;
                        changeTab(FragmentFactory.FragmentStatus.Account);
                        // After a logged-in Account click the click flag is cleared, so the next
                        // icon build in initTabList uses the plain Account icon instead of the
                        // red-dot one.
                        oldCheckId = R.id.rb_account;
                        // 记录：我的-按钮-已点
                        SPApi.config().setClickMyhotDot(false);
                        // mdrawables is null when no download has succeeded yet, so the local
                        // selector stands in. Indexes 4 and 5 are the plain and selected Account
                        // images.
                        if(null != mdrawables && mdrawables.length > 0) {
                            // 无红点的默认图标
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Account)))
                                    .setTopDrawable(addStateDrawable(context, mdrawables[4], mdrawables[5], mdrawables[5]));
                        }else{
                            // 无数据时加载默认本地图标
                            ((MyRadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Account)))
                                    .setTopDrawable(MainActivity.this.getResources().getDrawable(R.drawable.selector_menu_4));
                        }
                    } else {
                        toLogin();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Status of the fragment currently shown. It starts as None, so the first changeTab always
     * switches.
     */
    private FragmentFactory.FragmentStatus oldState = FragmentFactory.FragmentStatus.None;

    private void toLogin() {
        // The listener is detached first so that re-checking the old button does not re-enter
        // changeListener and run its analytics or tab logic again.
        radioGroup.setOnCheckedChangeListener(null);
        RadioButton rb = findViewById(oldCheckId);
        rb.setChecked(true);
        String rName = SPApi.user().getLoginRealName();
        String uName = SPApi.user().getLoginUserName();
        // A blank or non-mobile stored user name goes to registration. Otherwise login opens with
        // the raw number as "phone" and a "tag" that is the stored real name, or
        // StringUtil.changeMobile of the number when no real name is stored.
        if (StringUtil.isBlank(uName) || !StringUtil.isMobileNO(uName)) {
            Intent intent = new Intent(MainActivity.this, RegisterPhoneActivity.class);
            startActivity(intent);
        } else {
            if (!StringUtil.isBlank(rName)) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.putExtra("tag", rName);
                intent.putExtra("phone", uName);
                startActivity(intent);
            } else {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.putExtra("tag", StringUtil.changeMobile(uName));
                intent.putExtra("phone", uName);
                startActivity(intent);
            }
        }
    }

    @Override
    public void loadData() {

    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Zero means no press
     * yet, so the first press always shows the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (bouncedWindow != null && bouncedWindow.isShowing()) {
                bouncedWindow.dismiss();
            } else {
                // Two presses within 2000 ms exit. For example, a press at 10000 shows the hint; a
                // press at 11500 differs by 1500 and exits, while a press at 12500 differs by 2500
                // and only shows the hint again and resets the time.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    showToast("再按一次退出程序");
                    exitTime = System.currentTimeMillis();

                } else {
                    // finish is followed by the analytics kill hook and System.exit, which ends
                    // the whole process rather than just this activity.
                    finish();
                    MobclickAgent.onKillProcess(this);
                    System.exit(0);
                }
            }

        } else {
            // Other keys, and back events that are not ACTION_DOWN, keep the default handling.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        if (bouncedWindow != null && bouncedWindow.isShowing()) {
            bouncedWindow.dismiss();
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * This activity also posts FragmentRefreshEvent itself in the UIBaseEvent handler. Only events
     * that carry an update bean lead to the update check.
     */
    public void onEventMainThread(FragmentRefreshEvent event) {
        if (event.getUpdateBean() != null) {
            updateVersion(event.getUpdateBean());
        }
    }

    public void onEventMainThread(UIBaseEvent event) {
        if (event instanceof RefreshUIEvent) {
            int code = ((RefreshUIEvent) event).getType();
            int isgotoLiftQuota = ((RefreshUIEvent) event).getGotoLiftquota();
            // Code 0 returns to toTabIndex and asks fragments to refresh, and a gotoLiftquota
            // value of 6 also routes a request of type "3". Code 1 forces the Lend tab before
            // refreshing. Code 2 only refreshes. Any other code is ignored.
            if (code == 0) {
                if (toTabIndex != oldState) {
                    changeTab(toTabIndex);
                    ((RadioButton) findViewById(getCheckIdByStatus(toTabIndex))).setChecked(true);
                }

                EventBus.getDefault().post(new FragmentRefreshEvent(code));
                if (isgotoLiftQuota == 6) {
                    WebViewJSBean webViewJSBean = new WebViewJSBean();
                    webViewJSBean.setType(String.valueOf(3));
                    new VRRequest(webViewJSBean).setActivity(activity).router();
                }

            } else if (code == 1) {
                changeTab(FragmentFactory.FragmentStatus.Lend);
                ((RadioButton) findViewById(getCheckIdByStatus(FragmentFactory.FragmentStatus.Lend))).setChecked(true);
                EventBus.getDefault().post(new FragmentRefreshEvent(code));
            } else if (code == 2) {
                EventBus.getDefault().post(new FragmentRefreshEvent(code));
            }
        } else if (event instanceof ChangeTabMainEvent) {
            ((RadioButton) findViewById(getCheckIdByStatus(((ChangeTabMainEvent) event).getTab()))).setChecked(true);
        }
    }

    /**
     * Maps a tab status to its button id. None and any unlisted status fall back to rb_lend.
     */
    public int getCheckIdByStatus(FragmentFactory.FragmentStatus status) {
        int id = R.id.rb_lend;
        switch (status) {
            case Lend:
                id = R.id.rb_lend;
                break;
            case RentLend:
                id = R.id.rb_rent_lend;
                break;
            case Account:
                id = R.id.rb_account;
                break;
            case Disvocer:
                id = R.id.rb_discover;
                break;
            default:
                break;
        }
        return id;
    }

    public void changeTab(FragmentFactory.FragmentStatus status) {
        // The guard keeps a repeated request for the current tab from recreating its fragment.
        // oldState is updated only after the switch and the check.
        if (status != oldState) {
            FragmentFactory.changeFragment(getSupportFragmentManager(), status, R.id.container);
            ((RadioButton) findViewById(getCheckIdByStatus(status))).setChecked(true);
            oldState = status;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the sharing SDK, so its pending share or login callbacks
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
