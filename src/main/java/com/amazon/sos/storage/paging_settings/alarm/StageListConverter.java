/*
 * Converts a list of Stage objects to JSON text and back for a Room column, using the service
 * locator's Gson wrapper both ways; the TypeToken keeps the element type when parsing.
 */
package com.amazon.sos.storage.paging_settings.alarm;

import androidx.room.TypeConverter;

import com.amazon.sos.services.ServiceLocator;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StageListConverter {

    @TypeConverter
    public List<Stage> toStageList(final String stringifiedStages) {
        return ServiceLocator.INSTANCE.getGsonWrapper().fromJson(stringifiedStages, new TypeToken<List<Stage>>(){}.getType());
    }

    @TypeConverter
    public String toString(final List<Stage> stageList) {
        return ServiceLocator.INSTANCE.getGsonWrapper().toJson(stageList);
    }
}
