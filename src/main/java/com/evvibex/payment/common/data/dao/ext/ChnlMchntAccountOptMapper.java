/*
 * Declares MyBatis calls that change a balance row keyed by chnlId, mchntCd and currCd, each
 * carrying Long amounts. No method returns the row itself; each yields the int of its mapped
 * statement, which MyBatis reports as the count of rows changed for an update, so a caller can
 * tell whether the statement matched a row.
 */
package com.evvibex.payment.common.data.dao.ext;

import org.apache.ibatis.annotations.Param;

public interface ChnlMchntAccountOptMapper {

    /**
     * income takes two separate amounts, amtAddToB0 and amtAddToB1, plus a fee, rather than the
     * single amt the other methods use.
     */
    int income(@Param("chnlId")String chnlId, @Param("mchntCd") String mchntCd, @Param("amtAddToB0") Long amtAddToB0, @Param("amtAddToB1") Long amtAddToB1
            ,@Param("fee") Long fee, @Param("currCd") String currCd);

    int fronzen(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    int unFronzen(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    int reduceFronzen(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    int addFronzen(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    /**
     * withdrawTry, withdrawCommit and withdrawRollback share one parameter list of amt, fee and
     * currCd.
     */
    int withdrawTry(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("fee") Long fee, @Param("currCd") String currCd);

    int withdrawCommit(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("fee") Long fee, @Param("currCd") String currCd);

    int withdrawRollback(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("fee") Long fee, @Param("currCd") String currCd);

    int frozenForT1(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

    int unFrozenForT1(@Param("chnlId")String chnlId,@Param("mchntCd") String mchntCd, @Param("amt") Long amt, @Param("currCd") String currCd);

}
