/*
 * Supplies Gson with a read-only adapter for PlayComponent and its subtypes that walks each play
 * object field by field. It keeps "type" and "order" as strings and hands any nested object to
 * PlayComponentProducer to become the component detail. The Gson instance that asks for an adapter
 * is stored so the producer parses details with it.
 */
package com.cydevia.eventdetails.v2.game.server

import com.cydevia.eventdetails.v2.game.model.playcomponents.ComponentDetail
import com.cydevia.eventdetails.v2.game.model.playcomponents.PlayComponent
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class PlayComponentTypeAdapterFactory(val componentProducer: PlayComponentProducer) : TypeAdapterFactory {
    lateinit var gson: Gson
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // The adapter reads this field at parse time, so it is set before the adapter is returned.
        this.gson = gson
        return if (PlayComponent::class.java.isAssignableFrom(type.rawType)) {
            PlayComponentAdapter() as TypeAdapter<T>?
        } else null
    }

    private inner class PlayComponentAdapter : TypeAdapter<PlayComponent>() {
        /**
         * Serializing a PlayComponent with this Gson throws; only parsing is supported.
         */
        override fun write(out: JsonWriter, value: PlayComponent) {
            throw IllegalStateException("PlayComponentAdapter doesn't support writing PlayComponents")
        }

        @Suppress("CyclomaticComplexMethod")
        override fun read(reader: JsonReader): PlayComponent {
            reader.beginObject()
            var type: String? = null
            var order: String? = null
            var detail: ComponentDetail? = null
            while (reader.hasNext()) {
                val token = reader.peek()
                if (JsonToken.NAME == token) {
                    val name = reader.nextName()
                    if ("type" == name) {
                        type = reader.nextString()
                    } else if ("order" == name) {
                        order = reader.nextString()
                    } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        detail = componentProducer.producePlayComponent(name, reader, gson)
                        // Null means the producer read nothing, so the object is skipped here to
                        // keep the reader on the next name.
                        if (detail == null) {
                            reader.skipValue() // avoid something unforeseen
                        }
                    } else {
                        reader.skipValue() // avoid something unforeseen
                    }
                } else {
                    reader.skipValue() // avoid something unforeseen
                }
            }
            reader.endObject()
            return PlayComponent(type = type, order = order, componentDetail = detail)
        }

    }
}
