/*
 * MyBatis mapper for balance changes on an account keyed by mchntCd and currCd alone, marked
 * deprecated. Its methods mirror ChnlMchntAccountOptMapper name for name but drop the chnlId
 * parameter, and each returns the int of its mapped statement, for an update the count of rows
 * changed.
 */
package com.evvibex.payment.common.data.dao.ext;

import org.apache.ibatis.annotations.Param;

@Deprecated
public interface MerAccountOptMapper {
    /**
     * As in the channel version, income takes amtAddToB0, amtAddToB1 and fee as three separate
     * Long values.
     */
    int income(@Param("mchntCd") String mchntCd, @Param("amtAddToB0") Long amtAddToB0, @Param("amtAddToB1") Long amtAddToB1
            , @Param("fee") Long fee, @Param("currCd") String currCd);

    int fronzen(@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);


    int unFronzen(@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    int reduceFronzen(@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    int addFronzen(@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    /**
     * The three withdraw methods keep one parameter list of amt, fee and currCd.
     */
    int withdrawTry( @Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("fee") Long fee, @Param("currCd") String currCd);

    int withdrawCommit( @Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("fee") Long fee, @Param("currCd") String currCd);

    int withdrawRollback( @Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("fee") Long fee, @Param("currCd") String currCd);

    int frozenForT1( @Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    int unFrozenForT1( @Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

}
