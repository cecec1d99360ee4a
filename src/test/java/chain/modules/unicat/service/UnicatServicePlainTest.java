/*
 * Checks what UnicatServicePlain answers with no database: module info and the template profile it
 * builds in memory. An instance initializer sets its security so that every test has user 7 as the
 * caller.
 */
package chain.modules.unicat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import chain.error.ChainError;
import chain.modules.unicat.kaps.Profile;
import chain.modules.unicat.kaps.ProfileFilter;
import chain.modules.unicat.kaps.PropType;

import java.util.List;

import org.junit.Test;

/**
 * Module info and new profiles; no dao manager factory is set, so any database access would fail.
 */
public class UnicatServicePlainTest {

	private final UnicatServicePlain service = new UnicatServicePlain();
	{
		// The outer lambda is the ChainSecurity, and the inner one is the ChainPrincipal that
		// returns 7.
		service.setChainSecurity(() -> () -> 7L);
	}

	@Test
	public void moduleInfo() {
		assertEquals(42L, service.ping(42L));
		assertFalse(service.getInfo().isEmpty());
		assertEquals("unicat", service.getModuleReg());
		List<String> names = service.scanAspectNames();
		// 32 aspect names are expected, including loadProfile and editEntry.
		assertEquals(32, names.size());
		assertTrue(names.contains("loadProfile") && names.contains("editEntry"));
	}

	@Test
	public void loadProfileWithoutIdGivesNewProfile() throws ChainError {
		// Without a profile id, the new profile gets the filter's language, the caller as owner,
		// and only the ID prop. A filter without a language gives de, and a null filter throws.
		Profile profile = service.loadProfile(new ProfileFilter("en"));
		assertNull(profile.getProfileId());
		assertEquals("en", profile.getLang());
		assertEquals(Long.valueOf(7L), profile.getOwner().getUserId());
		assertEquals(1, profile.getProps().size());
		assertEquals(PropType.ID, profile.getProps().get(0).getType());
		assertEquals("de", service.loadProfile(new ProfileFilter()).getLang());
		assertThrows(ChainError.class, () -> service.loadProfile(null));
	}
}
