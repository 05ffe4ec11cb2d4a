/*
 * Fills a ListBasedEnum subclass with values from properties at runtime. init loads a classpath
 * resource and, if that resource sets "_properties.path", reads the external file at that path
 * instead. It then clears the current values and creates one instance of the runtime subclass for
 * each remaining key, with the key as code and the property value as description.
 */
package com.evvibex.payment.common.enums;

import com.evvibex.payment.common.utils.ClsUtils;
import com.evvibex.payment.common.utils.PropUtils;
import com.evvibex.payment.common.utils.Utils;

import java.util.Properties;

import org.apache.log4j.Logger;

public class PropBasedEnum extends ListBasedEnum {

	private static final long serialVersionUID = 1L;
	protected static Logger logger = Logger.getLogger(PropBasedEnum.class);

	protected PropBasedEnum() {};
	
	protected  PropBasedEnum( int enumId, String enumName ) {	//构造函数
		super(enumId, enumName);
	}
	
	protected PropBasedEnum( String enumId, String enumName ) {//构造函数
	    super(enumId, enumName);
	}
	
	/**
	 * Reserved keys are skipped in init, so the redirect key never becomes an enum value.
	 */
	protected static Object[] ParamsKey = { "_properties.path"};
	
	protected void init(String propName) {
		@SuppressWarnings("unchecked")
		Class<? extends  ListBasedEnum> enumCls = (Class<? extends ListBasedEnum>) getClass();
		try{
			Properties props = PropUtils.loadResProperties(propName, true, getClass());
			String fpath = PropUtils.getProperty(props, "_properties.path", null);
			
			// props is replaced only if loading the external file succeeds; on failure the error
			// is logged and the values from the resource are used instead.
			if(! Utils.isEmpty(fpath)) try {//优先载入外部文件
					props = PropUtils.loadProperties(fpath, true);
					logger.info(String.format("[PropBasedEnum][init] Load %s values from file:'%s'", getClass().getName(), fpath));
				}catch(Exception e){logger.error(String.format("载入 '%s' 失败!", fpath), e);
			}else{
				logger.info(String.format("[PropBasedEnum][init] Load %s values from res:'%s'", getClass().getName(), propName));
			}
			
			// An exception thrown before this line leaves the old values in place. A failure
			// inside the loop leaves only part of the new set, because every exception is caught
			// and only logged.
			clearValues();
			// Properties keys come back in hash order, not file order, so values are added in no
			// fixed sequence.
			for(Object key : props.keySet()) if(!Utils.isInSet(key, ParamsKey)){//排除保留字
				String code = key + "";
				String desc = PropUtils.getProperty(props, key + "");//取得描述
				
				ClsUtils.newInstance(enumCls, new Object[]{code, desc});
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error(String.format("[PropBasedEnum] 初始化列举型态失败: %s", e.getMessage()), e);
		}
	};
	
}
