/*
 * Settlement rule record for a channel merchant that inherits its fields from ChnlMchntInfoSub and
 * adds fee calculation plus copying from two source types. The two copy constructors first run the
 * no-arg constructor and then call the matching cloneFrom overload. Java picks that overload from
 * the argument's declared type at compile time. calcTxnFee reads the settleAlgorithm field, so it
 * gives a meaningful fee only after that field has been filled by a constructor, a cloneFrom call
 * or a setter.
 */
package com.evvibex.payment.common.data.model.ext;

import com.evvibex.payment.common.data.model.ChnlMchntInfoSub;
import com.evvibex.payment.common.data.model.MerSettlePolicySub;
import com.evvibex.payment.common.data.utils.TxnDataUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

@Deprecated
public class MchntSettleInfo extends ChnlMchntInfoSub implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * Returns null for a null amount without touching the algorithm; otherwise the fee comes
     * entirely from TxnDataUtils.calcTxnFee applied to the amount and the current settleAlgorithm.
     */
    public Long calcTxnFee(Long txnAmt){
        if(txnAmt == null)
            return null;

        return TxnDataUtils.calcTxnFee(txnAmt,getSettleAlgorithm());
    }

    public MchntSettleInfo(){
        super();
    }

    public MchntSettleInfo(String chnlId, String chnlMchntCd, String intTransCd, String currCd, BigDecimal unit, String settleMode, String settleAlgorithm, String txT0Percent, String txTimeLimit, String txAmtMin, String txAmtMax, String txDayMax, String txCardDayMax, String extParam, String comment, String lastOperId, Date recCrtTs, Date recUpdTs) {
        super(chnlId, chnlMchntCd, intTransCd, currCd, unit, settleMode, settleAlgorithm, txT0Percent, txTimeLimit, txAmtMin, txAmtMax, txDayMax, txCardDayMax, extParam, comment, lastOperId, recCrtTs, recUpdTs);
    }

    public MchntSettleInfo(MerSettlePolicySub src) {
        this();
        cloneFrom(src);
    }

    public MchntSettleInfo(ChnlMchntInfoSub src){
        this();
        cloneFrom(src);
    }
    /**
     * Copies a merchant settlement policy onto this record. extParam is never written here, so it
     * keeps whatever value this object already held. A null src fails with NullPointerException on
     * src.getMchntCd(), after the channel id has already been overwritten.
     */
    public void cloneFrom(MerSettlePolicySub src) {
        // The channel id is always the fixed "00" and is not read from src; the merchant code goes
        // into chnlMchntCd.
        setChnlId("00");
        setChnlMchntCd(src.getMchntCd());
        setIntTransCd(src.getIntTransCd());
        setSettleMode(src.getSettleMode());
        setSettleAlgorithm(src.getSettleAlgorithm());
        setTxT0Percent(src.getTxT0Percent());
        setTxTimeLimit(src.getTxTimeLimit());
        setTxAmtMin(src.getTxAmtMin());
        setTxAmtMax(src.getTxAmtMax());
        setTxDayMax(src.getTxDayMax());
        setTxCardDayMax(src.getTxCardDayMax());
        setComment(src.getComment());
        setLastOperId(src.getLastOperId());
        setRecCrtTs(src.getRecCrtTs());
        setRecUpdTs(src.getRecUpdTs());

        setCurrCd(src.getCurrCd());
        setUnit(src.getUnit());
    }


    /**
     * Field-for-field copy that, unlike the policy overload, also copies chnlId and extParam from
     * src. Because it overrides the superclass method, calls made through a ChnlMchntInfoSub
     * reference also run this version.
     */
    @Override
    public void cloneFrom(ChnlMchntInfoSub src) {
        setChnlId(src.getChnlId());
        setChnlMchntCd(src.getChnlMchntCd());
        setIntTransCd(src.getIntTransCd());
        setSettleMode(src.getSettleMode());
        setSettleAlgorithm(src.getSettleAlgorithm());
        setTxT0Percent(src.getTxT0Percent());
        setTxTimeLimit(src.getTxTimeLimit());
        setTxAmtMin(src.getTxAmtMin());
        setTxAmtMax(src.getTxAmtMax());
        setTxDayMax(src.getTxDayMax());
        setTxCardDayMax(src.getTxCardDayMax());
        setExtParam(src.getExtParam());
        setComment(src.getComment());
        setLastOperId(src.getLastOperId());
        setRecCrtTs(src.getRecCrtTs());
        setRecUpdTs(src.getRecUpdTs());

        setCurrCd(src.getCurrCd());
        setUnit(src.getUnit());
    }

}
