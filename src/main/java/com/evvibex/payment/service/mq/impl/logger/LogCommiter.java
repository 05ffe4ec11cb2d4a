/*
 * Base consumer for log messages. process checks that the message body is present and unpacks its
 * map, using the LogConsts.Names keys that LogPublisher.createContent writes, into typed values.
 * It then hands them, with the message key, tags and properties, to the subclass's doProcess.
 * Subclasses decide where the record goes and share getErrorContext to pull extra context out of
 * exceptions.
 */
package com.evvibex.payment.service.mq.impl.logger;

import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.UtilsSupportBase;
import com.evvibex.payment.service.ex.FatalException;
import com.evvibex.payment.service.mq.IContent;
import com.evvibex.payment.service.mq.MQ;
import com.evvibex.payment.service.mq.OnsConsumer;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public abstract class LogCommiter extends OnsConsumer {

    private Logger logger = null;

    /**
     * Creates the logger lazily on first use and keeps it in the field for later calls.
     */
    protected Logger getLogger() {
        if (logger == null) {
            logger = UtilsSupportBase.LogLogger.getLogger(this.getClass());
        }
        return logger;
    }
    
    /**
     * Concatenating with "" turns a missing key or a null value into the text "null", so that case
     * is rejected together with empty strings. For example, with no "id" entry this throws "Param
     * 'id' must have value !".
     */
    protected String checkParam(Map params, String key) throws FatalException {
        String val =  "" + params.get(key);
        if (Utils.isEmpty(val) || "null".equals(val)) {
            throw new FatalException(String.format("Param '%s' must have value !", key));
        }
        
        return val;
    }

    @Override
    public MQ.ProcResult process(Map sysProps, IContent content) throws Exception {
        // An absent or empty body yields ERROR without reaching doProcess.
        if (content == null || content.getContent() == null || content.getContent().size() == 0) {
            error("[LogCommiter][Error] Content is empty or null! properties : %s", sysProps);
            return MQ.ProcResult.ERROR;
        }

        String tags = content.getTags();
        String logKey = content.getKey();
        Map<String, String> props = content.getProperties();

        Map ctx = content.getContent();
        // These casts assume the types LogPublisher stores. A missing entry gives null for the
        // Date, Level and Throwable fields, but the literal text "null" for role, code and
        // message.
        Date logTime = (Date) getMapValue(ctx, LogConsts.Names.logDateTime, null);
        String logRole = "" + getMapValue(ctx, LogConsts.Names.logRole, null);
        Level logLevel = (Level) getMapValue(ctx, LogConsts.Names.logLevel, null);
        String logCode = "" + getMapValue(ctx, LogConsts.Names.logCode, null);
        String logMsg = "" + getMapValue(ctx, LogConsts.Names.logMsg, null);
        Throwable err = (Throwable) getMapValue(ctx, LogConsts.Names.logException, null);

        Map<String, String> req = (Map) getMapValue(ctx, LogConsts.Names.logAttachment, null);
        Object result = getMapValue(ctx, LogConsts.Names.logAttachmentForResult, null);

        return doProcess(logTime, logKey, logRole, logLevel, logCode, logMsg, tags, err, req, result, props, sysProps);
    }

    protected abstract MQ.ProcResult doProcess(Date logTime, String logKey, String logRole, Level logLevel, String logCode, String logMsg
            , String tags, Throwable err, Map<String, String> req, Object result, Map<String, String> props, Map sysProps) throws Exception;

    /**
     * Returns null both for a null argument and for any exception that is not a ChnlBizException.
     */
    protected Map<String, String> getErrorContext(Throwable err) {
        Map<String, String> context = null;
        if (err != null && err instanceof ChnlBizException) {
            context = ((ChnlBizException) err).getContext();
        }
        return context;
    }

}
