/*
 * Shared string constants for the logging pipeline. ConfigNames are configuration property names
 * that SeriLogCommiter reads through getProperty. Names are keys used in three places: the message
 * body map written by LogPublisher and read by LogCommiter, the message properties read by the
 * commiters, and the property names attached to Serilog events.
 */
package com.evvibex.payment.service.mq.impl.logger;

public class LogConsts {

    /**
     * Looked up through getProperty, which returns null when a name is unset.
     */
    public static class ConfigNames {
        public static final String SeriLogUrl = "SeriLogUrl";
        public static final String SeriLogApiKey = "SeriLogApiKey";
        public static final String SeriLogConsolePattern = "SeriLogConsolePattern";
        public static final String SeriLogRollingFileName = "SeriLogRollingFileName";

    }

    /**
     * The body map uses logDateTime, logRole, logLevel, logCode, logMsg, logException,
     * logAttachment and logAttachmentForResult, and SeriLogCommiter also emits logKey and logTags
     * as event properties.
     */
    public static class Names {
        public static final String logDateTime = "logDateTime";
        public static final String logKey = "logKey";
        public static final String logRole = "logRole";
        public static final String logLevel = "logLevel";
        public static final String logCode = "logCode";
        public static final String logMsg = "logMsg";
        public static final String logTags = "logTags";
        public static final String logException = "logException";
        public static final String logExceptionCls = "logExceptionCls";
        public static final String logExceptionStack = "logExceptionStack";
        public static final String logAttachment = "logAttachment";
        public static final String logAttachmentForResult = "logAttachmentForResult";

        /**
         * Keys expected in the message properties: sessionId, threadName and locationInfo are
         * printed by ConsoleLogCommiter, and node_ID selects a per-node logger in SeriLogCommiter.
         */
        public static final String timeStamp = "timeStamp";
        public static final String sessionId = "sessionId";
        public static final String node_ID = "node_ID";
        public static final String threadName = "threadName";
        public static final String locationInfo = "locationInfo";
        public static final String locationInfoStack = "locationInfoStack";
        public static final String nestedContext = "nestedContext";
        public static final String loggerClass = "loggerClass";
        public static final String loggerName = "loggerName";

        /**
         * Event property names under which SeriLogCommiter sends the merged request context and
         * the result.
         */
        public static final String request = "request";
        public static final String result = "result";

    }

}
