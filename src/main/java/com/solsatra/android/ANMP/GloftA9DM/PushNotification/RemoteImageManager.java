/*
 * Loads a bitmap either from the app's raw resources or from a remote asset host, and finds that
 * host through a chain of HTTP lookups. GetRemoteAsset starts a fetcher thread and polls the
 * shared static fields asset and assetDone. GetAssetURL builds the download address from a host
 * read from shared preferences or, failing that, from GetIrisService, which needs GetEnvironment,
 * which in turn needs GetDatacenter. Found values are kept: the host in preferences under
 * iris_service, the environment base in an in-memory map. Each network step swallows its
 * exceptions and reports failure as null.
 */
package com.solsatra.android.ANMP.GloftA9DM.PushNotification;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteImageManager {
    /**
     * Last decoded bitmap, shared by the local and remote loaders and returned by GetAsset; each
     * loader resets it to null before trying.
     */
    static Bitmap asset = null;
    /**
     * Reset to false before each remote fetch; the polling loop in GetRemoteAsset stops as soon as
     * it reads true, even with no bitmap.
     */
    static Boolean assetDone = false;
    static String assetUrl = null;
    private static String irisUrl = null;
    /**
     * Created lazily and holds only the "pandora" key, stored only when non-empty, so a cached
     * value lasts for the life of the process.
     */
    private static HashMap<String, String> configCache;

    public static Bitmap GetAsset() {
        return asset;
    }

    public static boolean GetLocalAsset(Context context) {
        int assetId = 0;
        asset = null;
        try {
            // getIdentifier yields 0 when no raw resource has this name, which the return check
            // below treats as failure.
            assetId = context.getResources().getIdentifier(SimplifiedAndroidUtils.assetName, "raw", context.getPackageName());
            asset = BitmapFactory.decodeResource(context.getResources(), assetId);
        } catch (Exception e) {
            asset = null;
        }
        // Success needs both a decoded bitmap and a real resource id.
        return asset != null && assetId > 0;
    }

    public static boolean GetRemoteAsset(Context context) {
        int i = 0;
        asset = null;
        assetUrl = null;
        assetDone = false;

        new AssetFetcher(context).start();
        // Polls every 500 ms: i runs 1 to 21, so with no result the wait is about 21 × 0.5 s =
        // 10.5 s before giving up.
        do {
            i++;
            if (asset != null) {
                break;
            } else if (assetDone) {
                break;
            } else {
                try {
                    Thread.sleep(500l);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } while (i <= 20);

        // Cleared again whatever the outcome, so no URL from this attempt carries over to the
        // next.
        assetUrl = null;
        return asset != null;
    }

    static String GetAssetURL(Context context) {
        String result = null;

        // The stored host is tried first so a network lookup is only made when nothing has been
        // saved yet.
        String iris = GetIrisServiceFromPreference(context);
        if (iris == null) {
            iris = GetIrisService(context);
        }
        if (iris != null) {
            result = "https://" + iris + "/assets/YOUR_CLIENT_ID/" + SimplifiedAndroidUtils.assetName;
        }

        return result;
    }

    private static String GetIrisServiceFromPreference(Context context) {
        String iris = null;

        SharedPreferences sp = Prefs.get(context);
        // The contains check makes an absent key return null rather than the "" default, which
        // triggers the network path in GetAssetURL.
        if (sp.contains("iris_service")) {
            iris = sp.getString("iris_service", "");
        }

        return iris;
    }

    public static String GetIrisService(Context context) {
        String url = null;

        String eve = GetEnvironment();
        try {
            if (eve != null && !eve.isEmpty()) {
                HttpClient httpClient = new DefaultHttpClient();
                // The service query is appended to the environment base returned by
                // GetEnvironment; with no base, no request is made and null is returned.
                HttpGet httpGet = new HttpGet(eve + "/locate?service=asset");

                HttpResponse response = httpClient.execute(httpGet);
                HttpEntity httpEntity = response.getEntity();

                if (httpEntity != null) {
                    url = EntityUtils.toString(httpEntity);
                    // Only a non-empty body is persisted, so an empty response is retried on the
                    // next call.
                    if (url != null && !url.isEmpty()) {
                        SharedPreferences sp = Prefs.get(context);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("iris_service", url);
                        editor.commit();
                    }
                }
            }
        } catch (UnknownHostException e) {
        } catch (Exception e) {
        }

        return url;
    }

    private static String GetEnvironment() {
        String pandora = null;
        String datacenter = null;

        if ("YOUR_CLIENT_ID" != null && !"YOUR_CLIENT_ID".isEmpty()) {
            if (configCache == null) {
                configCache = new HashMap<String, String>();
            }
            pandora = configCache.get("pandora");

            try {
                // A cached non-empty value skips both the datacenter request and the URL request.
                if (pandora == null || pandora.isEmpty()) {
                    datacenter = GetDatacenter();

                    if (datacenter != null) {
                        String address = "https://eve.service.example:443/config/YOUR_CLIENT_ID/datacenters/" + datacenter + "/urls";
                        URL url = new URL(address);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                        int code = conn.getResponseCode();

                        if (code == HttpURLConnection.HTTP_OK) {
                            InputStream is = conn.getInputStream();
                            BufferedReader br = new BufferedReader(new InputStreamReader(is));
                            String line;
                            StringBuffer sb = new StringBuffer();
                            while ((line = br.readLine()) != null) {
                                // Lines are rejoined with '\r', which JSON parsing treats as
                                // whitespace, so line breaks in the body do not matter.
                                sb.append(line).append('\r');
                            }
                            br.close();

                            JSONObject obj;
                            try {
                                //string is a json obj
                                obj = new JSONObject(sb.toString());
                                pandora = obj.getString("pandora");
                            } catch (JSONException e1) {
                                JSONArray arr;
                                try {
                                    //string is a json array of obj
                                    arr = new JSONArray(sb.toString());
                                    // Only the first array element is read; for
                                    // [{"pandora":"p1"},{"pandora":"p2"}] the result is "p1".
                                    String str = arr.get(0).toString();

                                    obj = new JSONObject(str);
                                    pandora = obj.getString("pandora");
                                } catch (JSONException e2) {
                                }
                            }
                            // Failed parses leave pandora null, so nothing is cached and the next
                            // call fetches again.
                            if (pandora != null && !pandora.isEmpty()) {
                                configCache.put("pandora", pandora);
                            }
                        }
                        conn.disconnect();
                    }
                }
            } catch (UnknownHostException e) {
            } catch (Exception e) {
            }
        }

        return pandora;
    }

    /**
     * Returns the datacenter name from the server's list, or null on a non-200 code, a parse
     * failure or any exception.
     */
    private static String GetDatacenter() {
        String name = null;

        try {
            String address = "https://eve.service.example:443/config/YOUR_CLIENT_ID/datacenters";
            URL url = new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            int code = conn.getResponseCode();

            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String line;
                StringBuffer sb = new StringBuffer();
                while ((line = br.readLine()) != null) {
                    sb.append(line).append('\r');
                }
                br.close();

                JSONObject obj;
                JSONArray arr;
                try {
                    //string is a json obj
                    obj = new JSONObject(sb.toString());
                    name = obj.getString("name");
                } catch (JSONException e1) {
                    try {
                        //string is a json array of obj
                        arr = new JSONArray(sb.toString());
                        // Picks the first entry that is active and preferred: for [{a, active,
                        // false}, {b, active, true}] the result is "b".
                        for (int i = 0; i < arr.length(); i++) {
                            obj = arr.getJSONObject(i);
                            name = obj.getString("name");
                            String status = obj.getString("status");
                            Boolean preferred = obj.getBoolean("preferred");
                            if (status.equals("active") && preferred.booleanValue()) {
                                break;
                            }
                            // Cleared after each rejected entry so that, when none qualifies, the
                            // last entry's name is not returned.
                            name = null;
                        }
                    } catch (JSONException e2) {
                        // An entry lacking name, status or preferred throws here and discards any
                        // earlier match.
                        name = null;
                    }
                }
            }
            conn.disconnect();
        } catch (Exception e) {
        }

        return name;
    }
}
