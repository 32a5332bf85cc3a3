/*
 * Wraps one shared Gson instance and Gson's JsonParser to convert between objects, JSON strings,
 * maps and JSON trees. The serialization methods pass objects straight to Gson, and the Type
 * overloads let generic types keep their type parameters. Map conversions work by going through a
 * JSON string. The tree parsers throw on bad input, while the isJson checks turn those exceptions
 * into false.
 */
package com.ellevex.yykx.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class JsonUtils {
    /**
     * Gson is thread-safe, so one instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    /**
     * 私有构造
     */
    private JsonUtils() {
        // Throwing here also blocks creating an instance through reflection.
        throw new AssertionError();
    }

    /**
     * 对象转json字符串（简单对象，不含范型）
     * @param entity obj
     * @return string
     */
    public static String toJsonString(Object entity) {
        return GSON.toJson(entity);
    }

    /**
     * Same as toJsonString; the list is serialized by its run-time class, with no generic type
     * information.
     */
    public static String ListToJsonString(List entity) {
        return GSON.toJson(entity);
    }

    /**
     * 对象转json字符串（使用type解决范型问题）
     * @param entity  obj
     * @param type e.g. `new TypeToken<ResponseBean<Data>>() {}.getType()`
     * @return string
     */
    public static String toJsonString(Object entity, Type type) {
        return GSON.toJson(entity, type);
    }

    /**
     * 仅将给定的json字符串转换成对象
     * @param json {"a":"a", "b":1}
     * @return object
     */
    public static Object fromJsonString(String json) {
        // With Object.class, Gson builds maps, lists, strings, booleans and Doubles, so {"b":1}
        // yields b = 1.0.
        return GSON.fromJson(json, Object.class);
    }

    /**
     * json 转对象（范型类）
     * @param json string
     * @param type e.g. `new TypeToken<ResponseBean<Data>>() {}.getType()`
     * @param <T> generic
     * @return T object
     */
    public static <T> T fromJsonString(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * 转 JavaBean
     * @param string `{"a":"a", "b":1}`
     * @param tClass Your Class Name
     * @param <T> generic
     * @return T object
     */
    public static <T> T toJavaBean(String string, Class<T> tClass) {
        return GSON.fromJson(string, tClass);
    }

    /**
     * Map转JavaBean (其实就是相比字符串多加一步转换，Map转换成Json字符串)
     * @param map {"a":"a", "b":1}
     * @param tClass Your Class Name
     * @param <T> generic
     * @return T object
     */
    public static <T> T fromMap(Map<String, Object> map, Class<T> tClass) {
        //从Json字符串转换成指定JavaBean
        String jsonString = GSON.toJson(map);
        // This is a round trip through JSON: the map is written out and read back as tClass, so
        // its keys must match the bean's field names.
        return GSON.fromJson(jsonString, tClass);
    }

    /**
     * 转Map JavaBean转Map（其实就是Json字符串转Map）
     * @param beanObj {"a":"a", "b":1}
     * @return Map
     */
    public static Map<String, Object> toMap(Object beanObj) {
        //从JavaBean转换成Json字符串
        String jsonString = GSON.toJson(beanObj);
        // The result is read back as a raw Map, so numbers become Doubles: a field int b = 1 comes
        // back as 1.0, and nested objects become maps.
        return GSON.fromJson(jsonString, Map.class);
    }

    /**
     * 转 JsonObject
     * @param string `{"a":"a", "b":1}`
     * @return JsonObject 对象
     */
    public static JsonObject toJsonObject(String string)
            throws JsonSyntaxException, IllegalStateException {
        // Malformed text throws JsonSyntaxException; valid JSON that is not an object, such as
        // "[1]", throws IllegalStateException from getAsJsonObject.
        return JsonParser.parseString(string).getAsJsonObject();
    }

    /**
     * 转 JsonArray
     * @param string `[{"a":"a","b":1},{"a":"a","b":1}]`
     * @return JsonArray 对象
     */
    public static JsonArray toJsonArray(String string)
            throws JsonSyntaxException, IllegalStateException {
        return JsonParser.parseString(string).getAsJsonArray();
    }

    /**
     * 将给定的字符串，解析成 {@link JsonElement}
     * 需运用场景以解析后的对象类型来决定来强转 JsonPrimitive / {@link JsonObject} / {@link JsonArray}
     * @param json Json字符串
     * @return JsonElement
     */
    public static JsonElement toJsonElement(String json)
            throws JsonSyntaxException, IllegalStateException {
        return JsonParser.parseString(json);
    }

    /**
     * 将给定的字符串，解析成 {@link JsonElement}
     * 需运用场景以解析后的对象类型来决定来强转 JsonPrimitive / {@link JsonObject} / {@link JsonArray}
     * @param json Json字符串
     * @return JsonElement
     */
    public static JsonElement jsonElementFrom(String json) {
        // Same parse as toJsonElement but without the throws clause; the exceptions are unchecked,
        // so callers still receive them.
        return JsonParser.parseString(json);
    }

    /**
     * json是否为Object对象
     * @param json json字符串
     * @return 是/否
     */
    public static boolean isJsonObject(String json) {
        try {
            // isJsonObject() is reached only when toJsonObject succeeded, so it always returns
            // true here; any other input ends in the catch and returns false.
            return toJsonObject(json).isJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return false;
        }
    }

    /**
     * json是否为Array对象
     * @param json json字符串
     * @return 是/否
     */
    public static boolean isJsonArray(String json) {
        try {
            // Same pattern as isJsonObject: for "{}", getAsJsonArray throws IllegalStateException
            // and the method returns false.
            return toJsonArray(json).isJsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            return false;
        }
    }
}
