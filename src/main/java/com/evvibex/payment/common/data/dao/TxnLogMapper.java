/*
 * Offers read-only access to TxnLog rows, counted or listed by a TxnLogExample.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnLog;
import com.evvibex.payment.common.data.model.TxnLogExample;

import java.util.List;

public interface TxnLogMapper {
    long countByExample(TxnLogExample example);

    List<TxnLog> selectByExample(TxnLogExample example);
}
