/*
 * Declares operations that create and delete an entry model for a Profile or by id, and add or
 * remove a column for a PropKapsel.
 */
package chain.modules.unicat.dao;

import chain.error.DataAccessError;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.PropKapsel;

public interface ModelDao
{

	public void createEntryModel(Profile profile)
		throws DataAccessError;
	

	public void deleteEntryModel(long id)
		throws DataAccessError;
	

	public void createPropColumn(PropKapsel prop)
		throws DataAccessError;
	

	public void deletePropColumn(PropKapsel prop)
		throws DataAccessError;


}
