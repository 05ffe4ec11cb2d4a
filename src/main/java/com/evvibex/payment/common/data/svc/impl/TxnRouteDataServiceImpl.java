/*
 * Decides whether a merchant may make a transaction, picks a routing channel for it, and answers
 * risk-list checks, all through database mappers. checkMerAccLimit converts the amounts to the
 * currency's default unit and fills in a zero fee from the settle algorithm. It then checks the
 * per-transaction, balance, daily and time-window limits. Each failed check submits a RiskEvent
 * and then calls throwError. findRouteForMer loads the merchant's active routes and filters them
 * through isRouteUsable, which may also write the selected bank number and name onto the route. It
 * buckets the usable routes by priority and draws a weighted random route from the lowest priority
 * number. The risk-list checks use the mass-item table for group ids of 900 and above and the
 * per-merchant item table below that.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.constants.Constant;
import com.evvibex.payment.common.data.dao.BankChnlMapMapper;
import com.evvibex.payment.common.data.dao.BankNumsMapper;
import com.evvibex.payment.common.data.dao.RiskListGroupMapper;
import com.evvibex.payment.common.data.dao.TxnMerAccLimitInfoMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingInfoMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingMapper;
import com.evvibex.payment.common.data.model.BankChnlMap;
import com.evvibex.payment.common.data.model.BankChnlMapExample;
import com.evvibex.payment.common.data.model.BankChnlMapKey;
import com.evvibex.payment.common.data.model.BankNums;
import com.evvibex.payment.common.data.model.BankNumsKey;
import com.evvibex.payment.common.data.model.RiskItemInfoForMer;
import com.evvibex.payment.common.data.model.RiskItemInfoForMerExample;
import com.evvibex.payment.common.data.model.RiskListGroup;
import com.evvibex.payment.common.data.model.RiskListMassItem;
import com.evvibex.payment.common.data.model.RiskListMassItemExample;
import com.evvibex.payment.common.data.model.TxnMerAccLimitInfo;
import com.evvibex.payment.common.data.model.TxnMerAccLimitInfoExample;
import com.evvibex.payment.common.data.model.TxnRoutingInfo;
import com.evvibex.payment.common.data.model.TxnRoutingInfoExample;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.TxnRouteDataService;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Amount;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.StringUtil;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.WeightRandom;
import com.evvibex.payment.risk.RISK;
import com.evvibex.payment.risk.RiskEvent;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.stereotype.Service;

@Service("txnRouteDataService")
public class TxnRouteDataServiceImpl extends DataSvcBase implements TxnRouteDataService {
    /**
     * Threshold for the combined amount plus fee. checkMerAccLimit rejects totals at or below it,
     * while isRouteUsable rejects only totals below it, so a zero total can still pass route
     * filtering.
     */
    protected static Long DEFAULT_MIN_TXN_AMT = 0L;

    /**
     * Each mapper field is fetched from DAO on first use and kept for later calls. The getters are
     * the only code that fills these fields.
     */
    TxnRoutingMapper routeDao = null;
    protected TxnRoutingMapper getRouteDao() {
        if (routeDao == null) {
            routeDao = DAO.getTxnRoutingMapper();
        }
        return routeDao;
    }
    
    TxnRoutingInfoMapper routeInfoDao = null;
    protected TxnRoutingInfoMapper getRouteInfoDao() {
        if (routeInfoDao == null) {
            routeInfoDao = DAO.getTxnRoutingInfoMapper();
        }
        return routeInfoDao;
    }

    TxnMerAccLimitInfoMapper merAccLimitDao = null;
    
    /**
     * Channel and merchant codes that mark global list rows. checkCardBinBlackList and
     * checkIpBlackList query with them instead of a real channel or merchant.
     */
    private static final String NO_CHNL = "00";
    private static final String NO_MER = "0000";
    
    /**
     * Group 701 is below 900, so card BIN rows live in the per-merchant item table. Group 911 is
     * 900 or above, so IP rows live in the mass-item table.
     */
    private static final int GROUP_CardBin_BlackList = 701;
    private static final int GROUP_IP_BlackList = 911;
    
    protected TxnMerAccLimitInfoMapper getMerAccLimitDao() {
        if (merAccLimitDao == null) {
            merAccLimitDao = DAO.getTxnMerAccLimitInfoMapper();
        }
        return merAccLimitDao;
    }

    @Override
    public TxnMerAccLimitInfo queryTxnMerAccLimitInfo(String intTransCd, String mchntCd, String currCd) {
        // Only the first matching record is returned. A null or empty result yields null, which
        // checkMerAccLimit treats as a missing merchant configuration.
        TxnMerAccLimitInfoExample example = new TxnMerAccLimitInfoExample();
        example.createCriteria().andIntTransCdEqualTo(intTransCd).andCurrCdEqualTo(currCd).andMchntCdEqualTo(mchntCd);
        List<TxnMerAccLimitInfo> records = getMerAccLimitDao().selectByExample(example);
        if (records == null)
            return null;
        if(records.size() == 0)
        	return null;
        return records.get(0);
    }

    /**
     * 检查商户交易限制, 不满足时提交风控事件并抛出异常
     *
     * @param intTransCd
     *            内部交易码
     * @param mchntCd
     *            商户号
     * @param currCd
     *            币种: "156"
     */ 
    @Override
    public void checkMerAccLimit(String intTransCd, String mchntCd,  
    		Long txnAmt, Long txnFee,
    		String currCd, BigDecimal unit,
    		Map<String, String> context, Map<String, String> params) {
    	 info(format("[cr][checkMerAccLimit] 检查商户交易限制: intTransCd=%s, mchntCd=%s, txnAmt=%s, txnFee=%s", 
    			 intTransCd, mchntCd, txnAmt, txnFee));
        TxnMerAccLimitInfo record = queryTxnMerAccLimitInfo(intTransCd, mchntCd, currCd);
        // The risk event is submitted before the error, so a missing configuration is recorded
        // with both params and context attached.
        if (!hasRecord(record)) {
        	RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
            .message("商户交易限制检查失败，无法获取商户%s的交易参数 (交易类型:%s@%s)", mchntCd, intTransCd, currCd)
            .result(RISK.Result.Failed)
            .reason(RISK.Reason.TxnReq_Invalid_Mchnt_Config)
            .params(params).params(context)
            .submit();
        	throwError("33", format("无法获取该商户的交易参数 (商户号:%s，交易类型:%s@%s)", mchntCd, intTransCd, currCd));
        }
        
        // A null unit falls back to the currency's default unit. In that case the conversion below
        // leaves the values unchanged in scale.
        if (unit == null) {
        	unit = Amount.getDefaultUnit(currCd);
        }
        
        // From here on, txnAmt and txnFee are in the default unit, and every limit comparison
        // below uses these converted values.
        Long[] amounts = Amount.toDefaultUnitAsLong(currCd, unit, txnAmt, txnFee);
        txnAmt = amounts[0];
        txnFee = amounts[1];
        
        // A zero fee means the caller did not supply one, so it is computed from the merchant's
        // settle algorithm. The computed fee is written back to context in the caller's unit, so
        // the caller sees the same scale it sent.
        if (txnFee == 0) {
			String alg = record.getSettleAlgorithm();
			txnFee = TxnDataUtils.calcTxnFee(txnAmt, alg);
			if (context != null) {
				Long srcTxnFee = Amount.create(currCd).defaultUnit().amount(txnFee).toUnit(unit).getAmountValue().longValue();
				context.put("txnFee", srcTxnFee.toString());
			}
        }

        Long minTxnAmt = DEFAULT_MIN_TXN_AMT;
        // add returns null when txnAmt is null and treats a null fee as 0. amt is the total the
        // balance checks use.
        Long amt = add(txnAmt, txnFee);

        // srcAmt is the total converted back to the caller's unit. It is used only in risk-event
        // messages.
        Long srcAmt = Amount.create(currCd).defaultUnit().amount(amt).toUnit(unit).getAmountValue().longValue();
        // For example, an amount of 0 with a fee of 0 gives amt 0, which is not above 0, so the
        // request is rejected.
        if (amt == null || amt <= minTxnAmt) {
        	
            RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
            .message("商户交易限制检查失败，不合法的交易金额(%s)，金额低于等于0或空值 (商户号:%s，交易类型:%s@%s)", srcAmt, mchntCd, intTransCd, currCd)
            .result(RISK.Result.Failed)
            .reason(RISK.Reason.TxnReq_Invalid_Txn_Amount)
            .params(params).params(context)
            .submit();
            throwError("33", format("不合法的交易金额，金额低于等于0或空值 (商户号:%s，交易类型:%s@%s)", mchntCd, intTransCd, currCd));
        }
        // compare returns -2 when either side is null, so isGreatEqual is false on a null amount.
        // A missing minimum becomes 0, so any non-negative amount passes.
        if (!isGreatEqual(txnAmt, toLong(record.getTxAmtMin(), 0L))) {
        	
            RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
            .message("商户交易限制检查失败，交易金额(%s)低于商户最低交易限额(商户号:%s，交易类型:%s@%s)", srcAmt, mchntCd, intTransCd, currCd)
            .result(RISK.Result.Failed)
            .reason(RISK.Reason.TxnReq_Invalid_Txn_Amount)
            .params(params).params(context)
            .submit();
            throwError("33", format("交易金额低于商户最低交易限额(商户号:%s，交易类型:%s@%s)", mchntCd, intTransCd, currCd));
        } 

        // A missing maximum becomes Long.MAX_VALUE, which leaves no upper bound.
        if (!isGreatEqual(toLong(record.getTxAmtMax(), Long.MAX_VALUE), txnAmt)) {
        	
            RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
            .message("商户交易限制检查失败，交易金额(%s)超过商户最大交易限额(商户号:%s，交易类型:%s@%s)", srcAmt, mchntCd, intTransCd, currCd)
            .result(RISK.Result.Failed)
            .reason(RISK.Reason.TxnReq_Txn_Amount_Limit)
            .params(params).params(context)
            .submit();
            throwError("33", format("交易金额超过商户最大交易限额(商户号:%s，交易类型:%s@%s)", mchntCd, intTransCd, currCd));
        }

        //帐号限制
        String intTxnType = record.getIntTransCd();
        // Withdrawals must be covered by free balance, meaning available minus obligated, counting
        // amount plus fee. For example, available 10000, obligated 2000 and amt 8500 leave 8000
        // free, which is below 8500, so the request fails.
        if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
			if (!isGreatEqual(toLong(record.getAvailableBalance(), 0L)
					- toLong(record.getObligatedBalance(), 0L), amt)) {

				RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
				.message("商户交易限制检查失败，可代付余额不足 (交易金额:%s，商户号:%s，交易类型:%s@%s)", srcAmt, mchntCd, intTransCd, currCd)
				.result(RISK.Result.Failed)
				.reason(RISK.Reason.TxnReq_Txn_AvailableBalance_Limit)
				.params(params).params(context)
				.submit();

				throwError("33Z0002", format("可代付余额不足 (商户号:%s，交易类型:%s@%s)", mchntCd, intTransCd, currCd));
			}

            // 验证当日累计代付金额是否超过日限额
			Long txnDayAmt = toLong(record.getDaywithdrawamt(), 0L) + txnAmt;
			// The daily total is the amount already withdrawn today plus this txnAmt, without the
			// fee. A missing daily maximum means no daily cap.
			Long txnDayAmtLimit = toLong(record.getTxDayMax(), Long.MAX_VALUE);
			if (!isGreatEqual(txnDayAmtLimit, txnDayAmt)) {

				RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
				.message("商户交易限制检查失败，代付金额(%s)已超过每日累计代付金额上限 (商户号:%s，交易类型:%s@%s)", srcAmt, mchntCd, intTransCd, currCd)
				.result(RISK.Result.Failed)
				.reason(RISK.Reason.TxnReq_Txn_Amount_Limit_Daily)
				.params(params).params(context)
				.submit();

				throwError("33", "33Z5001",
						format("代付金额已超过每日代付金额上限 (商户号:%s，交易类型:%s@%s)", mchntCd, intTransCd,
								currCd));
			} 
		} else if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
        	//对于预充手续费类消费交易, 检查手续费余额
            if (Utils.isMatchInSet(intTxnType, "015[0-9]", "016[0-9]")) {
    			// For pre-charged-fee consume codes (015x and 016x), only the fee must fit in the
    			// free balance, not the whole amount.
    			if (!isGreatEqual(toLong(record.getAvailableBalance(), 0L)
    					- toLong(record.getObligatedBalance(), 0L), txnFee)) {

    				RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
    				.message("商户交易限制检查失败，预充手续费余额不足 (交易金额:%s，商户号:%s，交易类型:%s@%s)", srcAmt, mchntCd, intTransCd, currCd)
    				.result(RISK.Result.Failed)
    				.reason(RISK.Reason.TxnReq_Txn_AvailableBalance_Recharge_Limit)
    				.params(params).params(context)
    				.submit();

    				throwError("33Z0002", format("预充手续费余额不足 (商户号:%s，交易类型:%s@%s)", mchntCd, intTransCd, currCd));
    			}
            }
            // 验证当日累计交易金额是否超过日限额
			Long txnDayAmt = toLong(record.getDaytxnamt(), 0L) + txnAmt;
			// The consume daily check works like the withdrawal one but uses the day's transaction
			// total instead of the withdrawn total.
			Long txnDayAmtLimit = toLong(record.getTxDayMax(), Long.MAX_VALUE);
			if (!isGreatEqual(txnDayAmtLimit, txnDayAmt)) {

				RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
				.message("商户交易限制检查失败，交易金额(%s)已超过每日累计交易金额上限 (商户号:%s，交易类型:%s@%s)", srcAmt, mchntCd, intTransCd, currCd)
				.result(RISK.Result.Failed)
				.reason(RISK.Reason.TxnReq_Txn_Amount_Limit_Daily)
				.params(params).params(context)
				.submit();

				throwError("33", "33Z5001",
						format("交易金额已超过每日累计交易金额上限 (商户号:%s，交易类型:%s@%s)", mchntCd, intTransCd,
								currCd));
			} 
        }

		// A null time limit counts as ALL. The value is trimmed and upper-cased, so "all" also
		// disables the time window check.
		String timeLimit = toStr(record.getTxTimeLimit(), "ALL").toUpperCase();
		// The current time is turned into an HHmm number. For example, 14:05 becomes 1405, which
		// falls inside "0900-1800".
		String curTime = Converter.dateTimeToStringFmt(new Date(), "HHmm");
		if (!"ALL".equals(timeLimit)) {
			IntRangeList rlist = new IntRangeList(timeLimit);
			if (!rlist.isInRange(curTime)) {
				RiskEvent.txnControl().event(RISK.Event.TxnReq_Risk_Check)
				.message("商户交易限制检查失败，交易时段受限 (商户号:%s，交易类型:%s)", mchntCd, intTransCd, currCd)
				.result(RISK.Result.Failed)
				.reason(RISK.Reason.TxnReq_Txn_Time_Limit)
				.params(params).params(context)
				.submit();

				throwError("34", format("交易时段受限 (商户号:%s，交易类型:%s)", mchntCd, intTransCd, currCd));
			}
		}//交易时间控制

    }
    /**
     * The sub code is appended with a dot only when present. For example, code "33" with sub code
     * "33Z5001" logs "Code=33.33Z5001". The exception carries null params.
     */
    protected void throwError(String code, String subCode, String msg) {
        getLogger().error(String.format("[Error] %s (Code=%s%s);", msg, code, Utils.isEmpty(subCode) ? "" : ("." + subCode)));
        throw new ChnlBizException(ChnlBizException.DEFAULT_CATALOG, code, subCode, msg, (Map<String, String>) null);
    }

    /**
     * 查询特定交易的可用路由
     *
     * @param mchntCd
     *            商户号
     * @param currCd
     *            币种: "156"
     * @param intTransCd
     *            内部交易码
     * @return 可用路由信息
     */ 
    @Override
    public List<TxnRoutingInfo> queryTxnRoutingByMer(String intTransCd, String mchntCd, String currCd) {
        // Only routes whose route status and account state are both "1" are loaded.
        TxnRoutingInfoExample example = new TxnRoutingInfoExample();
        example.createCriteria().andIntTransCdEqualTo(intTransCd).andCurrCdEqualTo(currCd).andMchntCdEqualTo(mchntCd).andRouteStatusEqualTo("1").andAccountStateEqualTo("1"); // 有效状态
        // Rows come back ordered by priority and then weight. Selection does not rely on this
        // order, because putRouting regroups the routes by priority anyway.
        example.setOrderByClause("priority,weight");
        return getRouteInfoDao().selectByExample(example);
    }

    @Override
    public TxnRoutingInfo findRouteForMer(String intTransCd, String mchntCd, String currCd, Long txnAmt, Long txnFee, BigDecimal unit, String bankNum) {
        // Amounts are converted to the default unit the same way checkMerAccLimit does it, so
        // route limits are compared on the same scale.
        if (unit == null) {
        	unit = Amount.getDefaultUnit(currCd);
        }
        Long[] amounts = Amount.toDefaultUnitAsLong(currCd, unit, txnAmt, txnFee);
        txnAmt = amounts[0];
        txnFee = amounts[1];
        TxnRoutingInfo selRoute = null;
        int cntRoutes = 0;
        //1、查询特定交易的可用路由
        List<TxnRoutingInfo> routes = queryTxnRoutingByMer(intTransCd, mchntCd, currCd);
        // With no configured routes the method returns null instead of throwing, and callers must
        // handle a null route.
        if (!hasRecord(routes)) {
            warn(format("[cr][findRouteForMer] 无法找到交易路由信息！TxnRouteDataService.queryTxnRoutingByMer(%s, %s, %s) returns null.",
                intTransCd, mchntCd, currCd));
            return null;
        }
        cntRoutes += routes.size();
        info("[cr][findRouteForMer] 可用路由数量: " + cntRoutes);
        //2、添加到排序集合
        TreeMap<Integer, WeightRandom<TxnRoutingInfo, Long>> sorted = new TreeMap<>();

        //3、加入商户指定路由
        info(String.format("[cr][findRouteForMer] 加入 %s 商户指定路由 ...", routes.size()));
        
        // Usable routes go into a TreeMap keyed by priority, with one WeightRandom bucket per
        // priority value. Unusable routes are simply skipped.
        for (TxnRoutingInfo route : routes)
        {
            if (isRouteUsable(route, txnAmt, txnFee, currCd, bankNum)) {
                putRouting(sorted, route);
            }
        }
        //4、进行加权随机选择
        selRoute = findRoute(sorted);
        info("[cr][findRouteForMer] 选用路由: " + selRoute);
        return selRoute;
    }

    /**
     * Only the bucket with the smallest priority number is drawn from. Higher-numbered buckets are
     * never used while a lower one exists, even when the lower one has only one route.
     */
    protected TxnRoutingInfo findRoute(TreeMap<Integer, WeightRandom<TxnRoutingInfo, Long>> sorted) {
    	if (sorted.size() > 0) {
	        WeightRandom<TxnRoutingInfo, Long> list = sorted.firstEntry().getValue();
	        if (list != null) {
		        return list.random();
	        }
    	}
    	return null;
    }
    /**
     * -2 signals that a value is missing. It is below 0, so both isGreatEqual and isGreatThan fail
     * whenever either argument is null.
     */
    protected static int compare(Long a, Long b) {
        if (a != null && b != null) {
            if (a.equals(b)) {
                return 0;
            } else if (a > b) {
                return 1;
            } else {
                return -1;
            }
        }
        return -2;
    }
    
    protected static boolean isGreatEqual(Long a, Long b) {
        int r = compare(a, b);
        return r >= 0;
    }
    
    protected static boolean isGreatThan(Long a, Long b) {
        int r = compare(a, b);
        return r > 0;
    }
    
    /**
     * A null first argument propagates as null, so callers can detect a missing amount. A null
     * second argument counts as 0.
     */
    protected static Long add(Long a, Long b) {
        if (a == null) {
            return null;
        }
        if (b == null) {
            b = 0L;
        }
        return a + b;
    }
    
    /**
     * parseInt throws NumberFormatException on non-numeric text. IntRangeList.put relies on this
     * to report a bad range format.
     */
    protected static Integer toInt(Object val, Integer defaultVal) {
    	if (val == null)
    		return defaultVal;
    	Integer r = Integer.parseInt(val.toString());
    	return r;
    }
    protected static Long toLong(Object val, Long defaultVal) {
    	if (val == null)
    		return defaultVal;
    	Long r = Converter.strToLong(val.toString());
    	return r;
    }
    /**
     * Non-null values are trimmed. Callers compare the result against fixed strings such as ALL.
     */
    protected static String toStr(Object val, String defaultVal) {
    	if (val == null)
    		return defaultVal;
    	return StringUtil.trimStr(val.toString());
    }

    /**
     * Applies the same amount, balance, daily and time checks as checkMerAccLimit, but against the
     * route's own limits, and returns false instead of raising errors. On success with a bank
     * number, it also sets selBankNum and selBankName on the route as a side effect.
     */
    protected boolean isRouteUsable(TxnRoutingInfo route, Long txnAmt, Long txnFee, String currCd,
        String bankNum) {
        if (route == null) {
            return false;
        }
        // Status is checked again here, even though queryTxnRoutingByMer already filters on it, so
        // any list passed in is screened the same way.
        if (!"1".equals(route.getRouteStatus())) {
            return false;
        }
        if (!route.getCurrCd().equals(currCd)) {
            return false;
        }
        Long minTxnAmt = DEFAULT_MIN_TXN_AMT;
        Long amt = add(txnAmt, txnFee);
        // Unlike checkMerAccLimit, a zero total is accepted here because only totals below the
        // minimum fail.
        if (amt == null || amt < minTxnAmt) {
            return false;
        }
        if (!isGreatEqual(txnAmt, toLong(route.getTxAmtMin(), 0L))) {
            return false;
        }
        if (!isGreatEqual(toLong(route.getTxAmtMax(), Long.MAX_VALUE), txnAmt)) {
            return false;
        }
        //帐号限制
        String intTxnType = route.getIntTransCd();
        // Withdrawal routes need free balance, available minus obligated, covering amount plus
        // fee. Consume routes only check their daily total, with no pre-charged fee check.
        if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
			if (!isGreatEqual(toLong(route.getAvailableBalance(), 0L)
					- toLong(route.getObligatedBalance(), 0L), amt)) {
				return false;
			}
			Long txnDayAmt = toLong(route.getDaywithdrawamt(), 0L) + txnAmt;
			Long txnDayAmtLimit = toLong(route.getTxDayMax(), Long.MAX_VALUE);
			if (!isGreatEqual(txnDayAmtLimit, txnDayAmt)) {
				return false;
			}
        } else if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
            Long txnDayAmt = toLong(route.getDaytxnamt(), 0L) + txnAmt;
            Long txnDayAmtLimit = toLong(route.getTxDayMax(), Long.MAX_VALUE);
            if (!isGreatEqual(txnDayAmtLimit, txnDayAmt)) {
                return false;
            }
        }

		// The time window uses the same "ALL" default and HHmm comparison as the merchant-level
		// check.
		String timeLimit = toStr(route.getTxTimeLimit(), "ALL").toUpperCase();
		String curTime = Converter.dateTimeToStringFmt(new Date(), "HHmm");
		if (!"ALL".equals(timeLimit)) {
			IntRangeList rlist = new IntRangeList(timeLimit);
			if (!rlist.isInRange(curTime)) {
				return false;
			}
		}//交易时间控制

        // 支持的银行数字代码
        if (bankNum == null) {
            // Without a bank number, no bank mapping is required and the route is usable.
            return true;
        }
        BankChnlMap b = null;
		try {
			// An exact primary-key match with state "1" wins first. Inactive or missing exact rows
			// fall through to the wildcard search.
			BankChnlMapMapper banks = DAO.getBankChnlMapMapper();
			BankChnlMapKey bk = new BankChnlMapKey(intTxnType, currCd, bankNum, route.getChnlId());
			b = banks.selectByPrimaryKey(bk); // 主键查找
			if (b != null && "1".equals(b.getState())) {
				route.setSelBankNum(toChnlBankNum(b.getChnlBankNum(), bankNum));
				route.setSelBankName(toChnlBankName(b.getChnlBankName(), b.getChnlBankNum(), bankNum, currCd));
				return true;
			} else {
	            // 按通配符("*")条件查找
				BankChnlMapExample ex = new BankChnlMapExample();
				// The wildcard search accepts either the real transaction code or "*", and either
				// the real bank number or "*", restricted to active rows of this channel.
				ex.createCriteria().andChnlIdEqualTo(route.getChnlId()).andIntTransCdIn(toList(intTxnType, "*"))
						.andCurrCdEqualTo(currCd).andStateEqualTo("1").andBankNumIn(toList(bankNum, "*"));
				List<BankChnlMap> recs = banks.selectByExample(ex);
				b = null;
	            if (hasRecord(recs)) {
	                // The query has no order clause, so when several rows match, which one is
	                // first depends on the database.
	                b = recs.get(0);
					route.setSelBankNum(toChnlBankNum(b.getChnlBankNum(), bankNum));
					route.setSelBankName(toChnlBankName(b.getChnlBankName(), b.getChnlBankNum(), bankNum, currCd));
	            }
	            if (b == null) {
	                // 不支持的银行数字代码
	                warn("[cr][no-route] 不支持的银行号: %s;  route=%s", bankNum, route);
	            }
			} } catch (Exception e) {
				warn("[cr][putRouting] 路由异常: %s;  route=%s", e.getMessage(), route);
				return false;
			}
		// When a bank number is given, the result is true only if an exact or wildcard mapping was
		// found.
		return b != null;
    }
    
    /**
     * A "*" mapping has no bank number of its own, so the front-end bank number is passed through
     * unchanged.
     */
    protected String toChnlBankNum(String qryResult, String frontBankNum) {
		if ("*".equals(qryResult)) {
			return frontBankNum;
		}
		return qryResult;
    }
    /**
     * For wildcard mappings the name is looked up in the bank number table by currency and front
     * bank number. An empty string is returned when no row exists there.
     */
    protected String toChnlBankName(String chnlBankName, String chnlBankNum, String frontBankNum, String currCd) {
    	if (!"*".equals(chnlBankNum))
    		return chnlBankName;
    	
		BankNumsMapper dao = DAO.getBankNumsMapper();
		BankNums rec = dao.selectByPrimaryKey(new BankNumsKey(currCd, frontBankNum));
		if (rec == null)
			return "";
		return rec.getBankName();
    }

    /**
     * Creates and registers an empty bucket the first time a priority value is seen, so putRouting
     * always gets a bucket to add to.
     */
    protected WeightRandom<TxnRoutingInfo, Long> getPrioritied(TreeMap<Integer, WeightRandom<TxnRoutingInfo, Long>> sorted,
        int priority) {
        WeightRandom<TxnRoutingInfo, Long> list = sorted.get(priority);
        if (list == null) {
            list = new WeightRandom<>();
            sorted.put(priority, list);
        }
        return list;
    }

    protected void putRouting(TreeMap<Integer, WeightRandom<TxnRoutingInfo, Long>> sorted, TxnRoutingInfo rec) {
        WeightRandom<TxnRoutingInfo, Long> list = getPrioritied(sorted, rec.getPriority());
        Long weight = getWeight(rec);
        list.put(rec, weight);
        debug("[cr][putRouting] 有效路由: Priority: %s, Weight: %s, ChnlId: %s, ChnlMchntCd: %s ; (%s)",
            rec.getPriority(), weight, rec.getChnlId(), rec.getChnlMchntCd(), sorted);
    }

    /**
     * Withdrawal routes are weighted by free balance, available minus obligated. All other routes
     * use their configured weight. That value is what WeightRandom receives for the route.
     */
    protected Long getWeight(TxnRoutingInfo rec) {
        Constant.TxnCatalog tc = Constant.getTxnCatalog(rec.getIntTransCd());
        Long weight = 0L;
        if (Constant.TxnCatalog.WITHDRAW.equals(tc)) {
            weight = toLong(rec.getAvailableBalance(), 0L) - toLong(rec.getObligatedBalance(), 0L);
        } else {
            weight = new Long(rec.getWeight().intValue());
        }
        return weight;
    }

    /**
     * Both bounds are inclusive. A default instance spans 0 to Integer.MAX_VALUE.
     */
    protected static class IntRange {
        public boolean isInRange(int val) {
            return val >= min && val <= max;
        }
        /**
         * A null string counts as 0. Non-numeric text throws NumberFormatException.
         */
        public boolean isInRange(String val) {
            return isInRange(toInt(val, 0));
        }
        private int min = 0;
        private int max = Integer.MAX_VALUE;
        public IntRange() { }
        public IntRange(int min, int max) {
            this();
            this.min = min;
            this.max = max;
        }
        public int getMin() { return min; }
        public void setMin(int min) { this.min = min; }
        public int getMax() { return max; }
        public void setMax(int max) { this.max = max; }
        @Override
        public String toString() {
            return String.format("[%s-%s]", min, max);
        }
    }
    protected static class IntRangeList {
        private List<IntRange> list = new ArrayList<>();
        public IntRangeList() { }
        /**
         * Ranges are separated by commas. Blank entries are skipped in put, so an input like
         * "0900-1200,,1400-1800" yields two ranges.
         */
        public IntRangeList(String ranges) {
            this();
            String[] srs = ranges.split("\\,");
            for (String s : srs) {
                put(s);
            }
        }
        public void put(IntRange range) {
            this.list.add(range);
        }
        /**
         * Each entry has the form start-end. A missing start becomes 0 and a missing end becomes
         * 2400. For example, "-0600" gives [0-600], "2200-" gives [2200-2400], and "1200" gives
         * [1200-2400]. A range whose start exceeds its end matches nothing, so overnight windows
         * need two entries such as "2200-2400,0000-0200".
         */
        public void put(String range) {
            range = StringUtil.trimStr(range);
            if (StringUtil.isEmpty(range)) {
                return;
            }
            String[] sr = range.split("\\-");
            String sr1 = null;
            String sr2 = null;
            if (sr.length > 0)
                sr1 = toStr(sr[0], null);
            if (sr.length > 1)
                sr2 = toStr(sr[1], null);

            IntRange intRange = null;
            try {
                // Parse failures from toInt are rethrown as ChnlBizException with code 10Z1001 and
                // the offending range text.
                intRange = new IntRange(toInt(StringUtil.isEmpty(sr1) ? null : sr1, 0), toInt(sr2, 2400));
                this.list.add(intRange);
            } catch (Exception e) {
                throw new ChnlBizException("10Z1001", "范围格式错误: " + range);
            }

        }
        /**
         * A value is in range when any single range contains it. An empty list contains nothing.
         */
        public boolean isInRange(int val) {
            for (IntRange r : list) {
                if (r.isInRange(val))
                    return true;
            }
            return false;
        }
        public boolean isInRange(String val) {
            return isInRange(toInt(val, 0));
        }
        
    }
    

    protected List<RiskItemInfoForMer> doQueryRiskItemInfoForMer(String chnlId, String mchntCd, Integer groupId, String item) {
        RiskItemInfoForMerExample example = prepareRiskItemInfoExample(chnlId, mchntCd, groupId, item);
        return DAO.getRiskItemInfoForMerMapper().selectByExample(example);
    }
    

    /**
     * A group counts as enabled only when it exists and its status is "1". A missing group counts
     * as disabled.
     */
    protected boolean isRiskGroupEnabled(Integer groupId) {
    	RiskListGroup grp = queryRiskGroup(groupId);
    	if (grp == null)
    		return false;
    	return "1".equals(grp.getStatus());
    }
    protected boolean isRiskGroupEnabled(RiskListGroup grp) {
    	if (grp == null)
    		return false;
    	return "1".equals(grp.getStatus());
    }
    protected RiskListGroup queryRiskGroup(Integer groupId) {
        RiskListGroupMapper grpDao = DAO.getRiskListGroupMapper();
		RiskListGroup grp = grpDao.selectByPrimaryKey(groupId);
		return grp;
    }
    /**
     * Matches the group-wide "ALL" row or the item, as for groups below 900. With a null item only
     * "ALL" rows are matched.
     */
    protected List<RiskListMassItem> doQueryMassRiskItemInfo( String chnlId, String mchntCd, Integer groupId, String item) {
		RiskListMassItemExample example = prepareRiskListMassItemExample(chnlId, mchntCd, groupId, item);
        return DAO.getRiskListMassItemMapper().selectByExample(example);
    }
    
    protected RiskListMassItemExample prepareRiskListMassItemExample( String chnlId, String mchntCd, Integer groupId) {
    	RiskListMassItemExample example = new RiskListMassItemExample();
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andGroupIdEqualTo(groupId);
		return example;
    }
    
    /**
     * The first criteria always matches the group-wide "ALL" row. The item criteria is added
     * separately through or(c), because createCriteria registers only the first criteria of an
     * example. The two together form ALL OR item.
     */
    protected RiskListMassItemExample prepareRiskListMassItemExample( String chnlId, String mchntCd, Integer groupId, String item) {
    	RiskListMassItemExample example = new RiskListMassItemExample();
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andGroupIdEqualTo(groupId).andItemEqualTo("ALL");
		if (item != null && !"ALL".equals(item)) 
			{
				RiskListMassItemExample.Criteria c = example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andGroupIdEqualTo(groupId).andItemEqualTo(item);
				example.or(c);
			}
		return example;
    }
    protected RiskItemInfoForMerExample prepareRiskItemInfoExample( String chnlId, String mchntCd, Integer groupId) {
    	RiskItemInfoForMerExample example = new RiskItemInfoForMerExample();
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andGroupIdEqualTo(groupId);
		return example;
    }
    
    /**
     * Builds the same ALL OR item query shape for the per-merchant item table used by groups below
     * 900.
     */
    protected RiskItemInfoForMerExample prepareRiskItemInfoExample( String chnlId, String mchntCd, Integer groupId, String item) {
    	RiskItemInfoForMerExample example = new RiskItemInfoForMerExample();
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andGroupIdEqualTo(groupId).andItemEqualTo("ALL");
		if (item != null && !"ALL".equals(item)) 
			{
				RiskItemInfoForMerExample.Criteria c = example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andGroupIdEqualTo(groupId).andItemEqualTo(item);
				example.or(c);
			}
		return example;
    }


    // 查询商户风险名单项 (全组项目及指定特征项目)
    @Override
    public List<RiskItemInfoForMer> queryRiskItemInfoForMer( String chnlId, String mchntCd, Integer groupId, String item) {
		RiskItemInfoForMerExample example = prepareRiskItemInfoExample(chnlId, mchntCd, groupId, item);
	    return DAO.getRiskItemInfoForMerMapper().selectByExample(example);
    }
    
    
    /**
     * 白名单模式检查: 只有该组名单为空, 才视为全部通过
     */
    protected boolean checkWhiteListMode(String chnlId, String mchntCd, Integer groupId, int mode) {
    	// Any mode other than 1 never short-circuits. In mode 1, an empty group lets everything
    	// through.
    	if (mode != 1) {
    		return false;
    	}
        //检查是否白名单模式
        if ( groupId >= 900 ) {
        	//检查当前组是否为空
        	RiskListMassItemExample example = prepareRiskListMassItemExample(chnlId, mchntCd, groupId);
            long count = DAO.getRiskListMassItemMapper().countByExample(example);
            return count == 0;
        } else {

        	//检查当前组是否为空
        	RiskItemInfoForMerExample exampleGroup = prepareRiskItemInfoExample(chnlId, mchntCd, groupId);
            long count = DAO.getRiskItemInfoForMerMapper().countByExample(exampleGroup);
            return count == 0;

        }
    }
    /**
     * 检查指定特征在白名单中. 检查全组项目, 然后再检查特征项目
     * @param chnlId 渠道编号
     * @param mchntCd 商户号
     * @param groupId 风险组ID
     * @param item 特征值
     * @param mode 组模式: 0-黑名单模式, 1-白名单模式
     * @return 存在返回 true, 否则返回 false
     */
    @Override
    public boolean checkWhiteListForRisk(String chnlId, String mchntCd, Integer groupId, String item, int mode) {

        //检查是否白名单模式
    	if (checkWhiteListMode(chnlId, mchntCd, groupId, mode)) {
    		return true;
    	}
        // Outside the empty-group case, the item is whitelisted when either a group-wide "ALL" row
        // or its own row exists. Unlike the blacklist check, the group's enabled status is not
        // consulted.
        boolean hasRecs = false;
        //读取数据
        if (groupId >= 900) {

			List<RiskListMassItem> recs1 = doQueryMassRiskItemInfo(chnlId, mchntCd, groupId, item);

			hasRecs = hasRecord(recs1);
        } else {
        	List<RiskItemInfoForMer> records = doQueryRiskItemInfoForMer(chnlId, mchntCd, groupId, item);
			hasRecs = hasRecord(records);
        }
        return hasRecs;
    }
    
    /**
     * 检查指定特征在黑名单中. 检查全组项目, 然后再检查特征项目
     * @param chnlId 渠道编号
     * @param mchntCd 商户号
     * @param groupId 风险组ID
     * @param item 特征值
     * @return 存在返回 false, 否则返回 true
     */
    @Override
    public boolean checkBlackListForRisk(String chnlId, String mchntCd, Integer groupId, String item) {
    	//检查是否启用
    	if (!isRiskGroupEnabled(groupId)) {
    		// A disabled or missing group blocks nothing. The return value is true when the item
    		// passes, that is, when it is not listed.
    		return true;
    	}

        //读取数据
        boolean hasRecs = false;
        // Listing works as for the whitelist, so an "ALL" row blacklists every item for that
        // channel and merchant.
        if (groupId >= 900) {

			List<RiskListMassItem> recs1 = doQueryMassRiskItemInfo(chnlId, mchntCd, groupId, item);

			hasRecs = hasRecord(recs1);
        } else {
        	List<RiskItemInfoForMer> records = doQueryRiskItemInfoForMer(chnlId, mchntCd, groupId, item);
			hasRecs = hasRecord(records);
        }
        return !hasRecs;
    }
    /**
     * 检查全部指定特征在白名单中. 检查全组项目, 然后再检查特征项目
     * @param chnlId 渠道编号
     * @param mchntCd 商户号
     * @param groupId 风险组ID
     * @param items 特征值列表
     * @param mode 组模式: 0-黑名单模式, 1-白名单模式
     * @return 存在返回 true, 否则返回 false
     */
    @Override
    public boolean checkWhiteListForRiskAllItems(String chnlId, String mchntCd, Integer groupId, List<String> items, int mode) {

        //检查是否白名单模式
    	if (checkWhiteListForRisk(chnlId, mchntCd, groupId, "ALL", mode)) {
    		// Passing "ALL" as the item makes this true for an empty group in whitelist mode or
    		// when a group-wide "ALL" row exists. Only then are the individual items skipped.
    		return true;
    	}
    	if (Utils.isEmpty(items)) {
    		return false;
    	}
    	

    	// The count is of matching rows compared against the list size. For example, items A and B
    	// both listed give 2, which is at least 2, so the result is true. Only A listed gives 1,
    	// which is below 2, so the result is false.
    	int r = queryWhiteListAllItems(chnlId, mchntCd, groupId, items);
    	return r >= items.size();
    }
    private int queryWhiteListAllItems(String chnlId, String mchntCd, Integer groupId, List<String> items) {
        //读取数据
        if (groupId >= 900) {
			return doQueryMassWhiteListAllItems(chnlId, mchntCd, groupId, items);
        } else {
			return doQueryWhiteListAllItems(chnlId, mchntCd, groupId, items);
        }
    }
    private int doQueryWhiteListAllItems(String chnlId, String mchntCd, Integer groupId, List<String> items) {
		RiskItemInfoForMerExample example = new RiskItemInfoForMerExample();
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andGroupIdEqualTo(groupId).andItemIn(items);
	    List<RiskItemInfoForMer> list = DAO.getRiskItemInfoForMerMapper().selectByExample(example);
	    if (list == null)
	    	return 0;
	    return list.size();
    }
    private int doQueryMassWhiteListAllItems(String chnlId, String mchntCd, Integer groupId, List<String> items) {
		RiskListMassItemExample example = new RiskListMassItemExample();
		example.createCriteria().andChnlIdEqualTo(chnlId).andMchntCdEqualTo(mchntCd).andGroupIdEqualTo(groupId).andItemIn(items);
	    List<RiskListMassItem> list = DAO.getRiskListMassItemMapper().selectByExample(example);
	    if (list == null)
	    	return 0;
	    return list.size();
    }
    
    /**
     * 检查卡号是否命中卡BIN黑名单, 命中返回 false
     */
    @Override
    public boolean checkCardBinBlackList(String cardNum) {
    	// A missing card number passes. Unlike the IP check, this one does not consult the group's
    	// enabled status.
    	if (Utils.isEmpty(cardNum))
    		return true;

	    //读取数据
		RiskItemInfoForMerExample example = new RiskItemInfoForMerExample();
		// Only global rows are read, and a card matches when its number starts with a row's item.
		// For example, a card starting with a listed 6-digit BIN is rejected.
		example.createCriteria().andChnlIdEqualTo(NO_CHNL).andMchntCdEqualTo(NO_MER).andGroupIdEqualTo(GROUP_CardBin_BlackList);
	    List<RiskItemInfoForMer> list = DAO.getRiskItemInfoForMerMapper().selectByExample(example);
	    for (RiskItemInfoForMer item : list) {
	    	String cbin = item.getItem();
	    	if (cardNum.startsWith(cbin)) {
	    		return false;
	    	}
	    }
    	return true;
    }
    /**
     * 检查请求IP是否命中IP黑名单, 命中返回 false
     */
    @Override
    public boolean checkIpBlackList(java.util.List<String> ipList, String merId, String cardNo, String accName) {
    	
    	//检查是否启用
    	if (!isRiskGroupEnabled(GROUP_IP_BlackList)) {
    		// A disabled or missing IP group allows every request.
    		return true;
    	}
    	
    	// Each usable address becomes three items, from the exact address to wider masks. A single
    	// query can therefore hit exact or subnet rows.
    	List<String> ipItems = getItemListForIp(ipList);
    	if (Utils.isEmpty(ipItems)) {
    		warn("警告:请求IP为空，merId=%s, cardNo=%s, accName=%s ", merId, cardNo, accName);
    		return true;
    	}
    	
    	// Both global rows and rows for this merchant are matched in one query.
    	List<String> merIds = Utils.newList(NO_MER, merId);
    	
		RiskListMassItemExample example = new RiskListMassItemExample();
		example.createCriteria().andChnlIdEqualTo(NO_CHNL).andMchntCdIn(merIds).andGroupIdEqualTo(GROUP_IP_BlackList).andItemIn(ipItems);
	    List<RiskListMassItem> resList = DAO.getRiskListMassItemMapper().selectByExample(example);

	    boolean ret = ! hasRecord(resList);
	    return ret;
    }
    protected List<String> getItemListForIp(java.util.List<String> ipList) {
    	List<String> ret = new ArrayList<>();
    	// Placeholder and loopback values are skipped. Other values go through
    	// InetAddress.getByName, which may perform a name lookup for host names.
    	for (String ip : ipList) {
    		if (Utils.isInSet(ip, "IP.INTERNAL", "localhost", "127.0.0.1", "", null))
    			continue;
    		String[] addr = getIpAddress(ip);
    		if (addr == null) continue;
    		// List items are IPv4 only, so an IPv6 address has none.
    		if (addr.length != 4) continue;
            // For an address A.B.C.D, the items are A.B.C.D, A.B.C.x and A.B.x.x, matching the
            // wildcard style of the stored rows.
            ret.add(String.format("%s.%s.%s.%s", addr[0],addr[1],addr[2],addr[3]));
            ret.add(String.format("%s.%s.%s.x", addr[0],addr[1],addr[2]));
            ret.add(String.format("%s.%s.x.x", addr[0],addr[1]));
    	}
		return ret;
    }
    
    /**
     * Returns one decimal string per address byte: 4 for IPv4 and 16 for IPv6. Returns null when
     * the name cannot be resolved, after printing the stack trace.
     */
    protected String[] getIpAddress(String ip){
        String[] r = null;
        try {
            InetAddress addr = InetAddress.getByName(ip);
            byte[] byteAddr = addr.getAddress();
            r = new String[byteAddr.length];
            for(int i = 0; i<byteAddr.length;i++){
                // Masking with 0xff turns the signed byte into its 0 to 255 value, so a byte of
                // -64 is written as 192.
                r[i] = ""+(byteAddr[i]&0xff);
            }
        } catch (UnknownHostException e){
            e.printStackTrace();
            r = null;
        }
        return r;
    }
}
