/*
 * MyBatis mapper for ChatBinding rows whose key is a separate ChatBindingKey object, with
 * example-based calls for counting, listing, deleting and bulk updates.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.ChatBinding;
import com.evvibex.payment.common.data.model.ChatBindingExample;
import com.evvibex.payment.common.data.model.ChatBindingKey;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ChatBindingMapper {
    long countByExample(ChatBindingExample example);

    int deleteByExample(ChatBindingExample example);

    /**
     * Deletes by the fields of the key object; the int result is 0 when no row carries that key.
     */
    int deleteByPrimaryKey(ChatBindingKey key);

    int insert(ChatBinding record);

    int insertSelective(ChatBinding record);

    List<ChatBinding> selectByExample(ChatBindingExample example);

    ChatBinding selectByPrimaryKey(ChatBindingKey key);

    int updateByExampleSelective(@Param("record") ChatBinding record, @Param("example") ChatBindingExample example);

    int updateByExample(@Param("record") ChatBinding record, @Param("example") ChatBindingExample example);

    /**
     * Has no key argument, so the row is picked by the key values carried in the record.
     */
    int updateByPrimaryKeySelective(ChatBinding record);

    int updateByPrimaryKey(ChatBinding record);
}
