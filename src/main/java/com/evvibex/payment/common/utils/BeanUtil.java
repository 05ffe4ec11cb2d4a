/*
 * Copies a chosen list of JavaBean properties from one object to another by reflection. Properties
 * are matched by name, reading through the source's getter and writing through the destination's
 * setter.
 */
package com.evvibex.payment.common.utils;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

/**
 * Bean 属性复制
 */
public final class BeanUtil {

	private BeanUtil() {
	}

	/**
	 * 以 getter/setter 将 src 的指定属性复制到 dest(两者可为不同类)；任一方没有该属性时略过
	 */
	public static void cloneEntity(Object src, Object dest, String[] fieldNames) {
		try {
			Map<String, PropertyDescriptor> srcProps = getProps(src.getClass());
			Map<String, PropertyDescriptor> destProps = getProps(dest.getClass());
			for (String name : fieldNames) {
				PropertyDescriptor sp = srcProps.get(name);
				PropertyDescriptor dp = destProps.get(name);
				// A name is skipped when either side lacks it, when src has no getter or when dest
				// has no setter; for example "class" is read-only (it comes from getClass), so it
				// is never copied.
				if (sp == null || dp == null || sp.getReadMethod() == null || dp.getWriteMethod() == null) {
					continue;
				}
				dp.getWriteMethod().invoke(dest, sp.getReadMethod().invoke(src));
			}
		} catch (Exception e) {
			// Any reflection failure, such as a getter value of a type the setter rejects, is
			// rethrown as IllegalArgumentException with the cause attached.
			throw new IllegalArgumentException("cloneEntity error: " + e.getMessage(), e);
		}
	}

	private static Map<String, PropertyDescriptor> getProps(Class<?> cls) throws IntrospectionException {
		Map<String, PropertyDescriptor> props = new HashMap<String, PropertyDescriptor>();
		for (PropertyDescriptor pd : Introspector.getBeanInfo(cls).getPropertyDescriptors()) {
			props.put(pd.getName(), pd);
		}
		return props;
	}
}
