/*
 * Producer side of the logging pipeline. log packs one record into an IContent through
 * createContent and publishes it. The body map uses the LogConsts.Names keys that
 * LogCommiter.process unpacks, and the caller's props become message properties. The message key
 * is derived from the exception context or from the request map.
 */
package com.evvibex.payment.service.mq.impl.logger;

import com.evvibex.payment.common.exception.ChnlBizException;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.common.utils.UtilsSupportBase;
import com.evvibex.payment.service.mq.Content;
import com.evvibex.payment.service.mq.IContent;
import com.evvibex.payment.service.mq.OnsProducer;

import java.util.Date;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LogPublisher extends OnsProducer {

    private Logger logger = null;

    protected Logger getLogger() {
        if (logger == null) {
            logger = UtilsSupportBase.LogLogger.getLogger(this.getClass());
        }
        return logger;
    }

    /**
     * A publish failure is reported through error and not rethrown, so logging does not break the
     * caller. Exceptions raised while building the content still propagate.
     */
    public void log(Date logTime, String logRole
            , Level logLevel, String logCode, String logMsg, String tags
            , Throwable err, Map<String, String> req, Object result, Map props) throws Exception {

        IContent content = createContent(logTime, logRole, logLevel, logCode, logMsg, tags, err, req, result, props);
        try {
            publish(content);
        }
        catch (Exception e) {
            error(e, "[MQ][LogPublisher][Error] Message sending error! %s ; Content:\n%s", e.getMessage(), content);
        }

    }

    /**
     * The key comes first from a ChnlBizException's context when that context is non-empty. If
     * that yields nothing, it falls back to the request map.
     */
    protected IContent createContent(Date logTime, String logRole
            , Level logLevel, String logCode, String logMsg, String tags
            , Throwable err, Map<String, String> req, Object result, Map props) {

        String key = null;
        Map<String, String> errCtx = null;
        if (err != null && err instanceof ChnlBizException) {
            errCtx = ((ChnlBizException) err).getContext();
            if (!Utils.isEmpty(errCtx)) {
                key = getKeyFromReq(errCtx);
            }

            err.getStackTrace();
        }
        if (Utils.isEmpty(key)) {
            key = getKeyFromReq(req);
        }

        // An entry is written for every field, including null ones, so the consumer's lookups fall
        // back to their defaults.
        Map<String, Object> map = Utils.newMap(
                LogConsts.Names.logDateTime, logTime
                , LogConsts.Names.logRole, logRole
                , LogConsts.Names.logLevel, logLevel
                , LogConsts.Names.logCode, logCode
                , LogConsts.Names.logMsg, logMsg
                , LogConsts.Names.logException, err
                , LogConsts.Names.logAttachment, req

        );

        // The result is only sent when non-empty. Otherwise the consumer reads null for it.
        if (!Utils.isEmpty(result)) {
            map.put(LogConsts.Names.logAttachmentForResult, result);
        }

        Content content = new Content(key, tags);
        content.setContent(map);
        content.setProperties(props);

        return content;
    }
}
