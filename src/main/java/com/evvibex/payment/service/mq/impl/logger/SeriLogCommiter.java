/*
 * Consumer that writes log records to Serilog loggers. Each logger always has a colored console
 * sink, plus a rolling file sink and a Seq sink when configured. onStarting builds one logger per
 * node id in apiKeysMap, except the "site" entry, plus a default logger. doProcess picks a logger
 * by the record's node_ID property and falls back to the default. onStopping swaps in a
 * SilentLogger and closes the old loggers. The map and the default logger are read and replaced
 * only under seriLogLocker.
 */
package com.evvibex.payment.service.mq.impl.logger;

import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.service.mq.MQ;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.helpers.LogLog;
import org.apache.log4j.spi.LocationInfo;

import serilogj.ILogger;
import serilogj.LoggerConfiguration;
import serilogj.core.ILogEventEnricher;
import serilogj.core.enrichers.PropertyEnricher;
import serilogj.core.pipeline.SilentLogger;
import serilogj.debugging.SelfLog;
import serilogj.events.LogEventLevel;
import serilogj.sinks.coloredconsole.ColoredConsoleSinkConfigurator;
import serilogj.sinks.rollingfile.RollingFileSinkConfigurator;
import serilogj.sinks.seq.SeqSinkConfigurator;

public class SeriLogCommiter extends LogCommiter {
    /**
     * Maps a node id to its Seq API key. The "site" entry is the default key.
     */
    private Map<String,String> apiKeysMap;
    private static String DEFAULT_APIKEY_ID = "site";

    protected String getSeriLogUrl() {
        return getProperty(LogConsts.ConfigNames.SeriLogUrl, null);
    }

    /**
     * Prefers the "site" entry and falls back to the SeriLogApiKey setting. For example, {site:
     * ""} falls back to the setting.
     */
    protected String getSeriLogApiKey() {
        String key = null;
        if(!Utils.isEmpty(apiKeysMap)){
            key = apiKeysMap.get(DEFAULT_APIKEY_ID);
        }
        if(Utils.isEmpty(key)){
            key = getProperty(LogConsts.ConfigNames.SeriLogApiKey, null);
        }
        return key;
    }
    
    protected String getSeriLogConsolePattern() {
        return getProperty(LogConsts.ConfigNames.SeriLogConsolePattern, null);
    }

    protected String getSeriLogRollingFileName() {
        return getProperty(LogConsts.ConfigNames.SeriLogRollingFileName, null);
    }

    /**
     * Property keys to drop from events. It is empty, so nothing is filtered.
     */
    protected static String[] removeKeys = new String[]{
    };

    @Override
    public boolean onStarting() throws Exception {
        initSeriLoggers();

        return super.onStarting();
    }

    @Override
    public boolean onStopping() throws Exception {
        closeSeriLoggers();

        return super.onStopping();
    }

    /**
     * A null value means the loggers are not built or have been closed, and initSeriLoggers acts
     * only in that state.
     */
    private Map<String, ILogger> loggers = null;

    /**
     * Node id used when a record has no node_ID. It reaches the default logger unless apiKeysMap
     * has an "_0" entry.
     */
    protected static final String DEFAULT = "_0";

    /**
     * A missing node, or a null entry (createSeriLogger returns null for an empty key), resolves
     * to defaultLogger. A null default becomes a SilentLogger, which discards events.
     */
    public ILogger getSeriLogger(String nodeId) {
        synchronized (seriLogLocker) {
            ILogger found = null;
            if (!Utils.isEmpty(loggers)) {
                found = loggers.get(nodeId);
            }
            if (found == null) {
                if (defaultLogger == null) {
                    defaultLogger = new SilentLogger();
                }
                found = defaultLogger;
            }

            return found;
        }
    }

    private Object seriLogLocker = new Object();
    private ILogger defaultLogger = null;

    protected void initSeriLoggers() {
        synchronized (seriLogLocker) {
            if (this.loggers != null) {
                return;
            }

            // Routes Serilog's internal diagnostics to stdout unless an output is already set.
            if (null == SelfLog.getOut()) {
                SelfLog.setOut(System.out);
            }

            // The map is filled completely before it is published to the field.
            Map<String, ILogger> loggers = new HashMap<>();

            if(apiKeysMap!=null){
                for(String nodeId : apiKeysMap.keySet()){
                    // the default key is used for defaultLogger below
                    if (DEFAULT_APIKEY_ID.equals(nodeId)) {
                    }else{
                        // With a Seq URL set, an empty key makes createSeriLogger return null, and
                        // that null is stored for the node.
                        String apiKey = getSeriLogApiKeyByNode(nodeId);
                        ILogger logger = createSeriLogger(apiKey,false);
                        loggers.put(nodeId, logger);
                        LogLog.debug(String.format("Logger has added (nodeId=%s, apiKey=%s)", nodeId, apiKey));
                    }

                }
            }
            this.loggers =  loggers;

            defaultLogger = createSeriLogger(getSeriLogApiKey(),false);
        }

    }

    /**
     * The minimum level is Verbose so every level passes, while the file sink keeps Information
     * and above. An empty key or the text "null" returns null unless allowEmptyApiKey is set, in
     * which case the Seq sink is added without a key. Both callers pass false.
     */
    protected ILogger createSeriLogger(String apiKey,boolean allowEmptyApiKey){
        LoggerConfiguration config = new LoggerConfiguration();
        config.setMinimumLevel(LogEventLevel.Verbose);

        String consolePattern = getSeriLogConsolePattern();
        if (!Utils.isEmpty(consolePattern)) {
            config.writeTo(ColoredConsoleSinkConfigurator.coloredConsole(consolePattern));
        }
        else {
            config.writeTo(ColoredConsoleSinkConfigurator.coloredConsole());
        }

        String rollingFileName = getSeriLogRollingFileName();
        if (!Utils.isEmpty(rollingFileName)) {
            config.writeTo(RollingFileSinkConfigurator.rollingFile(rollingFileName), LogEventLevel.Information);
        }

        String url = getSeriLogUrl();
        if (Utils.isEmpty(url)) {
            LogLog.warn("Seq URL not assigned!");
        }
        else {
            if(Utils.isEmpty(apiKey) || "null".equals(apiKey)){
                LogLog.warn(String.format("apiKey is empty! (apiKey=%s)", apiKey));
                apiKey = null;
                if(!allowEmptyApiKey){
                    return null;
                }
            }
            config.writeTo(SeqSinkConfigurator.seq(url, apiKey));
        }

        return config.createLogger();
    }

    /**
     * Normalises an empty key to null.
     */
    protected String getSeriLogApiKeyByNode(String nodeId) {
        String key = null;
        if (apiKeysMap != null) {
            key = apiKeysMap.get(nodeId);
        }
        if (Utils.isEmpty(key)) {
            key = null;
        }
        return key;
    }

    /**
     * The fields are swapped under the lock and the old loggers are closed outside it. Afterwards,
     * records go to a SilentLogger, and initSeriLoggers can rebuild because loggers is null again.
     */
    public void closeSeriLoggers() {
        Map<String, ILogger> lastLoggers = null;
        ILogger lastLogger = null;
        synchronized (seriLogLocker) {
            if (loggers == null) {
                return;
            }
            lastLoggers = loggers;
            lastLogger = defaultLogger;
            loggers = null;
            defaultLogger = new SilentLogger();
        }

        if (lastLoggers != null) {
            for (String key : lastLoggers.keySet()) {
                ILogger logger = lastLoggers.get(key);
                closeSeriLogger(logger);
            }
        }
        closeSeriLogger(lastLogger);
    }

    /**
     * Only Closeable loggers are closed, and an IOException during close is ignored.
     */
    public void closeSeriLogger(ILogger logger) {
        if (logger == null) {
            return;
        }

        if (logger instanceof Closeable) {
            try {
                ((Closeable) logger).close();
            }
            catch (IOException e) {
            }
        }
    }

    @Override
    protected MQ.ProcResult doProcess(Date logTime, String logKey, String logRole
            , Level logLevel, String logCode, String logMsg, String tags
            , Throwable err, Map<String, String> req, Object result, Map<String, String> props, Map sysProps) throws Exception {
        String nodeId = getMapStrValue(props, LogConsts.Names.node_ID, DEFAULT);

        ArrayList<ILogEventEnricher> enrichers = new ArrayList<>();
        // The record fields are put after the merge, so they overwrite any same-named property.
        Map allProps = Utils.mergerObjMaps(sysProps, props);
        allProps.put(LogConsts.Names.logDateTime, logTime);
        allProps.put(LogConsts.Names.logKey, logKey);
        allProps.put(LogConsts.Names.logRole, logRole);
        // logLevel must be non-null here and in the mapping below.
        allProps.put(LogConsts.Names.logLevel, logLevel.toString());
        allProps.put(LogConsts.Names.logCode, logCode);
        allProps.put(LogConsts.Names.logTags, tags);

        // The request property combines the attachment with the ChnlBizException context.
        Map<String, String> ctx = Utils.mergerMaps(req, getErrorContext(err));

        allProps.put(LogConsts.Names.request, ctx);
        if (!Utils.isEmpty(result)) {
            allProps.put(LogConsts.Names.result, result);
        }

        // Levels with no match here, such as TRACE, stay Verbose.
        LogEventLevel serilogLevel = LogEventLevel.Verbose;
        Level log4jLevel = logLevel;
        if (log4jLevel.equals(Level.DEBUG)) {
            serilogLevel = LogEventLevel.Debug;
        }
        if (log4jLevel.equals(Level.INFO)) {
            serilogLevel = LogEventLevel.Information;
        }
        if (log4jLevel.equals(Level.WARN)) {
            serilogLevel = LogEventLevel.Warning;
        }
        if (log4jLevel.equals(Level.ERROR)) {
            serilogLevel = LogEventLevel.Error;
        }
        if (log4jLevel.equals(Level.FATAL)) {
            serilogLevel = LogEventLevel.Fatal;
        }

        // Null keys, keys listed in removeKeys and empty values are skipped. Each remaining entry
        // becomes a destructured property.
        for (Object key : allProps.keySet()) {
            if (key == null || Utils.isInSet(key.toString(), removeKeys) ) {
                continue;
            }
            Object value = allProps.get(key);
            if (Utils.isEmpty(value)) {
                continue;
            }
            enrichers.add(new PropertyEnricher(key.toString(), value, true));
        }

        enrichers.add(new PropertyEnricher("SourceContext",this.getClass().getSimpleName(), false));

        // Records without a time are stamped with the current time.
        Date seriLogTime = logTime;
        if (seriLogTime == null) {
            seriLogTime = new Date();
        }

        // logMsg is passed as the value of the "{message}" template, so its braces are never
        // parsed as template syntax.
        getSeriLogger(nodeId).forContext(enrichers.toArray(new ILogEventEnricher[0]))
                .write(serilogLevel, seriLogTime, err, "{message}", logMsg);
        
        return MQ.ProcResult.OK;

    }

    /**
     * Returns the text "null" for a null argument, otherwise the full location string.
     */
    protected String locationToString(LocationInfo info) {
        if (info == null) {
            return "null";
        }

        return String.format("%s", info.fullInfo);
    }

    public Map<String, String> getApiKeysMap() {
        return apiKeysMap;
    }

    public void setApiKeysMap(Map<String, String> apiKeysMap) {
        this.apiKeysMap = apiKeysMap;
    }
}
