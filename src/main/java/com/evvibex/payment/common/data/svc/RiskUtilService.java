/*
 * Risk controls that block and unblock merchants, IPs, bank accounts and generic keys, with the
 * limits below all in seconds.
 */
package com.evvibex.payment.common.data.svc;

public interface RiskUtilService {

    String DefaultCatalog = "RiskU";
    /**
     * 3600*72 = 259200 seconds (72 hours), and 60*10 = 600 seconds. These constants are boxed
     * Integers, so compare them with equals or unbox them: == on values above 127 compares
     * references.
     */
    Integer MAX_UNBLOCK_TIME = 3600*72;
    Integer DEFAULT_UNBLOCK_TIME = 60*10; //10分钟
    /**
     * Expiry bounds run from 5 to 259200 seconds, with 60 as the default.
     */
    Integer MIN_EXPIRES_SEC = 5; // 5s
    Integer MAX_EXPIRES_SEC = 3600*72; // 72小时
    Integer DEFAULT_EXPIRES_SEC = 60; // 1分钟

    /**
     *
     * @param riskCat 风控目录，不定义的话为RiskU。（一级目录）
     * @param riskType  风控类型，也作为二级目录。
     * @param key       风控目标定位标志。多级目录。
     */
    void disable(Integer riskCat, Integer riskType, String... key);

    Boolean isValid(String... key);
    Boolean isUnblocked(String... keys);

    /**
     * 解封
     */
    void unblockByMncht(String merId, String chnlMerId, Integer reasonCode, String txnSeqId, String remark);
    void unblockByIp(String riskValue, Integer reasonCode, String txnSeqId, String remark);
    void unblockByBankAcc(String bankCode, String bankAcc, Integer reasonCode, String txnType, String txnSeqId);



    void disableMncht(String merId, String chnlMerId, Integer riskType, Integer unblockTime);
    Boolean isMnchtValid(String merId, String chnlMerId);

}
