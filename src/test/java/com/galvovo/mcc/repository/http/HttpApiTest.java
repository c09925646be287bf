/*
 * Checks HttpApi's requests and callbacks against the mock web server that AppTestBase provides.
 * Each test stores a canned reply body under an endpoint name in replies, fires a request, then
 * uses await until the callback counter reaches the expected value. The fields data, error and
 * calls are written by the one callback built in getTabbarList. Several requests in one test
 * therefore add up in calls and overwrite error. The tests cover success on code 0, three kinds of
 * failure, a bean posted as form fields, and cancellation by tag.
 */
package com.galvovo.mcc.repository.http;

import static org.junit.Assert.*;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.AppTestBase;
import com.galvovo.mcc.repository.http.entity.app.TabBarListResponseBean;
import com.galvovo.mcc.repository.http.entity.loan.ConfirmLoanBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.util.ConfigUtil;
import com.wzdai.xybt.data.shumei.ShuMeiConfig;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;

public class HttpApiTest extends AppTestBase {
    private TabBarListResponseBean data;
    private HttpError error;
    /**
     * Counts callbacks of either kind; each await waits for a specific count, so every finished
     * request must raise it by exactly one.
     */
    private int calls;

    /**
     * Sends tab-bar-list with an empty BaseRequestBean; the tag is what HttpApi.cancelRequest
     * later matches, as in cancelledRequestCallsNothingBack.
     */
    private void getTabbarList(Object tag) {
        HttpApi.app().getTabbarList(tag, new BaseRequestBean(), new HttpCallback<TabBarListResponseBean>() {
            @Override
            public void onSuccess(int code, String message, TabBarListResponseBean bean) {
                calls++;
                data = bean;
            }

            @Override
            public void onFailed(HttpError httpError) {
                calls++;
                error = httpError;
            }
        });
    }

    @Test
    public void codeZeroParsesDataAndSendsCommonParameters() throws Exception {
        // Code 0 counts as success, so the data object is parsed into TabBarListResponseBean and
        // onSuccess runs.
        replies.put("tab-bar-list", "{\"code\":0,\"message\":\"ok\",\"data\":{\"item\":[{\"title\":\"借\"}]}}");
        getTabbarList(this);
        await(() -> calls == 1);
        assertEquals("借", data.getItem().get(0).getTitle());
        RecordedRequest request = server.takeRequest();
        // The request must be a POST to the configured host and path, with appVersion, channel,
        // clientType and deviceId added as query parameters; deviceId only has to be word
        // characters.
        assertTrue(request.getRequestLine().matches("POST "
                + "http://www.purse-app.example/credit/web/credit-app/tab-bar-list"
                + "\\?appVersion=2.4.5.3&channel=official&clientType=android&deviceId=\\w+ HTTP/1.1"));
        assertTrue(request.getHeader("User-Agent").startsWith("sdhb/2.4.5.3 (Android "));
    }

    @Test
    public void otherCodeBadReplyAndNoConnectionFail() throws Exception {
        // A nonzero code fails even though the JSON parses, and the server's message becomes the
        // error message.
        replies.put("tab-bar-list", "{\"code\":-1,\"message\":\"维护中\",\"data\":null}");
        getTabbarList(this);
        await(() -> calls == 1);
        assertEquals("维护中", error.getErrMessage());

        // A body that is not JSON fails with no error message but with a detail text.
        replies.put("tab-bar-list", "<html>busy</html>");
        getTabbarList(this);
        await(() -> calls == 2);
        assertNull(error.getErrMessage());
        assertNotNull(error.getDetailMessage());

        // With the server down, the failure detail carries the exception text; data is still null
        // because no request in this test succeeded.
        server.shutdown();
        getTabbarList(this);
        await(() -> calls == 3);
        assertNull(error.getErrMessage());
        assertTrue(error.getDetailMessage(), error.getDetailMessage().contains("Exception"));
        assertNull(data);
    }

    @Test
    public void confirmLoanBeanIsPostedWithTheDeviceId() throws Exception {
        ConfirmLoanBean bean = new ConfirmLoanBean();
        bean.setMoney("1000");
        // Posts the bean directly through HttpApiBase with a null callback, then waits until
        // requested confirms money and the ShuMei device id as smId.
        HttpApiBase.getHttp().post(ConfigUtil.getApiUrl("confirm-loan"), this, bean, Object.class, null);
        await(() -> requested("confirm-loan", "money=1000", "smId=" + ShuMeiConfig.getDeviceId()));
    }

    @Test
    public void cancelledRequestCallsNothingBack() throws Exception {
        replies.put("tab-bar-list", "{\"code\":0,\"data\":{}}");
        // The server holds the reply for 500 ms, so the cancel below lands while the response is
        // still pending.
        delayMillis = 500;
        getTabbarList("page");
        // Waiting until the server has the request makes sure the cancel happens after sending,
        // not before it.
        server.takeRequest();
        HttpApi.cancelRequest("page");
        // Sleeping 800 ms outlasts the 500 ms delay; idle then runs before the check that neither
        // callback fired.
        Thread.sleep(800);
        idle();
        assertEquals(0, calls);
    }
}
