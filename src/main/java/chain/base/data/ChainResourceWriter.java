package chain.base.data;

import chain.base.core.para.ChainFileFilter;
import chain.error.ChainError;

import inc.chaos.io.file.FileEx;

/**
 * The host's file store, write side.
 */
public interface ChainResourceWriter extends ChainResourceReader
{
	/**
	 * Can throw FileEx as well as ChainError, so callers must handle both.
	 */
	public int confirmPreview(ChainFileFilter filter) throws FileEx, ChainError;
}
