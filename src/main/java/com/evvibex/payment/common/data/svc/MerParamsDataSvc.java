/*
 * Reads and writes merchant parameter records, either by full key or filtered by merchant and
 * parameter type and optionally category. The int results of the write methods are counts.
 */
package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.MerParams;
import com.evvibex.payment.common.data.model.MerParamsKey;

import java.util.List;

public interface MerParamsDataSvc {

    /**
     * 删除
     * @param key MerParamsKey
     * @return 删除数量
     */
    int delete(MerParamsKey key);

    int deleteByMerCat(String merId, String paramType, String paramCat);

    int deleteByMer(String merId, String paramType);

    int insert(MerParams record);

    MerParams select(MerParamsKey key);

    List<MerParams> selectByMer(String merId, String paramType);
    List<MerParams> selectByMerCat(String merId, String paramType, String paramCat);

    List<MerParams> selectAll();

    /**
     * Paged form of selectAll, taking a row offset and a limit.
     */
    List<MerParams> selectAllPaged(int offset, int limit);

    /**
     * updateSelective and update take the same record; only their names separate partial from full
     * updates.
     */
    int updateSelective(MerParams record);

    int update(MerParams record);
}
