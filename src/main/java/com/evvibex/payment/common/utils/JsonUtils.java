/*
 * Serializes and parses JSON with a single shared Jackson ObjectMapper, which is thread-safe once
 * it has been configured.
 */
package com.evvibex.payment.common.utils;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

/**
 * JSON 序列化(Jackson)
 */
public final class JsonUtils {

	/**
	 * When reading, JSON properties with no matching field are ignored instead of causing an
	 * error. When writing, objects with no serializable properties are written as {} instead of
	 * throwing.
	 */
	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
			.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

	private JsonUtils() {
	}

	public static String serialize(Object obj) throws JsonProcessingException {
		return serialize(obj, false);
	}

	/**
	 * pretty 为true时输出缩排格式
	 */
	public static String serialize(Object obj, boolean pretty) throws JsonProcessingException {
		if (pretty) {
			// The pretty writer is created on each call; the compact path uses the mapper
			// directly.
			return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(obj);
		}
		return mapper.writeValueAsString(obj);
	}

	public static <T> T deserialize(String json, Class<T> type) throws IOException {
		return mapper.readValue(json, type);
	}
}
