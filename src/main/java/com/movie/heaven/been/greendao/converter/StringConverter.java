/*
 * Lets greenDAO keep a List<String> property in one TEXT column. On write it turns the list into a
 * JSON string with JsonHelper.toJson, and on read it parses the stored string back into a list of
 * strings.
 */
package com.movie.heaven.been.greendao.converter;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

import app.util.JsonHelper;

/**
 * Stores a List<String> in one TEXT column as a JSON array.
 */
public class StringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Parses with String as the element type, so every array element comes back as a String.
        return JsonHelper.fromJsonList(databaseValue, String.class);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return JsonHelper.toJson(entityProperty);
    }
}
