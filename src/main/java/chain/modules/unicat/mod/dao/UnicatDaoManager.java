/*
 * Registry of the unicat DAOs plus a transaction facade. Each DAO is held in a field filled by its
 * setter, and getDao picks a getter by class. The transaction methods all forward to the
 * acidManager field, which is an AcidManagerVoid unless one is passed in or a subclass replaces
 * it. Subclasses such as UnicatDaoMangerMyBatis override the getters to build DAOs instead. getDao
 * then returns those, because it calls the getters rather than reading fields.
 */
package chain.modules.unicat.mod.dao;

import chain.modules.unicat.dao.DomainDao;
import chain.modules.unicat.dao.EntryDao;
import chain.modules.unicat.dao.LayoutDao;
import chain.modules.unicat.dao.ModelDao;
import chain.modules.unicat.dao.ProfileDao;
import chain.modules.unicat.dao.PropDao;

import inc.chaos.database.dao.AcidManager;
import inc.chaos.database.dao.AcidManagerVoid;

public class UnicatDaoManager implements AcidManager
{
	private DomainDao domainDao;
	private LayoutDao layoutDao;
	private ModelDao modelDao;
	private ProfileDao profileDao;
	private PropDao propDao;
	private EntryDao entryDao;
	private CatDao catDao;
	private TemplateDao templateDao;
	private StatDao statDao;
	private UnicatUploadDao uploadDao;
	private AuctionDao auctionDao;
	
	/**
	 * Protected so a subclass can assign it after super() has set the default; every transaction
	 * method below calls through it.
	 */
	protected AcidManager acidManager;
	
	public UnicatDaoManager()
	{
		this.acidManager = new AcidManagerVoid();
	}
	/**
	 * Takes the transaction manager as given; no default is substituted for null.
	 */
	public UnicatDaoManager(AcidManager acidManager)
	{
		this.acidManager = acidManager;
	}
	
	@Override
	public Object startTransaction()
	{
		return this.acidManager.startTransaction();
	}
	@Override
	public Object startTransaction( Object def )
	{
		return this.acidManager.startTransaction( def );
	}
	@Override
	public void rollBackTransaction( Object status )
	{
		this.acidManager.rollBackTransaction( status );
	}
	@Override
	public void commitTransaction( Object status )
	{
		acidManager.commitTransaction( status );
	}
	@Override
	public void endTransaction( Object status )
	{
		acidManager.endTransaction( status );
	}
	@Override
	public Object getUnderlyingManager()
	{
		return this.acidManager.getUnderlyingManager();
	}

	public <T> T getDao( Class<T> cls )
	{
		// Compares by identity against exact interface classes, so a subtype or implementation
		// class falls through to the exception. EntryDao and DomainDao are not in the list, so
		// getDao(EntryDao.class) throws even when an EntryDao is set; call getEntryDao or
		// getDomainDao directly.
		if ( cls == CatDao.class ) return (T)getCatDao();
		if ( cls == LayoutDao.class ) return (T)getLayoutDao();
		if ( cls == ModelDao.class ) return (T)getModelDao();
		if ( cls == ProfileDao.class ) return (T)getProfileDao();
		if ( cls == PropDao.class ) return (T)getPropDao();
		if ( cls == StatDao.class ) return (T)getStatDao();
		if ( cls == TemplateDao.class ) return (T)getTemplateDao();
		if ( cls == UnicatUploadDao.class ) return (T)getUploadDao();
		if ( cls == AuctionDao.class ) return (T)getAuctionDao();
		
		throw new UnsupportedOperationException( "Unkonwon Dao class " + cls );
	}
	
	public CatDao getCatDao()
	{
		return catDao;
	}
	public void setCatDao( CatDao catDao )
	{
		this.catDao = catDao;
	}
	public LayoutDao getLayoutDao()
	{
		return layoutDao;
	}
	public void setLayoutDao( LayoutDao layoutDao )
	{
		this.layoutDao = layoutDao;
	}
	public ModelDao getModelDao()
	{
		return modelDao;
	}
	public void setModelDao( ModelDao modelDao )
	{
		this.modelDao = modelDao;
	}
	public ProfileDao getProfileDao()
	{
		return profileDao;
	}
	public void setProfileDao( ProfileDao profileDao )
	{
		this.profileDao = profileDao;
	}
	public PropDao getPropDao()
	{
		return propDao;
	}
	public void setPropDao( PropDao propDao )
	{
		this.propDao = propDao;
	}
	public TemplateDao getTemplateDao()
	{
		return templateDao;
	}
	public void setTemplateDao( TemplateDao templateDao )
	{
		this.templateDao = templateDao;
	}
	public EntryDao getEntryDao()
	{
		return entryDao;
	}
	public void setEntryDao( EntryDao entryDao )
	{
		this.entryDao = entryDao;
	}
	public StatDao getStatDao()
	{
		return statDao;
	}
	public void setStatDao( StatDao statDao )
	{
		this.statDao = statDao;
	}
	public UnicatUploadDao getUploadDao()
	{
		return uploadDao;
	}
	public void setUploadDao( UnicatUploadDao uploadDao )
	{
		this.uploadDao = uploadDao;
	}
	public AuctionDao getAuctionDao()
	{
		return auctionDao;
	}
	public void setAuctionDao( AuctionDao auctionDao )
	{
		this.auctionDao = auctionDao;
	}
	public DomainDao getDomainDao()
	{
		return domainDao;
	}
	/**
	 * Despite its name this stores the DomainDao returned by getDomainDao.
	 */
	public void setPropTypeDao( DomainDao domainDao )
	{
		this.domainDao = domainDao;
	}
	
	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "{}";
	}
}
