/*
 * Runs a menu element's file download as a task, whose call simply delegates to download. HTML
 * templates are fetched under the hashed name used by getTemplateByUrl, and progress is handed to
 * a DownloadProgressListener that shares this task's status array.
 */
package com.lanvelix.cbframework.templatemanager;

import com.lanvelix.cbframework.communication.CBCommunicationHelper;
import com.lanvelix.cbframework.taskexecutor.CBTask;

import java.util.Locale;

import org.dom4j.Element;

class MenuDownloadTask extends CBTask {
	final CBMenuManager menuManager;
	private final Element element;
	private final String[] params;

	MenuDownloadTask(CBMenuManager menuManager, Element element, String[] params) {
		this.menuManager = menuManager;
		this.element = element;
		this.params = params;
	}

	public Void download() {
		do {
			try {
				String fileName = element.attributeValue("url");
				// Only .html names are hashed; zip and other files keep their names.
				if (fileName.toLowerCase(Locale.CHINA).endsWith(".html")) {
					fileName = CBTemplateUtil.convertTemplateUrl(fileName);
				}
				CBCommunicationHelper.fileDownload(fileName, new DownloadProgressListener(this, params, element, fileName));
			} catch (Exception e) {
				// A download that fails to start is marked "f" and propagated, so no listener
				// callback is expected.
				params[1] = "f";
				element.addAttribute("update", menuManager.serialize(params));
				menuManager.propagateUpdate(element);
			}
		} while (false);
		return null;
	}

	@Override
	public Object call() {
		return download();
	}
}
