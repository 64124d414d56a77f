/*
 * Exposes device and app configuration to React Native JavaScript through one callback method. The
 * constructor stores the physical ID and reads the installed version name once. Each getConfig
 * call builds a fresh map from those stored values, build and telephony data, and the ringtone
 * list.
 */
package com.amazon.sos.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.amazon.amazonbundlestoreandroid.AmazonBundleStore;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public class ConfigManager extends ReactContextBaseJavaModule {
  private String physicalId;
  private String appVersion;
  private ReactApplicationContext context;

  public ConfigManager(ReactApplicationContext context, String physicalId) {
    super(context);
    this.physicalId = physicalId;
    this.context = context;

    try {
      PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      appVersion = pInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // Fallback used when the app's own package cannot be looked up.
      appVersion = "0.0.1";
    }
  }

  /**
   * Builds a title-to-URI map: seven bundled raw sounds, addressed by package name and resource
   * ID, followed by every system ringtone. Later putString calls replace earlier keys, so a system
   * ringtone titled Bell would override the bundled Bell URI.
   */
  private WritableMap loadRingtones() {
    WritableMap customRingtones = new WritableNativeMap();
    customRingtones.putString("Beep", String.format("android.resource://%s/%d", context.getPackageName(), com.amazon.sos.R.raw.beep));
    customRingtones.putString("Bell", String.format("android.resource://%s/%d", context.getPackageName(), com.amazon.sos.R.raw.bellshort));
    customRingtones.putString("Chorus", String.format("android.resource://%s/%d", context.getPackageName(), com.amazon.sos.R.raw.chorus));
    customRingtones.putString("Crazy", String.format("android.resource://%s/%d", context.getPackageName(), com.amazon.sos.R.raw.crazy));
    customRingtones.putString("Electric", String.format("android.resource://%s/%d", context.getPackageName(), com.amazon.sos.R.raw.electric));
    customRingtones.putString("Power", String.format("android.resource://%s/%d", context.getPackageName(), com.amazon.sos.R.raw.power));
    customRingtones.putString("Fun", String.format("android.resource://%s/%d", context.getPackageName(), com.amazon.sos.R.raw.fun));

    RingtoneManager ringtoneManager = new RingtoneManager(context);
    ringtoneManager.setType(RingtoneManager.TYPE_RINGTONE);
    Cursor cursor = ringtoneManager.getCursor();

    // The cursor position is the index getRingtoneUri expects, so the title and URI come from the
    // same row.
    while (cursor.moveToNext()) {
      String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
      Uri ringtoneURI = ringtoneManager.getRingtoneUri(cursor.getPosition());

      customRingtones.putString(title, ringtoneURI.toString());
    }

    return customRingtones;
  }

  @ReactMethod
  public void getConfig(Callback callback) {
    WritableMap config = new WritableNativeMap();

    config.putString("physicalId", this.physicalId);
    config.putString("appVersion", this.appVersion);
    config.putString("platform", "SOS_FCM");
    config.putString("deviceType", getDeviceType());
    config.putString("carrier", getCarrier());
    config.putMap("customRingtones", loadRingtones());

    // Any failure here is swallowed, which leaves the bundleVersion key absent rather than failing
    // the whole config.
    try {
      config.putString("bundleVersion", AmazonBundleStore.getBuildVersion());
    } catch (Exception ex) {

    }

    // Error-first convention: null in the first slot tells the JavaScript side the call succeeded.
    callback.invoke(null, config);
  }

  /**
   * Avoids repeating the manufacturer; the check is case-sensitive and adds no separator.
   * Manufacturer Acme with model Acme X1 gives Acme X1, but with model X1 it gives AcmeX1.
   */
  private String getDeviceType() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;

    if (model.startsWith(manufacturer)) {
      return model;
    }

    return String.format("%s%s", manufacturer, model);
  }

  private String getCarrier() {
    TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return manager.getNetworkOperatorName();
  }

  @Override
  public String getName() {
    return "ConfigManager";
  }
}
