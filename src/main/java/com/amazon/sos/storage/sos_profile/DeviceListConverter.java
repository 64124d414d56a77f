/*
 * Converts a list of Device objects to JSON text and back through the service locator's Gson
 * wrapper; the TypeToken keeps the element type when parsing.
 */
package com.amazon.sos.storage.sos_profile;

import androidx.room.TypeConverter;

import com.amazon.sos.services.ServiceLocator;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DeviceListConverter {

    @TypeConverter
    public List<Device> fromString(final String stringifiedList) {
        return ServiceLocator.INSTANCE.getGsonWrapper().fromJson(stringifiedList, new TypeToken<List<Device>>(){}.getType());
    }

    @TypeConverter
    public String toString(final List<Device> deviceList) {
        return ServiceLocator.INSTANCE.getGsonWrapper().toJson(deviceList);
    }
}
