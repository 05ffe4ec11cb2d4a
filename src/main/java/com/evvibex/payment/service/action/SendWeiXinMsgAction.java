/*
 * Sends a risk alert as a text message through WeiXinEnterpriseSender. config parses the JSON conf
 * into a map and builds the sender from it. run composes the message from params plus labelled
 * transaction fields read from the event. config must succeed first, because run throws
 * ConfigException while the sender is null. IOException from sending is wrapped in
 * ShouldRetryException.
 */
package com.evvibex.payment.service.action;

import com.evvibex.payment.common.utils.JsonUtils;
import com.evvibex.payment.common.utils.SysLogger;
import com.evvibex.payment.common.utils.Utils;
import com.evvibex.payment.risk.IRiskEventInfo;
import com.evvibex.payment.service.api.AbstractConfig;
import com.evvibex.payment.service.api.Action;
import com.evvibex.payment.service.ex.ConfigException;
import com.evvibex.payment.service.ex.ShouldRetryException;
import com.evvibex.payment.service.weixin.WeiXinEnterpriseSender;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信提醒动作
 *
 */
public class SendWeiXinMsgAction extends AbstractConfig implements Action {

    private WeiXinEnterpriseSender client = null;

    @SuppressWarnings("rawtypes")
    @Override
    public void config(String name, String conf, String desc) throws Exception {
        super.config(name, conf, desc);

        try {
            // Empty conf is rejected before parsing; the exception is caught below, logged and
            // rethrown.
            if (Utils.isEmpty(getConf())) {
                throw new ConfigException("SendWeiXinMsgAction config error.");
            }

            Map configMap = JsonUtils.deserialize(getConf(), HashMap.class);
            client = new WeiXinEnterpriseSender(configMap);
        } catch (Exception e) {
            SysLogger.error("SendWeiXinMsgAction.config() error: " + e.getMessage(), e);

            throw e;
        }
    }

    @Override
    public void run(String params, IRiskEventInfo context) throws Exception {
        if (client == null) {
            throw new ConfigException("SendWeiXinMsgAction config error.");
        }

        StringBuilder msg = new StringBuilder();
        msg.append(params);
        // The labelled lines are added only when Utils.isEmpty says the event is present. Each
        // line reads one event param and shows an empty value when that param is missing.
        if (!Utils.isEmpty(context)) {
            msg.append("\n---\n");

            // 交易类型
            msg.append(getTxnType(context, "交易类型"));
            msg.append("\n");
            // 渠道编号
            msg.append(getContextMsg(context, "channel", "渠道编号")).append("\n");
            // 交易时间
            msg.append(getContextMsg(context, "txnTime", "交易时间")).append("\n");
            // 渠道响应
            msg.append(getContextMsg(context, "cupsRespCd", "渠道响应")).append("\n");
            // 前端响应
            msg.append(getContextMsg(context, "respCode", "前端响应")).append("\n");
            // 响应信息
            msg.append(getContextMsg(context, "respMsg", "响应信息")).append("\n");
        }

        try {
            client.sendMessage(msg.toString());
        } catch (IOException e) {
            throw new ShouldRetryException(e.getMessage(), e);
        }
    }

    /**
     * Builds "label: value" from one event param, using an empty value when it is absent; a null
     * label falls back to the key, so key "channel" with a null name is labelled "channel".
     */
    protected String getContextMsg(IRiskEventInfo context, String key, String name) {
        name = (name == null ? key : name);

        return String.format("%s: %s", name,
                (context != null ? context.getParam(key, "") : ""));
    }

    /**
     * Concatenates txnType and txnSubType with no separator; for example "01" and "02" give the
     * value "0102". The subtype appears only when txnType is non-empty. A null context returns an
     * empty string rather than a labelled line.
     */
    protected String getTxnType(IRiskEventInfo context, String name) {
        if (context == null) {
            return "";
        }

        name = (name == null ? "txnType" : name);

        // 交易类型
        String txnType = Utils.getAsString(context.getParam("txnType", ""));
        // 交易子类型
        String txnSubType = Utils.getAsString(context.getParam("txnSubType", ""));

        String value = "";
        if (!Utils.isEmpty(txnType)) {
            value = String.format("%s%s", txnType, txnSubType);
        }

        return String.format("%s: %s", name, value);
    }
}
