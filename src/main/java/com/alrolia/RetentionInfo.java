/*
 * Parses the tracker's JSON reply into a retention record and turns it back into query parameters.
 * The fields are read only when retent is 1. Otherwise only json and retent are filled in.
 */
package com.alrolia;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class RetentionInfo implements Serializable {
    private String campId;
    private String cb;
    private String country;
    private int days;
    private String json;
    private int retent;
    private Long time;
    private String tid;

    public static RetentionInfo parse(String str) {
        if (TextUtils.isEmpty(str)) {
            // Empty or null input throws instead of returning null, unlike malformed JSON below.
            throw new RuntimeException("json is empty");
        }
        RetentionInfo retentionInfo;
        try {
            JSONObject jsonObject = new JSONObject(str);
            retentionInfo = new RetentionInfo();
            retentionInfo.json = str;
            // getInt throws JSONException when the key is missing, so a reply without retent, or
            // with retent 1 but missing any mv_ field, gives null.
            retentionInfo.retent = jsonObject.getInt("retent");
            if (retentionInfo.retent == 1) {
                retentionInfo.cb = jsonObject.getString("mv_cb");
                retentionInfo.country = jsonObject.getString("mv_country");
                retentionInfo.tid = jsonObject.getString("mv_tid");
                retentionInfo.time = Long.valueOf(jsonObject.getLong("mv_time"));
                retentionInfo.campId = jsonObject.getString("mv_campid");
                retentionInfo.days = jsonObject.getInt("mv_days");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            retentionInfo = null;
        }
        return retentionInfo;
    }

    public final int getRetent() {
        return this.retent;
    }

    public final String getJson() {
        return this.json;
    }

    public final String getCampId() {
        return this.campId;
    }

    public final int getDays() {
        return this.days;
    }

    /**
     * track calls this only after the stored retent is 1, so the fields read here have been set.
     * Text values are URI-encoded, and the numbers are appended as they are.
     */
    public final String toQuery() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("retent=").append(this.retent).append("&");
        stringBuilder.append("mv_tid=").append(Uri.encode(this.tid)).append("&");
        stringBuilder.append("mv_cb=").append(Uri.encode(this.cb)).append("&");
        stringBuilder.append("mv_country=").append(Uri.encode(this.country)).append("&");
        stringBuilder.append("mv_time=").append(this.time);
        return stringBuilder.toString();
    }
}
