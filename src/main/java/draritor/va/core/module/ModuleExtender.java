/*
 * Describes a pluggable module through its name, description and event manager name, plus the
 * menus and services it contributes.
 */
package draritor.va.core.module;

import java.util.List;

public interface ModuleExtender {
	
	public String getModuleName();
	
	public String getModuleDescription(); 
	
	public String getEventManagerName();

	List<ModuleMenu> getModuleMenuList();
	
	List<ModuleService> getModuleServiceList();
	
}
