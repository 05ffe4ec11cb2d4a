/*
 * Result of a merchant account operation: the number of affected records and the resulting
 * balances in three buckets, available (fast settlement), frozenT1 (normal settlement) and frozene
 * (frozen). The fields are boxed, so any the caller leaves unset read back as null, not zero.
 */
package com.evvibex.payment.common.data.model.ext;

import java.io.Serializable;

//返回结果设置为Long类型，不要改成其他类型
public class MchntAccOptResult implements Serializable {
	private static final long serialVersionUID = -7757959336093600699L;
	private Integer affected;//受影响的记录数量
	private Long available;//快速结算
	private Long frozenT1;//正常结算
	private Long frozene;//冻结
	
	public MchntAccOptResult() {
	}
	public MchntAccOptResult(Integer affected, Long available, Long frozenT1, Long frozene) {
		this.affected = affected;
		this.available = available;
		this.frozenT1 = frozenT1;
		this.frozene = frozene;
	}
	public Integer getAffected() {
		return affected;
	}
	public void setAffected(Integer affected) {
		this.affected = affected;
	}
	public Long getAvailable() {
		return available;
	}
	public void setAvailable(Long available) {
		this.available = available;
	}
	public Long getFrozenT1() {
		return frozenT1;
	}
	public void setFrozenT1(Long frozenT1) {
		this.frozenT1 = frozenT1;
	}
	public Long getFrozene() {
		return frozene;
	}
	public void setFrozene(Long frozene) {
		this.frozene = frozene;
	}
}
