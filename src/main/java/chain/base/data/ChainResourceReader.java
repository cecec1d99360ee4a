/*
 * Two lookups over the file store, each taking a path filter and returning file infos;
 * ChainResourceWriter extends this with a confirm step.
 */
package chain.base.data;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;
import chain.error.ChainError;

import java.util.List;

/**
 * The host's file store, read side.
 */
public interface ChainResourceReader
{
	public List<ChainFileInfo> findResources(ChainFileFilter filter) throws ChainError;

	public List<ChainFileInfo> findPreviews(ChainFileFilter filter) throws ChainError;
}
