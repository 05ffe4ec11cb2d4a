/*
 * Carries one partner's reconciliation-file summary for a settlement date: the transaction count,
 * the transaction, settled and fee amounts, the file's path, the last operator and an error note.
 * The no-arg constructor fills all nine fields with an empty string or zero, so a getter returns
 * null only if a setter was given null. Unlike the classes built on Bo, toString lists the fields
 * by hand.
 */
package com.evvibex.payment.common.jdbc.bo;

import java.io.Serializable;
import java.math.BigDecimal;

//渠道对账文件信息表 agent_acc_check_file
public class AgentAccCheckFile implements Serializable {

	private static final long serialVersionUID = -7570189046420412435L;

	private String agent_cd;// 合作商代码
	private String settle_dt;// 清算时间
	private int trans_num;// 交易笔数
	private BigDecimal trans_at;// 交易金额
	private BigDecimal settle_at;// 清算金额
	private BigDecimal fee_at;// 手续费
	private String file_path;// 文件路径
	private String last_oper_id;// 最后修改操作员
	private String comment;// 备注(文件处理错误描述)

	public AgentAccCheckFile() {
		agent_cd = "";
		settle_dt = "";
		trans_num = 0;
		// new BigDecimal(0) is zero at scale 0, so equals() against a value such as 0.00 is false;
		// compare amounts with compareTo.
		trans_at = new BigDecimal(0);
		settle_at = new BigDecimal(0);
		fee_at = new BigDecimal(0);
		file_path = "";
		last_oper_id = "";
		comment = "";
	}

	public String getAgent_cd() {
		return agent_cd;
	}

	public void setAgent_cd(String agent_cd) {
		this.agent_cd = agent_cd;
	}

	public String getSettle_dt() {
		return settle_dt;
	}

	public void setSettle_dt(String settle_dt) {
		this.settle_dt = settle_dt;
	}

	public int getTrans_num() {
		return trans_num;
	}

	public void setTrans_num(int trans_num) {
		this.trans_num = trans_num;
	}

	public BigDecimal getTrans_at() {
		return trans_at;
	}

	public void setTrans_at(BigDecimal trans_at) {
		this.trans_at = trans_at;
	}

	public BigDecimal getSettle_at() {
		return settle_at;
	}

	public void setSettle_at(BigDecimal settle_at) {
		this.settle_at = settle_at;
	}

	public BigDecimal getFee_at() {
		return fee_at;
	}

	public void setFee_at(BigDecimal fee_at) {
		this.fee_at = fee_at;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getLast_oper_id() {
		return last_oper_id;
	}

	public void setLast_oper_id(String last_oper_id) {
		this.last_oper_id = last_oper_id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Each field is written out here by name, so a field added to the class must also be added
	 * here or it will not appear in the string.
	 */
	@Override
	public String toString() {
		return "AgentAccCheckFile [agent_cd=" + agent_cd + ", settle_dt=" + settle_dt + ", trans_num=" + trans_num
				+ ", trans_at=" + trans_at + ", settle_at=" + settle_at + ", fee_at=" + fee_at + ", file_path="
				+ file_path + ", last_oper_id=" + last_oper_id + ", comment=" + comment + "]";
	}

}
