/*
 * Holds its own ArrayList copy of the given items, so later changes to the caller's list don't
 * reach it, though both share the same FileItem objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The list handed to the player.
 */
public class FileItemList implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<FileItem> items;

	public FileItemList(List<FileItem> items) {
		this.items = new ArrayList<FileItem>(items);
	}

	public List<FileItem> getItems() {
		return items;
	}
}
