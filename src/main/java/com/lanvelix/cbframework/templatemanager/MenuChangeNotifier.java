/*
 * Reports changed menus when the menuChanged flag is set, by collecting every menu element marked
 * as changed, resetting their marks and raising event 5002 with that list.
 */
package com.lanvelix.cbframework.templatemanager;

import com.lanvelix.cbframework.CBMessageCenter;

import java.util.List;

import org.dom4j.Element;

class MenuChangeNotifier implements Runnable {
	final CBMenuManager menuManager;

	MenuChangeNotifier(CBMenuManager menuManager) {
		this.menuManager = menuManager;
	}

	@Override
	public void run() {
		if (menuManager.menuChanged) {
			List<Element> list = 
					menuManager.menuDocument.selectNodes(String.format(
							"//%s[@%s='true']", 
							"menu", "_inner_mark_change"));
			if (list.size() > 0) {
				// The flag is cleared only when marked menus were found.
				menuManager.menuChanged = false;
				for (Element ele: list)
						ele.addAttribute("_inner_mark_change", "false");
				CBMessageCenter.riseFrameworkEvent(5002, list);
			}
		}
		// Always cleared, so a later change can schedule another run.
		menuManager.notifyPending = false;
	}
}
