/*
 * Stand-in for the outside JSON library (not served by any registry): hands on to Gson, honouring
 * TserializedName's name and include=false.
 */
package com.transsion.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.transsion.json.annotations.TserializedName;

public class Tson {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                TserializedName name = field.getAnnotation(TserializedName.class);
                return name != null && !name.name().isEmpty() ? name.name() : FieldNamingPolicy.IDENTITY.translateName(field);
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    TserializedName name = field.getAnnotation(TserializedName.class);
                    return name != null && !name.include();
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
