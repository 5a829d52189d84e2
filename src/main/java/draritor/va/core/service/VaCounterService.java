/*
 * Declares a single save operation for a VaCounter that returns nothing.
 */
package draritor.va.core.service;

import draritor.va.core.entity.VaCounter;

public interface VaCounterService {
    void save(VaCounter vaCounter);
}
