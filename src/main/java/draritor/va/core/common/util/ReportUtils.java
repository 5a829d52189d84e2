/*
 * Fills a JasperReports template with a data source and a parameter map, exports the filled report
 * to PDF, CSV or Excel bytes, and hands the result to ZK's Filedownload so the client receives it
 * as a file. The two public download methods follow the same steps and differ only in the template
 * they take. One takes a raw stream, filled through prepareExportData. The other takes an already
 * loaded JasperReport, filled through prepareExportDataJrxml. Each download writes
 * IS_IGNORE_PAGINATION into the caller's parameter map before filling, so the map is changed as a
 * side effect.
 */
package draritor.va.core.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.zkoss.util.media.AMedia;
import org.zkoss.zul.Filedownload;

public class ReportUtils {
	Logger logger= LoggerFactory.getLogger(ReportUtils.class);

	/**
	 * Picks the export by a case-insensitive match of format against pdf, csv or excel, and
	 * appends .pdf, .csv or .xls to the file name. Any exception from filling, exporting or the
	 * download is printed and not rethrown. The finally block closes whichever in-memory buffer
	 * was created.
	 */
	public void downloadReportDetail(String fileName, InputStream templateStream,  JRDataSource dataSource, Map<String, Object> searchCriteria, String format) {
		ByteArrayOutputStream baos = null;
		ByteArrayInputStream bis = null;
		AMedia aMedia = null;
		try {
			if(format.equalsIgnoreCase("pdf")) {
				// PDF keeps pagination on, so the filled report is split into pages sized by the
				// template.
				searchCriteria.put("IS_IGNORE_PAGINATION", Boolean.FALSE);
				// prepareExportData closes the template stream, so that stream cannot be read
				// again by a later call.
				JasperPrint jasperPrint = prepareExportData(searchCriteria, templateStream, dataSource);
				baos = new ByteArrayOutputStream();
				JRPdfExporter exporter = new JRPdfExporter();
				exporter.setParameter(JRPdfExporterParameter.JASPER_PRINT, jasperPrint);
				exporter.setParameter(JRCsvExporterParameter.OUTPUT_STREAM, baos);
				exporter.exportReport();
				aMedia = new AMedia(fileName + ".pdf", "pdf", "application/pdf", baos.toByteArray());
				logger.debug("Download PDF report");
			} else if(format.equalsIgnoreCase("csv")) {
				// CSV and Excel ask for one continuous page, so rows come out as one unbroken
				// block instead of being broken at each page boundary.
				searchCriteria.put("IS_IGNORE_PAGINATION", Boolean.TRUE);
				JasperPrint jasperPrint = prepareExportData(searchCriteria, templateStream, dataSource);
				JRCsvExporter exporter = new JRCsvExporter();
				exporter.setParameter(JRCsvExporterParameter.JASPER_PRINT, jasperPrint);
				// The CSV exporter writes text into this buffer rather than into a byte stream,
				// and the text is turned into bytes afterwards.
				StringBuffer buffer = new StringBuffer();
				exporter.setParameter(JRExporterParameter.OUTPUT_STRING_BUFFER, buffer);
				exporter.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, ",");
				exporter.setParameter(JRCsvExporterParameter.IGNORE_PAGE_MARGINS, Boolean.TRUE);
				exporter.exportReport();
				// getBytes() with no argument encodes with the platform default charset, so how
				// non-ASCII text appears in the CSV depends on the server's setting.
				bis = new ByteArrayInputStream(buffer.toString().getBytes());
				aMedia = new AMedia(fileName + ".csv", "csv", "text/csv", bis);
				logger.debug("Download CSV report");
			} else if(format.equalsIgnoreCase("excel")) {
				searchCriteria.put("IS_IGNORE_PAGINATION", Boolean.TRUE);
				JasperPrint jasperPrint = prepareExportData(searchCriteria, templateStream, dataSource);
				baos = new ByteArrayOutputStream();
				JRXlsExporter exporter = new JRXlsExporter();
				exporter.setParameter(JRXlsExporterParameter.JASPER_PRINT, jasperPrint);
				exporter.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, baos);
				// These flags drop blank gaps between rows, leave cells without a forced white
				// fill, store numeric-looking text as numeric cells and place all pages on a
				// single sheet.
				exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
				exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
				exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
				exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
				exporter.exportReport();
				aMedia = new AMedia(fileName + ".xls", "xls", "application/vnd.ms-excel", baos.toByteArray());
				logger.debug("Download Excel report");
			}
			// Runs once, after whichever branch matched, and hands the media to ZK to send to the
			// client as a download.
			Filedownload.save(aMedia);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(baos!=null)baos.close();
				if(bis!=null)bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Follows the same steps as downloadReportDetail but fills a JasperReport the caller has
	 * already loaded, so no stream is used up and one template object can serve several downloads.
	 */
	public void downloadReportDetailJrxml(String fileName, JasperReport template,  JRDataSource dataSource, Map<String, Object> searchCriteria, String format) {
		ByteArrayOutputStream baos = null;
		ByteArrayInputStream bis = null;
		AMedia aMedia = null;
		try {
			if(format.equalsIgnoreCase("pdf")) {
				searchCriteria.put("IS_IGNORE_PAGINATION", Boolean.FALSE);
				JasperPrint jasperPrint = prepareExportDataJrxml(searchCriteria, template, dataSource);
				baos = new ByteArrayOutputStream();
				JRPdfExporter exporter = new JRPdfExporter();
				exporter.setParameter(JRPdfExporterParameter.JASPER_PRINT, jasperPrint);
				exporter.setParameter(JRCsvExporterParameter.OUTPUT_STREAM, baos);
				exporter.exportReport();
				aMedia = new AMedia(fileName + ".pdf", "pdf", "application/pdf", baos.toByteArray());
				logger.debug("Download PDF report");
			} else if(format.equalsIgnoreCase("csv")) {
				searchCriteria.put("IS_IGNORE_PAGINATION", Boolean.TRUE);
				JasperPrint jasperPrint = prepareExportDataJrxml(searchCriteria, template, dataSource);
				JRCsvExporter exporter = new JRCsvExporter();
				exporter.setParameter(JRCsvExporterParameter.JASPER_PRINT, jasperPrint);
				StringBuffer buffer = new StringBuffer();
				exporter.setParameter(JRExporterParameter.OUTPUT_STRING_BUFFER, buffer);
				exporter.setParameter(JRCsvExporterParameter.FIELD_DELIMITER, ",");
				exporter.setParameter(JRCsvExporterParameter.IGNORE_PAGE_MARGINS, Boolean.TRUE);
				exporter.exportReport();
				bis = new ByteArrayInputStream(buffer.toString().getBytes());
				aMedia = new AMedia(fileName + ".csv", "csv", "text/csv", bis);
				logger.debug("Download CSV report");
			} else if(format.equalsIgnoreCase("excel")) {
				searchCriteria.put("IS_IGNORE_PAGINATION", Boolean.TRUE);
				JasperPrint jasperPrint = prepareExportDataJrxml(searchCriteria, template, dataSource);
				baos = new ByteArrayOutputStream();
				JRXlsExporter exporter = new JRXlsExporter();
				exporter.setParameter(JRXlsExporterParameter.JASPER_PRINT, jasperPrint);
				exporter.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, baos);
				exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
				exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
				exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
				exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
				exporter.exportReport();
				aMedia = new AMedia(fileName + ".xls", "xls", "application/vnd.ms-excel", baos.toByteArray());
				logger.debug("Download Excel report");
			}
			Filedownload.save(aMedia);
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(baos!=null)baos.close();
				if(bis!=null)bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
    /**
     * On a JRException the trace is printed and null is returned, so callers get null instead of
     * an exception.
     */
    public JasperPrint prepareExportDataJrxml(Map<String, Object> jasperParameter, JasperReport template, JRDataSource dataSource){
		JasperPrint print = null;
		try {
			print = JasperFillManager.fillReport(template, jasperParameter, dataSource);
		} catch (JRException e) {
			e.printStackTrace();
		}
		
		return print;
	}
	
	/**
	 * Reads a compiled report from templateStream and fills it. The finally block closes the
	 * stream whether filling succeeds or fails, so the caller gives up ownership of it. A
	 * JRException is printed and null is returned.
	 */
	public JasperPrint prepareExportData(Map<String, Object> jasperParameter, InputStream templateStream, JRDataSource dataSource){
		JasperPrint print = null;
		try {
			print = JasperFillManager.fillReport(templateStream, jasperParameter, dataSource);
		} catch (JRException e) {
			e.printStackTrace();
		} finally{
			if(templateStream!=null){
				try {
					templateStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return print;
	}
}
