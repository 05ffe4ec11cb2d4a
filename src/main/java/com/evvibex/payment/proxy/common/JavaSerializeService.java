/*
 * Turns one object into Java serialization bytes and back. The filtered toObject is what NioServer
 * uses to refuse request payloads that describe classes outside its pattern.
 */
package com.evvibex.payment.proxy.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.regex.Pattern;

/**
 * RPC报文的Java序列化
 */
public final class JavaSerializeService {

	public static byte[] toBytes(Object obj) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bos);
		out.writeObject(obj);
		// Closing flushes the object stream, so the array returned below holds the complete
		// stream.
		out.close();
		return bos.toByteArray();
	}

	public static Object toObject(byte[] bytes) throws IOException, ClassNotFoundException {
		return toObject(bytes, null);
	}

	/**
	 * 只读类名符合allowed的类（allowed为null时不限），其它类在载入前即以InvalidClassException拒绝
	 */
	public static Object toObject(byte[] bytes, final Pattern allowed) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// matches() requires the whole class name to fit, not just a part of it. This runs
				// for the class descriptors the stream reads, so classes of nested objects and
				// array types are checked as well.
				if (allowed != null && !allowed.matcher(desc.getName()).matches()) {
					throw new InvalidClassException(desc.getName(), "class not allowed");
				}
				return super.resolveClass(desc);
			}
		};
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
