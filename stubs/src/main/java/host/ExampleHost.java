package host;

import chain.error.ChainError;
import chain.modules.unicat.dao.sqlmap.UnicatDaoManagerFactoryMyBatis;
import chain.modules.unicat.kaps.EntryFilter;
import chain.modules.unicat.kaps.EntryKey;
import chain.modules.unicat.kaps.EntryRow;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileFilter;
import chain.modules.unicat.kaps.PropFilter;
import chain.modules.unicat.kaps.PropRow;
import chain.modules.unicat.kaps.PropType;
import chain.modules.unicat.service.UnicatServicePlain;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Stands in for the host program, which can't be had: creates and wires UnicatServicePlain as the
 * host does, then calls a few requests and prints what comes back. The schema must be loaded
 * into the database that unicat.properties names.
 */
public class ExampleHost
{
	/**
	 * The service with the default MyBatis config, the given caller and a file store in folder.
	 */
	public static UnicatServicePlain createService(Long userId, File folder) throws IOException {
		UnicatServicePlain service = new UnicatServicePlain();
		service.setDaoManagerFactory(new UnicatDaoManagerFactoryMyBatis());
		service.setChainSecurity(() -> () -> userId);
		service.setResourceWriter(new FolderResourceWriter(folder));
		return service;
	}

	public static void main(String[] args) throws IOException, ChainError {
		UnicatServicePlain service = createService(1L, new File("."));

		Profile profile = service.loadProfile(new ProfileFilter("en"));
		profile.setName("Books");
		profile.getProps().add(service.editProp(newProp("Title", PropType.STRING)));
		profile.getProps().add(service.editProp(newProp("Pages", PropType.NUMBER)));
		service.editProfile(profile);

		ProfileFilter profileFilter = new ProfileFilter("en");
		profileFilter.setProfileID(profile.getProfileId());
		Profile stored = service.loadProfile(profileFilter);
		System.out.println("Profile " + stored.getProfileId() + " '" + stored.getName() + "' has props:");
		for (PropRow prop : stored.getProps())
			System.out.println("  " + prop.getPropId() + " " + prop.getName() + " (" + prop.getType() + ")");
		System.out.println("Props in en: " + service.findProps(new PropFilter()).size());

		Long titleId = profile.getProps().get(1).getPropId();
		EntryRow book = new EntryRow();
		book.setKey(new EntryKey(profile.getProfileId(), null));
		book.put("PROP_1", "dune");
		book.put("PROP_" + titleId, "Dune");
		service.editEntry(book);
		EntryFilter entryFilter = new EntryFilter();
		entryFilter.setKey(new EntryKey(profile.getProfileId(), null));
		entryFilter.setSelectPropIDs(List.of(titleId));
		for (EntryRow row : service.findEntries(entryFilter))
			System.out.println("Entry " + row.getEntryId() + " '" + row.get("sysName") + "': " + row.getPropValue(titleId));
	}

	/**
	 * A new prop named in English, not yet stored.
	 */
	public static PropRow newProp(String name, PropType type) {
		PropRow prop = new PropRow();
		prop.setLang("en");
		prop.setName(name);
		prop.setType(type);
		return prop;
	}
}
