package com.evvibex.payment.common.data.model;

/**
 * One row of mchnt_settle_info: the settle terms of a channel merchant (chnlId, chnlMchntCd), or
 * of a merchant itself under channel "00", for one transaction type and currency.
 */
public class MchntSettleInfo extends ChnlMchntInfoSub {
	/**
	 * Adds no fields: all columns and cloneFrom come from ChnlMchntInfoSub and its key.
	 */
	private static final long serialVersionUID = 1L;
}
