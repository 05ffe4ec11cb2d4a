/*
 * Carries a Spring DataSourceTransactionManager together with the TransactionStatus it produced,
 * so a transaction begun in one place can be committed or rolled back later through this object.
 * The pair is set by the two-argument constructor, by beginTrans or by the protected setters.
 * commit and rollback each hand both fields to AssertUtil.objIsNull before acting, and then
 * delegate to the manager.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.utils.AssertUtil;

import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.TransactionException;
import org.springframework.transaction.TransactionStatus;

public class TransactionContext {
    private DataSourceTransactionManager manager;
    private TransactionStatus status;

    /**
     * Only stores the pair and does not start anything; the status must already come from this
     * same manager.
     */
    public void beginTrans(DataSourceTransactionManager manager, TransactionStatus status){
        this.manager = manager;
        this.status = status;
    }

    /**
     * Spring rejects committing or rolling back a status that has already completed, so call
     * commit or rollback at most once per stored status.
     */
    public void commit() throws TransactionException {
        AssertUtil.objIsNull(this.manager, "Transaction manager is null.");
        AssertUtil.objIsNull(this.status, "Transaction status is null.");
        this.manager.commit(this.status);
    }

    public void rollback() throws TransactionException {
        AssertUtil.objIsNull(this.manager, "Transaction manager is null.");
        AssertUtil.objIsNull(this.status, "Transaction status is null.");
        this.manager.rollback(this.status);
    }

    public TransactionContext() {
    }

    public TransactionContext(DataSourceTransactionManager manager, TransactionStatus status) {
        this();
        this.manager = manager;
        this.status = status;
    }

    public DataSourceTransactionManager getManager() {
        return manager;
    }

    /**
     * Protected, so only subclasses and same-package code can replace the manager or status after
     * construction.
     */
    protected void setManager(DataSourceTransactionManager manager) {
        this.manager = manager;
    }

    public TransactionStatus getStatus() {
        return status;
    }

    protected void setStatus(TransactionStatus status) {
        this.status = status;
    }
}
