/*
 * Offers read-only access to TxnChnlBankMap rows, counting and listing those a
 * TxnChnlBankMapExample matches.
 */
package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.TxnChnlBankMap;
import com.evvibex.payment.common.data.model.TxnChnlBankMapExample;

import java.util.List;

public interface TxnChnlBankMapMapper {
    long countByExample(TxnChnlBankMapExample example);

    List<TxnChnlBankMap> selectByExample(TxnChnlBankMapExample example);
}
