package com.evvibex.payment.common.data.dao;

/**
 * Mapper with no statements yet: only the DAO and RoDAO getters refer to it.
 */
public interface MerParamsListvMapper {
}
