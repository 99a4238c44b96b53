package com.cydevia.twitapi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/**
 * JSON for the API objects (plain classes with public fields): a JSON array reads as an
 * ArrayList of the given class, an object as one instance.
 */
public final class Json
{
	private static final Gson gson = new Gson();

	private Json() {}

	public static Object read(String json, Class<?> cls) {
		return read(new StringReader(json), cls);
	}

	public static Object read(InputStream is, Class<?> cls) {
		return read(new InputStreamReader(is, java.nio.charset.StandardCharsets.UTF_8), cls);
	}

	private static Object read(Reader reader, Class<?> cls) {
		JsonElement root = JsonParser.parseReader(reader);
		if (root == null || root.isJsonNull())
			return null;
		if (root.isJsonArray()) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (JsonElement e : root.getAsJsonArray())
				list.add(gson.fromJson(e, cls));
			return list;
		}
		return gson.fromJson(root, cls);
	}

	public static String write(Object o) {
		return gson.toJson(o);
	}

	public static void write(Object o, OutputStream os) throws IOException {
		Writer w = new OutputStreamWriter(os, java.nio.charset.StandardCharsets.UTF_8);
		gson.toJson(o, w);
		w.flush();
	}

	/**
	 * Copies every field that from has set (not null) onto to, which must be of from's class
	 * or a superclass of it.
	 */
	public static void copy(Object from, Object to) {
		if (from == null || to == null)
			return;
		for (Class<?> c = to.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				try {
					f.setAccessible(true);
					Object v = f.get(from);
					if (v != null)
						f.set(to, v);
				} catch (Exception e) {
					// fields of another class are skipped
				}
			}
		}
	}
}
