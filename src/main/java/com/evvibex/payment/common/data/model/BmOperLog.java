/*
 * Declares no fields or accessors, so its instances carry no data.
 */
package com.evvibex.payment.common.data.model;

public class BmOperLog {
}
