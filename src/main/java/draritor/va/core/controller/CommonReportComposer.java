/*
 * Base for report screens that render a compiled report as a PDF in a popup viewer. A print click
 * calls showReport, which asks the subclass hooks for the host window, the report path and the
 * parameters. It fills the report through ReportService using a connection from the dataSource
 * bean and shows the result in the viewer's iframe. doAfterCompose must run first so that
 * reportService is set.
 */
package draritor.va.core.controller;

import draritor.va.core.service.ReportService;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.zkoss.util.media.AMedia;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zkplus.spring.SpringUtil;
import org.zkoss.zul.Iframe;
import org.zkoss.zul.Window;

public abstract class CommonReportComposer extends CommonSearchComposer {
	
	private static final long serialVersionUID = 3676516696815310785L;

	private static final Logger logger = Logger.getLogger(CommonReportComposer.class);

	private ReportService reportService;
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		reportService = (ReportService)SpringUtil.getBean("reportService");
		
	}
	
	/**
	 * on click button print
	 */
	public void onClick$btnPrint() {
		showReport();
	}

	/**
	 * generate report 
	 */
	public void showReport() {
		try {

			// The viewer page is created under the window given by getWindow and must contain a
			// component with id iframe.
			Window window = (Window) Executions.createComponents("~./va/core/reportViewer.zul", getWindow(), null);
			
            // The application's own database settings (jdbc.* in application.properties).
            Connection con = ((DataSource) SpringUtil.getBean("dataSource")).getConnection();

			Map<String,Object> params = getReportParameter(); 

			// getReportName returns a web-app path, which is resolved here to a file path on disk.
			final String jasperFile = session.getWebApp().getRealPath(getReportName());
			final ByteArrayInputStream mediais= reportService.onShowReport(jasperFile,params, con);
			con.close();

			// The PDF is always named user-list.pdf, whatever report was run.
			final AMedia amedia = new AMedia("user-list.pdf", "pdf", "application/pdf", mediais);
			final Iframe frame = (Iframe) window.getFellow("iframe");
			frame.setContent(amedia);
			window.doPopup();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * These default hooks return null; subclasses override them to supply the report path, the
	 * parent window and the parameters.
	 */
	public String getReportName() {
		return null;
	}
	
	public Window getWindow() {
		return null;
	}
	
	public Map<String,Object> getReportParameter() {
		return null;
	}
}
