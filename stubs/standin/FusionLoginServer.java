package standin;

import com.oblelio.fusionsdk.entity.ApiLoginAccount;
import com.oblelio.fusionsdk.entity.LoginUserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the fusion SDK's login server (a sign-in service that can't be had here), in
 * process: it signs the channel account in as its uid and returns, under "fs_login_exts", a JSON
 * object text built from the account's values.
 */
public class FusionLoginServer {

    /** fs_login_exts text to return once instead of the built one (a test's broken answer), or null. */
    public static String nextExts;

    public static LoginUserInfo login(ApiLoginAccount account, String sdkName) {
        Map<String, Object> vals = new HashMap<>();
        vals.put("fs_sdk_name", sdkName);
        vals.put("fs_login_exts", nextExts != null ? nextExts : new JSONObject(account.getParams()).toString());
        nextExts = null;
        return new LoginUserInfo(account.getUid(), vals);
    }
}
