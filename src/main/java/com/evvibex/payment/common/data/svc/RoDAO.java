/*
 * Gives static access to database objects held as beans in CommonDataAppContext: a MyBatis
 * SqlSession, a JdbcTemplate and a DataSourceTransactionManager, each found under a bean name kept
 * in one of three static fields. The generic getMapper asks the session bean for a mapper proxy of
 * a given interface, and every named getter below is a one-line call to it with its own class
 * literal. beginTrans, commit and rollback wrap the transaction manager: beginTrans returns a
 * TransactionContext that carries the manager and its status, and the caller then hands that
 * context to commit or rollback. Nothing is cached, so every call looks up its bean again.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.dao.AcctChkResultMapper;
import com.evvibex.payment.common.data.dao.AcctChkResultTotalMapper;
import com.evvibex.payment.common.data.dao.AcctChkTransLogMapper;
import com.evvibex.payment.common.data.dao.AgentAccCheckFileMapper;
import com.evvibex.payment.common.data.dao.AgentAccountInfoMapper;
import com.evvibex.payment.common.data.dao.AgentForChnlMerMapper;
import com.evvibex.payment.common.data.dao.AgentInfoMapper;
import com.evvibex.payment.common.data.dao.AgentProfitInfoMapper;
import com.evvibex.payment.common.data.dao.AgentProfitPolicyMapper;
import com.evvibex.payment.common.data.dao.AgentProfitResultByChnlMapper;
import com.evvibex.payment.common.data.dao.AgentProfitSettleResultMapper;
import com.evvibex.payment.common.data.dao.AgentProfitTaskLogMapper;
import com.evvibex.payment.common.data.dao.AgentProfitWithdrawLogMapper;
import com.evvibex.payment.common.data.dao.BalanceTransferFotT1Mapper;
import com.evvibex.payment.common.data.dao.BalanceTransferLogMapper;
import com.evvibex.payment.common.data.dao.BankChnlMapMapper;
import com.evvibex.payment.common.data.dao.BankInfoMapper;
import com.evvibex.payment.common.data.dao.BankNumsMapper;
import com.evvibex.payment.common.data.dao.BankTxnMapMapper;
import com.evvibex.payment.common.data.dao.BatchExecLogDetailMapper;
import com.evvibex.payment.common.data.dao.BatchExecLogMapper;
import com.evvibex.payment.common.data.dao.BatchInfoMapper;
import com.evvibex.payment.common.data.dao.BatchJobInfoMapper;
import com.evvibex.payment.common.data.dao.BatchStepInfoMapper;
import com.evvibex.payment.common.data.dao.BatchTaskExecLogMapper;
import com.evvibex.payment.common.data.dao.BmFuncInfoMapper;
import com.evvibex.payment.common.data.dao.BmOperLogMapper;
import com.evvibex.payment.common.data.dao.BmRoleFuncMapper;
import com.evvibex.payment.common.data.dao.BmRoleInfoMapper;
import com.evvibex.payment.common.data.dao.BmUserInfoMapper;
import com.evvibex.payment.common.data.dao.BusCheckTaskMapper;
import com.evvibex.payment.common.data.dao.CashPoolInfoMapper;
import com.evvibex.payment.common.data.dao.ChatBindingMapper;
import com.evvibex.payment.common.data.dao.ChnlCashPoolInfoMapper;
import com.evvibex.payment.common.data.dao.ChnlInfoMapper;
import com.evvibex.payment.common.data.dao.ChnlMchntAccountFlowMapper;
import com.evvibex.payment.common.data.dao.ChnlMchntAccountInfoMapper;
import com.evvibex.payment.common.data.dao.ChnlMchntInfoMapper;
import com.evvibex.payment.common.data.dao.ChnlMchntInfoSubMapper;
import com.evvibex.payment.common.data.dao.ChnlMchntMappingInfoMapper;
import com.evvibex.payment.common.data.dao.ChnlMchntSettlePolicyMapper;
import com.evvibex.payment.common.data.dao.ChnlVirtualMerSettleInfoMapper;
import com.evvibex.payment.common.data.dao.CodeMsgsMapper;
import com.evvibex.payment.common.data.dao.CommonMapMapper;
import com.evvibex.payment.common.data.dao.DataDicMapper;
import com.evvibex.payment.common.data.dao.EventLogMapper;
import com.evvibex.payment.common.data.dao.ExchangeRateMapper;
import com.evvibex.payment.common.data.dao.HolidaysMapper;
import com.evvibex.payment.common.data.dao.HsmKeysMapper;
import com.evvibex.payment.common.data.dao.IntKeyMapper;
import com.evvibex.payment.common.data.dao.MchntInfoMapper;
import com.evvibex.payment.common.data.dao.MchntInfoviewMapper;
import com.evvibex.payment.common.data.dao.MchntSettleInfoMapper;
import com.evvibex.payment.common.data.dao.MchntTermInfoMapper;
import com.evvibex.payment.common.data.dao.MchntTpMapper;
import com.evvibex.payment.common.data.dao.MchntUserInfoMapper;
import com.evvibex.payment.common.data.dao.MerAccountFlowMapper;
import com.evvibex.payment.common.data.dao.MerAccountInfoMapper;
import com.evvibex.payment.common.data.dao.MerBanksMapper;
import com.evvibex.payment.common.data.dao.MerCashPoolInfoMapper;
import com.evvibex.payment.common.data.dao.MerParamsListvMapper;
import com.evvibex.payment.common.data.dao.MerParamsMapper;
import com.evvibex.payment.common.data.dao.MerSecInfoMapper;
import com.evvibex.payment.common.data.dao.MerSettleInfoMapper;
import com.evvibex.payment.common.data.dao.MerSettlePolicyMapper;
import com.evvibex.payment.common.data.dao.MerSettlePolicySubMapper;
import com.evvibex.payment.common.data.dao.MerSettleTaskLogMapper;
import com.evvibex.payment.common.data.dao.OrderMapper;
import com.evvibex.payment.common.data.dao.PageConfigMapper;
import com.evvibex.payment.common.data.dao.ProfitResFileMapper;
import com.evvibex.payment.common.data.dao.RegionInfoMapper;
import com.evvibex.payment.common.data.dao.RiskItemInfoForMerMapper;
import com.evvibex.payment.common.data.dao.RiskListGroupMapper;
import com.evvibex.payment.common.data.dao.RiskListItemMapper;
import com.evvibex.payment.common.data.dao.RiskListItemMerMapper;
import com.evvibex.payment.common.data.dao.RiskListMassItemMapper;
import com.evvibex.payment.common.data.dao.RiskThresholdMapper;
import com.evvibex.payment.common.data.dao.RiskTransLogMapper;
import com.evvibex.payment.common.data.dao.RoutInfoMapper;
import com.evvibex.payment.common.data.dao.RoutingGlobalMapper;
import com.evvibex.payment.common.data.dao.RoutingPriorityMapper;
import com.evvibex.payment.common.data.dao.RptInfoMapper;
import com.evvibex.payment.common.data.dao.RuleActionInfoMapper;
import com.evvibex.payment.common.data.dao.RuleInfoMapper;
import com.evvibex.payment.common.data.dao.RuleItemMapper;
import com.evvibex.payment.common.data.dao.SeqInfoMapper;
import com.evvibex.payment.common.data.dao.SettleProfitResultMapper;
import com.evvibex.payment.common.data.dao.SettleResFileMapper;
import com.evvibex.payment.common.data.dao.SysParamMapper;
import com.evvibex.payment.common.data.dao.TermInfoMapper;
import com.evvibex.payment.common.data.dao.TermSignInfoMapper;
import com.evvibex.payment.common.data.dao.TracelogMapper;
import com.evvibex.payment.common.data.dao.TransLogMapper;
import com.evvibex.payment.common.data.dao.TransStatMapper;
import com.evvibex.payment.common.data.dao.TransTypeGroupMapper;
import com.evvibex.payment.common.data.dao.TxnChnlBankMapMapper;
import com.evvibex.payment.common.data.dao.TxnLogMapper;
import com.evvibex.payment.common.data.dao.TxnMerAccLimitInfoMapper;
import com.evvibex.payment.common.data.dao.TxnProfitSettleMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingInfoGlobalMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingInfoMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingInfoWdPoolMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingMapper;
import com.evvibex.payment.common.data.dao.TxnRoutingPoolMapMapper;
import com.evvibex.payment.common.data.dao.VaccFlowCatMapper;
import com.evvibex.payment.common.data.dao.VaccFlowCatSubMapper;
import com.evvibex.payment.common.data.dao.VaccFlowMapper;
import com.evvibex.payment.common.data.dao.VaccInfoMapper;
import com.evvibex.payment.common.data.dao.VirtualTermInfoMapper;
import com.evvibex.payment.common.data.dao.WithdrawLogMapper;
import com.evvibex.payment.common.data.dao.ext.ChnlMchntAccountFlowExtMapper;
import com.evvibex.payment.common.data.dao.ext.ChnlMchntAccountOptMapper;
import com.evvibex.payment.common.data.dao.ext.EventLogExtMapper;
import com.evvibex.payment.common.data.dao.ext.MchntAccountsOptMapper;
import com.evvibex.payment.common.data.dao.ext.MerAccountOptMapper;
import com.evvibex.payment.common.data.dao.ext.OrderExtMapper;
import com.evvibex.payment.common.data.dao.ext.TracelogExtMapper;
import com.evvibex.payment.common.data.dao.ext.TransLogExtMapper;
import com.evvibex.payment.common.data.dao.ext.TxnProfitSettleExtMapper;
import com.evvibex.payment.common.data.dao.ext.WithdrawLogExtMapper;
import com.evvibex.payment.common.data.utils.CommonDataAppContext;
import com.evvibex.payment.common.utils.AssertUtil;

import org.apache.ibatis.session.SqlSession;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Has no instance state and every member is static, so callers use the class name directly, for
 * example RoDAO.getOrderMapper(), and all lookups go through the three bean-name fields.
 */
public class RoDAO {
	
    /**
     * These three names are the keys passed to CommonDataAppContext.getBean. The fields are static
     * but not final, so assigning one from a subclass or from code in the same package changes the
     * bean that every later lookup uses, for all callers.
     */
    protected static String TRANSACTION_MANAGER_BEAN = "readonlyDataTransactionManager";
    protected static String DATA_SESSION_BEAN = "readonlyDataSession";
    protected static String JDBC_TEMPLATE_BEAN = "readonlyJdbcTemplate";


    /**
     * Returns a mapper typed by its class literal, so getMapper(OrderMapper.class) gives an
     * OrderMapper with no cast at the call site. The session bean is fetched again on each call.
     * If the bean under DATA_SESSION_BEAN is not a SqlSession, the cast throws ClassCastException
     * before the check on the next line runs.
     */
    public static <T> T getMapper(Class<T> clazz) {
        SqlSession sqlSession = (SqlSession) CommonDataAppContext.getBean(DATA_SESSION_BEAN);
        // Each check gets a message naming what was looked up: the session bean name here, and the
        // mapper's fully qualified class name after getMapper.
        AssertUtil.objIsNull(sqlSession, "无法获取 " + DATA_SESSION_BEAN);
        // The mapper is requested from the session current at call time. A caller that stores the
        // result in a field stays tied to the session bean that existed when it called.
        T mapper =  sqlSession.getMapper(clazz);
        AssertUtil.objIsNull(mapper, "未找到指定的mapper:" + clazz.getName());

        return mapper;
    }


	/**
	 * Follows the same lookup-cast-check steps as getMapper, for SQL run through a JdbcTemplate
	 * instead of a mapper interface. A bean of another type under JDBC_TEMPLATE_BEAN fails the
	 * cast with ClassCastException.
	 */
	public static JdbcTemplate getJdbcTemplate() {
        JdbcTemplate jdbcTmpl = (JdbcTemplate) CommonDataAppContext.getBean(JDBC_TEMPLATE_BEAN);
        AssertUtil.objIsNull(jdbcTmpl, "无法获取 " + JDBC_TEMPLATE_BEAN);
		return jdbcTmpl;
	}

	/**
	 * Called by beginTrans for every new transaction. Callers can also use it directly to start a
	 * transaction with a TransactionDefinition of their own.
	 */
	public static DataSourceTransactionManager getTxMngr(){
        DataSourceTransactionManager tx = (DataSourceTransactionManager) CommonDataAppContext.getBean(TRANSACTION_MANAGER_BEAN);
        AssertUtil.objIsNull(tx, "无法获取 " + TRANSACTION_MANAGER_BEAN);
        return tx;
    }

    /**
     * Opens a transaction through the manager found under TRANSACTION_MANAGER_BEAN and wraps it
     * for the caller. Apart from propagation, the DefaultTransactionDefinition keeps Spring's
     * defaults: default isolation, no timeout, and the read-only flag left false.
     */
    public static TransactionContext beginTrans(){
        DataSourceTransactionManager transactionManager = getTxMngr();
        DefaultTransactionDefinition def = new DefaultTransactionDefinition();
        // With REQUIRES_NEW, Spring suspends any transaction this manager already has bound to the
        // current thread and starts a fresh one. The suspended transaction resumes once the new
        // one completes, so work through this context commits or rolls back apart from any outer
        // transaction.
        def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        // Spring binds the new transaction to the calling thread, so the matching commit or
        // rollback belongs on that same thread.
        TransactionStatus status = transactionManager.getTransaction(def);
        // Keeps the manager and the status together so that commit and rollback need only the
        // context and do not look up the manager again.
        return new TransactionContext(transactionManager,status);
    }

    /**
     * Passes straight to the context; a null ctx throws NullPointerException. The context is the
     * one returned by beginTrans, and it is ended here or in rollback, not in both.
     */
    public static void commit(TransactionContext ctx){
        ctx.commit();
    }

    /**
     * Counterpart of commit with the same null behaviour; a given context is ended by one of the
     * two.
     */
    public static void rollback(TransactionContext ctx){
        ctx.rollback();
    }

    
    /**
	 * 获取交易分润指令Mapper
	 */
	public static TxnProfitSettleExtMapper getTxnProfitSettleExtMapper() {
		// Comes from the dao.ext package, like the next nine getters. The base
		// TxnProfitSettleMapper has its own getter further down, and both are resolved through the
		// same session bean.
		return getMapper(TxnProfitSettleExtMapper.class);
	}
	
	/**
	 * MchntAccountsOptMapper, ChnlMchntAccountOptMapper and MerAccountOptMapper have no
	 * base-package counterparts here; they are reached only through these getters.
	 */
	public static MchntAccountsOptMapper getMchntAccountsOptMapper() {
		return getMapper(MchntAccountsOptMapper.class);
	}
	
	public static ChnlMchntAccountOptMapper getChnlMchntAccountOptMapper() {
		return getMapper(ChnlMchntAccountOptMapper.class);
	}
	
	public static MerAccountOptMapper getMerAccountOptMapper() {
		return getMapper(MerAccountOptMapper.class);
	}
	
	/**
	 * Pairs with getChnlMchntAccountFlowMapper near the end of the class. The two interfaces are
	 * separate types, so a statement declared in one cannot be called through the other.
	 */
	public static ChnlMchntAccountFlowExtMapper getChnlMchntAccountFlowExtMapper() {
		return getMapper(ChnlMchntAccountFlowExtMapper.class);
	}
	
	/**
	 * OrderExtMapper is the dao.ext partner of OrderMapper (see getOrderMapper). Pick the
	 * interface that declares the statement you need.
	 */
	public static OrderExtMapper getOrderExtMapper() {
        return getMapper(OrderExtMapper.class);
    }
	
	public static TracelogExtMapper getTracelogExtMapper() {
        return getMapper(TracelogExtMapper.class);
    }
	
	/**
	 * TracelogExtMapper, TransLogExtMapper, WithdrawLogExtMapper and EventLogExtMapper each pair
	 * with a base mapper of the same stem, returned by the last getters in the class.
	 */
	public static TransLogExtMapper getTransLogExtMapper() {
        return getMapper(TransLogExtMapper.class);
    }
	
	public static WithdrawLogExtMapper getWithdrawLogExtMapper() {
        return getMapper(WithdrawLogExtMapper.class);
    }
	
	public static EventLogExtMapper getEventLogExtMapper() {
        return getMapper(EventLogExtMapper.class);
    }
	/**
	 * From here on, getters resolve interfaces from the dao package itself. A new mapper needs
	 * only its import and a getter in this one-line form.
	 */
	public static MerBanksMapper getMerBanksMapper() {
        return getMapper(MerBanksMapper.class);
    }
	
	public static MchntInfoviewMapper getMchntInfoviewMapper() {
        return getMapper(MchntInfoviewMapper.class);
    }
	
    /**
     * Like every getter here, this returns only the mapper proxy; MyBatis runs no SQL until a
     * method is called on that proxy.
     */
    public static TxnChnlBankMapMapper getTxnChnlBankMapMapper() {
        return getMapper(TxnChnlBankMapMapper.class);
    }
	
    public static RiskItemInfoForMerMapper getRiskItemInfoForMerMapper(){
    	return getMapper(RiskItemInfoForMerMapper.class);
    }
    
    public static MchntSettleInfoMapper getMchntSettleInfoMapper(){
    	return getMapper(MchntSettleInfoMapper.class);
    }
    
    public static MerSettleInfoMapper getMerSettleInfoMapper(){
    	return getMapper(MerSettleInfoMapper.class);
    }
    /**
     * Agent-related getters are spread through the class rather than grouped: see also
     * getAgentInfoMapper, getAgentProfitInfoMapper, the account, policy and settle-result getters,
     * and getAgentProfitTaskLogMapper. Search by mapper type rather than by position.
     */
    public static AgentForChnlMerMapper getAgentForChnlMerMapper() {
		return getMapper(AgentForChnlMerMapper.class);
	}
	
	public static AgentProfitResultByChnlMapper getAgentProfitResultByChnlMapper() {
		return getMapper(AgentProfitResultByChnlMapper.class);
	}
    
    /**
     * Base counterpart of getTxnProfitSettleExtMapper at the top of the class.
     */
    public static TxnProfitSettleMapper getTxnProfitSettleMapper(){
    	return getMapper(TxnProfitSettleMapper.class);
    }
    
    
    public static TxnLogMapper getTxnLogMapper(){
    	return getMapper(TxnLogMapper.class);
    }
    /**
     * The getter name repeats the mapper type exactly, BalanceTransferFotT1Mapper, so callers must
     * use that spelling.
     */
    public static BalanceTransferFotT1Mapper getBalanceTransferFotT1Mapper(){
    	return getMapper(BalanceTransferFotT1Mapper.class);
    }	

	/**
	 * Routing mappers are also split across the class: these five, getRoutingGlobalMapper and
	 * getRoutingPriorityMapper further down, and getRoutInfoMapper and getTxnRoutingMapper near
	 * the end.
	 */
	public static TxnRoutingInfoGlobalMapper getTxnRoutingInfoGlobalMapper() {
		return getMapper(TxnRoutingInfoGlobalMapper.class);
	}

	public static TxnRoutingInfoMapper getTxnRoutingInfoMapper() {
		return getMapper(TxnRoutingInfoMapper.class);
	}

	public static TxnMerAccLimitInfoMapper getTxnMerAccLimitInfoMapper() {
		return getMapper(TxnMerAccLimitInfoMapper.class);
	}

	public static TxnRoutingInfoWdPoolMapper getTxnRoutingInfoWdPoolMapper() {
		return getMapper(TxnRoutingInfoWdPoolMapper.class);
	}

	public static TxnRoutingPoolMapMapper getTxnRoutingPoolMapMapper() {
		return getMapper(TxnRoutingPoolMapMapper.class);
	}
	
	public static ExchangeRateMapper getExchangeRateMapper(){
		return getMapper(ExchangeRateMapper.class);
	}

	public static AgentInfoMapper getAgentInfoMapper() {
		return getMapper(AgentInfoMapper.class);
	}
	
	public static AgentProfitInfoMapper getAgentProfitInfoMapper() {
		return getMapper(AgentProfitInfoMapper.class);
	}
    /**
     * The risk-list getters (mass item, group, item, item-for-mer) and getRiskThresholdMapper
     * continue below. getRiskItemInfoForMerMapper and getRiskTransLogMapper sit elsewhere.
     */
    public static RiskListMassItemMapper getRiskListMassItemMapper() {
        return getMapper(RiskListMassItemMapper.class);
    }

    public static HolidaysMapper getHolidaysMapper() {
        return getMapper(HolidaysMapper.class);
    }

    /**
     * Returns the mapper only; which rows HsmKeysMapper reads, and how, is decided by that
     * interface and its mapping, not here.
     */
    public static HsmKeysMapper getHsmKeysMapper() {
        return getMapper(HsmKeysMapper.class);
    }

    public static MerSecInfoMapper getMerSecInfoMapper() {
        return getMapper(MerSecInfoMapper.class);
    }

    public static BankNumsMapper getBankNumsMapper() {
        return getMapper(BankNumsMapper.class);
    }

    public static BankTxnMapMapper getBankTxnMapMapper() {
        return getMapper(BankTxnMapMapper.class);
    }

    public static BankChnlMapMapper getBankChnlMapMapper() {
        return getMapper(BankChnlMapMapper.class);
    }

    public static RiskListGroupMapper getRiskListGroupMapper() {
        return getMapper(RiskListGroupMapper.class);
    }

    public static RiskListItemMapper getRiskListItemMapper() {
        return getMapper(RiskListItemMapper.class);
    }

    public static RiskListItemMerMapper getRiskListItemMerMapper() {
        return getMapper(RiskListItemMerMapper.class);
    }

    public static RiskThresholdMapper getRiskThresholdMapper() {
        return getMapper(RiskThresholdMapper.class);
    }

    /**
     * MerParamsMapper and MerParamsListvMapper are distinct types with separate getters; both come
     * from the same session.
     */
    public static MerParamsMapper getMerParamsMapper() {
        return getMapper(MerParamsMapper.class);
    }

    public static MerParamsListvMapper getMerParamsListvMapper() {
        return getMapper(MerParamsListvMapper.class);
    }

    public static CodeMsgsMapper getCodeMsgsMapper() {
        return getMapper(CodeMsgsMapper.class);
    }

    /**
     * MchntInfoMapper and MchntInfoviewMapper (getter near the top) are separate interfaces, so
     * code must choose one for each query.
     */
    public static MchntInfoMapper getMchntInfoMapper() {
        return getMapper(MchntInfoMapper.class);
    }


	public static MchntUserInfoMapper getMchntUserInfoMapper() {
		return getMapper(MchntUserInfoMapper.class);
	}

	/**
	 * The policy mapper and its Sub mapper are fetched separately. Work that must see both sets of
	 * rows inside one transaction can run them within a context from beginTrans.
	 */
	public static MerSettlePolicyMapper getMerSettlePolicyMapper() {
		return getMapper(MerSettlePolicyMapper.class);
	}

	public static MerSettlePolicySubMapper getMerSettlePolicySubMapper() {
		return getMapper(MerSettlePolicySubMapper.class);
	}


	/**
	 * Chnl getters: info, mchnt info and its Sub, settle policy and mapping info. The account,
	 * cash pool and flow variants come later.
	 */
	public static ChnlInfoMapper getChnlInfoMapper() {
		return getMapper(ChnlInfoMapper.class);
	}

	public static ChnlMchntInfoMapper getChnlMchntInfoMapper() {
		return getMapper(ChnlMchntInfoMapper.class);
	}

	public static ChnlMchntInfoSubMapper getChnlMchntInfoSubMapper() {
		return getMapper(ChnlMchntInfoSubMapper.class);
	}

	public static ChnlMchntSettlePolicyMapper getChnlMchntSettlePolicyMapper() {
		return getMapper(ChnlMchntSettlePolicyMapper.class);
	}

	public static ChnlMchntMappingInfoMapper getChnlMchntMappingInfoMapper() {
		return getMapper(ChnlMchntMappingInfoMapper.class);
	}

	public static BankInfoMapper getBankInfoMapper() {
		return getMapper(BankInfoMapper.class);
	}
	

	/**
	 * Plain delegation; the mapper is resolved at call time, so a configuration that lacks
	 * ChatBindingMapper fails only when this getter is called, not when the class loads.
	 */
	public static ChatBindingMapper getChatBindingMapper(){
    	return getMapper(ChatBindingMapper.class);
    }
	

	
	public static AgentAccountInfoMapper getAgentAccountInfoMapper(){
    	return getMapper(AgentAccountInfoMapper.class);
    }
	
	

	public static AgentProfitPolicyMapper getAgentProfitPolicyMapper(){
    	return getMapper(AgentProfitPolicyMapper.class);
    }

	/**
	 * Starts the agent profit settle and withdraw group; getAgentProfitTaskLogMapper and
	 * getAgentAccCheckFileMapper come later.
	 */
	public static AgentProfitSettleResultMapper getAgentProfitSettleResultMapper(){
        return getMapper(AgentProfitSettleResultMapper.class);
    }
	
	
	public static AgentProfitWithdrawLogMapper getAgentProfitWithdrawLogMapper(){
    	return getMapper(AgentProfitWithdrawLogMapper.class);
    }
	
	public static BalanceTransferLogMapper getBalanceTransferLogMapper(){
    	return getMapper(BalanceTransferLogMapper.class);
    }
	
	public static RoutingGlobalMapper getRoutingGlobalMapper(){
    	return getMapper(RoutingGlobalMapper.class);
    }
	
	public static RoutingPriorityMapper getRoutingPriorityMapper(){
    	return getMapper(RoutingPriorityMapper.class);
    }
	
	/**
	 * Account-info getters for Chnl mchnt and Mer, followed by the cash-pool getters: the general
	 * one, the Chnl one and the Mer one.
	 */
	public static ChnlMchntAccountInfoMapper getChnlMchntAccountInfoMapper(){
    	return getMapper(ChnlMchntAccountInfoMapper.class);
    }
	
	public static MerAccountInfoMapper getMerAccountInfoMapper(){
    	return getMapper(MerAccountInfoMapper.class);
    }
	
	public static CashPoolInfoMapper getCashPoolInfoMapper(){
    	return getMapper(CashPoolInfoMapper.class);
    }
	
	public static ChnlCashPoolInfoMapper getChnlCashPoolInfoMapper(){
    	return getMapper(ChnlCashPoolInfoMapper.class);
    }
	
	public static MerCashPoolInfoMapper getMerCashPoolInfoMapper(){
    	return getMapper(MerCashPoolInfoMapper.class);
    }
	
	/**
	 * The AcctChk getters (result, result total, trans log) are fetched independently, with no
	 * ordering enforced between them here.
	 */
	public static AcctChkResultMapper getAcctChkResultMapper(){
    	return getMapper(AcctChkResultMapper.class);
    }
	
	public static AcctChkResultTotalMapper getAcctChkResultTotalMapper(){
    	return getMapper(AcctChkResultTotalMapper.class);
    }
	
	public static AcctChkTransLogMapper getAcctChkTransLogMapper(){
    	return getMapper(AcctChkTransLogMapper.class);
    }
	
	public static AgentAccCheckFileMapper getAgentAccCheckFileMapper(){
    	return getMapper(AgentAccCheckFileMapper.class);
    }
	
	public static AgentProfitTaskLogMapper getAgentProfitTaskLogMapper(){
    	return getMapper(AgentProfitTaskLogMapper.class);
    }
	
	/**
	 * Batch getters: exec log and its detail, batch info, job info, step info and task exec log.
	 */
	public static BatchExecLogMapper getBatchExecLogMapper(){
    	return getMapper(BatchExecLogMapper.class);
    }
	
	public static BatchExecLogDetailMapper getBatchExecLogDetailMapper(){
    	return getMapper(BatchExecLogDetailMapper.class);
    }
	
	public static BatchInfoMapper getBatchInfoMapper(){
    	return getMapper(BatchInfoMapper.class);
    }
	
	public static BatchJobInfoMapper getBatchJobInfoMapper(){
    	return getMapper(BatchJobInfoMapper.class);
    }
	
	public static BatchStepInfoMapper getBatchStepInfoMapper(){
    	return getMapper(BatchStepInfoMapper.class);
    }
	
	public static BatchTaskExecLogMapper getBatchTaskExecLogMapper(){
    	return getMapper(BatchTaskExecLogMapper.class);
    }
	/**
	 * The Bm getters cover func info, oper log, role-func, role info and user info, each through
	 * the same session bean.
	 */
	public static BmFuncInfoMapper getBmFuncInfoMapper(){
    	return getMapper(BmFuncInfoMapper.class);
    }
	
	public static BmOperLogMapper getBmOperLogMapper(){
    	return getMapper(BmOperLogMapper.class);
    }
	
	public static BmRoleFuncMapper getBmRoleFuncMapper(){
    	return getMapper(BmRoleFuncMapper.class);
    }
	
	public static BmRoleInfoMapper getBmRoleInfoMapper(){
    	return getMapper(BmRoleInfoMapper.class);
    }
	
	public static BmUserInfoMapper getBmUserInfoMapper(){
    	return getMapper(BmUserInfoMapper.class);
    }
	
	public static BusCheckTaskMapper getBusCheckTaskMapper(){
    	return getMapper(BusCheckTaskMapper.class);
    }
	
	/**
	 * The getters from here to the end follow the same one-line form; only the indentation
	 * differs.
	 */
	public static ChnlVirtualMerSettleInfoMapper getChnlVirtualMerSettleInfoMapper(){
    	return getMapper(ChnlVirtualMerSettleInfoMapper.class);
    }

			public static CommonMapMapper getCommonMapMapper(){
    	return getMapper(CommonMapMapper.class);
    }

			/**
			 * The DataDicMapper and CommonMapMapper getters return mapper proxies only; no lookup
			 * results are held in this class.
			 */
			public static DataDicMapper getDataDicMapper(){
    	return getMapper(DataDicMapper.class);
    }

			public static IntKeyMapper getIntKeyMapper(){
    	return getMapper(IntKeyMapper.class);
    }

			public static MchntTermInfoMapper getMchntTermInfoMapper(){
    	return getMapper(MchntTermInfoMapper.class);
    }

			public static MchntTpMapper getMchntTpMapper(){
    	return getMapper(MchntTpMapper.class);
    }

			public static MerAccountFlowMapper getMerAccountFlowMapper(){
    	return getMapper(MerAccountFlowMapper.class);
    }

			public static MerSettleTaskLogMapper getMerSettleTaskLogMapper(){
    	return getMapper(MerSettleTaskLogMapper.class);
    }

			public static PageConfigMapper getPageConfigMapper(){
    	return getMapper(PageConfigMapper.class);
    }

			public static ProfitResFileMapper getProfitResFileMapper(){
    	return getMapper(ProfitResFileMapper.class);
    }

			public static RegionInfoMapper getRegionInfoMapper(){
    	return getMapper(RegionInfoMapper.class);
    }

			public static RiskTransLogMapper getRiskTransLogMapper(){
    	return getMapper(RiskTransLogMapper.class);
    }

			public static RoutInfoMapper getRoutInfoMapper(){
    	return getMapper(RoutInfoMapper.class);
    }

			public static RptInfoMapper getRptInfoMapper(){
    	return getMapper(RptInfoMapper.class);
    }

			public static RuleInfoMapper getRuleInfoMapper(){
    	return getMapper(RuleInfoMapper.class);
    }

			public static RuleItemMapper getRuleItemMapper(){
    	return getMapper(RuleItemMapper.class);
    }

			public static RuleActionInfoMapper getRuleActionInfoMapper(){
    	return getMapper(RuleActionInfoMapper.class);
    }

			/**
			 * Returns the SeqInfoMapper like any other; this class adds no locking or sequencing
			 * around its calls.
			 */
			public static SeqInfoMapper getSeqInfoMapper(){
    	return getMapper(SeqInfoMapper.class);
    }

			public static SettleProfitResultMapper getSettleProfitResultMapper(){
    	return getMapper(SettleProfitResultMapper.class);
    }

			public static SettleResFileMapper getSettleResFileMapper(){
    	return getMapper(SettleResFileMapper.class);
    }

			/**
			 * Each call repeats the bean lookup, so code that calls getters in a tight loop can
			 * fetch the mapper once before the loop.
			 */
			public static SysParamMapper getSysParamMapper(){
    	return getMapper(SysParamMapper.class);
    }

			public static TermInfoMapper getTermInfoMapper(){
    	return getMapper(TermInfoMapper.class);
    }

			public static TermSignInfoMapper getTermSignInfoMapper(){
    	return getMapper(TermSignInfoMapper.class);
    }

			public static TransStatMapper getTransStatMapper(){
    	return getMapper(TransStatMapper.class);
    }

			public static TransTypeGroupMapper getTransTypeGroupMapper(){
    	return getMapper(TransTypeGroupMapper.class);
    }

			public static TxnRoutingMapper getTxnRoutingMapper(){
    	return getMapper(TxnRoutingMapper.class);
    }

			/**
			 * Vacc getters: flow, flow cat, flow cat sub and info.
			 */
			public static VaccFlowMapper getVaccFlowMapper(){
    	return getMapper(VaccFlowMapper.class);
    }

			public static VaccFlowCatMapper getVaccFlowCatMapper(){
    	return getMapper(VaccFlowCatMapper.class);
    }

			public static VaccFlowCatSubMapper getVaccFlowCatSubMapper(){
    	return getMapper(VaccFlowCatSubMapper.class);
    }

			public static VaccInfoMapper getVaccInfoMapper(){
    	return getMapper(VaccInfoMapper.class);
    }

			public static VirtualTermInfoMapper getVirtualTermInfoMapper(){
    	return getMapper(VirtualTermInfoMapper.class);
    }

			/**
			 * The base mappers for account flow, order, tracelog, trans log, event log and
			 * withdraw log; the dao.ext partners of each are returned near the top of the class.
			 */
			public static ChnlMchntAccountFlowMapper getChnlMchntAccountFlowMapper(){
    	return getMapper(ChnlMchntAccountFlowMapper.class);
    }

			public static OrderMapper getOrderMapper(){
    	return getMapper(OrderMapper.class);
    }

			public static TracelogMapper getTracelogMapper(){
    	return getMapper(TracelogMapper.class);
    }

			public static TransLogMapper getTransLogMapper(){
    	return getMapper(TransLogMapper.class);
    }

			public static EventLogMapper getEventLogMapper(){
    	return getMapper(EventLogMapper.class);
    }

			/**
			 * Last getter. Like the rest, it cannot cache its mapper because RoDAO keeps no state
			 * besides the three bean-name fields.
			 */
			public static WithdrawLogMapper getWithdrawLogMapper(){
    	return getMapper(WithdrawLogMapper.class);
    }


}
