package com.evvibex.payment.common.data.dao;

import com.evvibex.payment.common.data.model.BankNums;
import com.evvibex.payment.common.data.model.BankNumsKey;

/**
 * Read access to bank_nums by key.
 */
public interface BankNumsMapper {
    /**
     * A bank number is keyed together with a currency, so both parts are needed for the lookup.
     */
    BankNums selectByPrimaryKey(BankNumsKey key);
}
