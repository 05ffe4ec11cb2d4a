/*
 * Reads a merchant's bank records filtered by merchant id and account type.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.MerBanks;

import java.util.List;

public interface MerBanksService {

    List<MerBanks> select(String merId, String accType);

}
