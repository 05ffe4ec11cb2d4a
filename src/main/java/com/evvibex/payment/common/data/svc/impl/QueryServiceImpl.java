/*
 * Provides merchant info, withheld when the risk service reports the merchant disabled, and
 * currency conversion computed from a stored exchange-rate row. The transaction data service is
 * created on first use. The risk service is one static instance shared by every QueryServiceImpl.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.constants.Constant;
import com.evvibex.payment.common.data.dao.MchntInfoviewMapper;
import com.evvibex.payment.common.data.model.ExchangeRate;
import com.evvibex.payment.common.data.model.MchntInfoview;
import com.evvibex.payment.common.data.model.MchntInfoviewExample;
import com.evvibex.payment.common.data.svc.DAO;
import com.evvibex.payment.common.data.svc.QueryService;
import com.evvibex.payment.common.data.svc.RiskUtilService;
import com.evvibex.payment.common.data.svc.TxnDataService;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import org.apache.log4j.Logger;

public class QueryServiceImpl extends DataSvcBase implements QueryService {

	Logger log = Logger.getLogger(QueryServiceImpl.class);
	
    TxnDataService dataSvc = null;
	protected TxnDataService getDataSvc(){
		if(dataSvc == null){
			dataSvc = new TxnDataServiceImpl();
		}
		return dataSvc;
	}
	
	static RiskUtilService riskUtil = new RiskUtilServiceImpl();
	


	/**
	 * 提取商户信息
	 * @param merId
	 * @return
	 */
	@Override
	public MchntInfoview queryMerchInfo(String merId) {
		log.debug(String.format("[queryMerchInfo] merId= %s", merId));
		
		
		MchntInfoviewMapper dao = DAO.getMchntInfoviewMapper();
		MchntInfoviewExample example = new MchntInfoviewExample();
		example.createCriteria().andMchntCdEqualTo(merId);
		
		List<MchntInfoview> list = dao.selectByExample(example);
		if(list == null || list.size() == 0)
		{
			return null;
		}
		else
		{
			// Only the first matching row is used; further matches for the same merchant code are
			// ignored.
			MchntInfoview res = list.get(0);
			
			// The risk check passes channel "00", which RiskUtilServiceImpl treats as no channel,
			// so it tests the merchant-only key. A disabled merchant yields null, just like a
			// missing one.
			if(res == null)
			{
				return null;
			}
			else if(!riskUtil.isMnchtValid("00", merId))
			{
				log.warn(String.format("[queryMerchInfo] 商户 %s 因安全问题暂时被禁用！", merId));
				
				return null;
			}
			else
			{
				return res;
			}
		}
	}

	
	/**
	 * The rate is (amountTarget × unitTarget) / (amount × unit) from the stored row, applied to
	 * reqAmt × reqUnit. For example, a stored 1 × 1 against 7 × 1 gives rate 7, so a request of
	 * 100 × 1 returns amountTarget 700.
	 */
	@Override
	public ExchangeRate calcExchangeRate(String cat, String intTransCd,
			BigDecimal reqAmt, BigDecimal reqUnit, String currency,
			String currencyTarget) {
		ExchangeRate record = getDataSvc().queryExchangeRate(cat, intTransCd,
				currency, currencyTarget);

		checkQueryError(record, "查无匯率数据");
		
		BigDecimal amt = record.getAmount();
		BigDecimal unit = record.getUnit();
		BigDecimal amtTaget = record.getAmountTarget();
		BigDecimal unitTaget = record.getUnitTarget();
		
		checkParam(amt, "record.amount");
		checkParam(unit, "record.unit");
		checkParam(amtTaget, "record.amountTarget");
		checkParam(unitTaget, "record.unitTaget");

		try {
			BigDecimal unitAmt = amt.multiply(unit);
			BigDecimal unitAmtTarget = amtTaget.multiply(unitTaget);
			// divide rounds to DECIMAL128 precision, so a quotient that does not terminate, such
			// as one divided by three, is rounded; a zero divisor throws ArithmeticException,
			// which is caught below.
			BigDecimal rate = unitAmtTarget.divide(unitAmt, MathContext.DECIMAL128);

			BigDecimal reqUnitAmt = reqAmt.multiply(reqUnit);
			BigDecimal respAmt = reqUnitAmt.multiply(rate);

			
			// res is the fetched record itself, overwritten in place. The request's amount, unit
			// and currency replace the stored ones, and amountTarget becomes the converted amount
			// at unit REGULAR_UNIT_VAL.
			ExchangeRate res = record;
			res.setUnitTarget(Constant.REGULAR_UNIT_VAL);
			res.setAmountTarget(respAmt);
			res.setCurrencyTarget(currencyTarget);
			res.setAmount(reqAmt);
			res.setUnit(reqUnit);
			res.setCurrency(currency);
			
			return res;
		} catch (Exception err) {
			// Any exception in the arithmetic, including a null reqAmt or reqUnit, goes to
			// throwError with code 91Z9003. The return after it is reached only if throwError
			// returns normally.
			throwError("91Z9003", "汇率计算错误", err);
			return null;
		}

	}
}
