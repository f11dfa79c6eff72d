/*
 * Orders files with directories first and then by case-insensitive name. For example, folder "b"
 * sorts before file "A.srt", and "a.srt" before "B.srt".
 */
package renterix.me.phone.dialog;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator {
	final FileListTask task;

	FileNameComparator(FileListTask task) {
		this.task = task;
	}

	@Override
	public int compare(Object left, Object right) {
		File leftFile = (File) left;
		File rightFile = (File) right;

		if (leftFile.isDirectory() && rightFile.isFile()) {
			return -1;
		} else if (leftFile.isFile() && rightFile.isDirectory()) {
			return 1;
		} else {
			return leftFile.getName().compareToIgnoreCase(rightFile.getName());
		}
	}
}
