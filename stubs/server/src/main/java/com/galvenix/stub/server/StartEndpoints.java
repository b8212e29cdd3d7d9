/*
 * Stand-in for the app's backend (start and shell): start-page ad (StartPageService), update check
 * (UpdateApi, GET gjbUpdate.jsp), push registration (ServiceApi.saveUser) and the home pop-up menu (UserService).
 * Seeds: ads.json (per terminal), content.json appVersion (its url: the release package, generated here), home.json menu.
 */
package com.galvenix.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StartEndpoints implements StubServer.Endpoints {

    @Override
    public void register(StubServer s) {
        Store st = s.store;

        // data.startPage {enable (0 = show), skipAd (0 = skippable), pageImg, jumpUrl, showTime}
        s.on("/appMgr/startPage/queryStartPage", r -> {
            JsonObject ad = Store.find(st.arr("ads"), "terminal", String.valueOf(r.p("terminal")));
            if (ad == null) {
                ad = new JsonObject();
                ad.addProperty("enable", 1);
            }
            JsonObject data = new JsonObject();
            data.add("startPage", ad);
            return data;
        });

        // isUpdate 2 with the release record when the app's version is older than the seed's, else isUpdate 1
        s.on("/appMgr/gjbUpdate.jsp", r -> {
            JsonObject v = st.obj("content").getAsJsonObject("appVersion").deepCopy();
            v.addProperty("isUpdate", older(r.p("version"), v.get("version").getAsString()) ? 2 : 1);
            return v;
        });

        // the release package at the update record's url ({host}/upload/app.apk): a zip that names the release's version
        s.on("/upload/app.apk", r -> {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry("assets/version"));
                z.write(st.obj("content").getAsJsonObject("appVersion").get("version").getAsString().getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Raw("application/vnd.android.package-archive", b.toByteArray());
        });

        // keeps the push registration with the user it belongs to (no caller in the tree)
        s.on("/appMgr/push/saveUser", r -> {
            Map<String, String> reg = r.fields();
            User u = r.userOrNull();
            if (u != null) reg.put("userId", String.valueOf(u.userId));
            st.list("pushUsers").add(reg);
            return true;
        });

        // the menu entries of the city (entries without "cities" show everywhere)
        s.on("/appMgr/detail/queryHomePageModel", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.obj("home").getAsJsonArray("menu")) {
                JsonArray cities = e.getAsJsonObject().getAsJsonArray("cities");
                if (cities == null || cities.toString().contains("\"" + r.p("citycode") + "\"")) out.add(e);
            }
            return out;
        });
    }

    /** True when dotted version a is older than b ("1.2" < "1.10"). */
    static boolean older(String a, String b) {
        String[] x = String.valueOf(a).split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }
}
