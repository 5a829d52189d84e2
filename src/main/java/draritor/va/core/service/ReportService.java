/*
 * Declares two overloads that build a report from a named report file and a parameter map and
 * return the output as an in-memory ByteArrayInputStream. They differ only in where the data comes
 * from: a Collection, or a JDBC Connection.
 */
package draritor.va.core.service;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.util.Collection;
import java.util.Map;

public interface ReportService {

    public ByteArrayInputStream onShowReport(String reportFileName, Map<String, Object> parameterValues, Collection<?> dataSource);
    public ByteArrayInputStream onShowReport(String reportFileName, Map<String, Object> parameterValues, Connection conn);
}
