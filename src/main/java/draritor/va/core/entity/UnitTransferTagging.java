/*
 * Declares an empty class with no fields, methods or persistence mapping.
 */
package draritor.va.core.entity;

public class UnitTransferTagging {}
