/*
 * Renders compiled JasperReports files to PDF and returns the bytes as an in-memory stream. Both
 * onShowReport overloads load the report from a file path, fill it with the given parameters,
 * export it to PDF and close the file stream through closeQuietly. One overload takes its rows
 * from a bean collection and the other from a JDBC connection. A missing file or a JasperReports
 * error is logged at info level and the method returns null, so callers must check the result.
 */
package draritor.va.core.service.impl;

import draritor.va.core.service.ReportService;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.util.Collection;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportServiceImpl implements ReportService {
    
    Logger logger = LoggerFactory.getLogger(ReportServiceImpl.class);
    
    @Override
    public ByteArrayInputStream onShowReport ( String jasperFile, Map<String, Object> params, Collection<?> collection ) {
        ByteArrayInputStream    result                  = null;
        FileInputStream         fis                     = null;
        try {
            // The report path is opened on the file system, not looked up on the classpath.
            fis                 = new FileInputStream ( jasperFile );
            // The buffered wrapper is never closed itself; closing fis in the finally block
            // releases the file handle.
            final BufferedInputStream   bufferedInputStream = new BufferedInputStream (fis);
            ByteArrayOutputStream       output          = new ByteArrayOutputStream ();
            
            // loadObject deserializes a compiled report, so jasperFile must point to a compiled
            // .jasper file, not .jrxml source.
            JasperReport            report                  = (JasperReport) JRLoader.loadObject ( bufferedInputStream );
            // Each bean in the collection becomes one report row, and report fields are read
            // through the beans' getters by field name.
            JRDataSource            dataSource              = new JRBeanCollectionDataSource ( collection );
            JasperPrint             jasperPrint             = JasperFillManager.fillReport ( report, params, dataSource );
            
            JasperExportManager.exportReportToPdfStream ( jasperPrint, output );
            // toByteArray copies the buffer, so the whole PDF is briefly held in memory twice.
            result                                          = new ByteArrayInputStream ( output.toByteArray () );
            
            
        } catch ( FileNotFoundException e ) {
            // Only these two exceptions are caught; result stays null, and null is what the caller
            // gets back.
            logger.info ( e.getMessage () );
        } catch ( JRException e ) {
            logger.info ( e.getMessage () );
        } finally {
            closeQuietly ( fis );
        }
        return result;
    }
    
    @Override
    public ByteArrayInputStream onShowReport ( String jasperFile, Map<String, Object> params, Connection connection ) {
        ByteArrayInputStream    result                  = null;
        FileInputStream         fis                     = null;
        try {
            fis                 = new FileInputStream ( jasperFile );
            final BufferedInputStream   bufferedInputStream = new BufferedInputStream (fis);
            ByteArrayOutputStream       output          = new ByteArrayOutputStream ();
            
            JasperReport            report                  = (JasperReport) JRLoader.loadObject ( bufferedInputStream );
            // The report's own query runs on the caller's connection, which this method does not
            // close; the caller keeps ownership of it.
            JasperPrint             jasperPrint             = JasperFillManager.fillReport ( report, params, connection );
            JasperExportManager.exportReportToPdfStream ( jasperPrint, output );
            result                                          = new ByteArrayInputStream ( output.toByteArray () );
            
            
        } catch ( FileNotFoundException e ) {
            logger.info ( e.getMessage () );
        } catch ( JRException e ) {
            logger.info ( e.getMessage () );
        } finally {
            closeQuietly ( fis );
        }
        return result;
    }
    
    /**
     * Closes the stream only if it was opened. An IOException on close is logged rather than
     * thrown, so it cannot replace the method's result.
     */
    private void closeQuietly ( FileInputStream fis ) {
        if ( fis != null ) {
            try {
                fis.close ();
            } catch ( IOException e ) {
                logger.info ( e.getMessage () );
            }
        }
    }
}
