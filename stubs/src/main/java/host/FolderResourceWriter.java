package host;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;
import chain.base.data.ChainResourceWriter;

import inc.chaos.io.file.FileEx;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the host's file store, which can't be had: the files of one folder.
 * Paths are relative to that folder. The resources of a path are the files directly in it; its
 * previews are the files in its subfolder "previews". Confirming a preview moves it from
 * "previews" up into the path, where it is a resource.
 */
public class FolderResourceWriter implements ChainResourceWriter
{
	public static final String PREVIEWS = "previews";

	private final Path folder;

	public FolderResourceWriter(File folder) {
		this.folder = folder.toPath();
	}

	@Override
	public List<ChainFileInfo> findResources(ChainFileFilter filter) {
		return list(folder.resolve(filter.getPath()));
	}

	@Override
	public List<ChainFileInfo> findPreviews(ChainFileFilter filter) {
		return list(folder.resolve(filter.getPath()).resolve(PREVIEWS));
	}

	/**
	 * @param filter path of the preview, as findPreviews gives it
	 */
	@Override
	public int confirmPreview(ChainFileFilter filter) throws FileEx {
		Path preview = folder.resolve(filter.getPath());
		Path previews = preview.getParent();
		if (!Files.isRegularFile(preview) || !previews.getFileName().toString().equals(PREVIEWS))
			throw new FileEx("no preview at " + filter.getPath());
		try {
			Files.move(preview, previews.resolveSibling(preview.getFileName()));
		}
		catch (IOException ioEx) {
			throw new FileEx(ioEx.toString());
		}
		return 1;
	}

	private List<ChainFileInfo> list(Path dir) {
		List<ChainFileInfo> infos = new ArrayList<>();
		File[] files = dir.toFile().listFiles(File::isFile);
		if (files != null) {
			Arrays.sort(files);
			for (File file : files)
				infos.add(new ChainFileInfo(folder.relativize(file.toPath()).toString(), file.length()));
		}
		return infos;
	}
}
