package unnamed;

import java.io.File;
import java.io.Serializable;

/**
 * One recording of the list: its file, whether it is selected, and its duration once read.
 */
public class FileItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private File file;
	private boolean selected;
	// -1 until read
	long duration = -1;

	public FileItem(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
