/*
 * Static helpers used across the bundle store code: logging gated by a debug flag, quiet closing,
 * URL trimming, network checks, filling analytics attributes, local broadcasts, reading streams
 * and parsing version strings. The logging methods and addCommonAttributes read from the
 * SessionSharedPrefs singleton on every call, so nothing is logged unless its debug flag is on at
 * that moment. stripVersionName and getSDKMajorVersion both rely on getMatchedString, which
 * returns capture group 1 of the first regex match. The class keeps no state of its own beyond the
 * buffer size constant.
 */
package com.amazon.amazonbundlestoreandroid.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utilities {

    /**
     * Size of the array convertToByteArray reads into on each pass; it bounds one read, not the
     * total number of bytes returned.
     */
    private static final int BUF_SIZE = 4096;

    public static void printLog(String msg) {
        // Uses the fixed default tag "AmazonBundleStore", the same one the two-argument printError
        // uses.
        printLog("AmazonBundleStore", msg);
    }

    /**
     * Display Log for each module, split into chunks if the message is long
     */
    public static void printLog(String tag, String msg) {
        boolean shouldRunInDebug = false;
        shouldRunInDebug = SessionSharedPrefs.getInstance().shouldRunInDebug();
        // The debug flag is queried on every call rather than cached here, so output follows the
        // flag's current value.
        if(shouldRunInDebug){
            final int maxLogSize = 3000;
            // msg must be non-null. Messages under 3000 characters go out as one entry; a message
            // of exactly 3000 takes the loop and still yields a single entry.
            if(msg.length() < maxLogSize) {
                Log.i(tag, msg);
            }
            else{
                int len = msg.length();
                // Splits into consecutive 3000-character slices, e.g. a 7000-character message
                // logs [0,3000), [3000,6000) and [6000,7000) as three separate entries under the
                // same tag.
                for (int i = 0; i < len; i = i+ maxLogSize){
                    int end = i+ maxLogSize;
                    // Clamps the end of the last slice to len so substring never runs past the
                    // string.
                    String messagePart = msg.substring(i, end < len ? end : len);
                    Log.i(tag,messagePart);
                }
            }
        }
    }

    public static void printError(String msg,Throwable t) {
        printError("AmazonBundleStore",msg,t);
    }

    /***
     * Display stack trace for each exception
     * @param tag
     * @param msg -  custom msg
     * @param t - throwable
     */
    public static void printError(String tag, String msg,Throwable t) {
        // In debug mode writes the message and then the full stack trace of t as two separate
        // error entries; unlike printLog, long text is not split into chunks here.
        if(SessionSharedPrefs.getInstance().shouldRunInDebug()) {
            Log.e(tag, msg);
            final String stackTrack = Log.getStackTraceString(t);
            Log.e(tag, stackTrack);
        }
    }

    /**
     * Does nothing for null and swallows any IOException from close; runtime exceptions still
     * propagate. Useful after convertToByteArray, which leaves its stream open.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

     public static String getBaseUrl(String url){
         Uri uri = Uri.parse(url);
         return (uri != null ? uri.getScheme() + "://" + uri.getHost() + uri.getPath() : "");
    }


    /**
     * Checks if a network connectivity exists or not
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns false when the connectivity service is unavailable or there is no active
        // network; otherwise reports whether the active network is connected.
        if(connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * Gets the type of network a device is connected to
     */

    public static String getNetworkType(Context context){

        // Returned unchanged when there is no connectivity service or no active network.
        String result = "NO_NETWORK";
        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connManager != null) {
            NetworkInfo networkInfoObj = connManager.getActiveNetworkInfo();

            if (null != networkInfoObj) {
                // Only cellular networks are labelled by generation, using the telephony manager's
                // current radio type; any other active network reports the platform type name,
                // such as "WIFI".
                if (networkInfoObj.getType() == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager mTelephonyManager =
                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                    if (null != mTelephonyManager) {
                        switch (mTelephonyManager.getNetworkType()) {

                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                                // 2G or EDGE
                                result =  "2G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                                //3G
                                result =  "3G";
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                //4G(LTE)
                                result = "4G";
                                break;
                            // Any radio type not listed above yields "Unknown".
                            default:
                                //Unknown - cannot determine the connection type
                                result = "Unknown";
                        }
                    }
                } else
               result = networkInfoObj.getTypeName();
            }
        }
        return result;
    }

    /**
     * Adds session and device fields to the caller's map in place and returns that same map, so
     * attributes must be non-null and mutable, and existing entries under these keys are
     * overwritten. OsVersion is stored as the boxed Integer API level, not a release name.
     */
    public static Map<String,Object> addCommonAttributes(Map<String,Object> attributes){
        SessionSharedPrefs sessionSharedPrefs = SessionSharedPrefs.getInstance();
        attributes.put("AppVersion",sessionSharedPrefs.getAppVersion());
        attributes.put("BundleId",sessionSharedPrefs.getCurrentBundleId());
        attributes.put("AppId",sessionSharedPrefs.getApplicationId());
        attributes.put("EnvId",sessionSharedPrefs.getEnvironmentKey());
        attributes.put("BundleVersion", sessionSharedPrefs.getBundleVersionCode());
        attributes.put("Bucket",sessionSharedPrefs.getBucket());
        attributes.put("DeviceId",sessionSharedPrefs.getDeviceId());
        attributes.put("OsVersion", Build.VERSION.SDK_INT);
        attributes.put("Platform", "Android");
        return attributes;
    }

    /**
     * Wraps bundle as the extras of a new Intent with the given action and sends it through
     * LocalBroadcastManager, which delivers only to receivers registered with that manager in this
     * process for a matching filter.
     */
    public static void sendLocalBroadcast(Context context, String action, Bundle bundle){
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent sendingIntent = new Intent(action);
        sendingIntent.putExtras(bundle);
        broadcastManager.sendBroadcast(sendingIntent);
    }

    /**
     * Reads inputStream to its end into memory and returns all bytes; an empty stream yields a
     * zero-length array. The stream is not closed here, so the caller still owns it.
     */
    public static byte[] convertToByteArray(InputStream inputStream)throws IOException{
        if (inputStream==null){
            // Fails fast on a null stream before any buffer is allocated.
            throw new NullPointerException();
        }

        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = BUF_SIZE;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        // read reports how many bytes it filled, possibly fewer than BUF_SIZE, so only len bytes
        // are copied; -1 marks the end of the stream.
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }

        return byteBuffer.toByteArray();

    }

    /***
     * Strips a version name to the
     * <major-version>.<minor-version>.<patch-version> part of the versionName
     *
     * Example:
     *  "1.1" -> Throws an Exception
     *  "2.0.1" -> "2.0.1"
     *  "abc.1.1" -> Throws an Exception
     *  "2.2.0.tntq" -> "2.2.0"
     *  "2.2.0.02-xyz" -> "2.2.0"
     *  "13.32.0.uz" -> "13.32.0"
     */
    public static String stripVersionName(String versionName) throws Exception {

        String pattern = "^([0-9]+\\.[0-9]+\\.[0-9]+)(\\..*|(?!.))";
        boolean versionNameIsValid = versionName.matches(pattern);
        if(versionNameIsValid){
            // Second pattern captures only the leading major.minor.patch part, e.g. "13.32.0" from
            // "13.32.0.uz".
            pattern = "^([0-9]+\\.[0-9]+\\.[0-9]+)";
            String strippedName = Utilities.getMatchedString(versionName, pattern);
            if(!TextUtils.isEmpty(strippedName)) return strippedName;
        }
        // Reached for any string that fails the full match; versionName must be non-null, since
        // matches is called on it.
        throw new Exception("Version name does not start with Semver version");
    }

    /**
     * Get bucket value
     */
    public static String getBucket(){
        // Math.random lies in [0,1), so scaling by 100 and truncating gives a whole number from 0
        // to 99, returned as decimal text; each call draws a fresh value.
        int val = (int)(Math.random()*100);
        return ""+val;
    }


    public static String getSDKMajorVersion(){
        String pattern = "^([0-9]+\\.[0-9]+)";
        // With the constant "1.1.1014.0" the pattern captures the first two parts, giving "1.1";
        // "2.0" is used only when nothing is captured.
        String sdkMajorVersion = getMatchedString("1.1.1014.0", pattern);
        if(TextUtils.isEmpty(sdkMajorVersion)){
            sdkMajorVersion = "2.0";
        }
        return sdkMajorVersion;
    }

    /**
     * Uses find, so an unanchored pattern may match anywhere in searchString. Returns capture
     * group 1 of the first match, or null if there is none. pattern must contain at least one
     * capturing group, or group(1) throws. The pattern is compiled again on each call.
     */
    public static String getMatchedString(String searchString,String pattern){
        String result = null;
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(searchString);
        if (m.find()) {
            result = m.group(1);
        }
        return result;
    }
}
