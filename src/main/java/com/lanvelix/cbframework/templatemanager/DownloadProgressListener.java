/*
 * Tracks one menu file download, writing progress and outcome into a shared status array that is
 * serialized onto the menu element's "update" attribute. When the download finishes, a zip archive
 * is checked and unpacked, and the versions of the element and its marked descendants are
 * recorded. Update markers are then cleared and update counts recalculated up the tree, and the
 * version map is saved to business.json. Every path ends with propagateUpdate so listeners see the
 * new state.
 */
package com.lanvelix.cbframework.templatemanager;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.common.util.CBFileOperator;
import com.lanvelix.cbframework.communication.CBFileDownloadListener;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.dom4j.Element;
import org.dom4j.QName;
import org.dom4j.dom.DOMAttribute;

class DownloadProgressListener implements CBFileDownloadListener {
	final MenuDownloadTask task;
	private final String[] status;
	private final Element element;
	private final String fileName;

	DownloadProgressListener(MenuDownloadTask task, String[] status, Element element, String fileName) {
		this.task = task;
		this.status = status;
		this.element = element;
		this.fileName = fileName;
	}

	@Override
	public void onData(long total, long size) {
		// Slot 3 holds the integer percentage, e.g. 512 of 2048 bytes gives "25".
		status[3] = String.valueOf(size * 100 / total);
		element.addAttribute("update", task.menuManager.serialize(status));
		task.menuManager.propagateUpdate(element);
	}

	@Override
	public void onFinish() {
		// Slot 1 is set to "d" here and to "f" in the catch below.
		status[1] = "d";
		status[3] = "100";
		do {
			try {
				if (fileName.toLowerCase(Locale.CHINA).endsWith(".zip")) {
					// The archive's entries are checked before unZip runs, so an archive with any
					// entry outside the release directory is never unpacked.
					checkZipEntries(CBConstant.PATH_RELEASE + fileName, CBConstant.PATH_RELEASE);
					CBFileOperator.unZip(CBConstant.PATH_RELEASE + fileName, CBConstant.PATH_RELEASE);
				}
				List<?> items = element.selectNodes(String.format("descendant::%s[@%s='true']", 
						"menu", "_inner_mark_update"));
				for (Object item: items) {
					Element ele = (Element) item;
					task.menuManager.templateVersions.put(ele.attributeValue("url"), 
							ele.attributeValue("version"));
					// Marked descendants lose their update markers and are flagged as changed for
					// MenuChangeNotifier.
					ele.remove(new DOMAttribute(new QName("update")));
					ele.remove(new DOMAttribute(new QName("_inner_mark_update")));
					ele.addAttribute("_inner_mark_change", "true");
				}
				task.menuManager.templateVersions.put(element.attributeValue("url"), 
						element.attributeValue("version"));
				element.addAttribute("update", task.menuManager.serialize(status));
				element.remove(new DOMAttribute(new QName("_inner_mark_update")));
				// Walks from the element up to, but not including, the node with no parent,
				// refreshing each level's count of still-marked descendants.
				for (Element ele = element; ele.getParent() != null; ele = ele.getParent()) {
					int count = ele.selectNodes(CBMenuManager.MARKED_UPDATE_XPATH).size();
					if (count > 0)
						ele.addAttribute("updateCount", String.valueOf(count));
					else ele.remove(new DOMAttribute(new QName("_inner_mark_update")));
					ele.addAttribute("_inner_mark_change", "true");
				}
				// The whole version map is rewritten on each finish.
				CBFileOperator.saveToFileByString(CBConstant.PATH_RELEASE + "business.json", 
						task.menuManager.templateVersions.toString());
			} catch (Exception e) {
				status[1] = "f";
				element.addAttribute("update", task.menuManager.serialize(status));
				e.printStackTrace();
			}
		} while (false);
		// Runs after success or failure, so the final status always reaches listeners.
		task.menuManager.propagateUpdate(element);
	}

	private static void checkZipEntries(String zipPath, String baseDir) throws IOException {
		File base = new File(baseDir).getCanonicalFile();
		String basePath = base.getPath();
		// A trailing separator stops a sibling such as "release2" from passing as inside
		// "release".
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		ZipFile zip = new ZipFile(zipPath);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				// Canonical paths resolve ".." parts, so an entry like "../x" lands outside base
				// and is rejected.
				String target = new File(base, entries.nextElement().getName()).getCanonicalPath();
				if (!target.equals(basePath) && !target.startsWith(basePrefix))
					throw new IOException("Zip entry outside of target directory");
			}
		} finally {
			zip.close();
		}
	}
}
