package draritor.va.core.module;

/**
 * A menu entry that a module adds; ModuleExtender lists them.
 */
public class ModuleMenu {

}
