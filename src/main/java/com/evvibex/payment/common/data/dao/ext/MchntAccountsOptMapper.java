/*
 * Declares MyBatis calls that adjust merchant and channel-merchant account amounts in one step,
 * driven by a shared MchntAccountsOptParam plus one MchntAccountsOptAmount per account.
 */
package com.evvibex.payment.common.data.dao.ext;

import com.evvibex.payment.common.data.model.ext.MchntAccOptResult;
import com.evvibex.payment.common.data.model.ext.MchntAccountsOptAmount;
import com.evvibex.payment.common.data.model.ext.MchntAccountsOptParam;
import com.evvibex.payment.common.data.model.ext.MchntAccountsOptResult;

import org.apache.ibatis.annotations.Param;

/**
 * 提供账务调整操作，不带TRY-COMMIT-ROLLBACK
 */
public interface MchntAccountsOptMapper {

    /**
     * 账务增加/减少账目
     */
    MchntAccountsOptResult adjustMchntAccounts(@Param("optParam") MchntAccountsOptParam optParam,
                                               @Param("merAccOpt") MchntAccountsOptAmount merAccOpt,
                                               @Param("chnlAccOpt") MchntAccountsOptAmount chnlAccOpt);

    /**
     * Applies only the merchant side of the adjustment and returns a MchntAccOptResult, not the
     * combined MchntAccountsOptResult of adjustMchntAccounts.
     */
    MchntAccOptResult adjustMerAccount(@Param("optParam") MchntAccountsOptParam optParam,
                                              @Param("merAccOpt") MchntAccountsOptAmount merAccOpt);
    /**
     * Channel-merchant counterpart of adjustMerAccount, taking its amounts under the name
     * chnlAccOpt.
     */
    MchntAccOptResult adjustChnlMchntAccount(@Param("optParam") MchntAccountsOptParam optParam,
                                              @Param("chnlAccOpt") MchntAccountsOptAmount chnlAccOpt);


}
