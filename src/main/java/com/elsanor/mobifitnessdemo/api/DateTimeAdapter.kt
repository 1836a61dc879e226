package com.elsanor.mobifitnessdemo.api

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/** Joda DateTime as an ISO-8601 string; the offset in the string is kept. */
class DateTimeAdapter : TypeAdapter<DateTime>() {

    private val parser = ISODateTimeFormat.dateTimeParser().withOffsetParsed()
    private val printer = ISODateTimeFormat.dateTime()

    override fun write(out: JsonWriter, value: DateTime?) {
        if (value == null) out.nullValue() else out.value(printer.print(value))
    }

    override fun read(reader: JsonReader): DateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return parser.parseDateTime(reader.nextString())
    }
}
