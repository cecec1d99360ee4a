/*
 * Declares data access for auctions and their bids. It reads one auction row by id or by entry
 * key, optionally with its highest bid, and lists auctions and bids through an AuctionFilter. It
 * also creates, edits and deletes auctions and adds bids.
 */
package chain.modules.unicat.mod.dao;

import chain.base.data.DataService;
import chain.error.DataAccessError;
import chain.modules.unicat.kaps.AuctionFilter;
import chain.modules.unicat.kaps.AuctionKapsel;
import chain.modules.unicat.kaps.AuctionRow;
import chain.modules.unicat.kaps.BidKapsel;
import chain.modules.unicat.kaps.EntryKey;

import java.util.Collection;

public interface AuctionDao extends DataService
{
	public AuctionRow getAuctionWithMaxBid( long auctionId ) throws DataAccessError;
	public AuctionRow getEntryAuction( EntryKey key ) throws DataAccessError;
	public AuctionRow getAuction(long auctionId) throws DataAccessError;
	/**
	 * Returns a raw Collection; getTable, deleteAuction and getBidTable declare no
	 * DataAccessError.
	 */
	public Collection getTable( AuctionFilter filter );
	public void createAuction( AuctionKapsel auction ) throws DataAccessError;
	public void editAuction( AuctionKapsel auction ) throws DataAccessError;
	public void deleteAuction( long id );
	public void createBid( BidKapsel kaps ) throws DataAccessError;
	public Collection getBidTable( AuctionFilter filter );
}
