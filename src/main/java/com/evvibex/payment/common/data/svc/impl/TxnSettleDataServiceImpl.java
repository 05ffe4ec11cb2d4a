/*
 * Looks up a merchant's settlement record for a channel by building a MyBatis-style example query:
 * channel id, channel merchant code, a fixed currency code and a set of internal transaction
 * codes. The mapper comes from the shared DAO holder on first use.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.dao.MchntSettleInfoMapper;
import com.evvibex.payment.common.data.model.MchntSettleInfo;
import com.evvibex.payment.common.data.model.MchntSettleInfoExample;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.TxnSettleDataService;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Service;

@Service("txnSettleDataService")
public class TxnSettleDataServiceImpl extends DataSvcBase implements TxnSettleDataService {

    /**
     * Stays null until settleInfoDao() is first called, so use that accessor rather than the
     * field.
     */
    MchntSettleInfoMapper settleInfoDao = null;

    protected MchntSettleInfoMapper settleInfoDao() {
        if (settleInfoDao == null) {
            settleInfoDao = DAO.getMchntSettleInfoMapper();
        }
        return settleInfoDao;
    }

    /**
     * 根据渠道ID，获取结算信息
     * @param chnlId
     * @param mchntCd
     * @param intTxnTypes
     * @return
     */
    @Override
    public MchntSettleInfo queryMerSettleInfo(String chnlId, String mchntCd, String... intTxnTypes) {
        MchntSettleInfoExample example = new MchntSettleInfoExample();
        List<String> txnTypeList = Arrays.asList(intTxnTypes);
        example.createCriteria().andChnlIdEqualTo(chnlId).andChnlMchntCdEqualTo(mchntCd)
                .andCurrCdEqualTo("156").andIntTransCdIn(txnTypeList);
        List<MchntSettleInfo> records = settleInfoDao().selectByExample(example);
        // When several rows match, only the first is returned; with no match the method returns
        // null, so callers must handle null.
        if (hasRecord(records)) {
            return records.get(0);
        }
        return null;
    }

}
