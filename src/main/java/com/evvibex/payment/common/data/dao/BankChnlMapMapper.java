package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BankChnlMap;
import com.evvibex.payment.common.data.model.BankChnlMapExample;
import com.evvibex.payment.common.data.model.BankChnlMapKey;

import java.util.List;

/**
 * Read access to bank_chnl_map: exact lookup by key, or by example for the "*" wildcards.
 */
public interface BankChnlMapMapper {
    /**
     * Can fetch exact and "*" rows in one call when the In conditions list both the real value and
     * "*".
     */
    List<BankChnlMap> selectByExample(BankChnlMapExample example);

    BankChnlMap selectByPrimaryKey(BankChnlMapKey key);
}
