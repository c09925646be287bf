/*
 * Static entry point to the HTTP layer. init sets up three things in order: the user agent, the
 * request headers (built from a fixed version string and the given channel name), and HttpApiBase.
 * The accessors hand out each endpoint group by returning that class's instance(), so HttpApi
 * itself keeps no state.
 */
package com.galvovo.mcc.repository.http;

import android.content.Context;

import com.galvovo.framework.http.UserAgent;
import com.galvovo.mcc.repository.http.api.App;
import com.galvovo.mcc.repository.http.api.CertificationCenter;
import com.galvovo.mcc.repository.http.api.Coupon;
import com.galvovo.mcc.repository.http.api.Data;
import com.galvovo.mcc.repository.http.api.Info;
import com.galvovo.mcc.repository.http.api.Loan;
import com.galvovo.mcc.repository.http.api.Notice;
import com.galvovo.mcc.repository.http.api.Picture;
import com.galvovo.mcc.repository.http.api.Repay;
import com.galvovo.mcc.repository.http.api.User;
import com.galvovo.mcc.repository.http.param.RequestHeaderHelper;

public class HttpApi {

    /**
     * The order is fixed: UserAgent first, then RequestHeaderHelper, then HttpApiBase with false.
     */
    public static void init(Context context, String channelName) {
//        UserAgent初始化
        UserAgent.newInstance(context, "sdhb");
//        requestHeader初始化
        RequestHeaderHelper.init(context, "2.4.5.3", channelName);
//        得到httpApi
        HttpApiBase.init(context, false);
    }

    /**
     * Delegates directly to HttpApiBase with the same tag object.
     */
    public static void cancelRequest(Object tag) {
        HttpApiBase.cancelRequest(tag);
    }

    /**
     * Resolves baseUrl through the HTTP object that HttpApiBase holds, which is set up by init.
     */
    public static String getUrl(String baseUrl) {
        return HttpApiBase.getHttp().getUrl(baseUrl);
    }

    /**
     * Each accessor below follows this pattern: it returns the group's instance() and keeps
     * nothing in HttpApi.
     */
    public static App app() {
        return App.instance();
    }

    public static Info info() {
        return Info.instance();
    }

    public static Loan loan() {
        return Loan.instance();
    }

    public static Notice notice() {
        return Notice.instance();
    }

    public static Picture picture() {
        return Picture.instance();
    }

    public static User user() {
        return User.instance();
    }

    public static Data data() {
        return Data.instance();
    }

    public static CertificationCenter cc() {
        return CertificationCenter.instance();
    }

    public static Coupon coupon() {
        return Coupon.instance();
    }

    public static Repay repay() {
        return Repay.instance();
    }
}
