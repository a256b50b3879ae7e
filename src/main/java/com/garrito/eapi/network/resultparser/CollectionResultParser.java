/*
 * Maps a JSON collection response to a typed KWModelCollection, using the item class fixed at
 * construction.
 */
package com.garrito.eapi.network.resultparser;

import com.garrito.eapi.models.base.KWModelCollection;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import app.api.parse.Mapper;

/**
 * Reads a collection response ({"data": [...], "metadata": {...}}) with items of the given class.
 */
public class CollectionResultParser<E> implements Mapper<JsonElement, KWModelCollection<E>> {

    private final Class<E> itemClass;

    public CollectionResultParser(Class<E> itemClass) {
        this.itemClass = itemClass;
    }

    @Override
    public KWModelCollection<E> map(JsonElement response) {
        // getParameterized builds the full KWModelCollection<E> type at runtime, so Gson creates
        // items of itemClass instead of generic maps.
        return new Gson().fromJson(response, TypeToken.getParameterized(KWModelCollection.class, itemClass).getType());
    }
}
