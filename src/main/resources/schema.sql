-- Schema of the database `payment` (MariaDB), loaded by bin/services.sh.
-- One CREATE TABLE per table, grouped by part.

-- ---------------------------------------------------------------------------
-- Data layer: merchant parameters, HSM keys, merchant banks, merchants, rates
-- ---------------------------------------------------------------------------
CREATE TABLE mer_params (
  chnl_id     VARCHAR(32)  NOT NULL,
  mchnt_cd    VARCHAR(32)  NOT NULL,
  param_cat   VARCHAR(32)  NOT NULL,
  param_id    VARCHAR(64)  NOT NULL,
  param_value VARCHAR(1024),
  orderSeq    INT,
  PRIMARY KEY (chnl_id, mchnt_cd, param_cat, param_id)
);

CREATE TABLE hsm_keys (
  cat        VARCHAR(32)  NOT NULL,
  keyId      VARCHAR(64)  NOT NULL,
  keySubId   VARCHAR(64)  NOT NULL,
  keyType    VARCHAR(32),
  keyValue   VARCHAR(1024),
  keyProtect VARCHAR(256),
  status     CHAR(1),
  enableTime DATETIME,
  expireTime DATETIME,
  tags       VARCHAR(512),
  PRIMARY KEY (cat, keyId, keySubId)
);

CREATE TABLE mer_banks (
  mchnt_cd     VARCHAR(32) NOT NULL,
  int_trans_cd VARCHAR(8)  NOT NULL,
  bank_num     VARCHAR(32) NOT NULL,
  bank_name    VARCHAR(128),
  sort_seq     INT,
  PRIMARY KEY (mchnt_cd, int_trans_cd, bank_num)
);

CREATE TABLE mchnt_info (
  mchnt_cd                 VARCHAR(32) NOT NULL,
  ins_cd                   VARCHAR(32),
  mchnt_cn_nm              VARCHAR(128),
  mchnt_cn_abbr            VARCHAR(64),
  st_cd                    VARCHAR(40),
  share_cert_mchnt_cd      VARCHAR(32),
  trust_domain             VARCHAR(256),
  trans_type               VARCHAR(256),
  pay_type                 VARCHAR(256),
  agent_cd                 VARCHAR(32),
  trade_type               VARCHAR(32),
  notify_url_pay           VARCHAR(512),
  page_return_url_pay      VARCHAR(512),
  notify_url_withdraw      VARCHAR(512),
  page_return_url_withdraw VARCHAR(512),
  PRIMARY KEY (mchnt_cd)
);

CREATE VIEW mchnt_infoview AS
  SELECT mchnt_cd, ins_cd, mchnt_cn_nm, mchnt_cn_abbr, st_cd, share_cert_mchnt_cd, trust_domain, trans_type, pay_type,
    agent_cd, trade_type
  FROM mchnt_info;

CREATE TABLE exchange_rate (
  cat             VARCHAR(32) NOT NULL,
  int_trans_cd    VARCHAR(8)  NOT NULL,
  currency        VARCHAR(8)  NOT NULL,
  currency_target VARCHAR(8)  NOT NULL,
  valid           CHAR(1),
  amount          DECIMAL(24,10),
  unit            DECIMAL(24,10),
  amount_target   DECIMAL(24,10),
  unit_target     DECIMAL(24,10),
  PRIMARY KEY (cat, int_trans_cd, currency, currency_target)
);

-- Accounts: merchant accounts, channel-merchant
-- accounts, their monthly flow tables, channel merchants, and the procedure behind
-- MchntAccountsOptMapper (mapper/MchntAccountsOptMapper.xml).
-- Balances are BIGINT in the currency's default unit (column unit): available (B0), frozen T+1 (B1),
-- frozen (F0).

CREATE TABLE mer_account_info (
  mchnt_cd             VARCHAR(32)   NOT NULL,
  curr_cd              VARCHAR(8)    NOT NULL,
  unit                 DECIMAL(24,10),
  available_balance    BIGINT        NOT NULL DEFAULT 0,
  obligated_balance    BIGINT        NOT NULL DEFAULT 0,
  frozen_t1_balance    BIGINT        NOT NULL DEFAULT 0,
  frozen_balance       BIGINT        NOT NULL DEFAULT 0,
  next_t1_trans_amount BIGINT        NOT NULL DEFAULT 0,
  state                CHAR(1),
  daytxnamt            BIGINT        NOT NULL DEFAULT 0,
  daytxnfee            BIGINT        NOT NULL DEFAULT 0,
  daytxncount          BIGINT        NOT NULL DEFAULT 0,
  daywithdrawamt       BIGINT        NOT NULL DEFAULT 0,
  daywithdrawfee       BIGINT        NOT NULL DEFAULT 0,
  daywithdrawcount     BIGINT        NOT NULL DEFAULT 0,
  tags                 VARCHAR(512),
  rec_crt_ts           DATETIME      DEFAULT CURRENT_TIMESTAMP,
  rec_upd_ts           DATETIME      DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (mchnt_cd, curr_cd)
);

CREATE TABLE chnl_mchnt_account_info (
  chnl_id              VARCHAR(32)   NOT NULL,
  mchnt_cd             VARCHAR(32)   NOT NULL,
  curr_cd              VARCHAR(8)    NOT NULL,
  unit                 DECIMAL(24,10),
  available_balance    BIGINT        NOT NULL DEFAULT 0,
  obligated_balance    BIGINT        NOT NULL DEFAULT 0,
  frozen_t1_balance    BIGINT        NOT NULL DEFAULT 0,
  frozen_balance       BIGINT        NOT NULL DEFAULT 0,
  next_t1_trans_amount BIGINT        NOT NULL DEFAULT 0,
  state                CHAR(1),
  daytxnamt            BIGINT        NOT NULL DEFAULT 0,
  daytxnfee            BIGINT        NOT NULL DEFAULT 0,
  daytxncount          BIGINT        NOT NULL DEFAULT 0,
  daywithdrawamt       BIGINT        NOT NULL DEFAULT 0,
  daywithdrawfee       BIGINT        NOT NULL DEFAULT 0,
  daywithdrawcount     BIGINT        NOT NULL DEFAULT 0,
  tags                 VARCHAR(512),
  rec_crt_ts           DATETIME      DEFAULT CURRENT_TIMESTAMP,
  rec_upd_ts           DATETIME      DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (chnl_id, mchnt_cd, curr_cd)
);

-- One flow table per month (01..12, years mixed); chnl_id "00" marks a merchant account.
CREATE TABLE chnl_mchnt_account_flow_01 (
  seq_id                  BIGINT       NOT NULL AUTO_INCREMENT,
  chnl_id                 VARCHAR(32),
  mchnt_cd                VARCHAR(32),
  curr_cd                 VARCHAR(8),
  unit                    DECIMAL(24,10),
  operate_tp              VARCHAR(4),
  trans_seq_id            VARCHAR(64),
  trans_dt                VARCHAR(8),
  trans_tm                VARCHAR(6),
  trans_at                BIGINT,
  trans_fee               BIGINT,
  available_balance       BIGINT,
  frozen_balance          BIGINT,
  frozen_t1_balance       BIGINT,
  available_balance_delta BIGINT,
  frozen_balance_delta    BIGINT,
  frozen_t1_balance_delta BIGINT,
  last_oper_id            VARCHAR(64),
  note                    VARCHAR(512),
  rec_crt_ts              DATETIME     DEFAULT CURRENT_TIMESTAMP,
  PRIMARY KEY (seq_id),
  KEY (chnl_id, mchnt_cd, curr_cd)
);
CREATE TABLE chnl_mchnt_account_flow_02 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_03 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_04 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_05 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_06 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_07 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_08 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_09 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_10 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_11 LIKE chnl_mchnt_account_flow_01;
CREATE TABLE chnl_mchnt_account_flow_12 LIKE chnl_mchnt_account_flow_01;

CREATE TABLE chnl_mchnt_info (
  chnl_id         VARCHAR(32)  NOT NULL,
  chnl_mchnt_cd   VARCHAR(32)  NOT NULL,
  chnl_mchnt_desc VARCHAR(256),
  PRIMARY KEY (chnl_id, chnl_mchnt_cd)
);

DELIMITER //

-- Moves one account by the given deltas and writes its flow row into chnl_mchnt_account_flow_<p_mon>.
-- p_mer = 1: the merchant account (mer_account_info, flow chnl_id "00"); else the channel-merchant
-- account (chnl_mchnt_account_info). The row is locked and checked first: a missing account, or a move
-- that would leave a balance negative, changes no row (o_affected = 0). Operate type 90 resets the day
-- counters. No transaction of its own: called by adjust_mchnt_accounts.
CREATE PROCEDURE acc_post(
  IN p_mer INT, IN p_chnl_id VARCHAR(32), IN p_mchnt_cd VARCHAR(32), IN p_curr_cd VARCHAR(8), IN p_unit DECIMAL(24,10),
  IN p_op VARCHAR(4), IN p_txn_id VARCHAR(64), IN p_trans_dt VARCHAR(8), IN p_trans_tm VARCHAR(6), IN p_mon VARCHAR(2),
  IN p_amt BIGINT, IN p_fee BIGINT, IN p_oper VARCHAR(64), IN p_note VARCHAR(512),
  IN d_avail BIGINT, IN d_t1 BIGINT, IN d_frozen BIGINT,
  IN d_txn_amt BIGINT, IN d_txn_fee BIGINT, IN d_txn_count BIGINT,
  IN d_wd_amt BIGINT, IN d_wd_fee BIGINT, IN d_wd_count BIGINT,
  OUT o_affected INT)
BEGIN
  DECLARE v_reset INT DEFAULT (p_op = '90');
  DECLARE v_avail, v_t1, v_frozen BIGINT;
  IF p_mon IS NULL OR p_mon NOT IN ('01','02','03','04','05','06','07','08','09','10','11','12') THEN
    SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = 'acc_post: invalid month';
  END IF;
  IF p_mer = 1 THEN
    SELECT available_balance, frozen_t1_balance, frozen_balance INTO v_avail, v_t1, v_frozen
      FROM mer_account_info WHERE mchnt_cd = p_mchnt_cd AND curr_cd = p_curr_cd FOR UPDATE;
  ELSE
    SELECT available_balance, frozen_t1_balance, frozen_balance INTO v_avail, v_t1, v_frozen
      FROM chnl_mchnt_account_info WHERE chnl_id = p_chnl_id AND mchnt_cd = p_mchnt_cd AND curr_cd = p_curr_cd
      FOR UPDATE;
  END IF;
  SET o_affected = IFNULL(v_avail + d_avail >= 0 AND v_t1 + d_t1 >= 0 AND v_frozen + d_frozen >= 0, 0);
  IF o_affected = 1 THEN
    IF p_mer = 1 THEN
      UPDATE mer_account_info SET
        available_balance = v_avail + d_avail, frozen_t1_balance = v_t1 + d_t1, frozen_balance = v_frozen + d_frozen,
        daytxnamt = IF(v_reset, 0, daytxnamt + d_txn_amt),
        daytxnfee = IF(v_reset, 0, daytxnfee + d_txn_fee),
        daytxncount = IF(v_reset, 0, daytxncount + d_txn_count),
        daywithdrawamt = IF(v_reset, 0, daywithdrawamt + d_wd_amt),
        daywithdrawfee = IF(v_reset, 0, daywithdrawfee + d_wd_fee),
        daywithdrawcount = IF(v_reset, 0, daywithdrawcount + d_wd_count),
        rec_upd_ts = NOW()
      WHERE mchnt_cd = p_mchnt_cd AND curr_cd = p_curr_cd;
    ELSE
      UPDATE chnl_mchnt_account_info SET
        available_balance = v_avail + d_avail, frozen_t1_balance = v_t1 + d_t1, frozen_balance = v_frozen + d_frozen,
        daytxnamt = IF(v_reset, 0, daytxnamt + d_txn_amt),
        daytxnfee = IF(v_reset, 0, daytxnfee + d_txn_fee),
        daytxncount = IF(v_reset, 0, daytxncount + d_txn_count),
        daywithdrawamt = IF(v_reset, 0, daywithdrawamt + d_wd_amt),
        daywithdrawfee = IF(v_reset, 0, daywithdrawfee + d_wd_fee),
        daywithdrawcount = IF(v_reset, 0, daywithdrawcount + d_wd_count),
        rec_upd_ts = NOW()
      WHERE chnl_id = p_chnl_id AND mchnt_cd = p_mchnt_cd AND curr_cd = p_curr_cd;
    END IF;
    PREPARE flow_ins FROM CONCAT('INSERT INTO chnl_mchnt_account_flow_', p_mon,
      ' (chnl_id, mchnt_cd, curr_cd, unit, operate_tp, trans_seq_id, trans_dt, trans_tm, trans_at, trans_fee,',
      ' available_balance, frozen_balance, frozen_t1_balance, available_balance_delta, frozen_balance_delta,',
      ' frozen_t1_balance_delta, last_oper_id, note) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)');
    EXECUTE flow_ins USING IF(p_mer = 1, '00', p_chnl_id), p_mchnt_cd, p_curr_cd, p_unit, p_op, p_txn_id, p_trans_dt,
      p_trans_tm, p_amt, p_fee, v_avail + d_avail, v_frozen + d_frozen, v_t1 + d_t1, d_avail, d_frozen, d_t1,
      p_oper, p_note;
    DEALLOCATE PREPARE flow_ins;
  END IF;
END //

-- MchntAccountsOptMapper.adjustMerAccount (p_mer = 1, p_chnl = 0), adjustChnlMchntAccount (0, 1) and
-- adjustMchntAccounts (1, 1): posts the merchant account (p_mer_id, deltas m_*, fee p_txn_fee) and/or the
-- channel-merchant account (p_chnl_id, p_chnl_mer_id, deltas c_*, fee p_txn_fee_chnl), all or nothing.
-- If any side is refused, nothing stays changed and affected/affectedChnl are both 0.
-- Own transaction when called in autocommit mode, else a savepoint inside the caller's transaction.
-- Ends with one row: affected, available, frozenT1, frozene, the same four *Chnl, resultCode, resultMsg
-- (balances as they stand after the call).
CREATE PROCEDURE adjust_mchnt_accounts(
  IN p_mer INT, IN p_chnl INT,
  IN p_mer_id VARCHAR(32), IN p_chnl_id VARCHAR(32), IN p_chnl_mer_id VARCHAR(32), IN p_curr_cd VARCHAR(8),
  IN p_unit DECIMAL(24,10), IN p_op VARCHAR(4), IN p_txn_id VARCHAR(64), IN p_trans_dt VARCHAR(8),
  IN p_trans_tm VARCHAR(6), IN p_mon VARCHAR(2), IN p_txn_amt BIGINT, IN p_txn_fee BIGINT, IN p_txn_fee_chnl BIGINT,
  IN p_oper VARCHAR(64), IN p_note VARCHAR(512),
  IN m_avail BIGINT, IN m_t1 BIGINT, IN m_frozen BIGINT, IN m_txn_amt BIGINT, IN m_txn_fee BIGINT,
  IN m_txn_count BIGINT, IN m_wd_amt BIGINT, IN m_wd_fee BIGINT, IN m_wd_count BIGINT,
  IN c_avail BIGINT, IN c_t1 BIGINT, IN c_frozen BIGINT, IN c_txn_amt BIGINT, IN c_txn_fee BIGINT,
  IN c_txn_count BIGINT, IN c_wd_amt BIGINT, IN c_wd_fee BIGINT, IN c_wd_count BIGINT)
BEGIN
  DECLARE v_own_tx INT DEFAULT @@autocommit;
  DECLARE v_aff, v_aff_chnl INT DEFAULT 0;
  DECLARE v_code VARCHAR(8) DEFAULT '00';
  DECLARE v_msg VARCHAR(256) DEFAULT '成功';
  DECLARE EXIT HANDLER FOR SQLEXCEPTION
  BEGIN
    IF v_own_tx THEN ROLLBACK; ELSE ROLLBACK TO SAVEPOINT adjust_mchnt_accounts; END IF;
    RESIGNAL;
  END;
  IF v_own_tx THEN START TRANSACTION; ELSE SAVEPOINT adjust_mchnt_accounts; END IF;
  IF p_mer = 1 THEN
    CALL acc_post(1, '00', p_mer_id, p_curr_cd, p_unit, p_op, p_txn_id, p_trans_dt, p_trans_tm, p_mon,
      p_txn_amt, p_txn_fee, p_oper, p_note,
      m_avail, m_t1, m_frozen, m_txn_amt, m_txn_fee, m_txn_count, m_wd_amt, m_wd_fee, m_wd_count, v_aff);
    IF v_aff = 0 THEN
      SET v_code = '01', v_msg = CONCAT('商户帐户(', p_mer_id, '#', p_curr_cd, ')不存在或余额不足');
    END IF;
  END IF;
  IF p_chnl = 1 AND v_code = '00' THEN
    CALL acc_post(0, p_chnl_id, p_chnl_mer_id, p_curr_cd, p_unit, p_op, p_txn_id, p_trans_dt, p_trans_tm, p_mon,
      p_txn_amt, p_txn_fee_chnl, p_oper, p_note,
      c_avail, c_t1, c_frozen, c_txn_amt, c_txn_fee, c_txn_count, c_wd_amt, c_wd_fee, c_wd_count, v_aff_chnl);
    IF v_aff_chnl = 0 THEN
      SET v_code = '02', v_msg = CONCAT('渠道商户帐户(', p_chnl_id, '#', p_chnl_mer_id, '#', p_curr_cd, ')不存在或余额不足');
    END IF;
  END IF;
  IF v_code = '00' THEN
    IF v_own_tx THEN COMMIT; ELSE RELEASE SAVEPOINT adjust_mchnt_accounts; END IF;
  ELSE
    IF v_own_tx THEN ROLLBACK; ELSE ROLLBACK TO SAVEPOINT adjust_mchnt_accounts; END IF;
    SET v_aff = 0, v_aff_chnl = 0;
  END IF;
  SELECT v_aff AS affected, m.available_balance AS available, m.frozen_t1_balance AS frozenT1,
      m.frozen_balance AS frozene,
      v_aff_chnl AS affectedChnl, c.available_balance AS availableChnl, c.frozen_t1_balance AS frozenT1Chnl,
      c.frozen_balance AS frozeneChnl, v_code AS resultCode, v_msg AS resultMsg
    FROM (SELECT 1) one
    LEFT JOIN mer_account_info m ON p_mer = 1 AND m.mchnt_cd = p_mer_id AND m.curr_cd = p_curr_cd
    LEFT JOIN chnl_mchnt_account_info c ON p_chnl = 1 AND c.chnl_id = p_chnl_id AND c.mchnt_cd = p_chnl_mer_id
      AND c.curr_cd = p_curr_cd;
END //

DELIMITER ;

-- Routing and risk lists (TxnRouteDataService, TxnGlobalRouteDataService).

-- Routes of one merchant, with the channel merchant's limits and account figures.
CREATE TABLE txn_routing_info (
  mchnt_cd          VARCHAR(32)  NOT NULL,
  int_trans_cd      VARCHAR(8)   NOT NULL,
  curr_cd           VARCHAR(8)   NOT NULL,
  chnl_id           VARCHAR(32)  NOT NULL,
  chnl_mchnt_cd     VARCHAR(32)  NOT NULL,
  priority          INT,
  weight            INT,
  route_status      CHAR(1),
  tx_amt_min        BIGINT,
  tx_amt_max        BIGINT,
  tx_time_limit     VARCHAR(128),
  tx_day_max        BIGINT,
  tx_card_day_max   BIGINT,
  unit              DECIMAL(24,10),
  available_balance BIGINT,
  obligated_balance BIGINT,
  frozen_t1_balance BIGINT,
  frozen_balance    BIGINT,
  account_state     CHAR(1),
  daytxnamt         BIGINT,
  daytxnfee         BIGINT,
  daytxncount       BIGINT,
  daywithdrawamt    BIGINT,
  daywithdrawfee    BIGINT,
  daywithdrawcount  BIGINT,
  tags              VARCHAR(1024),
  PRIMARY KEY (mchnt_cd, int_trans_cd, curr_cd, chnl_id, chnl_mchnt_cd)
);

-- Platform routes: trans_seq_id '0' serves every transaction, any other id only that transaction.
CREATE TABLE txn_routing_info_global (
  trans_seq_id      VARCHAR(32)  NOT NULL,
  int_trans_cd      VARCHAR(8)   NOT NULL,
  curr_cd           VARCHAR(8)   NOT NULL,
  chnl_id           VARCHAR(32)  NOT NULL,
  chnl_mchnt_cd     VARCHAR(32)  NOT NULL,
  priority          INT,
  weight            INT,
  route_status      CHAR(1),
  tx_amt_min        BIGINT,
  tx_amt_max        BIGINT,
  tx_time_limit     VARCHAR(128),
  tx_day_max        BIGINT,
  tx_card_day_max   BIGINT,
  unit              DECIMAL(24,10),
  available_balance BIGINT,
  obligated_balance BIGINT,
  frozen_t1_balance BIGINT,
  frozen_balance    BIGINT,
  account_state     CHAR(1),
  daytxnamt         BIGINT,
  daytxnfee         BIGINT,
  daytxncount       BIGINT,
  daywithdrawamt    BIGINT,
  daywithdrawfee    BIGINT,
  daywithdrawcount  BIGINT,
  tags              TEXT,
  PRIMARY KEY (trans_seq_id, int_trans_cd, curr_cd, chnl_id, chnl_mchnt_cd)
);

-- Routes of the fund pool a merchant belongs to.
CREATE TABLE txn_routing_info_wd_pool LIKE txn_routing_info;

-- Banks a channel serves; '*' in int_trans_cd or bank_num matches any, chnl_bank_num '*' keeps the front-end number.
CREATE TABLE bank_chnl_map (
  int_trans_cd   VARCHAR(8)   NOT NULL,
  curr_cd        VARCHAR(8)   NOT NULL,
  bank_num       VARCHAR(32)  NOT NULL,
  chnl_id        VARCHAR(32)  NOT NULL,
  state          CHAR(1),
  chnl_bank_num  VARCHAR(32),
  chnl_bank_name VARCHAR(128),
  PRIMARY KEY (int_trans_cd, curr_cd, bank_num, chnl_id)
);

CREATE TABLE bank_nums (
  curr_cd   VARCHAR(8)   NOT NULL,
  bank_num  VARCHAR(32)  NOT NULL,
  bank_name VARCHAR(128),
  PRIMARY KEY (curr_cd, bank_num)
);

-- Risk lists: groups below 900 in risk_item_info_for_mer, 900 and up in risk_list_mass_item; item 'ALL' = whole group.
CREATE TABLE risk_list_group (
  group_id INT     NOT NULL,
  status   CHAR(1),
  PRIMARY KEY (group_id)
);

CREATE TABLE risk_item_info_for_mer (
  chnl_id  VARCHAR(32)  NOT NULL,
  mchnt_cd VARCHAR(32)  NOT NULL,
  group_id INT          NOT NULL,
  item     VARCHAR(128) NOT NULL,
  PRIMARY KEY (chnl_id, mchnt_cd, group_id, item)
);

CREATE TABLE risk_list_mass_item (
  group_id INT          NOT NULL,
  chnl_id  VARCHAR(32)  NOT NULL,
  mchnt_cd VARCHAR(32)  NOT NULL,
  item     VARCHAR(128) NOT NULL,
  PRIMARY KEY (group_id, chnl_id, mchnt_cd, item)
);

-- Tables of the transactions; the view txn_mer_acc_limit_info reads mer_account_info above.
-- order, trans_log and withdraw_log are kept per month: the mappers append "_MM" ("01".."12",
-- TxnDataUtils.getMonth of the order date) to the table name.

CREATE TABLE order_01 (
  order_seq_id VARCHAR(32) NOT NULL,
  trans_seq_id VARCHAR(32),
  mchnt_cd     VARCHAR(32),
  order_id     VARCHAR(64),
  ext_trans_dt CHAR(8),
  ext_trans_tm CHAR(6),
  int_trans_cd VARCHAR(8),
  trans_at     BIGINT,
  curr_cd      VARCHAR(8),
  orig_log_seq VARCHAR(32),
  state        VARCHAR(2),
  notify_state VARCHAR(2),
  txn_src      VARCHAR(32),
  oper_id      VARCHAR(64),
  note         VARCHAR(256),
  rec_crt_ts   DATETIME,
  rec_upd_ts   DATETIME,
  PRIMARY KEY (order_seq_id),
  KEY (mchnt_cd, order_id),
  KEY (trans_seq_id)
);

CREATE TABLE trans_log_01 (
  trans_seq_id       VARCHAR(32) NOT NULL,
  order_seq_id       VARCHAR(32),
  mchnt_cd           VARCHAR(32),
  order_id           VARCHAR(64),
  ext_trans_dt       CHAR(8),
  ext_trans_tm       CHAR(6),
  int_trans_cd       VARCHAR(8),
  pay_type           VARCHAR(32),
  req_ip             VARCHAR(64),
  version            VARCHAR(64),
  site_id            VARCHAR(32),
  trans_at           BIGINT,
  curr_cd            VARCHAR(8),
  unit               DECIMAL(24,10),
  ex_amount          DECIMAL(30,10),
  ex_currency        VARCHAR(8),
  ex_unit            DECIMAL(24,10),
  ex_txn_id          VARCHAR(128),
  ex_address         VARCHAR(256),
  ext_actua_txn_dt   CHAR(8),
  ext_actua_txn_tm   CHAR(6),
  trans_fee          BIGINT,
  trans_fee_chnl     BIGINT,
  tx_t0_percent      VARCHAR(16),
  tx_t0_percent_chnl VARCHAR(16),
  orig_log_seq       VARCHAR(32),
  mchnt_back_url     VARCHAR(512),
  mchnt_front_url    VARCHAR(512),
  acc_tp             VARCHAR(8),
  acc_no             VARCHAR(64),
  acc_name           VARCHAR(128),
  bank_num           VARCHAR(32),
  user_id            VARCHAR(64),
  note               VARCHAR(256),
  trans_memo         VARCHAR(256),
  ext_data           VARCHAR(1024),
  trans_chnl         VARCHAR(32),
  chnl_mchnt_cd      VARCHAR(32),
  chnl_order_id      VARCHAR(64),
  chnl_order_time    VARCHAR(14),
  chnl_trans_id      VARCHAR(64),
  cups_rsp_cd        VARCHAR(32),
  chnl_err_msg       VARCHAR(200),
  chnl_txn_state_cd  VARCHAR(32),
  chnl_txn_state_msg VARCHAR(200),
  chnl_ext_data      VARCHAR(2048),
  rsp_cd             VARCHAR(16),
  err_msg            VARCHAR(200),
  txn_state          VARCHAR(2),
  txn_state_msg      VARCHAR(200),
  err_node           VARCHAR(64),
  trans_dt           CHAR(8),
  trans_tm           CHAR(6),
  trans_finish_dt    CHAR(8),
  trans_finish_tm    CHAR(6),
  trans_xid          VARCHAR(64),
  settle_dt          CHAR(8),
  cups_trace_num     VARCHAR(32),
  term_sn            VARCHAR(64),
  agent_cd           VARCHAR(32),
  chnl_term_cd       VARCHAR(32),
  cups_sys_dt        VARCHAR(14),
  rec_upd_ts         DATETIME,
  PRIMARY KEY (trans_seq_id),
  KEY (order_seq_id),
  KEY (mchnt_cd, order_id),
  KEY (trans_chnl, chnl_order_id)
);

CREATE TABLE withdraw_log_01 (
  trans_seq_id    VARCHAR(32),
  order_seq_id    VARCHAR(32) NOT NULL,
  mchnt_cd        VARCHAR(32),
  order_id        VARCHAR(64),
  ext_trans_dt    CHAR(8),
  ext_trans_tm    CHAR(6),
  int_trans_cd    VARCHAR(8),
  trans_amt       BIGINT,
  trans_fee       BIGINT,
  trans_fee_chnl  BIGINT,
  settle_currency VARCHAR(8),
  settle_type     VARCHAR(8),
  bank_name       VARCHAR(128),
  bank_no         VARCHAR(32),
  acc_name        VARCHAR(128),
  acc_no          VARCHAR(64),
  trans_chnl      VARCHAR(32),
  chnl_mchnt_cd   VARCHAR(32),
  query_id        VARCHAR(64),
  trace_id        VARCHAR(64),
  cups_rsp_cd     VARCHAR(32),
  cups_rsp_msg    VARCHAR(200),
  rsp_cd          VARCHAR(16),
  rsp_msg         VARCHAR(200),
  order_state     VARCHAR(2),
  PRIMARY KEY (order_seq_id)
);

CREATE TABLE order_02 LIKE order_01;
CREATE TABLE order_03 LIKE order_01;
CREATE TABLE order_04 LIKE order_01;
CREATE TABLE order_05 LIKE order_01;
CREATE TABLE order_06 LIKE order_01;
CREATE TABLE order_07 LIKE order_01;
CREATE TABLE order_08 LIKE order_01;
CREATE TABLE order_09 LIKE order_01;
CREATE TABLE order_10 LIKE order_01;
CREATE TABLE order_11 LIKE order_01;
CREATE TABLE order_12 LIKE order_01;

CREATE TABLE trans_log_02 LIKE trans_log_01;
CREATE TABLE trans_log_03 LIKE trans_log_01;
CREATE TABLE trans_log_04 LIKE trans_log_01;
CREATE TABLE trans_log_05 LIKE trans_log_01;
CREATE TABLE trans_log_06 LIKE trans_log_01;
CREATE TABLE trans_log_07 LIKE trans_log_01;
CREATE TABLE trans_log_08 LIKE trans_log_01;
CREATE TABLE trans_log_09 LIKE trans_log_01;
CREATE TABLE trans_log_10 LIKE trans_log_01;
CREATE TABLE trans_log_11 LIKE trans_log_01;
CREATE TABLE trans_log_12 LIKE trans_log_01;

CREATE TABLE withdraw_log_02 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_03 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_04 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_05 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_06 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_07 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_08 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_09 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_10 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_11 LIKE withdraw_log_01;
CREATE TABLE withdraw_log_12 LIKE withdraw_log_01;

-- Settle terms and limits per channel merchant and transaction type; a merchant's own terms are
-- kept under chnl_id '00' with the merchant code in chnl_mchnt_cd. Amounts in the currency's
-- default unit; settle_algorithm is JSON {"fixRate":..,"minFee":..,"maxFee":..}.
CREATE TABLE mchnt_settle_info (
  chnl_id          VARCHAR(32) NOT NULL,
  chnl_mchnt_cd    VARCHAR(32) NOT NULL,
  int_trans_cd     VARCHAR(8) NOT NULL,
  curr_cd          VARCHAR(8) NOT NULL,
  unit             DECIMAL(24,10),
  settle_mode      VARCHAR(8),
  settle_algorithm VARCHAR(256),
  tx_t0_percent    VARCHAR(16),
  tx_time_limit    VARCHAR(128),
  tx_amt_min       BIGINT,
  tx_amt_max       BIGINT,
  tx_day_max       BIGINT,
  tx_card_day_max  BIGINT,
  ext_param        VARCHAR(1024),
  comment          VARCHAR(256),
  last_oper_id     VARCHAR(64),
  rec_crt_ts       DATETIME,
  rec_upd_ts       DATETIME,
  PRIMARY KEY (chnl_id, chnl_mchnt_cd, int_trans_cd, curr_cd)
);

-- A merchant's limits for a transaction type with the balances and day totals of its account.
CREATE VIEW txn_mer_acc_limit_info AS
  SELECT s.int_trans_cd, s.curr_cd, s.chnl_mchnt_cd AS mchnt_cd, s.settle_algorithm, s.tx_amt_min, s.tx_amt_max,
    a.available_balance, a.obligated_balance, a.daywithdrawamt, a.daytxnamt, s.tx_day_max, s.tx_time_limit
  FROM mchnt_settle_info s JOIN mer_account_info a ON a.mchnt_cd = s.chnl_mchnt_cd AND a.curr_cd = s.curr_cd
  WHERE s.chnl_id = '00';
