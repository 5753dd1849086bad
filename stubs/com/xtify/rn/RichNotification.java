/*
 * Stand-in for the Xtify rich notification library's message (com.xtify.rn.RichNotification):
 * read from a JSON array of {"mid", "subject", "content"}.
 */
package com.xtify.rn;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RichNotification {
    String mid;
    String subject;
    String content;

    public static ArrayList<RichNotification> getRnFronJsonString(String json) throws JSONException {
        ArrayList<RichNotification> list = new ArrayList<RichNotification>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            RichNotification rn = new RichNotification();
            rn.mid = o.optString("mid");
            rn.subject = o.optString("subject");
            rn.content = o.optString("content");
            list.add(rn);
        }
        return list;
    }

    public String getContent() {
        return content;
    }
}
