/*
 * Builds the final URL and headers for one signed API call. The constructor adds app credentials,
 * an offset-adjusted timestamp and the app's package name and certificate hash to the caller's
 * query. It then MD5-signs the secret, method, stored TGT, body and that query, and appends the
 * result as sign. The headers carry client details, a random request id, the TGT when present and
 * any caller headers; everything is computed once, and the getters only read it.
 */
package com.transsion.tudc.core.header;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.constant.BuildApkConfig;
import com.transsion.core.CoreUtil;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.tudc.core.util.crypto.CryptoUtils;
import com.transsion.tudc.core.util.common.AppLogger;
import com.transsion.tudc.core.util.common.NetworkUtils;
import com.transsion.tudc.core.util.common.QueryStringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.Headers;

public class SignedRequest {
    private String url;
    private TgtStore tgtStore = new TgtStore();

    private Headers.Builder headerBuilder = new Headers.Builder();
    private long requestTime;


    public SignedRequest(String method, String body, String uri, Map<String, String> query, Map<String, String> headers) {

        // Copying into a fresh map leaves the caller's map untouched, and the entries put
        // afterwards override caller keys of the same name.
        Map<String, String> finalQueryMap = new HashMap<>();
        if (query != null) {
            finalQueryMap.putAll(query);
        }

        finalQueryMap.put("appId", Tudcsdk.getUserApp_Id());
        finalQueryMap.put("appKey", Tudcsdk.getUserApp_Key());

        long timeOffset = SharedPreferencesUtil.getInstance("TUDC").getLong("TIME_OFFSET");
        requestTime = System.currentTimeMillis() / 1000;
        // Seconds are shifted by the stored TIME_OFFSET: a clock at 1000 with offset 5 sends
        // timestamp 995, while requestTime keeps the unshifted 1000.
        finalQueryMap.put("timestamp", String.valueOf(requestTime - timeOffset));

        final String[] pkgData = new String[2];
        if (CoreUtil.getContext() != null) {
            String pName = CoreUtil.getContext().getPackageName();
            PackageManager pm = CoreUtil.getContext().getPackageManager();
            try {
                PackageInfo pinfo = pm.getPackageInfo(pName, PackageManager.GET_SIGNATURES);
                Signature[] signs = pinfo.signatures;
                if (signs.length > 0) {
                    pkgData[0] = pName;
                    // The first certificate's char string is read as hex, SHA-1 hashed and
                    // uppercased; if the context is null, no signature exists or a lookup throws,
                    // both entries stay null.
                    pkgData[1] = CryptoUtils.sha1Hex(CryptoUtils.hexToBytes(signs[0].toCharsString())).toUpperCase();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        finalQueryMap.put("pName", pkgData[0]);
        finalQueryMap.put("pSign", pkgData[1]);

        String queryStr = QueryStringUtils.buildQueryString(finalQueryMap);

        // sign is put into the map only after queryStr is built, so it is not part of the signed
        // text; an empty TGT adds nothing, and a null body would add the text null.
        String signStr = Tudcsdk.getUserApp_Secret() + method + tgtStore.getTgt() + body + queryStr;

        String signValue = CryptoUtils.md5Hex(signStr);
        signValue = signValue.toUpperCase();
        finalQueryMap.put("sign", signValue);
        StringBuilder urlBuilder = new StringBuilder();
        String domain;
        if (BuildApkConfig.isNewServer()) {
             domain = "https://new-server.example";
        }else{
             domain = SharedPreferencesUtil.getInstance("TUDC").getString("DOMAIN");
            if (TextUtils.isEmpty(domain)) {
                domain = "https://default-server.example";
            }
        }

        // The query string is rebuilt from the map here so that the URL also carries sign.
        this.url = urlBuilder.append(domain)
                .append(uri)
                .append(QueryStringUtils.buildQueryString(finalQueryMap))
                .toString();

        AppLogger.log.i("URL:" + this.url);

        String clientVersion = "";
        try {
            clientVersion = CoreUtil.getContext().getPackageManager().getPackageInfo(CoreUtil.getContext().getPackageName(), 0).versionName;
            if (TextUtils.isEmpty(clientVersion)) {
                clientVersion = "";
            }
        } catch (Exception e) {
            AppLogger.log.i("Exception " + e.getMessage());
        }


        String client = String.format("%s;Android;%s;%s;%s;%s", clientVersion, Build.VERSION.RELEASE, Locale.getDefault().toString(), TimeZone.getDefault().getID(), NetworkUtils.getNetworkType(CoreUtil.getContext()));//version;Android;OS release;locale;time zone;network type
        headerBuilder.add("X-Telnovel-Client", client);

        headerBuilder.add("X-Telnovel-RequestId", UUID.randomUUID().toString());

        String tgt = tgtStore.getTgt();
        // The TGT header is sent only when the TGT is non-empty, although the signature always
        // includes the TGT text.
        if (tgt != null && tgt.length() != 0) {
            headerBuilder.add("X-Telnovel-TGT", tgt);
        }

        if (headers != null) {
            for (Map.Entry<String, String> m : headers.entrySet()) {
                headerBuilder.add(m.getKey(), m.getValue());
            }

        }
    }

    public String getUrl() {
        return this.url;
    }

    public Headers getHeaders() {
        return this.headerBuilder.build();
    }

    public long getRequestTime() {
        return this.requestTime;
    }
}
