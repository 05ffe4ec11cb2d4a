/*
 * Returns the merchant-bank rows for one internal transaction code and merchant code. It queries
 * through the mapper from RoDAO, sorts by sort_seq ascending, and passes the list through
 * Utils.unduplicate before returning it.
 */
package com.evvibex.payment.common.data.svc.impl;

import com.evvibex.payment.common.data.dao.MerBanksMapper;
import com.evvibex.payment.common.data.model.MerBanks;
import com.evvibex.payment.common.data.model.MerBanksExample;
import com.evvibex.payment.common.data.svc.MerBanksService;
import com.evvibex.payment.common.data.svc.RoDAO;
import com.evvibex.payment.common.utils.Utils;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 服务实现
 *
 */
@Service("merBanksService")
public class MerBanksServiceImpl implements MerBanksService {

    @Override
    public List<MerBanks> select(String intTransCd, String mchntCd) {

        // 查询条件
        MerBanksExample example = new MerBanksExample();
        example.createCriteria().andIntTransCdEqualTo(intTransCd).andMchntCdEqualTo(mchntCd);

        // 排序条件
        example.setOrderByClause("sort_seq asc");

        // 执行查询
        MerBanksMapper svc = RoDAO.getMerBanksMapper();
        // Sorting is done in SQL, so Utils.unduplicate receives the rows already in sort_seq
        // order.
        List<MerBanks> list = svc.selectByExample(example);

        // 返回
        return Utils.unduplicate(list);
    }

}
