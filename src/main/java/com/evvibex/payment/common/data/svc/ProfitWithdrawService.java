package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.AgentProfitWithdrawLog;
import com.evvibex.payment.common.data.model.MchntInfo;

import java.util.List;

/**
 * @deprecated 注意： 该service 已有替代方案！
 */
@Deprecated
public interface ProfitWithdrawService {

    /**
     * Creates or loads the profit account of a channel merchant; the agent variant also binds an
     * agent code.
     */
    MchntInfo initProfitAccount(String chnlId, String mchntCd);
    MchntInfo initAgentProfitAccount(String chnlId, String mchntCd, String agentCd);

    /**
     * 生成分润结算数据到分润结算表。
     * -    主要使用账户、代征和费率体系、交易流水、账户流水、分润规则来完成。
     * -    默认不要生成所有商户，需要手工指定。
     * -    支持按日切指定生成，支持补充生成。防止重复处理。
     * @param settleDate
     */
    void settleProfit(String settleDate);

    /**
     * * 将平台每日分润结算结果按照代理商归属分别汇总。生成代理商每日分润结算结果。
     * * 注意：需要将自营商户的分润作为一个也给代理商列出来！
     * @param settleDate
     */
    void summaryProfitForAgents(String settleDate);

    /**
     * 判定该日分润结算数据是否存在，默认要求分代理分润数据存在。
     * @param settleDate
     * @return
     */
    boolean isExistsProfitSettleData(String settleDate);

    /**
     * 判定该日代理商分润数据否完成提款，默认要求分代理分润数据存在 且 提款状态均为完成。
     * @param settleDate
     * @return
     */
    boolean isExistsProfitWithdrawData(String settleDate);

    /**
     * 纯余额账户操作地激活代理商提现账户余额。
     * 需要在商户提款动作之后；
     * 需要在补充进账之前；
     * @param settleDate
     * @return
     */
    int settleProfitWithdrawData(String settleDate);

    /**
     * 每天各代理商提款按默认的起息方式将分润结算结果数据预存到代理商的自动提款账户。
     * @param settleDate
     * @return 批量数据锁定数量
     */
    List<AgentProfitWithdrawLog> lockDataForBatchWithdraw(String chnlId, String mchntCd, String settleDate);


    /**
     * 每天各代理商提款按默认的起息方式进行提款。
     * * 渠道系统分配的B2B账号即为分润账户，因此本接口直接调用专用的渠道合作伙伴服务，结果进入专用队列，并用专属的异步请求/返回服务来完成后续操作。
     *
     * @param settleDate
     * @return 生成批次数量
     */
    int requestProfitWithdraw(String chnlId, String mchntCd, String settleDate);


    /**
     *  回退所有该日的分润结算。
     * @param settleDate
     */
    void settleProfitRollback(String settleDate);

}
