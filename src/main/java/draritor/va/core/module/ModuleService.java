/*
 * Holds the name and description of one service that a module offers, as listed by
 * ModuleExtender.getModuleServiceList. Both fields stay null until their setters are called.
 */
package draritor.va.core.module;

public class ModuleService {
	
	private String moduleServiceName;
	
	private String moduleServiceDescription;

	public String getModuleServiceName() {
		return moduleServiceName;
	}

	public void setModuleServiceName(String moduleServiceName) {
		this.moduleServiceName = moduleServiceName;
	}

	public String getModuleServiceDescription() {
		return moduleServiceDescription;
	}

	public void setModuleServiceDescription(String moduleServiceDescription) {
		this.moduleServiceDescription = moduleServiceDescription;
	}

}
