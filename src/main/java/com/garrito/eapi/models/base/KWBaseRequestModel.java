package com.garrito.eapi.models.base;

import app.api.client.multipart.MultipartBody;
import api.core.request.params.FilterOperator;
import app.api.client.param.ParamLocation;
import app.api.value.DefaultValueMap;
import app.api.value.ListValue;
import app.api.value.SingleValue;
import app.api.value.Value;
import app.api.value.ValueMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base Rest model class.
 */

public abstract class KWBaseRequestModel<S extends KWBaseRequestModel<S>> {

    /**
     * Message templates for validation failures. The extension form joins key, prefix and suffix
     * with no separator, in the same way the generated keys are built.
     */
    private static final String FIELD_IS_REQUIRED = "Field '%s' is required";
    private static final String FIELD_EXTENSION_IS_REQUIRED = "Field '%s%s%s' is required";
    private static final String FIELD_NOT_AVAILABLE_HERE = "Field '%s' is not available here";
    private static final String EXTENSION_NOT_AVAILABLE = "Extension '%s' is not available for field '%s'";
    private static final String NO_VALUES_SET = "There is no values set for '%s' field";

    /**
     * Each map is keyed by field id, and each ValueMap holds that field's values keyed by filter
     * operator. Because these are HashMaps, the output has no fixed order.
     */
    private final Map<String, ValueMap> queryParamMap = new HashMap<>();
    private final Map<String, ValueMap> endpointParamMap = new HashMap<>();
    private final Map<String, ValueMap> bodyParamMap = new HashMap<>();
    private final Map<String, ValueMap> headerParamMap = new HashMap<>();
    private final List<MultipartBody> formDataParamList = new ArrayList<>();

    /**
     * Stores the whole ValueMap under its own id. This replaces any map already held for that id,
     * including operators added through the name-based overloads. A location not listed here
     * changes nothing.
     */
    private S addParam(ParamLocation paramLocation, ValueMap value) {
        switch (paramLocation) {
            case ENDPOINT:
                endpointParamMap.put(value.getId(), value);
                break;
            case QUERY:
                queryParamMap.put(value.getId(), value);
                break;
            case BODY:
                bodyParamMap.put(value.getId(), value);
                break;
            case HEADER:
                headerParamMap.put(value.getId(), value);
                break;
        }
        // Unchecked cast; it holds only while every subclass passes itself as S.
        return (S) this;
    }


    /**
     * Bind extensions for fields.
     *
     * @param map            Extension map for field.
     * @param id             Field id.
     * @param filterOperator Array with Filter Operators.
     */
    public static void bindExtensions(Map<String, EnumSet<FilterOperator>> map, String id, FilterOperator... filterOperator) {
        // With no operators the id is left out entirely. The field then counts as unavailable (or
        // not required), not as allowed with no operators.
        if (filterOperator.length == 0) {
            return;
        } else if (filterOperator.length == 1) {
            map.put(id, EnumSet.of(filterOperator[0]));

        } else {
            // The full array is passed as the rest, so the first operator appears twice and
            // EnumSet drops the duplicate. A later call for the same id replaces the earlier set.
            map.put(id, EnumSet.of(filterOperator[0], filterOperator));
        }
    }

    /**
     * Bind required fields.
     *
     * @param map            Extension map for field.
     * @param id             Field id.
     * @param filterOperator Array with Filter Operators.
     */
    public static void bindRequiredFields(Map<String, EnumSet<FilterOperator>> map, String id, FilterOperator... filterOperator) {
        if (filterOperator.length == 0) {
            return;
        } else if (filterOperator.length == 1) {
            map.put(id, EnumSet.of(filterOperator[0]));

        } else {
            map.put(id, EnumSet.of(filterOperator[0], filterOperator));
        }
    }

    /**
     * Check that every set field is available, has values and uses only available extensions.
     */
    public static void validateExtensions(Map<String, EnumSet<FilterOperator>> map, Map<String, ValueMap> values) {
        // Every set field must be listed in map, so an empty map rejects any param at all.
        for (String key : values.keySet()) {

            EnumSet<FilterOperator> extensions = map.get(key);
            if (extensions == null)
                throw new RuntimeException(String.format(FIELD_NOT_AVAILABLE_HERE, key));

            ValueMap v = values.get(key);

            // This checks the operator-to-value map, so a field holding an empty list under one
            // operator still passes.
            if (v.getValues().isEmpty())
                throw new RuntimeException(String.format(NO_VALUES_SET, key));

            // The cast relies on the ValueMap's keys being FilterOperator values.
            Set<FilterOperator> e = (Set<FilterOperator>) v.getKeys();
            for (FilterOperator operator : e) {
                if (!extensions.contains(operator))
                    throw new RuntimeException(String.format(EXTENSION_NOT_AVAILABLE, operator.name().toLowerCase(), key));
            }
        }
    }

    /**
     * Validate that all required fields and their required extensions are set.
     */
    private static void validateRequired(Map<String, EnumSet<FilterOperator>> map, Map<String, ValueMap> params) {

        // Each required field must be present and carry every operator listed for it. Extra
        // operators are not checked here.
        for (String key : map.keySet()) {
            ValueMap v = params.get(key);
            if (v == null)
                throw new RuntimeException(String.format(FIELD_IS_REQUIRED, key));

            Set<FilterOperator> e = (Set<FilterOperator>) v.getKeys();
            for (FilterOperator operator : map.get(key)) {
                if (!e.contains(operator))
                    throw new RuntimeException(String.format(FIELD_EXTENSION_IS_REQUIRED, key, operator.getPrefix(), operator.getSuffix()));
            }
        }
    }


    /**
     * Fill available extensions for Query Param field.
     *
     * @param extensionMap Extension Map.
     */
    public void fillAvailableQueryParamExtensions(Map<String, EnumSet<FilterOperator>> extensionMap) {
    }

    /**
     * Fill available extensions for EndPoint Param field.
     *
     * @param extensionMap Extension Map.
     */
    public void fillAvailableEndPointParamExtensions(Map<String, EnumSet<FilterOperator>> extensionMap) {
    }

    /**
     * Fill available extensions for Body Param field.
     *
     * @param extensionMap Extension Map.
     */
    public void fillAvailableBodyParamExtensions(Map<String, EnumSet<FilterOperator>> extensionMap) {
    }

    /**
     * Fill available extensions for Header Param field.
     *
     * @param extensionMap Extension Map.
     */
    public void fillAvailableHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> extensionMap) {
    }

    /**
     * Fill required Query Param Extensions.
     *
     * @param extensionMap Extension Map.
     */
    public void fillRequiredQueryParamExtensions(Map<String, EnumSet<FilterOperator>> extensionMap) {
    }

    /**
     * Fill required EndPoint Param fields.
     *
     * @param extensionMap Extension Map.
     */
    public void fillRequiredEndPointParamFields(Map<String, EnumSet<FilterOperator>> extensionMap) {
    }

    /**
     * Fill required extensions for Body Param field.
     *
     * @param extensionMap Extension Map.
     */
    public void fillRequiredBodyParamExtensions(Map<String, EnumSet<FilterOperator>> extensionMap) {
    }

    /**
     * Fill required extensions for Header Param field.
     *
     * @param extensionMap Extension Map.
     */
    public void fillRequiredHeaderParamExtensions(Map<String, EnumSet<FilterOperator>> extensionMap) {
    }


    /**
     * Add param id with value.
     *
     * @param paramLocation Param location.
     * @param paramName     Param name.
     * @param filter        Filter operator.
     * @param value         Param value.
     * @param <T>           Value type.
     * @return this.
     */
    private <T> S addParam(ParamLocation paramLocation, String paramName, FilterOperator filter, Value<T> value) {
        // Creates the field's ValueMap on first use, then files the value under its operator, so
        // one field can carry several operators.
        ValueMap valueMap;
        switch (paramLocation) {
            case ENDPOINT:
                valueMap = endpointParamMap.get(paramName);
                if (valueMap == null) {
                    valueMap = new DefaultValueMap<>();
                    valueMap.setId(paramName);
                    endpointParamMap.put(valueMap.getId(), valueMap);
                }
                valueMap.put(filter, value);
                break;
            case QUERY:
                valueMap = queryParamMap.get(paramName);
                if (valueMap == null) {
                    valueMap = new DefaultValueMap<>();
                    valueMap.setId(paramName);
                    queryParamMap.put(valueMap.getId(), valueMap);
                }
                valueMap.put(filter, value);
                break;
            case BODY:
                valueMap = bodyParamMap.get(paramName);
                if (valueMap == null) {
                    valueMap = new DefaultValueMap<>();
                    valueMap.setId(paramName);
                    bodyParamMap.put(valueMap.getId(), valueMap);
                }
                valueMap.put(filter, value);
                break;
            case HEADER:
                valueMap = headerParamMap.get(paramName);
                if (valueMap == null) {
                    valueMap = new DefaultValueMap<>();
                    valueMap.setId(paramName);
                    headerParamMap.put(valueMap.getId(), valueMap);
                }
                valueMap.put(filter, value);
                break;
        }
        return (S) this;
    }

    /**
     * Add ValueMap to Param Source.
     *
     * @param valueMap Value map.
     * @return this.
     */
    public final S addEndPointParam(ValueMap valueMap) {
        return addParam(ParamLocation.ENDPOINT, valueMap);
    }

    /**
     * Add ValueMap to Param Source.
     *
     * @param valueMap Value map.
     * @return this.
     */
    public final S addQueryParam(ValueMap valueMap) {
        return addParam(ParamLocation.QUERY, valueMap);
    }

    /**
     * Add ValueMap to Param Source.
     *
     * @param valueMap Value map.
     * @return this.
     */
    public final S addBodyParam(ValueMap valueMap) {
        return addParam(ParamLocation.BODY, valueMap);
    }

    /**
     * Add ValueMap to Param Source.
     *
     * @param valueMap Value map.
     * @return this.
     */
    public final S addHeaderParam(ValueMap valueMap) {
        return addParam(ParamLocation.HEADER, valueMap);
    }

    /**
     * Add value to endpoint param source.
     *
     * @param paramName Param name.
     * @param filter    Filter operator.
     * @param value     Param value.
     * @param <T>       Value type.
     * @return this.
     */
    public final <T> S addEndPointParam(String paramName, FilterOperator filter, T value) {
        // A single non-array argument binds to this overload rather than the varargs one, so it is
        // stored as a SingleValue.
        return addParam(ParamLocation.ENDPOINT, paramName, filter, new SingleValue<T>(value));
    }


    /**
     * Add array of filter values for endpoint param source.
     *
     * @param paramName Param name.
     * @param filter    Filter operator.
     * @param value     Param value.
     * @param <T>       Value type.
     * @return this.
     */
    public final <T> S addEndPointParam(String paramName, FilterOperator filter, T... value) {
        // A null or empty array adds nothing. The field stays absent, so a required check on it
        // fails later.
        if (value != null && value.length != 0) {
            return addParam(ParamLocation.ENDPOINT, paramName, filter, new ListValue<T>(value));
        }
        return (S) this;
    }

    /**
     * Add value to query param source.
     *
     * @param paramName Param name.
     * @param filter    Filter operator.
     * @param value     Param value.
     * @param <T>       Value type.
     * @return this.
     */
    public final <T> S addQueryParam(String paramName, FilterOperator filter, T value) {
        return addParam(ParamLocation.QUERY, paramName, filter, new SingleValue<T>(value));
    }


    /**
     * Add array of filter values for query param source.
     *
     * @param paramName Param name.
     * @param filter    Filter operator.
     * @param value     Param value.
     * @param <T>       Value type.
     * @return this.
     */
    public final <T> S addQueryParam(String paramName, FilterOperator filter, T... value) {
        if (value != null && value.length != 0) {
            return addParam(ParamLocation.QUERY, paramName, filter, new ListValue<T>(value));
        }
        return (S) this;
    }

    /**
     * Add value to body param source.
     *
     * @param paramName Param name.
     * @param filter    Filter operator.
     * @param value     Param value.
     * @param <T>       Value type.
     * @return this.
     */
    public final <T> S addBodyParam(String paramName, FilterOperator filter, T value) {
        return addParam(ParamLocation.BODY, paramName, filter, new SingleValue<T>(value));
    }


    /**
     * Add array of filter values for body param source.
     *
     * @param paramName     Param name.
     * @param filter        Filter operator.
     * @param permitNullArr If true, a null array adds an empty list value.
     * @param value         Param value.
     * @param <T>           Value type.
     * @return this.
     */
    public final <T> S addBodyParam(String paramName, boolean permitNullArr, FilterOperator filter, T... value) {
        // Only with permitNullArr does a null array become an empty list value, and that still
        // passes the no-values check. An empty non-null array adds nothing.
        if (permitNullArr && value == null) {
            return addParam(ParamLocation.BODY, paramName, filter, new ListValue<T>());
        }
        if (value != null && value.length != 0) {
            return addParam(ParamLocation.BODY, paramName, filter, new ListValue<T>(value));
        }
        return (S) this;
    }

    /**
     * Add value to header param source.
     *
     * @param paramName Param name.
     * @param filter    Filter operator.
     * @param value     Param value.
     * @param <T>       Value type.
     * @return this.
     */
    public final <T> S addHeaderParam(String paramName, FilterOperator filter, T value) {
        return addParam(ParamLocation.HEADER, paramName, filter, new SingleValue<T>(value));
    }


    /**
     * Add array of filter values for header param source.
     *
     * @param paramName Param name.
     * @param filter    Filter operator.
     * @param value     Param value.
     * @param <T>       Value type.
     * @return this.
     */
    public final <T> S addHeaderParam(String paramName, FilterOperator filter, T... value) {
        // No length check here: every call adds a list entry for the name and operator.
        return addParam(ParamLocation.HEADER, paramName, filter, new ListValue<T>(value));
    }


    /**
     * Add MultipartBody to List
     */
    public final <T> S addFormDataParam(MultipartBody multipartBody) {
        // Kept in insertion order; no validation looks at this list.
        formDataParamList.add(multipartBody);
        return (S) this;
    }

    /**
     * Generate post body object inner fields.
     */
    private JsonObject generatePostObject() {
        // Adds one property per field and operator, named id + prefix + suffix. For example, id
        // 'size' with prefix '[' and suffix ']' gives 'size[]'.
        final JsonObject object = new JsonObject();
        for (String id : bodyParamMap.keySet()) {
            Value value;
            FilterOperator filter;
            ValueMap valueMap = bodyParamMap.get(id);
            Map<FilterOperator, Value> valueMetaMap = valueMap.getValues();
            for (Map.Entry<FilterOperator, Value> valueEntry : valueMetaMap.entrySet()) {
                value = valueEntry.getValue();
                filter = valueEntry.getKey();
                object.add(String.format("%s%s%s", id, filter.getPrefix(), filter.getSuffix()), new Gson().toJsonTree(value.getValue()));
            }
        }
        return object;
    }

    /**
     * Generate header params.
     */
    private Map<String, String> generateHeaderParamMap() {
        // Two field/operator pairs that format to the same key overwrite each other, and HashMap
        // order decides which one stays. The query and endpoint maps behave the same way.
        final Map<String, String> headerMap = new HashMap<>();
        for (String id : headerParamMap.keySet()) {
            Value value;
            FilterOperator filter;
            ValueMap valueMap = headerParamMap.get(id);
            Map<FilterOperator, Value> valueMetaMap = valueMap.getValues();
            for (Map.Entry<FilterOperator, Value> valueEntry : valueMetaMap.entrySet()) {
                value = valueEntry.getValue();
                filter = valueEntry.getKey();
                // Converts the Value object itself with String.valueOf, whereas the body path
                // passes value.getValue().
                headerMap.put(String.format("%s%s%s", id, filter.getPrefix(), filter.getSuffix()), String.valueOf(value));
            }
        }
        return headerMap;
    }


    /**
     * Generate query map.
     */
    private Map<String, String> generateQueryParamMap() {
        final Map<String, String> queryMap = new HashMap<>();
        for (String id : queryParamMap.keySet()) {
            Value value;
            FilterOperator filter;
            ValueMap valueMap = queryParamMap.get(id);
            Map<FilterOperator, Value> valueMetaMap = valueMap.getValues();
            for (Map.Entry<FilterOperator, Value> valueEntry : valueMetaMap.entrySet()) {
                value = valueEntry.getValue();
                filter = valueEntry.getKey();
                queryMap.put(String.format("%s%s%s", id, filter.getPrefix(), filter.getSuffix()), String.valueOf(value));
            }
        }
        return queryMap;
    }

    /**
     * Generate endpoint params.
     */
    private Map<String, String> generateEndPointParamMap() {
        final Map<String, String> queryMap = new HashMap<>();
        for (String id : endpointParamMap.keySet()) {
            Value value;
            FilterOperator filter;
            ValueMap valueMap = endpointParamMap.get(id);
            Map<FilterOperator, Value> valueMetaMap = valueMap.getValues();
            for (Map.Entry<FilterOperator, Value> valueEntry : valueMetaMap.entrySet()) {
                value = valueEntry.getValue();
                filter = valueEntry.getKey();
                queryMap.put(String.format("%s%s%s", id, filter.getPrefix(), filter.getSuffix()), String.valueOf(value));
            }
        }
        return queryMap;
    }

    /**
     * Get endPoint params.
     */
    public final Map<String, String> getEndPointParamMap() {
        // Order matters: unknown or empty fields fail first, then missing required ones, and only
        // then is output built. The fill hooks run anew on every call and add nothing by default,
        // so a subclass must list every field it sets or this throws.
        Map<String, EnumSet<FilterOperator>> extensionMap = new HashMap<>();
        fillAvailableEndPointParamExtensions(extensionMap);
        validateExtensions(extensionMap, endpointParamMap);
        Map<String, EnumSet<FilterOperator>> requiredExtensionMap = new HashMap<>();
        fillRequiredEndPointParamFields(requiredExtensionMap);
        validateRequired(requiredExtensionMap, endpointParamMap);
        // Built fresh on each call, so the result is a read-only snapshot and later adds don't
        // show in it.
        return Collections.unmodifiableMap(generateEndPointParamMap());
    }

    /**
     * Get query params.
     */
    public final Map<String, String> getQueryParamMap() {
        // Same checks as the endpoint getter, driven by the query hooks.
        Map<String, EnumSet<FilterOperator>> extensionMap = new HashMap<>();
        fillAvailableQueryParamExtensions(extensionMap);
        validateExtensions(extensionMap, queryParamMap);
        Map<String, EnumSet<FilterOperator>> requiredExtensionMap = new HashMap<>();
        fillRequiredQueryParamExtensions(requiredExtensionMap);
        validateRequired(requiredExtensionMap, queryParamMap);
        return Collections.unmodifiableMap(generateQueryParamMap());
    }

    /**
     * Get request body params.
     */
    public final JsonObject getBodyParamObject() {
        Map<String, EnumSet<FilterOperator>> extensionMap = new HashMap<>();
        fillAvailableBodyParamExtensions(extensionMap);
        validateExtensions(extensionMap, bodyParamMap);
        Map<String, EnumSet<FilterOperator>> requiredExtensionMap = new HashMap<>();
        fillRequiredBodyParamExtensions(requiredExtensionMap);
        validateRequired(requiredExtensionMap, bodyParamMap);
        // Unlike the map getters, the result is not wrapped read-only; each call builds a new
        // object.
        return generatePostObject();
    }

    /**
     * Get header params.
     */
    public final Map<String, String> getHeaderParamMap() {
        Map<String, EnumSet<FilterOperator>> extensionMap = new HashMap<>();
        fillAvailableHeaderParamExtensions(extensionMap);
        validateExtensions(extensionMap, headerParamMap);
        Map<String, EnumSet<FilterOperator>> requiredExtensionMap = new HashMap<>();
        fillRequiredHeaderParamExtensions(requiredExtensionMap);
        validateRequired(requiredExtensionMap, headerParamMap);
        return Collections.unmodifiableMap(generateHeaderParamMap());
    }

    /**
     * Get formData params.
     */
    public final List<MultipartBody> getFormDataParamList() {
        // Read-only view over the live list, so later adds show through it.
        return Collections.unmodifiableList((formDataParamList == null) ? new ArrayList<>() : formDataParamList);
    }
}
