/*
 * Serves the unicat catalogue: profiles and the props linked to them, props on their own, layouts
 * that arrange props, and entries stored under a profile, plus resource and preview lookups passed
 * on to a resource reader or writer. Each data method asks the abstract factory for a DAO manager,
 * opens a transaction, fills in a default language where the filter has none, and calls one or
 * more DAOs. Most of them commit before returning. On a DataAccessError they roll back both the
 * DAO transaction and the inherited rollback(), then rethrow. endTransaction always runs in a
 * finally block. Subclasses supply the main service, the DAO factory, the data-access config and
 * the resource writer. The only state held across calls is the cached checkRights flag.
 */
package chain.modules.unicat.service;

import chain.anno.ChainRequest;
import chain.base.core.data.ChainChange;
import chain.base.core.data.ChainFileInfo;
import chain.base.core.data.ChainOwner;
import chain.base.core.para.ChainFileFilter;
import chain.base.data.ChainResourceReader;
import chain.base.data.ChainResourceWriter;
import chain.base.mod.service.ChainServiceBase;
import chain.data.IN8InfoKapsel;
import chain.data.InfoKapsel;
import chain.data.TableSeeker;
import chain.error.AuthorizationError;
import chain.error.ChainError;
import chain.error.DataAccessError;
import chain.error.DataNotFoundError;
import chain.error.LoginError;
import chain.io.ChainResponse;
import chain.modules.main.service.MainService;
import chain.modules.unicat.UnicatReq;
import chain.modules.unicat.dao.DomainDao;
import chain.modules.unicat.dao.EntryDao;
import chain.modules.unicat.dao.LayoutDao;
import chain.modules.unicat.dao.ModelDao;
import chain.modules.unicat.dao.ProfileDao;
import chain.modules.unicat.dao.PropDao;
import chain.modules.unicat.dao.sqlmap.UnicatDaoManagerFactory;
import chain.modules.unicat.data.EntryValue;
import chain.modules.unicat.data.EntryView;
import chain.modules.unicat.kaps.Entry;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.kaps.EntryRow;
import chain.modules.unicat.kaps.Layout;
import chain.modules.unicat.kaps.LayoutFilter;
import chain.modules.unicat.kaps.LayoutKapsel;
import chain.modules.unicat.kaps.LayoutRow;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileFilter;
import chain.modules.unicat.kaps.Prop;
import chain.modules.unicat.kaps.PropFilter;
import chain.modules.unicat.kaps.PropKapsel;
import chain.modules.unicat.kaps.PropLayout;
import chain.modules.unicat.kaps.PropRow;
import chain.modules.unicat.kaps.PropType;
import chain.modules.unicat.kaps.UniCatUpload;
import chain.modules.unicat.mod.dao.UnicatDaoManager;
import chain.modules.unicat.mod.dao.UnicatUploadDao;
import chain.modules.unicat.mod.util.Auctioneer;
import chain.modules.unicat.para.EntryViewFilter;
import chain.security.SessionObject;

import inc.chaos.data.table.FilteredList;
import inc.chaos.database.dao.DataAccessConfig;
import inc.chaos.database.dao.RowCountMode;
import inc.chaos.io.file.FileEx;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UnicatServiceBase extends ChainServiceBase implements UnicatService
{
	private static final Logger log = LoggerFactory.getLogger( UnicatServiceBase.class );
	protected abstract MainService getMainService();
	protected abstract UnicatDaoManagerFactory getDaoManagerFactory();
	protected abstract DataAccessConfig getDataAccessConfig();
	/**
	 * Asks the factory for a manager on every call, so each service method works with its own
	 * manager and transaction handle and never shares one with another method.
	 */
	protected UnicatDaoManager getDaoManager() {
		return getDaoManagerFactory().createDaoManager();
	}
	
	@Deprecated
	protected abstract Auctioneer getAuctioneer();
	
	protected abstract ChainResourceWriter getResourceWriter();
	/**
	 * Reads and writes go through the same object by default. The writer is returned as a reader,
	 * so the writer type must also be a ChainResourceReader.
	 */
	protected ChainResourceReader getResourceReader() {
		return getResourceWriter();
	}
	
	/**
	 * Tri-state cache: null means the config has not yet been read, or has been cleared through
	 * setCheckRights. After a successful read it holds the config result.
	 */
	private Boolean checkRights = null;
	
	
	/**
	 * Read from the data-access config on every call, with no caching here.
	 */
	protected RowCountMode getRowCountMode() {
		return getDataAccessConfig().getRowCountMode();
	}

	@Override
	public String getInfo() {
		return "Chain - UniCat - Module (c) 2004 by Sample Author @ Example Corp.";
	}

	@Override
	public InfoKapsel getInfo( String lang, Object infoObject ) throws ChainError {
		throw new UnsupportedOperationException( "UniCatModuleCore.getInfo: MIG#09" );
	}

	/**
	 * Fixed default language "de", used whenever a filter, profile or prop arrives without a
	 * language.
	 */
	private String getUserLang() {
		return "de";
	}

	@Override
	public List<String> scanAspectNames() {
		return Arrays.asList( UnicatReq.ASPECT_NAMES );
	}
	

	@Override
	@ChainRequest("findResources")
	public List<ChainFileInfo> findResources( ChainFileFilter filter ) throws ChainError  {
		checkNotNullFilter("findResources", filter);
		return getResourceReader().findResources( filter );
	}
	

	@Override
	@ChainRequest("findPreviews")
	public List<ChainFileInfo> findPreviews( ChainFileFilter filter ) throws ChainError  {
		// Passes the filter straight to the reader, with no argument checks at this level.
		return getResourceReader().findPreviews( filter );
	}
	

	@Override
	@ChainRequest("deletePreview")
	public int deletePreview( ChainFileFilter filter ) throws ChainError  {
		throw new UnsupportedOperationException();
	}

	@Override
	@ChainRequest("confirmPreview")
	public int confirmPreview( ChainFileFilter filter ) throws ChainError  {
		// Both the filter and its path must be present. A FileEx from the writer is logged at warn
		// level and rethrown as a DataAccessError tagged with module "main" and this operation's
		// name.
		checkNotNullFilter("confirmPreview", filter);
		checkNotNull("confirmPreview", filter.getPath(), "path");
		try {
			return getResourceWriter().confirmPreview( filter );
		} 
		catch( FileEx fileEx ) {
			log.warn( fileEx.getClass().getSimpleName()+" : "+fileEx.getMessage() );
			throw new DataAccessError( fileEx, "main", "confirmPreview" );
		}
	}

	@Override
	public String getModuleReg() {
		return "unicat";
	}

	@Override
	public long ping( long millis ) {
		return millis;
	}

	protected ChainResponse getCatTree( chain.io.ChainRequest req ) throws ChainError {
		throw new UnsupportedOperationException( "UnicatService: MIG#09" );
	}

	protected ChainResponse getCat( chain.io.ChainRequest req ) throws ChainError {
		throw new UnsupportedOperationException( "UniCatServiceBase.getCat: MIG#09" );
	}

	@Override
	public List<Long> getCatIDs( chain.io.ChainRequest req ) throws ChainError {
		throw new UnsupportedOperationException( "UnicatService: MIG#09" );
	}

	@Override
	@ChainRequest( "findProfileTable" )
	public FilteredList<Profile, ProfileFilter> findProfileTable(ProfileFilter filter)
			throws ChainError {
		
		// The filter is required here because setFilterLang below dereferences it.
		checkNotNullFilter("findProfileTable", filter);
		
		UnicatDaoManager daoMan = getDaoManager();
		ProfileDao dao = daoMan.getProfileDao();
		
		// The handle returned here must go back to the same manager for commit, rollback and end.
		// Every method below follows the same start/try/catch/finally shape.
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter);
			
			return dao.findProfileTable(filter);
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			// Runs after commit, after rollback, or when another exception escapes, so the
			// transaction is ended on every path.
			daoMan.endTransaction(acid);
		}
	}

	
	@Override
	@ChainRequest( "findProfileList" )
	public List<Profile> findProfileList( ProfileFilter filter ) throws ChainError {
		checkNotNullFilter("findProfileList", filter);
		
		UnicatDaoManager daoMan = getDaoManager();
		ProfileDao dao = daoMan.getProfileDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter);
			List<Profile> result = dao.findProfileList( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	

	@Override
	@ChainRequest( "findProfiles" )
	public List<Profile> findProfiles( ProfileFilter filter ) throws ChainError {
		checkNotNullFilter("findProfiles", filter);
		
		UnicatDaoManager daoMan = getDaoManager();
		ProfileDao dao = daoMan.getProfileDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter);
			List<Profile> result = dao.findProfiles( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}


	/**
	 * Builds an unsaved profile with no database access. It gets a fresh change stamp, the current
	 * owner, and the filter's language (after the "de" default has been applied). It is seeded
	 * with one ID-type prop owned by the caller. With no profile id set, editProfile will insert
	 * it as new.
	 */
	protected Profile newProfile( ProfileFilter filter ) throws ChainError {
    setFilterLang(filter);
    
    Profile profile = new Profile();
    profile.setChange(getChangeStamp());
    profile.setOwner(getOwner());
    profile.setLang(filter.getLang());
    
    PropRow idProp = new PropRow();
    idProp.setType( PropType.ID );
    idProp.setUserId(getCallersUserId());
    
    profile.getProps().add(idProp);
    
    return profile;
	}

	
	@Override
	@ChainRequest( "loadProfile" )
	public Profile loadProfile( ProfileFilter filter ) throws ChainError {
		
		checkNotNullFilter("loadProfile", filter);
		// A missing profile id asks for a blank template, returned before any DAO manager or
		// transaction is created.
		if( filter.getProfileId() == null )
			return newProfile( filter );
		
		UnicatDaoManager daoMan = getDaoManager();
		ProfileDao dao = daoMan.getProfileDao();
		PropDao propDao = daoMan.getPropDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter);
			
			// load profile
			Profile profile = dao.loadProfile( filter );
			// No matching profile gives null. The transaction is still committed and null is
			// returned.
			if( profile != null ) {
				// load profile props
				PropFilter propFilter = new PropFilter();
	      propFilter.setSort("position");
	      propFilter.setOrder( "asc" );
	      propFilter.setProfileId( profile.getProfileId() );
	      propFilter.setLang( profile.getLang() );
				List<PropRow> props = propDao.findProfileProps( propFilter );
				profile.setProps( props );
			}
			daoMan.commitTransaction(acid);
			return profile;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	@Override
	@ChainRequest( "editProfile" )
	public <P extends Profile> P editProfile(P row) throws ChainError  {
		log.debug("Saving profile {}", row.getProfileId() );
		UnicatDaoManager daoMan = getDaoManager();
		ProfileDao profDao = daoMan.getProfileDao();
		PropDao propDao = daoMan.getPropDao();
		
		// Every save gets a new change stamp. The owner is only filled in when missing, so an
		// existing owner is never overwritten.
		row.setChange(getChangeStamp());
		if ( row.getOwner() == null )
			 row.setOwner( new ChainOwner( getCallersUserId() ) );
		
		Object acid = daoMan.startTransaction();
		try {
			if( row.getLang() == null )
				row.setLang( getUserLang() );
			
			// The props below take their profile id from the row after this step, so the insert
			// has to set it. The entry model is created only once, when the profile is new.
			// Updates leave the model alone.
			if( row.getProfileId() == null )	{
					profDao.insertProfile( row );
					daoMan.getModelDao().createEntryModel(row);
			} else {
				profDao.updateProfile( row );
			}

			// One filter, in the profile's language, is reused to reload each newly inserted prop
			// link by its id.
			PropFilter propFilter = new PropFilter();
			propFilter.setLang(row.getLang());
			
			// Each link is bound to this profile. A missing language or user id is inherited from
			// the profile or taken from the caller.
			for( PropRow prop : row.getProps() ) {
				prop.setProfileId(row.getProfileId());
				
				if(prop.getLang() == null) prop.setLang(row.getLang());
				if(prop.getUserId() == null) prop.setUserId(getCallersUserId());	
				
        // A link that already has an id is just updated. A new link is inserted, then reloaded so
        // its column is created from the stored data (type and prop id) rather than from the
        // submitted row. The reassigned loop variable does not replace the element in
        // row.getProps().
        if (prop.getProfilePropId() != null) {
					propDao.updateProfileProp(prop);
				}
				else {
					propDao.insertProfileProp(prop);
          propFilter.setProfilePropId(prop.getProfilePropId());
          prop = propDao.loadProfileProp(propFilter);
          // If the new link cannot be read back, the save stops with DataNotFoundError carrying
          // the link id, and no column is created for it.
          if (prop == null) {
            log.error("ProfileProp to create column not found with "+propFilter);
            throw new DataNotFoundError("main", "editProfile", "prop", propFilter.getProfilePropId() );
          }
          log.debug("Creating column of type "+prop.getType()+" for prop("+prop.getPropId()+") in profile("+row.getProfileId()+") ");
					daoMan.getModelDao().createPropColumn(prop);
				}
			}
			daoMan.commitTransaction(acid);
			return row;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	
  @Override
  @ChainRequest("deleteProfile")
  public int deleteProfile(ProfileFilter filter) throws ChainError {
    // Only the profile id is checked. The whole filter is then passed to deleteProfiles, while the
    // model drop uses only the id.
    checkNotNull("deleteProfile", filter.getProfileId(), "profileId");
    // Unboxed after the null check, so this conversion cannot hit a null.
    long profileId = filter.getProfileId();

    UnicatDaoManager daoMan = getDaoManager();
    ProfileDao dao = daoMan.getProfileDao();
    ModelDao modelDao = daoMan.getModelDao();
    Object acid = daoMan.startTransaction();
    
    try {
      if (log.isDebugEnabled())
        log.debug("Deleting profId = " + profileId);
      int count = dao.deleteProfiles(filter);
      // The entry model is dropped only when at least one profile row was removed. A count of 0
      // leaves the model untouched and is returned as is.
      if (count > 0) {
        modelDao.deleteEntryModel(profileId);
      }
      daoMan.commitTransaction(acid);
      return count;
    }
    catch (DataAccessError dataAccessError) {
      daoMan.rollBackTransaction(acid);
      rollback();
      throw dataAccessError;
    }
    finally {
      daoMan.endTransaction(acid);
    }
	}

	@Override
	@ChainRequest( "findPropTable" )
	public FilteredList<PropRow, PropFilter> findPropTable( PropFilter filter ) throws ChainError {
		UnicatDaoManager daoMan = getDaoManager();
		PropDao dao = daoMan.getPropDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang( filter );
			
			FilteredList<PropRow, PropFilter> rows = dao.findPropTable( filter );
			
			daoMan.commitTransaction(acid);
			return rows;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	
	@Override
	@ChainRequest( "findProps" )
	public List<PropRow> findProps( PropFilter filter ) throws ChainError {
		UnicatDaoManager daoMan = getDaoManager();
		PropDao dao = daoMan.getPropDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang( filter );
			
			List<PropRow> rows = dao.findProps( filter );
			
			daoMan.commitTransaction(acid);
			return rows;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	@Override
	@ChainRequest( "findPropList" )
	public List<PropKapsel> findPropList( PropFilter filter ) throws ChainError {
		UnicatDaoManager daoMan = getDaoManager();
		PropDao dao = daoMan.getPropDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang( filter );
			List<PropKapsel> result = dao.findPropList( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	

	@Override
	@ChainRequest( "loadProp" )
	public PropRow loadProp( PropFilter filter ) throws ChainError {
		checkNotNullFilter("loadProp", filter);
		UnicatDaoManager daoMan = getDaoManager();
		PropDao dao = daoMan.getPropDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang( filter );
			// The DAO returns a Prop, which is handed back as the declared PropRow type. A missing
			// prop comes back as null after commit.
			Prop result = dao.loadProp( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	
	@Override
	@ChainRequest( "findPropTypeInfos" )
	public List<IN8InfoKapsel> findPropTypeInfos( PropFilter filter ) throws ChainError {
		UnicatDaoManager daoMan = getDaoManager();
		DomainDao dao = daoMan.getDomainDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang( filter );
			
			List<IN8InfoKapsel> result = dao.findPropTypeInfos( filter );
			
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	
	@Override
	@ChainRequest( "editProp" )
	public PropRow editProp( PropRow prop ) throws ChainError {
		UnicatDaoManager daoMan = getDaoManager();
		PropDao dao = daoMan.getPropDao();
		
		prop.setUserId( getCallersUserId() );
		
		Object acid = daoMan.startTransaction();
		try {
			if( prop.getLang() == null ) prop.setLang( getUserLang() );
			
			if( prop.getPropId() == null )
				dao.insertProp( prop );
			else
				dao.updateProp( prop );
			
			daoMan.commitTransaction(acid);
			return prop;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	
	@Override
	@ChainRequest( "deleteProp" )
	public int deleteProp( PropFilter filter ) throws ChainError {
		// The prop id is required and is unboxed into a primitive below.
		checkNotNullFilter("deleteProp", filter);
		checkNotNull("deleteProp", filter.getPropId(), "propId");
		
		UnicatDaoManager daoMan = getDaoManager();
		PropDao propDao = daoMan.getPropDao();
		
		Object acid = daoMan.startTransaction();
		try {
			long propId = filter.getPropId();
			
			// The prop's profile links are fetched before the props are deleted, because they are
			// the input for dropping each profile's column. For example, a prop linked to 3
			// profiles drops 3 columns, then the prop rows themselves.
			PropFilter propFilter = new PropFilter( propId );
			List<PropRow> props = propDao.findProfileProps(propFilter);
			
			if ( log.isDebugEnabled() ) 
				log.debug("Deleting prop "+propId+" from "+props.size()+" profiles");
				
			// The model DAO is only fetched when there is at least one column to drop.
			if ( ! props.isEmpty() ) {
				ModelDao modelDao = daoMan.getModelDao();
				for( PropRow prop : props ) {
					modelDao.deletePropColumn( prop );
				}
			}
			
			// The count reflects the prop rows removed by the caller's filter, not the number of
			// columns dropped.
			int count = propDao.deleteProps( filter );
			
			daoMan.commitTransaction(acid);
			
			if ( log.isDebugEnabled() ) 
				log.debug("Deleting prop "+propId+" count = "+count);
			
			return count;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	

  @Override
  @ChainRequest("findLayoutList")
  public List<LayoutKapsel> findLayoutList(LayoutFilter filter) throws DataAccessError {
    UnicatDaoManager daoMan = getDaoManager();
    LayoutDao dao = daoMan.getLayoutDao();
    Object acid = daoMan.startTransaction();
    try {
      List<LayoutKapsel> result = dao.findLayoutList(filter);
      daoMan.commitTransaction(acid);

      if (log.isDebugEnabled())
        log.debug("Found " + result.size() + " layouts for profile " + filter.getProfileId() + "\n\t" + filter);

      return result;
    }
    catch (DataAccessError dataAccessError) {
      daoMan.rollBackTransaction(acid);
      rollback();
      throw dataAccessError;
    }
    finally {
      daoMan.endTransaction(acid);
    }
  }
	

	@Override
	@ChainRequest( "findLayouts" )
	public List<LayoutRow> findLayouts( LayoutFilter filter ) throws DataAccessError {
		UnicatDaoManager daoMan = getDaoManager();
		LayoutDao dao = daoMan.getLayoutDao();
		Object acid = daoMan.startTransaction();
		try {
			List<LayoutRow> result = dao.findLayouts( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	
	@Override
	@ChainRequest( "findLayoutTable" )
	public FilteredList<LayoutRow, LayoutFilter> findLayoutTable(LayoutFilter filter) throws DataAccessError {
		UnicatDaoManager daoMan = getDaoManager();
		LayoutDao dao = daoMan.getLayoutDao();
		Object acid = daoMan.startTransaction();
		try {
			FilteredList<LayoutRow, LayoutFilter> result = dao.findLayoutTable( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	@Override
	@ChainRequest( "findPropLayouts" )
	public List<PropLayout> findPropLayouts( LayoutFilter filter ) throws DataAccessError {
		
		UnicatDaoManager daoMan = getDaoManager();
		LayoutDao dao = daoMan.getLayoutDao();
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter);
			List<PropLayout> result = dao.findPropLayouts( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}


	
	/**
	 * Mutates the caller's filter, so the default stays visible after the call. A null language
	 * becomes "de", and "en" is left alone.
	 */
	protected void setFilterLang( TableSeeker filter ) {
		if( filter.getLang() == null ) filter.setLang( getUserLang() );
	}

	
	@Override
	@ChainRequest( "loadLayoutList" )
	public List<Layout> loadLayoutList( LayoutFilter filter ) throws ChainError {
		UnicatDaoManager daoMan = getDaoManager();
		LayoutDao dao = daoMan.getLayoutDao();
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang( filter );
			List<Layout> result = dao.loadLayoutList( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	@Override
	@ChainRequest( "loadLayout" )
	public Layout loadLayout( LayoutFilter filter ) throws ChainError {
		checkNotNullFilter("loadLayout", filter);
		log.debug("LoadLayout filter {}", filter);
		
		UnicatDaoManager daoMan = getDaoManager();
		LayoutDao dao = daoMan.getLayoutDao();
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang( filter );
			Layout layout;
			
			// Both null and 0 mean a new layout. 0 is normalised to null so later DAO calls see no
			// id. For example, layoutId 0 becomes null and then requires a profile id.
			if( filter.getLayoutId() == null || filter.getLayoutId() == 0 ) {
				filter.setLayoutId( null );
				checkNotNull("loadLayout", filter.getProfileId(), "profileId");
				
				layout = new Layout();
				layout.setProfileId( filter.getProfileId() );
				
				// A new layout gets the profile's props without placements only when unassigned
				// props are requested. Otherwise its prop list is never set.
				if( filter.getIncludeUnassigned() ) {
					List<PropLayout> propLayouts = dao.findPropLayoutsEmpty( filter );
					log.debug("LoadLayout found "+propLayouts.size()+" new propLayouts");
					layout.setPropLayouts( propLayouts );
				}
				
				// Only new layouts are stamped with the caller's user id. Stored layouts keep what
				// the DAO loaded.
				layout.setUserId( getCallersUserId() );
			}
			else {
				layout = dao.loadLayout( filter );
				// An unknown layout id gives null. Otherwise the placements are read either with
				// unassigned props included (full) or as assigned only.
				if ( layout != null ) {
					List<PropLayout> propLayouts;
					if( filter.getIncludeUnassigned() ) {
						propLayouts = dao.findPropLayoutsFull( filter );
					}else	{
						propLayouts = dao.findPropLayouts( filter );
					}
					log.debug("LoadLayout found "+propLayouts.size()+" propLayouts");
					layout.setPropLayouts( propLayouts );
				}
			}
			daoMan.commitTransaction(acid);
			return layout;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	@Override
	@ChainRequest( "editLayout" )
	public Long editLayout( LayoutKapsel layout ) throws ChainError {
		UnicatDaoManager daoMan = getDaoManager();
		LayoutDao dao = daoMan.getLayoutDao();
		Object acid = daoMan.startTransaction();
		try {
			boolean isNew;
			layout.setUserId( getCallersUserId() );
			
			if( layout.getLayoutId() == null )	{
				dao.insertLayout( layout );
				isNew = true;
			} else {
				dao.updateLayout( layout );
				isNew = false;
			}
			
			if( layout instanceof Layout ) {
				List<PropLayout> propLayouts = ((Layout) layout).getPropLayouts();

				// An existing layout has all its old placements deleted before the submitted ones
				// are inserted, so the stored set matches the request exactly. A new layout has
				// none to delete.
				if( ! isNew ) {
					LayoutFilter delFilter = new LayoutFilter();
					delFilter.setLayoutId( layout.getLayoutId() );
					
					int del = dao.deletePropLayouts( delFilter );
					if( log.isDebugEnabled() )
						log.debug("Deleted "+del+" old layoutProps");
				}
				
				// Each placement is tied to this layout's id before insert, overriding whatever id
				// it carried.
				for( PropLayout propLayout : propLayouts ) {
					propLayout.setLayoutId( layout.getLayoutId() );
					
					dao.insertPropLayout( propLayout );
				}
			}
			
			daoMan.commitTransaction(acid);
			
			return layout.getLayoutId();
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	

	@Override
	@ChainRequest( "deleteLayouts" )
	public int deleteLayouts( LayoutFilter filter ) throws ChainError {
		throw new UnsupportedOperationException( "UnicatServiceBase.deleteLayouts: @toDo" );
	}

	
	@Override
	@ChainRequest( "findEntries" )
	public List<EntryRow> findEntries( EntryFilter filter ) throws ChainError {
		checkNotNullFilter("findEntries", filter);
		
		UnicatDaoManager daoMan = getDaoManager();
		EntryDao dao = daoMan.getEntryDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter);
			List<EntryRow> rows = dao.findEntries( filter );
			daoMan.commitTransaction(acid);
			return rows;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	@Override
	@ChainRequest( "findEntryTable" )
	public FilteredList<EntryRow, EntryFilter> findEntryTable( EntryFilter filter ) throws ChainError {
		checkNotNullFilter("findEntryTable", filter);
		
		UnicatDaoManager daoMan = getDaoManager();
		EntryDao dao = daoMan.getEntryDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter);
			
			FilteredList<EntryRow, EntryFilter> rows = dao.findEntryTable( filter );
			
			daoMan.commitTransaction(acid);
			return rows;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	@Override
	public List<EntryView> viewEntries_OLD(EntryViewFilter filter) throws ChainError {
		EntryFilter entryFilter = new EntryFilter( filter );
		List<EntryView> views = new ArrayList<>();
		
		List<EntryRow> entry = findEntries( entryFilter );
		log.info("Wrapping "+entry.size()+" entries");
		
		List<Long> propIds;
		if( entryFilter.getSelectPropIds() != null )
			propIds = entryFilter.getSelectPropIds();
		else
			propIds = new ArrayList<>(0);
		
		for( EntryRow row : entry )
			views.add( wrapEntry( row, propIds ) );
		
		return views;
	}
	

	@Override
	@ChainRequest("viewEntries")
	public List<EntryView> viewEntries(EntryViewFilter filter) throws ChainError {
		checkNotNullFilter("viewEntries", filter);
		if (filter.getLayout() == null) filter.setLayout(new LayoutFilter());
		
		EntryKey key = filter.getKey();
		// Only a given key narrows the layout filter to one profile and entry. Without a key, the
		// layout filter keeps whatever it already had.
		if( key != null ) {
			filter.getLayout().setProfileId( key.getProfileId() );
			filter.getLayout().setEntryId( key.getEntryId() );
		}
		filter.getLayout().setEmptyLayout( true );
		
		UnicatDaoManager daoMan = getDaoManager();
		EntryDao entryDao = daoMan.getEntryDao();
		LayoutDao layoutDao = daoMan.getLayoutDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang( filter.getLayout() );
			// The layout DAO returns a map keyed by a Long id. The entry DAO then turns that map
			// and the view filter into the returned views.
			Map<Long, EntryView> viewMap = layoutDao.mapEntryCols(filter.getLayout());
			
			log.info("Loaded viewMap "+viewMap);
			List<EntryView> views = entryDao.mapTableValues(viewMap, filter);
			
			daoMan.commitTransaction(acid);
			return views;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}


	@Override
	@ChainRequest("viewEntry")
	public EntryView viewEntry(EntryViewFilter filter) throws ChainError {
		// Delegates to viewEntry_NEW.
		return viewEntry_NEW(filter);
	}
	

	/**
	 * Loads the layout view of one entry and, when the filter names an entry, fills in its values.
	 * The key is required and supplies the profile and entry ids of the layout filter.
	 */
	public EntryView viewEntry_NEW(EntryViewFilter filter) throws ChainError {
		checkNotNull("viewEntry", filter.getKey(), "entryKey");
		if (filter.getLayout() == null) filter.setLayout(new LayoutFilter());
		
		EntryKey key = filter.getKey();
		filter.getLayout().setProfileId( key.getProfileId() );
		filter.getLayout().setEntryId( key.getEntryId() );
		// Without an explicit layout id the default layout flag is set, leaving the layout choice
		// to the DAO.
		if ( filter.getLayoutId() == null )
			filter.getLayout().setDefaultLayout( true );
		
		UnicatDaoManager daoMan = getDaoManager();
		EntryDao entryDao = daoMan.getEntryDao();
		LayoutDao layoutDao = daoMan.getLayoutDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter.getLayout());
			EntryView view = layoutDao.loadEntryLayout(filter.getLayout());
			
			// Values are mapped only when the view filter carries an entry id. A null view is
			// returned as null.
			if ( view!=null ) {
				log.info("Loaded "+filter.getKey()+" -> "+view+" using layout "+view.getLayout());
	 			if ( filter.getEntryId() != null ) {
	 				view = entryDao.mapViewValues(view);
				}
			}
			return view;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	/**
	 * Loads the entry through loadEntry and wraps it using the entry's own props. An unknown entry
	 * gives null.
	 */
	public EntryView viewEntry_OLD(EntryViewFilter filter) throws ChainError {
		EntryFilter entryFilter = new EntryFilter( filter );
		Entry entry = loadEntry( entryFilter );
		if (entry == null) return null;
		
		return wrapEntry( entry );
	}

	
	/**
	 * With a layout id, only the props placed in that layout are returned. Without one, the
	 * profile's props without placements are returned.
	 */
	private List<PropLayout> findVisibleProps( LayoutDao layoutDao, LayoutFilter layoutFilter ) throws DataAccessError {
		if( layoutFilter.getLayoutId() != null ) {
			return layoutDao.findPropLayouts( layoutFilter );
		}
		else {
			return layoutDao.findPropLayoutsEmpty( layoutFilter );
		}
	}

	private EntryView wrapEntry(Entry entry) {
		return wrapEntry(entry, entry.getProps());
	}

	
	/**
	 * One value per placement, in the given order, each looked up on the entry by the placement's
	 * prop id.
	 */
	private EntryView wrapEntry( Entry entry, List<PropLayout> props ) {
		EntryView view = new EntryView(entry.getKey());
		
		for( PropLayout prop : props )
			view.getValues().add( new EntryValue( prop, entry.getPropValue( prop.getPropId() ) ) );
		
		return view;
	}
	
	
	/**
	 * One value per requested prop id, in the given order, with no placement attached.
	 */
	private EntryView wrapEntry( EntryRow entry, List<Long> props ) {
		EntryView view = new EntryView(entry.getKey());
		
		for( Long propId : props )
			view.getValues().add( new EntryValue( null, entry.getPropValue( propId ) ) );
		
		return view;
	}

	
	/**
	 * A key without an entry id yields a new entry template. Otherwise the stored layout and props
	 * are looked up through getEntry.
	 */
	@Deprecated
	public Entry loadEntry_(EntryFilter filter) throws ChainError {
		checkNotNullFilter("loadEntry", filter);
		checkNotNull("loadEntry", filter.getKey(), "entryKey");
		setFilterLang(filter);
		
		EntryKey key = filter.getKey();
		
		if( key.getEntryId() == null )
			return newEntry( filter );
		else
			return getEntry( filter );
	}
	

	@Deprecated
	protected Entry getEntry(EntryFilter filter) throws ChainError {
		EntryKey key = filter.getKey();
		checkNotNull( "loadEntry", key.getProfileId(), "profileId" );
		
		Entry entry = new Entry();
		entry.setKey( key );
		
		UnicatDaoManager daoMan = getDaoManager();
		LayoutDao layoutDao = daoMan.getLayoutDao();
		
		Object acid = daoMan.startTransaction();
		try {
			if ( filter.getLayoutId() == null ) {
				LayoutKapsel layout = findEntryLayout( layoutDao, filter );
				
				if( layout != null ) {
					filter.setLayoutId( layout.getLayoutId() );
					
					entry.setLayout( layout );
				}
			}
			List<PropLayout> props = findVisibleProps( layoutDao, filter.getLayout() );
			
			entry.setProps( props );
			
			return entry;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	
	@Deprecated
	protected Entry newEntry(EntryFilter filter) throws ChainError {
		EntryKey key = filter.getKey();
		
		Entry entry = new Entry();
		entry.setKey(key);
		
		UnicatDaoManager daoMan = getDaoManager();
		LayoutDao layoutDao = daoMan.getLayoutDao();
		
		Object acid = daoMan.startTransaction();
		try {
			List<PropLayout> props;
			
			if( key.getProfileId() != null ) {
				if( filter.getLayoutId() == null ) {
					LayoutKapsel layout = findEntryLayout( layoutDao, filter );
					
					if( layout != null ) {
						filter.setLayoutId( layout.getLayoutId() );
						
						entry.setLayout( layout );
					}
				}
				props = findVisibleProps( layoutDao, filter.getLayout() );
			} 
			else {
				props = new ArrayList<>();
			}
			
			entry.setProps(props);
			
			return entry;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	@Deprecated
	protected LayoutKapsel findEntryLayout( LayoutDao layoutDao, EntryFilter filter ) throws DataAccessError {
		filter.getLayout().setProfileId( filter.getProfileId() );
		
		List<LayoutKapsel> layoutList = layoutDao.findLayoutList(filter.getLayout());
		
		if( layoutList.isEmpty() ) 
			return null;
		else {
			LayoutKapsel layout = layoutList.get(0);
			log.debug("Found layout("+layout.getLayoutId()+") for entry "+filter.getKey());
			return layout;
		}
	}
	
	@Override
	@ChainRequest( "loadEntry" )
	public Entry loadEntry(EntryFilter filter) throws ChainError {
		checkNotNullFilter("loadEntry", filter);
		checkNotNull( "loadEntry", filter.getKey(), "entryKey" );
		
		EntryKey key = filter.getKey();
		
		UnicatDaoManager daoMan = getDaoManager();
		EntryDao entryDao = daoMan.getEntryDao();
		LayoutDao layoutDao = daoMan.getLayoutDao();
		
		Object acid = daoMan.startTransaction();
		try {
			setFilterLang(filter);
			List<PropLayout> props;
			
			if( key.getProfileId() != null ) {
				LayoutFilter layoutFilter;
				// A missing layout filter is replaced by a local one that is not stored back into
				// the entry filter. It only drives the prop lookup.
				if (filter.getLayout() == null)
					layoutFilter = new LayoutFilter();
				else 
					layoutFilter = filter.getLayout();
				
				// The profile id and language come from the entry filter, the language already
				// defaulted to "de" above.
				layoutFilter.setProfileId( filter.getProfileId() );
				layoutFilter.setLang( filter.getLang() );
				
				props = findVisibleProps( layoutDao, layoutFilter );
				log.debug("Loaded "+props.size()+" layoutProps for entry "+filter.getKey()+" using layout "+layoutFilter.getLayoutId() );
			} 
			else {
				props = new ArrayList<>();
			}
			
			Entry entry;
			// No entry id means a new entry, built in memory from the key with no DAO read.
			// Otherwise the props are passed through the filter so the DAO knows which values to
			// load.
			if( key.getEntryId() == null ) {
				entry = new Entry();
				entry.setKey(key);
			}else {
				filter.setProps(props);
				entry = entryDao.loadEntry( filter );
			}
			daoMan.commitTransaction(acid);
			
			// A missing stored entry returns null. Otherwise the layout id and the same prop list
			// are attached after commit.
			if( entry != null ) {
				entry.setLayoutId( filter.getLayoutId() );
				entry.setProps(props);
			}
			return entry;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
	

	@Override
	@ChainRequest( "deleteEntries" )
	public int deleteEntries( EntryFilter filter ) throws ChainError {
		UnicatDaoManager daoMan = getDaoManager();
		EntryDao entryDao = daoMan.getEntryDao();
		
		Object acid = daoMan.startTransaction();
		try {
			int result = entryDao.deleteEntries( filter );
			daoMan.commitTransaction(acid);
			return result;
		}
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}

	
	@Override
	@ChainRequest( "editEntry" )
	public EntryKey editEntry( EntryRow entry ) throws ChainError {
		checkNotNull( "editEntry", entry, "entry" );

		// The id is read before the insert, so the insert-or-update choice and the owner default
		// both rest on the incoming state.
		Long entryId = entry.getEntryId();
		ChainChange change = getChangeStamp();
    entry.put("change", change);
		// The owner is added only on insert and only when the value map has none. An existing
		// owner key, even on an insert, is kept.
		if ( entryId == null && ! entry.getValueMap().containsKey( "owner" ) ) {
			entry.getValueMap().put( "owner", new ChainOwner( getCallersUserId() ) );
		}
		
		UnicatDaoManager daoMan = getDaoManager();
		EntryDao entryDao = daoMan.getEntryDao();
		
		Object acid = daoMan.startTransaction();
		try {
			if( entryId == null )
				entryDao.insertEntry( entry );
			else
				entryDao.updateEntry( entry );
				
			daoMan.commitTransaction(acid);
			return entry.getKey();
		} 
		catch( DataAccessError dataAccessError ) {
			daoMan.rollBackTransaction(acid);
			rollback();	
			throw dataAccessError;
		}
		finally {
			daoMan.endTransaction(acid);
		}
	}
		
	public SessionObject validateSession(String sessID) throws LoginError {
		throw new UnsupportedOperationException( "[ww] UniCatModuleCore.validateEntryAccess not migrated" );
	}
	
	public SessionObject validateEntryAccess(String sid, EntryKey key)
			throws LoginError, AuthorizationError {
				
		throw new UnsupportedOperationException( "[ww] UniCatModuleCore.validateEntryAccess not migrated" );
	}

	public UniCatUpload uploadFile(
			InputStream in, String fileName, int size, EntryKey key, long propID, String sessID )
				throws ChainError, LoginError {
		
	  UniCatUpload upload = null;
		
		long uid = validateSession(sessID).getUid();
		UnicatUploadDao upDao = getDaoManager().getUploadDao();
		
		upDao.uploadToProp( uid, key, propID, fileName, in, size );
		
		return upload;
	}
	
	@Deprecated
	private Long getOptPersLong(chain.io.ChainRequest req, String paraName) {
		try {
			return req.getLong( paraName ); 
		} catch( ChainError chainEx ) {
			return null;
		}
	}

	/**
	 * Sets the cached flag directly. Passing null forces the config to be read again on the next
	 * getCheckRights.
	 */
	protected void setCheckRights(Boolean checkRights) {
		this.checkRights = checkRights;
	}

	protected boolean getCheckRights() {
		// read once from the main config, then cached
		if (checkRights == null) {
			try {
        MainService main = getMainService();
  			// Only "false", in any letter case, turns checks off. "FALSE" gives false, while "no",
  			// an empty value or null all give true.
  			String ref = main.getConfigValue( "main", "CFG_CHECK_RIGHTS" );
  			if ( "false".equalsIgnoreCase( ref ) ) 
  				 checkRights = false;
  			else
  				checkRights = true;
  			
  			if ( log.isDebugEnabled() ) log.debug( "Cached CHECK_RIGHTS = "+checkRights );
  			return checkRights;
			} catch( Exception e ) {
				log.error( e.getMessage(), e );
				return true;
			}
		}
		else return checkRights;
	}

	@Override
	public String toString() {
		// Prints the cached flag, which shows "null" before the first successful read.
		return getClass().getSimpleName()+"{" +
				"checkRights=\""+checkRights+
				'}';
	}
}
