/*
 * Service implementation whose collaborators are injected through setters and handed to the base
 * class through overridden getters. Every field except dataAccessConfig stays null until its
 * setter runs, so wiring must finish before the service is used.
 */
package chain.modules.unicat.service;

import chain.base.data.ChainResourceWriter;
import chain.modules.main.service.MainService;
import chain.modules.unicat.dao.sqlmap.UnicatDaoManagerFactory;
import chain.modules.unicat.mod.util.Auctioneer;
import chain.security.atomic.ChainSecurity;

import inc.chaos.database.dao.DataAccessConfig;
import inc.chaos.res.MsgProvider;

public class UnicatServicePlain extends UnicatServiceBase implements
		UnicatService {
	
	private UnicatDaoManagerFactory daoManagerFactory;
	private MainService mainService;
	private MsgProvider msgProvider;
	private ChainSecurity chainSecurity;
	private ChainResourceWriter resourceWriter;

	/**
	 * Starts as a default instance, so getDataAccessConfig returns non-null even if the setter is
	 * never called. The setter can still replace it, including with null.
	 */
	private DataAccessConfig dataAccessConfig = new DataAccessConfig();
	
	@Override
	public DataAccessConfig getDataAccessConfig() {
		return dataAccessConfig;
	}

	/**
	 * Always throws UnsupportedOperationException, so any call path that needs an auctioneer fails
	 * here.
	 */
	@Override
	protected Auctioneer getAuctioneer() {
		throw new UnsupportedOperationException("UnicatServicePlain.getAuctioneer: MIG#09");
	}

	@Override
	protected UnicatDaoManagerFactory getDaoManagerFactory() {
		return daoManagerFactory;
	}

	@Override
	protected MainService getMainService() {
		return mainService;
	}
	
	protected MsgProvider getMsgProvider() {
		return msgProvider;
	}
	
	protected ChainSecurity getChainSecurity() {
		return chainSecurity;
	}

	
	public void setDataAccessConfig(DataAccessConfig aDataAccessConfig) {
		dataAccessConfig = aDataAccessConfig;
	}

	public void setDaoManagerFactory(UnicatDaoManagerFactory aDaoManagerFactory) {
		daoManagerFactory = aDaoManagerFactory;
	}
	
	public void setMainService(MainService aMainService) {
		mainService = aMainService;
	}
	
	public void setMsgProvider(MsgProvider aMsgProvider) {
		msgProvider = aMsgProvider;
	}
	
	public void setChainSecurity(ChainSecurity aChainSecurity) {
		chainSecurity = aChainSecurity;
	}
	
	@Override
	public ChainResourceWriter getResourceWriter() {
		return resourceWriter;
	}

	public void setResourceWriter(ChainResourceWriter aResourceWriter) {
		resourceWriter = aResourceWriter;
	}

}
