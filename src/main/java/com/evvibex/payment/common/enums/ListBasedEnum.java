/*
 * Keeps a registry of enum-like instances per runtime class: each instance built with a code adds
 * itself to a list held in a static map keyed by its own class. The protected helpers add, remove,
 * list or clear entries of that list; lists are created on first use under a lock on the map.
 */
package com.evvibex.payment.common.enums;

import com.evvibex.payment.common.constants.EnumBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     以List为基础的枚举常量对象  子类实现
 * </pre>
 */
public class ListBasedEnum extends EnumBase implements Serializable {

    // 保存对象
    private static Map<Object, List<EnumBase>> enumListMap = new HashMap<Object, List<EnumBase>>();
    private static final long serialVersionUID = 1L;

    protected ListBasedEnum() {
    }

    protected ListBasedEnum(int code, String desc) {
        super(code, desc);
        // Registration runs inside this constructor, before any subclass constructor body, so the
        // entry is listed before the subclass has set its own fields.
        add(this);
    }

    protected ListBasedEnum(String code, String desc) {
        super(code, desc);
        add(this);
    }

    protected static List<EnumBase> getThisList(Class cls) {
        synchronized (enumListMap) {
            List<EnumBase> list = enumListMap.get(cls);
            if (list == null) {
                list = new ArrayList<EnumBase>();
                enumListMap.put(cls, list);
            }
            return list;
        }
    }

    protected List<EnumBase> getThisList() {
        Class cls = this.getClass();
        return getThisList(cls);
    }
    
    protected boolean add(EnumBase item) {
        List<EnumBase> list = getThisList();
        synchronized (list) {
            // List.contains uses equals, so an item equal to one already listed is not added again
            // and add returns false.
            if (!list.contains(item)) {
                return list.add(item);
            } else {
                return false;
            }
        }
    }

    protected boolean remove(EnumBase item) {
        List<EnumBase> list = getThisList();
        synchronized (list) {
            return list.remove(item);
        }
    }

    protected Object[] allValues() {
        List<EnumBase> list = getThisList();
        return list.toArray();
    }

    protected <T> T[] allValues(T[] a) {
        List<EnumBase> list = getThisList();
        return list.toArray(a);
    }

    protected void clearValues() {
        List<EnumBase> list = getThisList();
        list.clear();
    }

    public static Object[] values() {
        // The temporary instance comes from the no-arg constructor, so it registers nothing, and
        // its getClass() is ListBasedEnum itself; the result holds only entries keyed under
        // ListBasedEnum, not a subclass's list.
        return new ListBasedEnum().allValues();
    }
}
