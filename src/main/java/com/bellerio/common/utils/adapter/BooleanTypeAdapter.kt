/*
 * A Gson adapter that reads loosely typed booleans and writes them as JSON booleans or null.
 */
package com.bellerio.common.utils.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/** 宽松的布尔解析：true/false、1/0、"true"/"1"（其余字符串为 false），null 读作 false */
class BooleanTypeAdapter : TypeAdapter<Boolean>() {

    override fun write(out: JsonWriter, value: Boolean?) { if (value == null) out.nullValue() else out.value(value) }

    override fun read(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            // Any non-zero number is true: 0.5 gives true and 0 gives false.
            JsonToken.NUMBER -> reader.nextDouble() != 0.0
            // The string is trimmed and its case ignored, so " TRUE " is true while "yes" or "0"
            // is false.
            JsonToken.STRING -> reader.nextString().trim().let { it.equals("true", true) || it == "1" }
            JsonToken.NULL -> {
                reader.nextNull()
                false
            }
            else -> {
                // Arrays and objects are skipped whole so the reader stays aligned, and they count
                // as false.
                reader.skipValue()
                false
            }
        }
    }
}
