/*
 * Converts OfflineAlarmSettings to and from a JSON string through the shared Gson wrapper held by
 * ServiceLocator. Room calls these two methods to keep the object in one text column.
 */
package com.amazon.sos.storage.user_settings;

import androidx.room.TypeConverter;

import com.amazon.sos.services.ServiceLocator;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class OfflineAlarmSettingsTypeConverter {

    @TypeConverter
    public OfflineAlarmSettings fromString(String stringifiedSettings) {
        // OfflineAlarmSettings is a plain class, so the token just supplies the Type that fromJson
        // needs.
        Type offlineAlarmSettingsType = new TypeToken<OfflineAlarmSettings>(){}.getType();
        return ServiceLocator.INSTANCE.getGsonWrapper().fromJson(stringifiedSettings, offlineAlarmSettingsType);
    }

    @TypeConverter
    public String toString(OfflineAlarmSettings offlineAlarmSettings) {
        return ServiceLocator.INSTANCE.getGsonWrapper().toJson(offlineAlarmSettings);
    }
}
