/*
 * Contract for a single operation that takes a map of strings as context.
 */
package com.evvibex.payment.common.entity;

import java.util.Map;

public interface IEntityTransfer {

    public void transfer(Map<String, String> contxt);
}
