/*
 * Prints each consumed log record to the console as one multi-line text block, taking the session,
 * thread and call-site text from the message properties and the delivery time from the system
 * properties. When an exception is attached, its stack trace follows, then the context map that
 * getErrorContext extracts from it.
 */
package com.evvibex.payment.service.mq.impl.logger;

import com.evvibex.payment.common.utils.Converter;
import com.evvibex.payment.service.mq.MQ;

import java.io.PrintStream;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Level;

public class ConsoleLogCommiter extends LogCommiter {

    @Override
    protected MQ.ProcResult doProcess(Date logTime, String logKey, String logRole
            , Level logLevel, String logCode, String logMsg, String tags
            , Throwable err, Map<String, String> req, Object result, Map<String, String> props, Map sysProps) throws Exception {
        String sessionId = getMapStrValue(props, LogConsts.Names.sessionId, null);
        String threadName = getMapStrValue(props, LogConsts.Names.threadName, null);
        String deliverTime = getMapStrValue(sysProps, "deliverTime", null);
        // LogPublishAppender ships the call site as text
        String locInfo = getMapStrValue(props, LogConsts.Names.locationInfo, null);

        // Any value missing from the maps is rendered by String.format as the text "null".
        String dispMsg = String.format("[%s][S:%s][T:%s][%s][%s][%s] [%s]%s\n  @ %s\n  tags: %s\n  deliverTime: %s\n  req: %s\n  props: %s\n  sysProps: %s"
                , Converter.dateTimeToStringFmt(logTime, "yyyy/MM/dd HH:mm:ss.SSS")
                , sessionId, threadName
                , logKey, logRole, logLevel, logCode, logMsg
                , locInfo
                , tags, deliverTime, req,props, sysProps
        );
        // A null level keeps the record on stdout.
        PrintStream output = System.out;
        // Levels more severe than INFO go to stderr
        if (logLevel!=null && logLevel.getSyslogEquivalent() < Level.INFO.getSyslogEquivalent()) {
            output = System.err;
        }

        output.println(dispMsg);
        if (err != null) {
            output.print("  ");
            err.printStackTrace(output);

            // This is null for any exception other than ChnlBizException, so the line then reads
            // "Error context: null".
            Map<String, String> ctx = getErrorContext(err);
            output.println(String.format("  Error context: %s", ctx));
        }
        return MQ.ProcResult.OK;
    }

}
