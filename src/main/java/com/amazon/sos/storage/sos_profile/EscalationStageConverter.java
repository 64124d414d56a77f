/*
 * Converts EscalationStage lists to JSON text and back through the service locator's Gson wrapper.
 * It can also write the query's Stage list as JSON; no method reads text back as that type, so
 * toStageList parses it as EscalationStage.
 */
package com.amazon.sos.storage.sos_profile;

import androidx.room.TypeConverter;

import com.amazon.sos.GetSosProfileQuery;
import com.amazon.sos.services.ServiceLocator;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class EscalationStageConverter {

    @TypeConverter
    public List<EscalationStage> toStageList(final String stringifiedStages) {
        return ServiceLocator.INSTANCE.getGsonWrapper().fromJson(stringifiedStages, new TypeToken<List<EscalationStage>>() {
        }.getType());
    }

    @TypeConverter
    public String toString(final List<EscalationStage> stageList) {
        return ServiceLocator.INSTANCE.getGsonWrapper().toJson(stageList);
    }

    @TypeConverter
    public String queryToString(final List<GetSosProfileQuery.Stage> stageList) {
        return ServiceLocator.INSTANCE.getGsonWrapper().toJson(stageList);
    }

}
