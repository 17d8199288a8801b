/*
 * Builds a ResultInfo from a server reply: the string overload parses JSON and delegates to the
 * object overload, which copies the code and data's message.
 */
package com.example.shopsuzhouseller.model.pcenter.parser;

import com.example.shopsuzhouseller.util.wz_LogUtil;
import com.hylappbase.base.parser.inferface.IParser;
import com.hylappbase.base.utils.AppLog;
import com.hylappbase.bean.ResultInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class yzmParser implements IParser {

    @Override
    public Object fromJson(JSONObject obj) {
        ResultInfo info = new ResultInfo();
        int resultCode = obj.optInt("code");
        wz_LogUtil.i(loginParser.class, "code = " + resultCode);
        info.setmCode(resultCode);
        JSONObject mdata = obj.optJSONObject("data");
        // Both branches read data's message, so success and error codes fill it alike; with no
        // data object it stays unset.
        if (resultCode == 200) {
            if (mdata != null)
                info.setmMessage(mdata.optString("message"));
        } else if (mdata != null)
            info.setmMessage(mdata.optString("message"));

        return info;
    }

    @Override
    public Object fromJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            return fromJson(obj);
        } catch (JSONException e) {
            AppLog.Logd("Fly", "JSONException" + e.getMessage());
        }
        // Malformed JSON is logged and yields null, not a ResultInfo.
        return null;
    }
}
