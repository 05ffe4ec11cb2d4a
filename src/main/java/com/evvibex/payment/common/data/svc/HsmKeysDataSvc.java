package com.evvibex.payment.common.data.svc;

import com.evvibex.payment.common.data.model.HsmKeys;
import com.evvibex.payment.common.data.model.HsmKeysKey;

import java.util.List;

/**
 * Data access for the hsm_keys table, keyed by HsmKeysKey.
 */
public interface HsmKeysDataSvc {

    /**
     * 根据条件查询   *     表：hsm_keys
     * @return
     */
    public List<HsmKeys> selectAll();

     /**
     * 根据主键查询   *     表：hsm_keys
          * @param hsmKeysKey
          * @return
           */
    public HsmKeys selectByKey(HsmKeysKey hsmKeysKey);

     /**
     * 插入   *     表：hsm_keys
          * @param hsmKeys
          */
    public void insert  (HsmKeys hsmKeys);

    /**
     * Writes every column; updateSelective writes only the non-null fields of the record.
     */
    public void update  (HsmKeys hsmKeys);

    public void updateSelective(HsmKeys hsmKeys);

     /**
     * 根据主键删除   *     表：hsm_keys
          * @param hsmKeysKey
          */
    public void deleteByKey(HsmKeysKey hsmKeysKey);
    }
