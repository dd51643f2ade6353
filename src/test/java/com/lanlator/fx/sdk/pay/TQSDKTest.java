package com.lanlator.fx.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.lanlator.fx.sdk.pay.listener.InitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TQSDKTest {
    @Test
    public void initReadsManifest() {
        Context context = RuntimeEnvironment.getApplication();
        final String[] got = new String[1];
        TQSDK.getInstance().init(context, new InitCallback() {
            public void onSuccess(Object result) { got[0] = "ok"; }
            public void onFailure(int code, String msg) { got[0] = code + msg; }
        });
        assertEquals("ok", got[0]);
        assertEquals("tq10001", TQSDK.getInstance().getTqAppId());
    }
}
