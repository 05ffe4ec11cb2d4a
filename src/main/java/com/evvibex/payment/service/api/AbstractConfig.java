package com.evvibex.payment.service.api;

/**
 * Holds the name, conf and desc passed to config(). Subclasses read conf through getConf().
 */
public abstract class AbstractConfig implements Config {

	private String conf = null;
	private String name = null;
	private String desc = null;
	
	
	/**
	 * Subclasses that override this call super first, so getConf() already holds conf when they
	 * parse it.
	 */
	@Override
	public void config(String name, String conf, String desc) throws Exception {
		setName(name);
		setDesc(desc);
		setConf(conf);
	}

	/* (non-Javadoc)
	 * @see com.evvibex.payment.service.api.Config#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/* (non-Javadoc)
	 * @see com.evvibex.payment.service.api.Config#getDesc()
	 */
	@Override
	public String getDesc() {
		return desc;
	}


	/**
	 * 取得配置参数
	 * @return
	 */
	protected String getConf() {
		return conf;
	}

	/**
	 * 保存配置参数
	 * @param conf
	 */
	protected void setConf(String conf) {
		this.conf = conf;
	}
	/**
	 * @param name the name to set
	 */
	protected void setName(String name) {
		this.name = name;
	}
	/**
	 * @param desc the desc to set
	 */
	protected void setDesc(String desc) {
		this.desc = desc;
	}

}
