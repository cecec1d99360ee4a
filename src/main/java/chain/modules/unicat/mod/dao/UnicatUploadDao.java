/*
 * Declares handling of uploaded files bound to an entry property. It finds an upload's type and id
 * from an entry key and property id, stores a stream for a property, and deletes uploads by id or
 * by profile property.
 */
package chain.modules.unicat.mod.dao;

import chain.error.ConnectionError;
import chain.error.DataAccessError;
import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.kaps.UniCatUpload;

import java.io.InputStream;

public interface UnicatUploadDao
{
	public UniCatUpload getUploadTypeAndID(EntryKey entryKey, long propId) throws DataAccessError;
	public void deleteUpload(long uploadId, long entryId) throws DataAccessError;
	public UniCatUpload uploadToProp(long profileId, EntryKey entryKey, long propId, String entryName, InputStream in, int mode) throws DataAccessError, ConnectionError;
	public void deleteUploadsByProfileProp(long uploadId, long entryId, long propId) throws DataAccessError;
}
