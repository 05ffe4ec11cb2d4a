/*
 * Chooses a payment channel route for a transaction and answers merchant risk-list queries.
 * findRouting gathers candidates from three sources: pooled routes, merchant-specific routes
 * (queried only when no pooled route exists) and platform-wide global routes (used only when the
 * merchant's or the default useGlobal parameter is true). It converts each candidate to
 * TxnRoutingInfoGlobal, filters them with isRouteUsable, buckets the survivors by priority in a
 * TreeMap and draws one at random by weight from the lowest-numbered bucket. Mappers are fetched
 * lazily from DAO and cached in fields, and merchant account-limit calls are forwarded to a lazily
 * created TxnRouteDataServiceImpl. The risk methods look up merchant risk items that match either
 * the given item or the item value "ALL".
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.constants.Constant;
import com.evvibex.payment.common.data.dao.BankChnlMapMapper;
import com.evvibex.payment.common.data.dao.BankNumsMapper;
import com.evvibex.payment.common.data.dao.TxnMerAccLimitInfoMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingInfoGlobalMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingInfoMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingInfoWdPoolMapper;
import com.evvibex.payment.common.data.model.BankChnlMap;
import com.evvibex.payment.common.data.model.BankChnlMapExample;
import com.evvibex.payment.common.data.model.BankChnlMapKey;
import com.evvibex.payment.common.data.model.BankNums;
import com.evvibex.payment.common.data.model.BankNumsKey;
import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.MerParamsKey;
import com.evvibex.payment.common.data.model.RiskItemInfoForMer;
import com.evvibex.payment.common.data.model.RiskItemInfoForMerExample;
import com.evvibex.payment.common.data.model.TxnMerAccLimitInfo;
import com.evvibex.payment.common.data.model.TxnRoutingInfo;
import com.evvibex.payment.common.data.model.TxnRoutingInfoExample;
import com.evvibex.payment.common.data.model.TxnRoutingInfoGlobal;
import com.evvibex.payment.common.data.model.TxnRoutingInfoGlobalExample;
import com.evvibex.payment.common.data.model.TxnRoutingInfoWdPool;
import com.evvibex.payment.common.data.model.TxnRoutingInfoWdPoolExample;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.MerParamsDataSvc;
import com.evvibex.payment.common.data.svc.TxnGlobalRouteDataService;
import com.evvibex.payment.common.data.utils.TxnDataUtils;
import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Amount;
import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.common.utils.StringUtil;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.WeightRandom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.stereotype.Service;

/**
 * 公用通道路由信息管理
 */
@Service("txnGlobalRouteDataService")
public class TxnGlobalRouteDataServiceImpl extends DataSvcBase implements TxnGlobalRouteDataService {
    private static final String CONFIG_NAME = "sysCfg.properties";
    private static final String KEY_MIN_FINAL_WITHDRAW_AMT = "min.final.withdraw.amt";
    /**
     * Lower bound for amount plus fee in isRouteUsable; at 0 it rejects only negative totals. It
     * is static and non-final, so its value is shared by every instance.
     */
    protected static Long DEFAULT_MIN_TXN_AMT = 0L;

    /**
     * Cached global-route mapper; it stays null until getRouteInfoDao first fetches it from DAO,
     * so code should read it through the getter rather than the field.
     */
    TxnRoutingInfoGlobalMapper routeInfoDao = null;
    protected TxnRoutingInfoGlobalMapper getRouteInfoDao() {
        if (routeInfoDao == null) {
            routeInfoDao = DAO.getTxnRoutingInfoGlobalMapper();
        }
        return routeInfoDao;
    }

    TxnMerAccLimitInfoMapper merAccLimitDao = null;
    protected TxnMerAccLimitInfoMapper getMerAccLimitDao() {
        if (merAccLimitDao == null) {
            merAccLimitDao = DAO.getTxnMerAccLimitInfoMapper();
        }
        return merAccLimitDao;
    }

    MerParamsDataSvc svcMParams = new MerParamsDataSvcImpl();
    /**
     * Reads one merchant parameter value by channel, merchant, category and id, and returns null
     * when no record exists, which findRouting treats as unset.
     */
    protected String getMerParam(String chnlId, String mchntCd, String paramCat, String paramId) {
        MerParamsKey key = new MerParamsKey(
                chnlId,
                mchntCd,
                paramCat,
                paramId
        );
        MerParams r = svcMParams.select(key);
        if (r == null) {
            return null;
        }
        return r.getParamValue();
    }

    TxnRouteDataServiceImpl _routeSvc = null;
    /**
     * Route service built on first use and then reused; the account-limit query and check below
     * forward to it with their arguments unchanged.
     */
    TxnRouteDataServiceImpl routeSvc() {
        if (_routeSvc == null) {
            _routeSvc = new TxnRouteDataServiceImpl();
        }
        return _routeSvc;
    }

    @Override
    public TxnMerAccLimitInfo queryTxnMerAccLimitInfo(String intTransCd, String mchntCd, String currCd) {
        return routeSvc().queryTxnMerAccLimitInfo(
                intTransCd,
                mchntCd,
                currCd
        );
    }

    @Override
    public void checkMerAccLimit(String intTransCd,
                                 String mchntCd,
                                 Long txnAmt,
                                 Long txnFee,
                                 String currCd,
                                 BigDecimal unit,
                                 Map<String,String> context,
                                 Map<String,String> params) {
        routeSvc().checkMerAccLimit(
                intTransCd,
                mchntCd,
                txnAmt,
                txnFee,
                currCd,
                unit,
                context,
                params
        );
    }

    @Override
    public List<TxnRoutingInfoGlobal> queryGlobalTxnRouting(String intTransCd, String currCd,
            String routingId, String txnId) {
        // Without a routing id, this matches global routes whose sequence id is either this
        // transaction's id or "0"; with a routing id, only that exact route matches. Both forms
        // require route status and account state "1".
        TxnRoutingInfoGlobalExample example = new TxnRoutingInfoGlobalExample();
        if (Utils.isEmpty(routingId)) {
            List<String> txnIds = Utils.newList(txnId, "0");
            example.createCriteria()
                    .andIntTransCdEqualTo(intTransCd)
                    .andCurrCdEqualTo(currCd)
                    .andTransSeqIdIn(txnIds)
                    .andRouteStatusEqualTo("1")
                    .andAccountStateEqualTo("1")
            ;
        }
        else {
            example.createCriteria()
                    .andIntTransCdEqualTo(intTransCd)
                    .andCurrCdEqualTo(currCd)
                    .andTransSeqIdEqualTo(routingId)
                    .andRouteStatusEqualTo("1")
                    .andAccountStateEqualTo("1")
            ;
        }
        // Rows come back ordered by priority then weight, but findRouting regroups them by
        // priority itself.
        example.setOrderByClause("priority,weight");
        return getRouteInfoDao().selectByExample(example);
    }

    @Override
    public List<TxnRoutingInfo> queryTxnRoutingByMer(String intTransCd, String mchntCd, String currCd) {
        // Merchant routes must match the transaction code, merchant and currency, and must have
        // active route status and account state.
        TxnRoutingInfoExample example = new TxnRoutingInfoExample();
        example.createCriteria()
                .andIntTransCdEqualTo(intTransCd)
                .andMchntCdEqualTo(mchntCd)
                .andCurrCdEqualTo(currCd)
                .andRouteStatusEqualTo("1")
                .andAccountStateEqualTo("1")
                ;
        return getMerRouteInfoDao().selectByExample(example);
    }

    TxnRoutingInfoMapper routeMerInfoDao = null;
    protected TxnRoutingInfoMapper getMerRouteInfoDao() {
        if (routeMerInfoDao == null) {
            routeMerInfoDao = DAO.getTxnRoutingInfoMapper();
        }
        return routeMerInfoDao;
    }

    @Override
    public List<TxnRoutingInfoWdPool> queryTxnPooledRouting(String intTransCd, String mchntCd, String currCd) {
        // Pooled routes use the same filters as merchant routes, but they are read from the pool
        // table.
        TxnRoutingInfoWdPoolExample example = new TxnRoutingInfoWdPoolExample();
        example.createCriteria()
                .andIntTransCdEqualTo(intTransCd)
                .andMchntCdEqualTo(mchntCd)
                .andCurrCdEqualTo(currCd)
                .andRouteStatusEqualTo("1")
                .andAccountStateEqualTo("1")
        ;
        return getPoolRouteInfoDao().selectByExample(example);
    }

    /**
     * Reports whether the pool table holds any row at all; the example carries no criteria, so
     * status, merchant and currency are ignored.
     */
    public boolean isTxnPooledRoutingMode() {
        TxnRoutingInfoWdPoolExample example = new TxnRoutingInfoWdPoolExample();
        long c = getPoolRouteInfoDao().countByExample(example);
        return c > 0;
    }

    TxnRoutingInfoWdPoolMapper routePoolInfoDao = null;
    protected TxnRoutingInfoWdPoolMapper getPoolRouteInfoDao() {
        if (routePoolInfoDao == null) {
            routePoolInfoDao = DAO.getTxnRoutingInfoWdPoolMapper();
        }
        return routePoolInfoDao;
    }

    @Override
    public TxnRoutingInfoGlobal findRouting(
            String intTransCd,
            String mchntCd,
            String routingId,
            String txnId,
            Long txnAmt,
            Long txnFee,
            String currCd,
            BigDecimal unit,
            String bankNum
    ) {

        // Amount and fee are replaced by their values in the currency's default unit, so every
        // later limit and balance comparison uses that unit.
        Long[] amounts = Amount.toDefaultUnitAsLong(currCd, unit, txnAmt, txnFee);
        txnAmt = amounts[0];
        txnFee = amounts[1];
        TxnRoutingInfoGlobal selRoute = null;
        int cntRoutes = 0;
        // 多来源路由信息

        List<TxnRoutingInfoWdPool> poolRoutes = new ArrayList<>();
        List<TxnRoutingInfo> merRoutes = new ArrayList<>();

        // 依优先级 - 1. 资金池路由
        poolRoutes = queryTxnPooledRouting(intTransCd, mchntCd, currCd);
        // cntRoutes only decides whether any candidate exists. When pooled routes are found,
        // merchant routes are never queried, so merRoutes stays an empty list below.
        if (hasRecord(poolRoutes)) {
            cntRoutes += poolRoutes.size();
        }

        // 依优先级 - 2. 商户指定路由
        if (cntRoutes <= 0) {
            merRoutes = queryTxnRoutingByMer(intTransCd, mchntCd, currCd);
            if (hasRecord(merRoutes)) {
                cntRoutes += merRoutes.size();
            }
        }

        // 依优先级 - 3. 公用路由（平台默认路由）
        List<TxnRoutingInfoGlobal> routes = queryGlobalTxnRouting(intTransCd, currCd, routingId, txnId);
        // Global routes are always queried and counted, even when useGlobal later keeps them out
        // of the selection.
        if (hasRecord(routes)) {
            cntRoutes += routes.size();
        }

        // 1. 无路由信息
        if (cntRoutes <= 0) {
            // Returns null when no source has any row.
            warn(format("[gr][findRouting] 无法找到交易路由信息！queryTxnRouting(%s, %s) returns null.", intTransCd, txnId));
            return null;
        }

        info("[gr][findRouting] 可用路由数量: " + cntRoutes);

        // 2. 通过公用路由表选择可用路由
        TreeMap<Integer, WeightRandom<TxnRoutingInfoGlobal, Long>> sorted = new TreeMap<>();

        // 是否用默认公用路由 ( 平台路由 )
        String defaultUseGlobal = getMerParam("00", "#DEFAULT#", "Routing", "useGlobal");
        // The merchant's own useGlobal parameter takes precedence. If it is absent, the platform
        // record under merchant "#DEFAULT#" applies, and if that is also absent the value is
        // "false". Example: default "true" with the merchant unset lets global routes join.
        if (Utils.isEmpty(defaultUseGlobal)) {
            defaultUseGlobal = "false"; // 默认不启用平台路由
        }
        String useGlobal = getMerParam("00", mchntCd, "Routing", "useGlobal");
        if (Utils.isEmpty(useGlobal)) {
            useGlobal = defaultUseGlobal;
        }
        // Only the listed spellings count as true, so values such as "yes" or "1" leave global
        // routes out.
        if (Utils.isInSet(useGlobal, "true", "True", "TRUE", "T") && hasRecord(routes)) {
            info(String.format("[gr][findRouting] 加入 %s 公用路由 ...", routes.size()));
            for (TxnRoutingInfoGlobal route : routes) {
                if (isRouteUsable(route, txnAmt, txnFee, currCd, bankNum)) {
                    putRouting(sorted, route);
                }
            }
        }

        // 3. 加入资金池指定路由
        if (hasRecord(poolRoutes)) {
            info(String.format("[gr][findRouting] 加入 %s 資金池指定路由 ...", poolRoutes.size()));
            // Pooled and merchant routes are converted to the global route type, so one filter and
            // one weighting serve all sources. isRouteUsable may also set the selected bank number
            // and name on the converted object.
            for (TxnRoutingInfoWdPool r : poolRoutes) {
                TxnRoutingInfoGlobal route = toTxnRoutingInfoGlobal(r);
                if (isRouteUsable(route, txnAmt, txnFee, currCd, bankNum)) {
                    putRouting(sorted, route);
                }
            }
        }

        // 4. 加入商户指定路由
        if(hasRecord(merRoutes)) {
            info(String.format("[gr][findRouting] 加入 %s 商户指定路由 ...", merRoutes.size()));
            for (TxnRoutingInfo mr : merRoutes) {
                TxnRoutingInfoGlobal route = toTxnRoutingInfoGlobal(mr);
                if (isRouteUsable(route, txnAmt, txnFee, currCd, bankNum)) {
                    putRouting(sorted, route);
                }
            }
        }


        // Returns null when every candidate fails isRouteUsable, even if cntRoutes was positive.
        selRoute = findRoute(sorted);

        info("[gr][findRouting][sel] 选用路由: " + selRoute);
        return selRoute;
    }

    private TxnRoutingInfoGlobal toTxnRoutingInfoGlobal(TxnRoutingInfoWdPool r) {
        return TxnDataUtils.toTxnRoutingInfoGlobal(r);
    }

    protected TxnRoutingInfoGlobal toTxnRoutingInfoGlobal(TxnRoutingInfo mr) {
        return TxnDataUtils.toTxnRoutingInfoGlobal(mr);
    }

    protected TxnRoutingInfoGlobal findRoute(TreeMap<Integer, WeightRandom<TxnRoutingInfoGlobal, Long>> sorted) {
        // TreeMap keeps its keys in ascending order, so only the bucket with the smallest priority
        // number is drawn from. A larger number is reached only when no smaller priority has a
        // usable route.
        if (sorted.size() > 0) {
            WeightRandom<TxnRoutingInfoGlobal, Long> list = sorted.firstEntry().getValue(); // get lowest priority, priority 0 is the first;
            if (list != null) {
                return list.random();
            }
        }
        return null;
    }

    protected static int compare(Long a, Long b) {
        // Returns -2 when either side is null, so isGreatEqual and isGreatThan give false for null
        // input instead of throwing. Example: compare(5, 3) = 1, compare(3, 3) = 0, compare(null,
        // 3) = -2.
        if (a == null || b == null) {
            return -2;
        }
        if (a.equals(b)) {
            return 0;
        }
        if (a > b) { // a > b
            return 1;
        } else { // a < b
            return -1;
        }
    }

    protected static boolean isGreatEqual(Long a, Long b) {
        int r = compare(a, b);
        return r >= 0;
    }

    protected static boolean isGreatThan(Long a, Long b) {
        int r = compare(a, b);
        return r > 0;
    }

    protected static Long add(Long a, Long b) {
        // A null first operand gives null, which isRouteUsable treats as an unusable route. A null
        // second operand counts as zero, so a missing fee adds nothing.
        if (a == null) {
            return null;
        }
        if (b == null) {
            b = 0L;
        }
        return (a + b);
    }

    protected static Integer toInt(Object val, Integer defaultVal) {
        // Only null falls back to the default; any other value is parsed from its text with
        // Integer.parseInt, so non-numeric text throws NumberFormatException.
        if (val == null) {
            return defaultVal;
        }
        Integer r = Integer.parseInt(val.toString());
        return r;
    }

    protected static Long toLong(Object val, Long defaultVal) {
        // Only null uses the default; any other value is passed to Converter.strToLong as text.
        if (val == null) {
            return defaultVal;
        }
        Long r = Converter.strToLong(val.toString());
        return r;
    }

    protected static String toStr(Object val, String defaultVal) {
        // Null gives the default; otherwise the text form is trimmed.
        if (val == null) {
            return defaultVal;
        }
        return StringUtil.trimStr(val.toString());
    }

    /**
     * 检查指定路由是否可用
     * @param route
     * @param txnAmt
     * @param txnFee
     * @param currCd
     * @return
     */
    protected boolean isRouteUsable(TxnRoutingInfoGlobal route, Long txnAmt, Long txnFee, String currCd, String bankNum) {
        // Checks run in this order: status, currency, minimum total, single-transaction limits,
        // balance and daily limits by catalog, the time window, then bank support through the
        // database. When bankNum is non-null and a match is found, the route's selected bank
        // number and name are set as a side effect.
        if (route == null) {
            return false;
        }
        if (!"1".equals(route.getRouteStatus())) {
            return false;
        }
        // Concatenating with "" turns null into "null", so two null currencies compare equal and
        // no NullPointerException occurs.
        if (!("" + currCd).equals("" + route.getCurrCd())) {
            debug("[gr][no-route] 交易币别不一致: 路由币别=%s, 交易币别=%s; route=%s", route.getCurrCd(), currCd, route);
            return false;
        }

        String intTxnType = route.getIntTransCd();
        Long minTxnAmt = DEFAULT_MIN_TXN_AMT;
        Long amt = add(txnAmt, txnFee);
        // amt is amount plus fee and is null only when txnAmt is null, so after this check txnAmt
        // is known to be non-null for the sums below.
        if (amt == null || amt < minTxnAmt) {
            debug("[gr][no-route] 最低交易额不满足: txnAmt=%s, txnFee=%s; route=%s", txnAmt, txnFee, route);
            return false;
        }

        //////////////////////////////////////////////////////////////////////////////
        // 检查交易的单笔限额约束
        if (!isGreatEqual(txnAmt, toLong(route.getTxAmtMin(), 0L))) {
            debug("[gr][no-route] 渠道最低交易限额不满足: txnAmt=%s, route.txAmtMin=%s; route=%s", txnAmt, route.getTxAmtMin(), route);
            return false;
        }
        // Single-transaction limits compare the amount without the fee. A missing minimum counts
        // as 0 and a missing maximum as Long.MAX_VALUE, so a route with neither set accepts any
        // non-negative amount.
        if (!isGreatEqual(toLong(route.getTxAmtMax(), Long.MAX_VALUE), txnAmt)) {
            debug("[gr][no-route] 渠道最大交易限额不满足: txnAmt=%s, route.txAmtMax=%s; route=%s", txnAmt, route.getTxAmtMax(), route);
            return false;
        }

        //////////////////////////////////////////////////////////////////////////////
        // 检查渠道是否有足够的用于出款的可用资金
        if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.WITHDRAW) {
            // For withdrawals the spendable balance is available minus obligated, and it must
            // cover amount plus fee. Example: available 5000, obligated 1000 and amt 4200 give
            // 4000 < 4200, so the route is rejected.
            if (!isGreatEqual(toLong(route.getAvailableBalance(), 0L) - toLong(route.getObligatedBalance(),0L), amt)) {
                debug("[gr][no-route] 渠道最可用余额或保留余额不满足: amt=%s, availableBalanc=%s, obligatedBalance=%s; "
                                + " route=%s",
                        amt, route.getAvailableBalance(), route.getObligatedBalance(), route);
                return false;
            }

            // 检查代付日限额
            Long txnDayAmt = toLong(route.getDaywithdrawamt(), 0L) + txnAmt;
            // The daily total adds only txnAmt, not the fee, to what the route has already paid
            // out today. Example: daywithdrawamt 9000, txnAmt 1500 and txDayMax 10000 give 10500,
            // which exceeds the limit.
            Long txnDayAmtLimit = toLong(route.getTxDayMax(), Long.MAX_VALUE);
            if (!isGreatEqual(txnDayAmtLimit, txnDayAmt)) {
                debug("[gr][no-route] 渠道代付日限额不满足: txnAmt=%s, dayWithdrawamt=%s, txnDayMax=%s; "
                                + " route=%s",
                        txnAmt, route.getDaywithdrawamt(), route.getTxDayMax(), route);
                return false;
            }
        }
        else if (Constant.getTxnCatalog(intTxnType) == Constant.TxnCatalog.CONSUME) {
            // 检查充值日限额
            Long txnDayAmt = toLong(route.getDaytxnamt(), 0L) + txnAmt;
            // Top-ups check the day's transaction total instead of the withdraw total and skip the
            // balance check; other catalogs skip daily limits altogether.
            Long txnDayAmtLimit = toLong(route.getTxDayMax(), Long.MAX_VALUE);
            if (!isGreatEqual(txnDayAmtLimit, txnDayAmt)) {
                debug("[gr][no-route] 渠道充值日限额不满足: txnAmt=%s, dayTxnAmt=%s, txnDayMax=%s; "
                                + " route=%s",
                        txnAmt, route.getDaytxnamt(), route.getTxDayMax(), route);
                return false;
            }
        }

        // 检查交易时段限制
        String timeLimit = toStr(route.getTxTimeLimit(), "ALL").toUpperCase();
        // The current time becomes an HHmm string such as "0930", which IntRangeList parses as the
        // integer 930, so windows are written like 900-1800. A missing limit reads as "ALL", and
        // case is ignored.
        String curTime = Converter.dateTimeToStringFmt(new Date(),"HHmm");
        if (!"ALL".equals(timeLimit)) {
            // A malformed window makes the parser throw ChnlBizException; this happens outside the
            // try below, so the exception propagates out of findRouting.
            IntRangeList rlist = new IntRangeList(timeLimit);
            if (!rlist.isInRange(curTime)) {
                debug("[gr][no-route] 渠道交易时段不满足: curTime=%s, timeLimit=%s; "
                                + " route=%s",
                        curTime, timeLimit, route);
                return false;
            }
        }

        // Without a bank number, the route is usable once the checks above pass, and no bank
        // fields are set.
        if (bankNum == null) {
            return true;
        }

        // 判断渠道是否支持特定银行号
        BankChnlMap b;
        try {
            BankChnlMapMapper banks = DAO.getBankChnlMapMapper();
            // 检查银行是否支持: 先按主键精确匹配, 再以 "*" 通配交易码及银行号查找
            BankChnlMapKey bk = new BankChnlMapKey(intTxnType, currCd, bankNum, route.getChnlId());
            // Exact match on transaction code, currency, bank number and channel; only a row with
            // state "1" is accepted.
            b = banks.selectByPrimaryKey(bk);
            if (b != null && "1".equals(b.getState())) {
                route.setSelBankNum(toChnlBankNum(b.getChnlBankNum(), bankNum));
                route.setSelBankName(toChnlBankName(b.getChnlBankName(), b.getChnlBankNum(), bankNum, currCd));
                return true;
            }
            // The fallback accepts rows whose transaction code, bank number or both are the
            // wildcard "*", still requiring state "1". The first row returned is used, and no
            // order is set.
            BankChnlMapExample ex = new BankChnlMapExample();
            ex.createCriteria()
                    .andChnlIdEqualTo(route.getChnlId())
                    .andIntTransCdIn(toList(intTxnType, "*"))
                    .andCurrCdEqualTo(currCd)
                    .andStateEqualTo("1")
                    .andBankNumIn(toList(bankNum, "*"));

            List<BankChnlMap> recs = banks.selectByExample(ex);
            b = null;
            if (hasRecord(recs)) {
                b = recs.get(0);
                route.setSelBankNum(toChnlBankNum(b.getChnlBankNum(), bankNum));
                route.setSelBankName(toChnlBankName(b.getChnlBankName(), b.getChnlBankNum(), bankNum, currCd));
            }
            // A null b here makes the method return false at the end.
            if (b == null) {
                warn("[gr][no-route] 不支持的银行号: %s; "
                                + " route=%s",
                        bankNum, route);
            }
        }
        catch (Exception e) {
            // Any failure during the lookups, including inside toChnlBankName, marks this route
            // unusable instead of aborting route selection.
            warn("[gr][putRouting] 路由异常: %s; "
                            + " route=%s",
                    e.getMessage(), route);
            return false;
        }

        return b != null;
    }

    protected String toChnlBankNum(String qryResult, String frontBankNum) {
        // A channel bank number of "*" means the channel takes the caller's bank number as it is;
        // otherwise the channel's own code is used.
        if ("*".equals(qryResult)) {
            return frontBankNum;
        }
        return qryResult;
    }

    protected String toChnlBankName(String chnlBankName, String chnlBankNum, String frontBankNum, String currCd) {
        // A concrete channel bank number keeps its mapped name. With "*", the name is looked up in
        // the bank list by currency and the caller's bank number, giving "" when no record is
        // found.
        if (!"*".equals(chnlBankNum)) {
            return chnlBankName;
        }

        BankNumsMapper dao = DAO.getBankNumsMapper();
        BankNums rec = dao.selectByPrimaryKey(new BankNumsKey(currCd, frontBankNum));
        if (rec == null) {
            return "";
        }
        return rec.getBankName();
    }

    protected WeightRandom<TxnRoutingInfoGlobal, Long> getPrioritied(TreeMap<Integer, WeightRandom<TxnRoutingInfoGlobal, Long>> sorted,
                                                                     int priority) {
        // Returns the weighted bucket for a priority, creating and storing an empty one on first
        // use so putRouting can always add to it.
        WeightRandom<TxnRoutingInfoGlobal, Long> list = sorted.get(priority);
        if (list == null) {
            list = new WeightRandom<>();
            sorted.put(priority, list);
        }
        return list;
    }

    /**
     * 投入指定路由
     * @param sorted
     * @param rec
     */
    protected void putRouting(TreeMap<Integer, WeightRandom<TxnRoutingInfoGlobal, Long>> sorted,
                              TxnRoutingInfoGlobal rec) {
        // Routes that share a priority compete by weight within one bucket.
        WeightRandom<TxnRoutingInfoGlobal, Long> list = getPrioritied(sorted, rec.getPriority());
        Long weight = getWeight(rec);
        list.put(rec, weight);
        debug("[gr][putRouting] 有效路由: Priority: %s, Weight: %s, ChnlId: %s, ChnlMchntCd: %s ; (%s)",
                rec.getPriority(), weight, rec.getChnlId(), rec.getChnlMchntCd(), sorted);

    }

    /**
     * 计算指定路由的权重
     * @param rec
     * @return
     */
    protected Long getWeight(TxnRoutingInfoGlobal rec) {
        // Withdraw routes are weighted by spendable balance: with balances 7000 and 3000, the first
        // route is picked about 70% of the time. Other catalogs use the configured weight.
        if (Constant.TxnCatalog.WITHDRAW.equals(Constant.getTxnCatalog(rec.getIntTransCd()))) {
            // isRouteUsable already required this difference to cover amount plus fee, so withdraw
            // routes that reach here carry a non-negative weight.
            return toLong(rec.getAvailableBalance(), 0L) - toLong(rec.getObligatedBalance(), 0L);
        }
        // A missing weight counts as 0.
        return toLong(rec.getWeight(), 0L);
    }

    /**
     * 整次范围
     */
    protected static class IntRange {
        /**
         * Both bounds are inclusive, so the range 900-1800 admits both 900 and 1800.
         */
        public boolean isInRange(int val) {
            return (val >= min && val <= max);
        }
        /**
         * The text is parsed by toInt, so null counts as 0 and non-numeric text throws.
         */
        public boolean isInRange(String val) {
            return isInRange(toInt(val, 0));
        }

        /**
         * By default the range covers every non-negative int, until the constructor or the setters
         * narrow it.
         */
        private int min = 0;
        private int max = Integer.MAX_VALUE;

        public IntRange() {
        }

        public IntRange(int min, int max) {
            this();
            this.min = min;
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        @Override
        public String toString() {
            return String.format("[%s-%s]", min, max);
        }
    };

    /**
     * A comma-separated set of ranges; a value is in range when any member range contains it, and
     * an empty list contains nothing.
     */
    protected static class IntRangeList {
        private List<IntRange> list;

        public IntRangeList() {
            list = new ArrayList<>();
        }
        /**
         * Example: "0900-1200, 1400-1800" yields [900-1200] and [1400-1800]; blank pieces between
         * commas are skipped.
         */
        public IntRangeList(String ranges) {
            this();

            String[] srs = ranges.split("\\,");
            for(String s : srs) {
                put(s);
            }
        }

        public void put(IntRange range) {
            list.add(range);
        }

        public void put(String range) {
            range = StringUtil.trimStr(range);
            if (StringUtil.isEmpty(range)) {
                return;
            }
            // Open ends take defaults: "-1200" gives 0 to 1200, while "1800" or "1800-" gives 1800
            // to 2400, because split drops trailing empty pieces. Pieces after the second are
            // ignored.
            String[] sr = range.split("\\-");
            String sr1 = null;
            String sr2 = null;
            if (sr.length > 0) {
                sr1 = toStr(sr[0], null);
            }
            if (sr.length > 1) {
                sr2 = toStr(sr[1], null);
            }

            // Non-numeric bounds make parseInt throw, and the exception is rethrown as
            // ChnlBizException with code 10Z1001 and the offending text.
            try {
                IntRange intRange = new IntRange(
                        toInt(StringUtil.isEmpty(sr1) ? null : sr1, 0),
                        toInt(sr2, 2400)
                );
                list.add(intRange);
            }
            catch (Exception e) {
                throw new ChnlBizException("10Z1001", "范围格式错误: " + range);
            }
        }

        public boolean isInRange(int val) {
            for (IntRange r : list) {
                if (r.isInRange(val)) {
                    return true;
                }
            }
            return false;
        }

        public boolean isInRange(String val) {
            return isInRange(toInt(val, 0));
        }

    }

    /**
     * The same query serves both list checks below.
     */
    protected List<RiskItemInfoForMer> doQueryRiskItemInfoForMer(String chnlId, String mchntCd, Integer groupId, String item) {
        RiskItemInfoForMerExample example = prepareRiskItemInfoExample(chnlId, mchntCd, groupId, item);
        return DAO.getRiskItemInfoForMerMapper().selectByExample(example);
    }

    /**
     * Matches rows for the channel, merchant and group whose item is "ALL", or whose item equals
     * the given one. A null item drops the item filter from the second branch, so it matches every
     * item of the group.
     */
    protected RiskItemInfoForMerExample prepareRiskItemInfoExample(String chnlId, String mchntCd, Integer groupId, String item) {
        RiskItemInfoForMerExample example = new RiskItemInfoForMerExample();

        example.createCriteria()
                .andChnlIdEqualTo(chnlId)
                .andMchntCdEqualTo(mchntCd)
                .andGroupIdEqualTo(groupId)
                .andItemEqualTo("ALL");

        RiskItemInfoForMerExample.Criteria c = example.createCriteria()
                .andChnlIdEqualTo(chnlId)
                .andMchntCdEqualTo(mchntCd)
                .andGroupIdEqualTo(groupId);
        if (item != null) {
            c = c.andItemEqualTo(item);
        }
        // The second criteria set is attached through or(c), which turns the query into an OR of
        // the two branches.
        example.or(c);
        return example;
    }

    @Override
    public List<RiskItemInfoForMer> queryRiskItemInfoForMer(String chnlId, String mchntCd, Integer groupId, String item) {
        RiskItemInfoForMerExample example = prepareRiskItemInfoExample(chnlId, mchntCd, groupId, item);
        return DAO.getRiskItemInfoForMerMapper().selectByExample(example);

    }

    @Override
    public boolean checkWhiteListForRisk(String chnlId, String mchntCd, Integer groupId, String item) {
        // True when at least one matching risk item exists, counting an "ALL" row for the group.
        List<RiskItemInfoForMer> records = doQueryRiskItemInfoForMer(chnlId, mchntCd, groupId, item);
        boolean hasRecs = hasRecord(records);
        return hasRecs;
    }

    @Override
    public boolean checkBlackListForRisk(String chnlId, String mchntCd, Integer groupId, String item) {
        // The inverse of the white-list check: true, meaning the merchant passes, only when no
        // matching row exists.
        List<RiskItemInfoForMer> records = doQueryRiskItemInfoForMer(chnlId, mchntCd, groupId, item);
        boolean hasRecs = hasRecord(records);
        return !hasRecs;
    }
}
