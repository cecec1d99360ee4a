/*
 * Tests UnicatServicePlain's file requests with no database. The only dependency is a
 * FolderResourceWriter over a JUnit temporary folder, and the tests write files into that folder
 * directly. Listing gives the direct files of a folder with their relative path and size. Previews
 * sit in a previews subfolder, and confirming a preview moves it up into the parent folder.
 */
package chain.modules.unicat.service;

import static org.junit.Assert.*;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;
import chain.error.ChainError;
import chain.error.DataAccessError;
import host.FolderResourceWriter;
import inc.chaos.io.file.FileEx;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The resource requests of UnicatServicePlain over a folder of files.
 */
public class ResourcesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private UnicatServicePlain service;

	@Before
	public void setUp() {
		service = new UnicatServicePlain();
		service.setResourceWriter(new FolderResourceWriter(tmp.getRoot()));
	}

	/**
	 * Writes text below the temporary root, creating any missing parent folders first.
	 */
	private void write(String path, String text) throws Exception {
		File file = new File(tmp.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	@Test
	public void findResources() throws Exception {
		write("img/a.jpg", "abc");
		write("img/b.jpg", "de");
		write("img/previews/c.jpg", "f");
		// Only the two direct files of img are listed, in name order. The file inside img/previews
		// is not included.
		List<ChainFileInfo> files = service.findResources(new ChainFileFilter("img"));
		assertEquals(2, files.size());
		assertEquals("img/a.jpg", files.get(0).getPath());
		assertEquals(3, files.get(0).getSize());
		assertEquals("img/b.jpg", files.get(1).getPath());
	}

	@Test
	public void confirmPreview() throws Exception {
		write("img/previews/c.jpg", "f");
		ChainFileFilter img = new ChainFileFilter("img");
		List<ChainFileInfo> previews = service.findPreviews(img);
		assertEquals(1, previews.size());
		assertEquals("img/previews/c.jpg", previews.get(0).getPath());
		// Confirming returns 1 and moves c.jpg from img/previews into img, after which img has no
		// previews left.
		assertEquals(1, service.confirmPreview(new ChainFileFilter(previews.get(0).getPath())));
		assertTrue(service.findPreviews(img).isEmpty());
		assertEquals("img/c.jpg", service.findResources(img).get(0).getPath());
	}

	@Test
	public void confirmPreviewRefusesMissingFilterOrPath() {
		// A null filter and a filter with a null path both fail, each with the message ending
		// shown.
		ChainError noFilter = assertThrows(ChainError.class, () -> service.confirmPreview(null));
		assertTrue(noFilter.getMessage(), noFilter.getMessage().endsWith("filter is missing"));
		ChainError noPath = assertThrows(ChainError.class, () -> service.confirmPreview(new ChainFileFilter(null)));
		assertTrue(noPath.getMessage(), noPath.getMessage().endsWith("path is missing"));
	}

	@Test
	public void confirmPreviewNotThere() {
		// A missing preview comes out as a DataAccessError whose cause is the file layer's FileEx.
		DataAccessError error = assertThrows(DataAccessError.class,
				() -> service.confirmPreview(new ChainFileFilter("img/previews/x.jpg")));
		assertTrue(error.getCause() instanceof FileEx);
	}
}
